/*
 * Runs an ordered chain of interceptors over one shared parameter map. The chain pauses whenever
 * an interceptor claims the event and finishes when none is left. Each dispatch pops interceptors
 * from the front of the list until one returns true from interceptEvent. That interceptor becomes
 * current and later continues the chain by posting its own desc or a default dispatch. When the
 * list runs out, the host gets onResult, then complete notifies the interceptors that never ran
 * and the host through onEventDestroy and drops all state. Dispatch and interrupt work is posted
 * to the main-thread handler or to a private handler thread, and pause, resume, forced and ignored
 * events steer which interceptor runs next.
 */
package com.ralbetec.jalnoren.base.chainevent;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.template.HandlerThreadManager;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChainEventManager {

    // 事件参数
    private Map<String, Object> params;

    // 最终结果的回调
    private EventHost host;

    // 是否成功
    private boolean success;

    // 事件拦截器、事件序列
    private List<Interceptor2> interceptors;
    /**
     * Descs still allowed to trigger a dispatch; posting a desc removes it here, so each desc can
     * drive at most one dispatch.
     */
    private List<String> pendingEvents = new CopyOnWriteArrayList<>();
    // 指定下一个要执行的拦截器，其余拦截器被跳过
    private String forcedEvent;
    private String tag;
    private boolean destroyed = false;
    /**
     * Set by pauseDispatch; while it is true, dispatch requests are stored rather than posted, and
     * resume replays the stored one.
     */
    private boolean waitingForResume = false;

    // 当前的拦截器
    private Interceptor2 currentInterceptor;

    /**
     * Descs passed to ignoreEvents; runInterceptors pops such interceptors without calling them.
     */
    private List<String> disabledEvents = new CopyOnWriteArrayList<>();

    /**
     * Once interruptWithResult sets it, it is never cleared. It stops the running loop and makes
     * every later runInterceptors return true, so dispatchNext cannot finish the chain ahead of
     * interruptChain.
     */
    private boolean interrupted = false;

    /**
     * True only while runInterceptors loops on the main thread, so a post made from inside
     * interceptEvent there goes to the main handler; every other post goes to threadManager.
     */
    private boolean onMainThread = false;

    private String resumeEvent;

    /**
     * Marks that a dispatch arrived while paused, so resume replays it even when the stored event
     * is null, meaning a default dispatch.
     */
    private boolean resumeDispatchStored = false;

    private static int NORMAL_PRIORITY = 1;
    private static int HIGH_PRIORITY = 2;
    private static int NO_PRIORITY = -1;

    private static int count = 0;

    /**
     * Handler thread for posts made outside the main-thread loop; its thread tag falls back to a
     * fixed label when no tag was given.
     */
    private HandlerThreadManager threadManager = new HandlerThreadManager() {
        @Override
        protected String getThreadTag() {
            if (tag == null) {
                return "弹窗链";
            }
            return tag;
        }
    };

    /**
     * The interceptor list is copied, so popping entries never changes the caller's list. Only
     * interceptors with a non-empty desc are registered as pending, so those without one can
     * continue only through a default dispatch. A null params map becomes an empty HashMap so
     * getters and put work until complete.
     */
    public ChainEventManager(String tag, boolean success, Map<String, Object> params, List<Interceptor2> interceptors,
                             EventHost host) {
        this.tag = tag;
        this.success = success;
        this.params = params;
        this.host = host;
        if (interceptors != null) {
            this.interceptors = new ArrayList<>(interceptors);
            for (Interceptor2 interceptor : this.interceptors) {
                if (interceptor != null && !TextUtils.isEmpty(interceptor.getDesc())) {
                    pendingEvents.add(interceptor.getDesc());
                }
            }
        }
        if (this.params == null) {
            this.params = new HashMap<>();
        }
    }

    /**
     * 分发事件.
     *
     * @return 始终为 true
     */
    public boolean dispatchEvent(String interceptorDec) {
        postEvent(interceptorDec);
        return true;
    }

    /**
     * 分发默认顺序的拦截, 并不会唯一序列
     *
     * @return 始终为 true
     */
    public boolean dispatchDefault() {
        // A null event skips both the pending-desc check and the current-interceptor check in
        // dispatchEventInternal.
        return dispatchEvent(null);
    }

    //拦截事件 返回是否拦截到事件
    private boolean runInterceptors() {
        if (destroyed) {
            return false;
        }
        // The interceptor that claimed the previous step is closed before the next one is tried,
        // so each claimer gets onInterceptCompleted once the chain moves past it.
        if (currentInterceptor != null) {
            LogUtil.printBorder().debugArgs("ChainEventManager",tag, currentInterceptor.getDesc(), "当前拦截器处理完成，继续下一个拦截器");
            currentInterceptor.onInterceptCompleted();
            currentInterceptor = null;
        }

        //拦截器空
        if (interceptors == null || interceptors.size() == 0) {
            return false;
        }
        onMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        boolean intercept = false;
        while (interceptors.size() > 0 && !interrupted && !destroyed) {
            // Interceptors are removed as they are tried, so one that declines or is skipped is
            // never asked again in this chain.
            Interceptor2 interceptor = interceptors.remove(0);
            if (interceptor == null) {
                continue;
            }
            if (disabledEvents.contains(interceptor.getDesc())) {
                continue;
            }
            // With a forced desc set, each interceptor ahead of it is popped and skipped. For
            // example, with [A, B, C] and forcedEvent "C", A and B are dropped, C runs and the
            // force is cleared. If no interceptor matches, the loop drains the whole list.
            if (!TextUtils.isEmpty(forcedEvent)) {
                if (!TextUtils.equals(forcedEvent, interceptor.getDesc())) {
                    continue;
                } else {
                    forcedEvent = null;
                }
            }
            try {
                // A claimer keeps its desc in pendingEvents, which is what later lets its own
                // postEvent pass the check in dispatchEventInternal.
                if (interceptor.interceptEvent(this)) {
                    currentInterceptor = interceptor;
                    intercept = true;
                    LogUtil.printBorder().debugArgs("ChainEventManager",tag, interceptor.getDesc(), "事件被拦截");
                    break;
                }
                // A declining interceptor's desc is dropped, so a later postEvent with that desc
                // is rejected.
                if (pendingEvents != null) {
                    pendingEvents.remove(interceptor.getDesc());
                }
            } catch (Exception e) {
                LogUtil.printBorder().debugArgs("ChainEventManager",tag, interceptor.getDesc(), "事件拦截异常",e);
                // Outside debug the failure is only logged, and the loop moves on to the next
                // interceptor as if this one had declined; its desc stays pending.
                if (BBHelper.isDebugOrForced()){
                    throw e;
                }
            }

        }
        onMainThread = false;
        // An interrupt reports as claimed so dispatchNext does not finish the chain; the
        // interruptChain task already posted does that.
        if (interrupted) {
            return true;
        }
        return intercept;
    }

    /**
     * 事件分发完成时调用
     */
    private void complete(boolean interrupt) {
        if (destroyed) {
            return;
        }
        // Set before any callback so that a reentrant finish or dispatch from inside those
        // callbacks returns at once.
        destroyed = true;

        try {
            // Only interceptors that never ran remain in the list here, and each one is told the
            // chain ended.
            if (interceptors != null) {
                for (Interceptor2 interceptor : interceptors) {
                    if(interceptor != null) interceptor.onEventDestroy(isSuccess(), params, interrupt, this);
                }
                interceptors.clear();
            }
            if (currentInterceptor != null) {
                currentInterceptor.onInterceptCompleted();
            }
            if (host != null) {
                host.onEventDestroy(isSuccess(), params, interrupt, this);
                host = null;
            }
            currentInterceptor = null;
        }catch (Exception e){
            if (BBHelper.isDebugOrForced()){
                throw e;
            } else {
                e.printStackTrace();
            }
        }
        // After this, getters return their defaults and put does nothing, because reading the null
        // map throws inside their try blocks.
        params = null;
        interceptors = null;
    }

    /**
     * Continues synchronously on the caller's thread and bypasses the pause flag and the pending
     * and current-interceptor checks of postEvent.
     */
    protected boolean continueDispatch() {
        return dispatchNext();
    }

    //所有拦截器执行完成 触发onEventDestroy 同时触发EventHost.onResult
    private boolean dispatchNext() {
        // Any stored resume request is dropped, since this dispatch supersedes it.
        resumeEvent = null;
        resumeDispatchStored = false;
        if (destroyed) {
            return false;
        }
        if (runInterceptors()) {
            return true;
        }
        // No interceptor claimed the event, so the host gets the final onResult with true, then
        // the chain is destroyed with interrupt true.
        if (host != null) {
            currentInterceptor = null;
            host.onResult(success, true, this);
        }
        complete(true);
        return false;
    }


    public <T> T getObject(String key) {
        return getOrDefault(key, null);
    }

    public String getString(String key) {
        return getStringOrDefault(key, null);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        try {
            // A value of another type fails the cast and falls through to the default.
            String value = (String) params.get(key);
            if (value != null) {
                return value;
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public boolean getBoolean(String key) {
        return getBooleanOrDefault(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultV) {
        try {
            return (boolean) params.get(key);
        } catch (Exception e) {

        }
        return defaultV;
    }

    public int getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    public int getIntOrDefault(String key, int defaultV) {
        try {
            return (int) params.get(key);
        } catch (Exception e) {

        }
        return defaultV;
    }

    public long getLong(String key) {
        return getLongOrDefault(key, 0L);
    }

    /**
     * Unboxes the stored object, and a missing key or a different boxed type throws and yields the
     * default. For example, an Integer 5 stored under the key makes this return 0L, not 5.
     */
    public long getLongOrDefault(String key, long defaultV) {
        try {
            return (long) params.get(key);
        } catch (Exception e) {

        }
        return defaultV;
    }

    public float getFloat(String key) {
        return getFloatOrDefault(key, 0f);
    }

    public float getFloatOrDefault(String key, float defaultV) {
        try {
            return (float) params.get(key);
        } catch (Exception e) {

        }
        return defaultV;
    }

    public double getDouble(String key) {
        return getDoubleOrDefault(key, 0d);
    }

    public double getDoubleOrDefault(String key, double defaultValue) {
        try {
            return (double) params.get(key);
        } catch (Exception e) {

        }
        return defaultValue;
    }

    public <T> T getOrDefault(String key, T defaultV) {
        try {
            if (params.get(key) != null) {
                // The cast is unchecked and erased, so a wrong type is not caught here and fails
                // only where the caller uses the result.
                return (T) params.get(key);
            }
        } catch (Exception e) {

        }
        return defaultV;
    }

    public void put(String key, Object obj) {
        try {
            params.put(key, obj);
        } catch (Exception e) {

        }
    }

    public Map<String, Object> getParamMap() {
        return params;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isSuccess() {
        return success;
    }

    public void interrupt(String event) {
        interruptWithResult(event, false);
    }

    /**
     * The flag is set at once so a loop in progress stops after its current interceptor, while the
     * host callbacks run later in the posted task.
     */
    public void interruptWithResult(String event, boolean withResult) {
        if (destroyed) {
            return;
        }
        interrupted = true;
        post(new Runnable() {
            @Override
            public void run() {
                interruptChain(withResult);
            }
        });
    }

    /**
     * Replays the request stored while paused, and that request goes through the normal checks
     * again. An event set only through setResumeEvent is dispatched too, and resumeEvent is
     * cleared by dispatchNext, not here.
     */
    public void resume() {
        waitingForResume = false;
        if (resumeDispatchStored || !TextUtils.isEmpty(resumeEvent)) {
            resumeDispatchStored = false;
            postEvent(resumeEvent);
        }
    }

    /**
     * The parameter carries the withResult flag and becomes the second argument of host.onResult;
     * the chain is then destroyed with interrupt true either way.
     */
    private void interruptChain(boolean interrupt) {
        if (destroyed) {
            return;
        }
        if (currentInterceptor != null) {
            currentInterceptor.onInterrupt();
            currentInterceptor.onInterceptCompleted();
            LogUtil.printBorder().debugArgs("ChainEventManager",tag,currentInterceptor.getDesc(),":事件分发分发被中断");
        } else {
            LogUtil.printBorder().debugArgs("ChainEventManager",tag + "事件分发被中断");
        }
        currentInterceptor = null;
        if (host != null) {
            host.onResult(success, interrupt, this);
        }
        complete(true);
    }

    /**
     * Ends the chain without calling host.onResult and passes false as the interrupt flag to each
     * onEventDestroy.
     */
    public void finish() {
        complete(false);
    }


    public void pauseDispatch() {
        waitingForResume = true;
    }

    /**
     * Returns null once complete has released the host.
     */
    public Activity getActivity() {
        return host != null ? host.getActivity() : null;
    }

    /**
     * 屏蔽指定事件
     */
    public void ignoreEvents(String... events) {
        // Ignored descs leave pending, so posting them is rejected, and are recorded as disabled,
        // so runInterceptors skips them.
        if (pendingEvents != null) {
            List<String> list = Arrays.asList(events);
            pendingEvents.removeAll(list);
            disabledEvents.addAll(list);
        }
    }

    public void setResumeEvent(String event) {
        this.resumeEvent = event;
        LogUtil.printBorder().debugArgs("ChainEventManager",tag + "dispatchWhenResume:" + event);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Accepted only for a desc that is still pending; any other value is ignored silently.
     */
    public void setForcedEvent(String forcedEvent) {
        if(pendingEvents.contains(forcedEvent)) {
            this.forcedEvent = forcedEvent;
        }
    }

    public void postEvent(String event) {
        dispatchEventInternal(event);
    }

    public boolean isCurrentInterceptor(Interceptor2 interceptor) {
        return currentInterceptor == interceptor;
    }

    private void dispatchEventInternal(final String event) {
        if (destroyed) {
            return;
        }
        // Only the latest request is kept, because each one overwrites resumeEvent, and
        // pendingEvents is not touched until the request is replayed.
        if (waitingForResume) {
            resumeDispatchStored = true;
            setResumeEvent(event);
            return;
        }
        //is Completed event
        if (!TextUtils.isEmpty(event) && !pendingEvents.remove(event)) {
            //没有指定序列的事件 && 事件已执行完成 则不允许在 触发该事件
            LogUtil.printBorder().debugArgs("ChainEventManager",tag,"警告！！！警告！！！警告！！！", "当前拦截器不可用/已执行完成", "next:" + event);
            return;
        }
        // The task also requires the event to name the current interceptor, so only the claimer
        // can advance the chain with its desc; an empty event passes both checks.
        post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(event) &&
                        (currentInterceptor == null || !TextUtils.equals(currentInterceptor.getDesc(), event))) {
                    LogUtil.printBorder().debugArgs("ChainEventManager",tag, "警告！！！警告！！！警告！！！",
                            currentInterceptor == null ? "curInterceptor = null" : currentInterceptor.getDesc(),
                            event + ":不是当前持有的拦截器触发了分发代码");
                    return ;
                }
                dispatchNext();
            }
        });
    }

    private void post(Runnable runnable) {
        if (onMainThread) {
            HandlerUtil.post(runnable);
        } else {
            threadManager.post(runnable);
        }
    }
}

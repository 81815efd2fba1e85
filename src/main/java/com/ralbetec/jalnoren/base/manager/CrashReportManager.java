/*
 * Fans crash-reporting calls out to registered CrashReporter listeners and keeps a map of runtime
 * state, such as battery level, app state and scene, as extra crash information. Setter, log and
 * reportException calls are passed unchanged to the listeners in registration order. State changes
 * go through updateAppState or putCustomData, which post a task to a HandlerThreadManager that
 * writes the shared map and then hands a copy to each CustomDataListener. The instance registers
 * with ForegroundStateManager when it is constructed, so battery polling runs only between its
 * foreground and background callbacks.
 */
package com.ralbetec.jalnoren.base.manager;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.modules.CrashReporter;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.template.HandlerThreadManager;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 说明：管理类，传递APP崩溃的错误信息、对崩溃信息进行附带参数
 */
public class CrashReportManager implements CrashReporter, ForegroundStateManager.StateListener {

    /**
     * Created eagerly when the class loads, so the constructor's battery read and listener
     * registration happen at that point; getInstance and getInstance2 both return this object.
     */
    private static CrashReportManager INSTANCE = new CrashReportManager();

    public static CrashReportManager getInstance() {
        return getInstance2();
    }

    public static CrashReportManager getInstance2() {
        return INSTANCE;
    }
    //------------转发代码start------------------------------------

    private List<CrashReporter> listeners = new ArrayList<>();
    /**
     * Runs parallel to listeners; a key already present blocks a second add, and nothing removes
     * entries from either list.
     */
    private List<String> listenerKeys = new ArrayList<>();
    /**
     * Map updates from updateAppState and putCustomData are handed to this manager's post rather
     * than applied directly on the caller.
     */
    private HandlerThreadManager handler;
    private Subscription subscription;
    private final ConcurrentHashMap<String, String> customData = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<CustomDataListener> customDataListeners = new CopyOnWriteArrayList<>();
    /**
     * Last successful percentage from readBatteryLevel, 0 until one succeeds; a failed read leaves
     * it unchanged.
     */
    private int batteryLevel = 0;
    private static final int NO_LEVEL = -1;

    public static final String KEY_BATTERY = "battery";
    public static final String KEY_APP_STATE = "appState";
    public static final String KEY_APP_PREVIOUS_STATE = "appPreviousState";
    public static final String KEY_PACK_NAME = "PackName";
    public static final String KEY_ACTIVITY = "activity";
    public static final String KEY_CRASH_MANAGER = "CrashManager";
    public static final String KEY_SCENE = "Scene";

    public CrashReportManager() {
        handler = new HandlerThreadManager() {
            @Override
            protected String getThreadTag() {
                return "BBAPM";
            }
        };
        // The first reading is stored at once; a failed read stores the string "-1", which passes
        // the empty check in updateAppState.
        updateBatteryState(String.valueOf(readBatteryLevel()));
        // Polling does not start here; it starts only when ForegroundStateManager later reports
        // the app in the foreground.
        ForegroundStateManager.getInstance().addStateListener(this);
    }


    /**
     * Runs action on each listener in registration order; there is no catch, so an exception from
     * one listener propagates and skips the rest.
     */
    private void forEachListener(ListenerAction action) {
        if (listeners.isEmpty()) {
            return;
        }
        for (CrashReporter listener : listeners) {
            action.dispatch(listener);
        }
    }

    private interface ListenerAction {
        void dispatch(CrashReporter listener);
    }

    /**
     * Like the other forwarding methods, the arguments pass through untouched, and with no
     * listeners registered the call does nothing.
     */
    @Override
    public void setCustomData(final Map<String, String> data) {
        forEachListener(new ListenerAction() {
            @Override
            public void dispatch(CrashReporter listener) {
                listener.setCustomData(data);
            }
        });
    }

    @Override
    public void setCustomKey(final String key, final String value) {
        forEachListener(new ListenerAction() {
            @Override
            public void dispatch(CrashReporter listener) {
                listener.setCustomKey(key, value);
            }
        });
    }

    @Override
    public void setUserId(final String userId) {
        forEachListener(new ListenerAction() {
            @Override
            public void dispatch(CrashReporter listener) {
                listener.setUserId(userId);
            }
        });
    }

    @Override
    public void d(final String message, final String format) {
        forEachListener(new ListenerAction() {
            @Override
            public void dispatch(CrashReporter listener) {
                listener.d(message, format);
            }
        });
    }

    @Override
    public void e(final String message, final String format) {
        forEachListener(new ListenerAction() {
            @Override
            public void dispatch(CrashReporter listener) {
                listener.e(message, format);
            }

        });
    }

    @Override
    public void i(final String message, final String format) {
        forEachListener(new ListenerAction() {
            @Override
            public void dispatch(CrashReporter listener) {
                listener.i(message, format);
            }

        });
    }

    @Override
    public void v(final String message, final String format) {
        forEachListener(new ListenerAction() {
            @Override
            public void dispatch(CrashReporter listener) {
                listener.v(message, format);
            }

        });
    }

    @Override
    public void w(final String message, final String format) {
        forEachListener(new ListenerAction() {
            @Override
            public void dispatch(CrashReporter listener) {
                listener.w(message, format);
            }

        });
    }

    @Override
    public void reportException(final Throwable t) {
        // The stack trace is printed only in debug-or-forced mode; the throwable is forwarded in
        // every mode.
        if (BBHelper.isDebugOrForced()) {
            t.printStackTrace();
        }
        forEachListener(new ListenerAction() {
            @Override
            public void dispatch(CrashReporter listener) {
                listener.reportException(t);
            }
        });
    }

    @Override
    public void reportException(final int type, final String exception) {
        forEachListener(new ListenerAction() {
            @Override
            public void dispatch(CrashReporter listener) {
                listener.reportException(type, exception);
            }

        });
    }

    @Override
    public void reportException(final int type, final String message, final String exception, final String format) {
        forEachListener(new ListenerAction() {
            @Override
            public void dispatch(CrashReporter listener) {
                listener.reportException(type, message, exception, format);
            }
        });
    }
    //------------转发代码end------------------------------------


    public static void reportThrowable(Throwable ex) {
        // In debug-or-forced mode the throwable is rethrown, wrapped in a RuntimeException unless
        // it already is one, so it is neither forwarded nor logged; otherwise it goes to the
        // listeners and then to LogUtil.e.
        if (BBHelper.isDebugOrForced()) {
            throw ex instanceof RuntimeException ? (RuntimeException) ex : new RuntimeException(ex);
        }
        CrashReportManager.getInstance2().reportException(ex);
        LogUtil.e(ex);
    }

    /**
     * 允许外部监听异常附带信息的变化情况
     */
    public interface CustomDataListener {
        /**
         * 异常附带的信息发生变化
         */
        void onCustomDataChanged(Map<String, String> data);
    }

    /**
     * Reads the sticky battery-changed broadcast by registering a null receiver and scales level
     * to a percentage with truncation: level 45 on scale 50 gives 90, and 2 on scale 3 gives 66. A
     * null intent, a missing extra or an exception returns -1 without touching batteryLevel.
     */
    private int readBatteryLevel() {
        try {
            Intent batteryIntent = BBHelper.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryIntent != null) {
                int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, NO_LEVEL);
                int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, NO_LEVEL);
                if (level != NO_LEVEL && scale != NO_LEVEL) {
                    batteryLevel = (int) (level / (double) scale * 100);
                    return batteryLevel;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return NO_LEVEL;
    }

    /**
     * Ties the minute-by-minute battery refresh to the app-level foreground state; process-level
     * changes are ignored below.
     */
    @Override
    public void onAppForegroundStateChange(boolean isForeground) {
        if (isForeground) {
            startPolling();
        } else {
            stopPolling();
        }
    }

    @Override
    public void onProcessForegroundStateChange(boolean isForeground) {

    }

    private void startPolling() {
        // Returns early while a subscription is live, so repeated foreground callbacks never stack
        // timers.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }
        // interval emits its first tick one minute after subscribing, so the next battery update
        // comes a minute after foregrounding; errors end the stream silently through the empty
        // onError.
        subscription = Observable.interval(1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.newThread())
                .onBackpressureDrop()
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        updateBatteryState(String.valueOf(readBatteryLevel()));
                    }
                });
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    private void stopPolling() {
        // Does nothing when polling never started or already stopped; nulling the field lets
        // startPolling subscribe again.
        if (subscription == null || subscription.isUnsubscribed()) {
            return;
        }
        subscription.unsubscribe();
        subscription = null;
    }

    private void updateBatteryState(String batteryState) {
        updateAppState(KEY_BATTERY, batteryState);
    }


    /**
     * 添加App运行时状态
     *
     * @param key   state标记
     * @param value state值
     */
    public void updateAppState(final String key, final String value) {
        // Null or empty keys and values are ignored, so a state cannot be cleared through this
        // method.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        handler.post(() -> {
            // For appState the old value moves to appPreviousState before being replaced: setting
            // "fg" then "bg" leaves appState "bg" and appPreviousState "fg", while the first
            // update leaves appPreviousState unset.
            if (KEY_APP_STATE.equals(key)) {
                LogUtil.e("AppState", "App当前状态:" + value);
                //更新上次app的状态
                String appState = customData.get(key);
                if (appState != null) {
                    customData.put(KEY_APP_PREVIOUS_STATE, appState);
                }
                customData.put(key, value);
            } else {
                customData.put(key, value);
            }
            // Listeners are notified after every accepted update, even when the value did not
            // change.
            notifyCustomDataChanged();
        });
    }

    /**
     * 添加所有的App运行时状态
     *
     * @param data state数据
     */
    public void putCustomData(final Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // The try covers only the post call itself, not the work done inside the posted task.
        try {
            handler.post(() -> {
                customData.putAll(data);
                notifyCustomDataChanged();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加崩溃监听者
     */
    public void addCrashListener(String key, CrashReporter listener) {
        // Deduplicates by key, not by listener: a second add with the same key is dropped even for
        // a different listener, and one listener added under two keys is called twice.
        if (!listenerKeys.contains(key)) {
            listeners.add(listener);
            listenerKeys.add(key);
        }
    }

    /**
     * 获得所有异常附带信息
     *
     * @return 所有异常附带信息
     */
    public Map<String, String> getCustomData() {
        // Returns a copy, so callers cannot change the shared map and later updates do not show up
        // in what they hold.
        return new ConcurrentHashMap<>(customData);
    }

    /**
     * 移除场景传递及其他临时数据
     */
    public void removeTransientKeys() {
        // Removes the scene and package-name entries directly, without posting to the handler and
        // without notifying CustomDataListeners.
        if (customData.isEmpty()) {
            return;
        }
        customData.remove(KEY_SCENE);
        customData.remove(KEY_PACK_NAME);
    }

    /**
     * 回调所有自定义数据相关监听者
     */
    private void notifyCustomDataChanged() {
        // Each listener gets its own fresh copy, and the log line below builds one more copy after
        // all listeners have run.
        for (CustomDataListener listener : customDataListeners) {
            listener.onCustomDataChanged(getCustomData());
        }
        LogUtil.e(KEY_CRASH_MANAGER, "应用异常附带信息: " + getCustomData());
    }

    /**
     * 增加自定义数据监听
     */
    public void registerCustomDataListener(@NonNull CustomDataListener listener) {
        try {
            // An already registered listener is ignored. A new one is first called with the
            // current data and only then added, so if that call throws, the exception is logged
            // and the listener stays unregistered.
            if (customDataListeners.contains(listener)) {
                return;
            }
            listener.onCustomDataChanged(getCustomData());
            customDataListeners.add(listener);
        } catch (Exception e) {
            LogUtil.e(e);
        }

    }

    /**
     * 移除自定义数据监听
     */
    public void unregisterCustomDataListener(@NonNull CustomDataListener listener) {
        try {
            if (!customDataListeners.contains(listener)) {
                return;
            }
            customDataListeners.remove(listener);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}

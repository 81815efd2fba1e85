/*
 * Broadcast receiver that periodically asks the server whether this device's login is still valid,
 * while the single-device check is enabled and a user is logged in. onReceive records whether the
 * broadcast came from an alarm and calls checkLoginAndRun, which either runs a check or stops the
 * timer. Checks are throttled by a last-check time stored in preferences and guarded by isRunning.
 * After a check, the next one is scheduled on a single-thread executor held in static fields, and
 * its task calls checkLoginAndRun again. A "Login" response code clears the saved user, refreshes
 * the status listener and stops the timer.
 */
package com.ralbetec.android.account.personalcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.ralbetec.android.account.base.AccountManager2;
import com.ralbetec.android.account.base.interfaces.Refreshable;
import com.ralbetec.android.account.personalcenter.mvp.model.LoginModel;
import com.ralbetec.android.base.util.LogUtils;
import com.ralbetec.android.base.util.PreferenceStore;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.RxTransformers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CheckOnlyDeviceReceiver extends BroadcastReceiver {
    public static final String TAG = "CheckOnlyReceiver";
    /**
     * Static, so scheduling and stopping are shared by every receiver instance; guarded by the
     * class lock in scheduleCheck and stopCheckTask.
     */
    private static ScheduledFuture<?> sScheduledTask;
    /**
     * Per-instance flag, set when a request starts and cleared on error or completion; it blocks
     * overlapping checks only within the same instance.
     */
    private boolean isRunning = false;
    /**
     * Process-wide marker that a check has been started, which alarm broadcasts use to tell
     * whether a local timer exists.
     */
    private static boolean hasStarted;
    private Context context;
    private static volatile ScheduledExecutorService sExecutor;
    private static final int CHECK_COUNT = 5;
    /**
     * Overwritten on every onReceive, defaulting to false when the extra is absent; the scheduled
     * task keeps the value from the instance that scheduled it.
     */
    private boolean fromAlarm = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.logFormat(TAG, "onReceive:" + this);
        this.context = context;
        fromAlarm = intent.getBooleanExtra("fromAlarm", false);
        checkLoginAndRun();
    }


    public void checkLoginAndRun() {
        // Also called from the executor thread by the scheduled task, so the login state is read
        // again on each tick.
        if (AccountManager2.getInstance().isOnlyDeviceCheck() && AccountManager2.getInstance().getUserBean() != null) {
            runCheck();
        } else {
            LogUtils.logFormat(TAG, "没登录，不启动定时任务");
            // Stopping here also shuts the executor down, so a later check has to go through
            // scheduleCheck to create a new one.
            stopCheckTask();
        }
    }

    private void runCheck() {
        if (isRunning) {
            LogUtils.logFormat(TAG, "正在执行中，跳过本次任务...");
            return;
        }
        LogUtils.logFormat(TAG, "正在执行中，sHasStarted..." + hasStarted + ", fromAlarm=" + fromAlarm);
        if (isTimeCheckPassed() && AccountManager2.getInstance().isOnlyDeviceCheck() && AccountManager2.getInstance().getUserBean() != null) {
            if (fromAlarm) {
                //闹钟的场景下，如果本地没有启动定时器，不应该进入到检测模块
                if (!hasStarted) {
                    LogUtils.logFormat(TAG, "条件不满足 stopCheckTask");
                    stopCheckTask();
                    return;
                }
            }

            LogUtils.logFormat(TAG, "时间检测通过，启动本次任务...");
            startCheck();
            // Scheduling after startCheck replaces any earlier periodic task, so the next tick
            // comes a full interval after this check.
            scheduleCheck();
        } else {
            // A throttled manual broadcast still starts the timer again, while a throttled alarm
            // leaves the scheduling as it is.
            if (!fromAlarm) {
                LogUtils.logFormat(TAG, "时间检测未通过，跳过本次任务，刷新闹钟时间");
                scheduleCheck();
            } else {
                LogUtils.logFormat(TAG, "时间检测未通过，跳过本次任务...");
            }

        }
    }

    private boolean isTimeCheckPassed() {
        // -1 is the default when no check time has been stored, so the first check always passes.
        long lastTime = PreferenceStore.getInstance().getLong("spf_personal_last_check_time", -1);
        if (lastTime <= -1) {
            return true;
        }
        long interval = System.currentTimeMillis() - lastTime;
        LogUtils.logFormat(TAG, "interval = " + interval + ", diff=" + (AccountManager2.getInstance().getCheckInterval() - interval));
        // A negative interval means the stored time lies in the future, for example after the
        // clock was set back, and the check is allowed.
        if (interval < 0) {
            LogUtils.logFormat(TAG, "interval <0 ,可能是因为调整系统时间造成，所以默认检测通过");
            return true;
        }

        // Passes when the interval exceeds checkInterval or is within 1000 ms of it, which absorbs
        // timers that fire slightly early; with a 60000 ms interval, 59500 passes (diff 500) but
        // 58000 fails (diff 2000).
        return interval > AccountManager2.getInstance().getCheckInterval() ||
                Math.abs(AccountManager2.getInstance().getCheckInterval() - interval) < 1000;
    }

    private void startCheck() {
        isRunning = true;
        hasStarted = true;
        // The time is stored before the request is sent, so a failed request still counts toward
        // throttling.
        PreferenceStore.getInstance().putLong("spf_personal_last_check_time", System.currentTimeMillis());
        LoginModel model = new LoginModel();
        model.loginOnlyDevice2()
                .compose(RxTransformers.defaultTransformer())
                .subscribe(new Observer<DefaultApiResponse<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull DefaultApiResponse<Object> response) {
                        // Only the response code "Login" is acted on; any other code leaves the
                        // user logged in and the timer running.
                        if ("Login".equals(response.getCode())) {
                            //登录异常后，清空本地数据并退出
                            AccountManager2.getInstance().saveUserBean(null);
                            Refreshable refreshable = AccountManager2.getInstance().getStatusListener();
                            if (refreshable != null) {
                                refreshable.refresh();
                            }
                            stopCheckTask();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // isRunning is cleared only here and in onComplete, so a request that
                        // never terminates keeps blocking checks on this instance.
                        isRunning = false;
                    }

                    @Override
                    public void onComplete() {
                        isRunning = false;
                    }
                });
    }

    private void scheduleCheck() {
        // Class-level lock, because the executor and task are static and are touched both by
        // broadcasts on the main thread and by the executor thread.
        synchronized (CheckOnlyDeviceReceiver.class) {
        if (sExecutor == null || sExecutor.isShutdown()) {
            sExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        // Cancelling the old task first keeps at most one periodic task alive.
        if (sScheduledTask != null && !sScheduledTask.isCancelled()) {
            sScheduledTask.cancel(true);
            sScheduledTask = null;
        }
        LogUtils.logFormat(TAG, "预定" + AccountManager2.getInstance().getCheckInterval() + "毫秒后启动下次任务");
        // Initial delay and period both equal checkInterval as read here, so a later change to the
        // interval takes effect only at the next scheduleCheck.
        sScheduledTask = sExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                LogUtils.logFormat(TAG, "定时到,开始下次任务");
                checkLoginAndRun();
            }
        }, AccountManager2.getInstance().getCheckInterval(), AccountManager2.getInstance().getCheckInterval(),
                TimeUnit.MILLISECONDS);
        }
    }

    private void stopCheckTask() {
        synchronized (CheckOnlyDeviceReceiver.class) {
        LogUtils.logFormat(TAG, "stopTask");
        if (sScheduledTask != null && !sScheduledTask.isCancelled()) {
            sScheduledTask.cancel(true);
            sScheduledTask = null;
        }

        // Setting the executor to null after shutdown makes the next scheduleCheck create a fresh
        // one.
        if (sExecutor != null && !sExecutor.isShutdown()) {
            sExecutor.shutdown();
            sExecutor = null;
        }
        }
    }
}

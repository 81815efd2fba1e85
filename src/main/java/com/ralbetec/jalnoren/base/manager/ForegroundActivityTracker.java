/*
 * Keeps a most-recent-first list of weak references to activities and reports process foreground
 * and background changes to ForegroundStateManager from activity lifecycle callbacks. Create and
 * resume move the activity to the head of the list and record it with AppForegroundHelper under
 * the current process name. Stop and destroy remove that record and signal background, and destroy
 * also drops the list entry. Pause starts a delayed check that polls
 * AppForegroundHelper.isActiveProcess(); create, resume, stop and destroy zero the shared
 * countdown, so a pending check returns without acting.
 */
package com.ralbetec.jalnoren.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.template.BBWeakReference;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundActivityTracker implements Application.ActivityLifecycleCallbacks {
    private boolean registered = false;
    private static ForegroundActivityTracker instance = new ForegroundActivityTracker();
    /**
     * Index 0 is the activity most recently created or resumed; the copy-on-write list lets
     * callers iterate while callbacks add or remove entries.
     */
    private List<BBWeakReference<Activity>> activities = new CopyOnWriteArrayList<>();

    /**
     * 剩余倒计时次数
     */
    private int pendingCheckCount = 0;
    /**
     * 延迟检测进程是否已退到后台
     */
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // Zero means a later lifecycle callback cancelled the countdown, so the run exits
            // without rescheduling.
            if (pendingCheckCount <= 0) {
                return;
            }

            // While still active, one count is spent and the check runs again 600 ms later. After
            // a pause (count 5, first run at 1000 ms), a process that stays active is checked at
            // 1000, 1600, 2200, 2800 and 3400 ms, and the run at 4000 ms finds 0 and stops without
            // signalling background.
            if (AppForegroundHelper.isActiveProcess()) {
                LogUtil.printBorder().log(ForegroundStateManager.TAG, "checkRunnable1:" + pendingCheckCount);
                pendingCheckCount--;
                HandlerUtil.cancel(checkRunnable);
                HandlerUtil.postTaskDelay(checkRunnable, 600);
            } else {
                // Inactive at any check: background is signalled once, the count is left as is,
                // and nothing is rescheduled.
                LogUtil.printBorder().log(ForegroundStateManager.TAG, "checkRunnable2:" + pendingCheckCount);
                ForegroundStateManager.getInstance().onProcessBackground();
            }
        }
    };

    private void bringToFront(Activity activity) {
        // A new wrapper is built on each call, so the remove drops an earlier entry for this
        // activity only if BBWeakReference equality matches two references to the same activity.
        BBWeakReference<Activity> weakRef = new BBWeakReference<>(activity);
        activities.remove(weakRef);
        activities.add(0, weakRef);
    }

    private void removeActivityRecord(String activityName) {
        try {
            // Zeroing the countdown makes a queued pause check return at once, because background
            // is signalled here directly.
            pendingCheckCount = 0;
            AppForegroundHelper.getInstance().removeActivity(BBHelper.getProcessName(), activityName);
            ForegroundStateManager.getInstance().onProcessBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void forgetActivity(Activity activity) {
        BBWeakReference<Activity> weakRef = new BBWeakReference<>(activity);
        activities.remove(weakRef);
    }

    public static ForegroundActivityTracker getInstance() {
        return instance;
    }

    private void onActivityEntered(String activityName) {
        registered = true;
        try {
            pendingCheckCount = 0;
            AppForegroundHelper.getInstance().addActivity(BBHelper.getProcessName(), activityName);
            ForegroundStateManager.getInstance().onProcessForeground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Activity getActivityExcluding(String activityName) {
        // An empty name excludes nothing, so the top live activity is returned.
        if (TextUtils.isEmpty(activityName)) return getTopActivity();
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i).get();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                continue;
            }
            // Compares the fully qualified class name, so every instance of that class is skipped.
            // Dead entries are skipped but left in the list. Returns null when no other live
            // activity exists.
            if (!TextUtils.equals(activityName, activity.getClass().getName())) {
                return activity;
            }
        }
        return null;
    }

    public void register(Application application) {
        // The flag keeps repeated calls from registering the callbacks twice. A null application
        // is ignored and leaves the flag unset.
        if (!registered && application != null) {
            application.registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    @Deprecated
    public boolean isLogEnabled() {
        return BBHelper.isAppInForeground();
    }

    public List<BBWeakReference<Activity>> getActivities() {
        return activities;
    }

    @Nullable
    public Activity getTopActivity() {
        // Only the head is inspected. Collected, destroyed or finishing heads are removed until a
        // live one is found or the list is empty.
        while (!activities.isEmpty()) {
            BBWeakReference<Activity> weakRef = activities.get(0);
            Activity activity = weakRef.get();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                activities.remove(weakRef);
                continue;
            }
            return activity;
        }
        return null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        bringToFront(activity);
        // The record key is the activity's toString(), the same string that stop and destroy
        // remove with.
        onActivityEntered(activity.toString());
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        bringToFront(activity);
        onActivityEntered(activity.toString());
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        //倒计时5次
        pendingCheckCount = 5;
        // Replaces any queued check and starts the five-step countdown one second later.
        HandlerUtil.cancel(checkRunnable);
        HandlerUtil.postTaskDelay(checkRunnable, 1000);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        removeActivityRecord(activity.toString());
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        forgetActivity(activity);
        removeActivityRecord(activity.toString());
    }
}

/*
 * A session starts with onCreate or onForeground and ends with onBackground or onExit, which add
 * its length to the stored total; getTotalRunTime adds the running session on top.
 */
package com.ralbetec.jalnoren.baseservice.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.jalnoren.app.App;

/**
 * How long the app has been used in the foreground, summed over all sessions and kept in the
 * preferences.
 */
public class AppRunTimeManager {
    private static final AppRunTimeManager INSTANCE = new AppRunTimeManager();
    private static final String KEY = "app_run_time_total";
    /**
     * The elapsedRealtime at which the session started, or 0 when none is running; wall-clock
     * changes do not move this clock.
     */
    private long resumedAt;

    public static AppRunTimeManager get() {
        return INSTANCE;
    }

    public void onCreate() {
        onForeground();
    }

    public void onForeground() {
        // Repeated foreground calls keep the first start time.
        if (resumedAt == 0) {
            resumedAt = SystemClock.elapsedRealtime();
        }
    }

    public void onBackground() {
        if (resumedAt != 0) {
            // With 5000 stored, a start at 1000 and now at 4000, the new total is 5000 + 4000 -
            // 1000 = 8000.
            long total = prefs().getLong(KEY, 0) + SystemClock.elapsedRealtime() - resumedAt;
            prefs().edit().putLong(KEY, total).apply();
            resumedAt = 0;
        }
    }

    public void onExit() {
        onBackground();
    }

    /**
     * Milliseconds in the foreground, the running session included.
     */
    public long getTotalRunTime() {
        long running = resumedAt == 0 ? 0 : SystemClock.elapsedRealtime() - resumedAt;
        return prefs().getLong(KEY, 0) + running;
    }

    private SharedPreferences prefs() {
        return App.getAppContext().getSharedPreferences("app_run_time", Context.MODE_PRIVATE);
    }
}

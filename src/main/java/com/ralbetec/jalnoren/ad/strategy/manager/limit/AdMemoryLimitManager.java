/*
 * Asks the system activity service whether the device is in a low-memory state and returns true if
 * so, meaning the show should be blocked. A null context or a missing service returns false, so
 * the show is allowed when the check cannot run.
 */
package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 展示前的内存检查：系统处于低内存状态时不展示。
 */
public class AdMemoryLimitManager {
    private static final AdMemoryLimitManager INSTANCE = new AdMemoryLimitManager();

    public static AdMemoryLimitManager getInstance() {
        return INSTANCE;
    }

    public boolean beforeShowLimitForMemory(Context context, String placementId) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.lowMemory;
    }
}

/*
 * Rates the device at level 1, 2 or 3 by its total RAM.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.app.ActivityManager;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.JalnoRenAdHelper;

/**
 * 设备档位：按内存分 1（低）、2（中）、3（高）。
 */
public class DeviceVerifyUtil {
    public static int getPhoneLevel() {
        Context context = JalnoRenAdHelper.getContext();
        if (context == null) {
            // Falls back to the middle level, 2, when no context or ActivityManager is available.
            return 2;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 2;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Integer division truncates, so a device reporting 3.7 GiB gives 3 and lands at level 2.
        // At least 4 GiB gives level 3, and under 2 GiB gives level 1.
        long gb = info.totalMem / (1024L * 1024L * 1024L);
        return gb < 2 ? 1 : (gb < 4 ? 2 : 3);
    }
}

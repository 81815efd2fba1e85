package com.ralbetec.jalnoren.utils;

import android.os.Build;

import com.ralbetec.jalnoren.base.manager.CrashReportManager;

/**
 * Device facts for reports: model and foreground state go into the crash report's custom data.
 */
public class BBDeviceUtil {

    public static void init() {
        CrashReportManager.getInstance().setCustomKey("device", Build.MANUFACTURER + " " + Build.MODEL + " API " + Build.VERSION.SDK_INT);
    }

    public static void onForeground() {
        CrashReportManager.getInstance().setCustomKey("deviceState", "foreground");
    }

    public static void onBackground() {
        CrashReportManager.getInstance().setCustomKey("deviceState", "background");
    }

    public static void onDestroy() {
        CrashReportManager.getInstance().setCustomKey("deviceState", "destroyed");
    }
}

package com.jalnoren.utils.deviceutils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * A short description of the device, read once at start.
 */
public class DeviceInfo {
    private static String info;

    public static void init() {
        info = Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /**
     * Before Android 11 the system bars come back on their own after a touch, so the hidden state
     * must be restored from a visibility listener.
     */
    public static boolean needsVisibilityListener() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }

    public static String getDeviceInfo(Context context) {
        if (info == null) init();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return info + "; " + dm.widthPixels + "x" + dm.heightPixels;
    }
}

/*
 * Reads the system ANDROID_ID setting for the given context, turning a missing value into an empty
 * string.
 */
package com.ralbetec.jalnoren.network.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识。
 */
public class DeviceHelper {

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

/*
 * Checks runtime permissions against the application context, accepting either a full permission
 * name or a bare suffix.
 */
package com.ralbetec.jalnoren.utils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.ralbetec.jalnoren.base.BBHelper;

public class PermissionUtil {

    /**
     * The full permission name of a short one: "CAMERA" gives "android.permission.CAMERA".
     */
    public static String getPermission(String name) {
        // Any dot marks a full name, so "android.permission.CAMERA" or "com.x.Y" passes through
        // unchanged.
        return name.contains(".") ? name : "android.permission." + name;
    }

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(BBHelper.getContext(), getPermission(permission))
                == PackageManager.PERMISSION_GRANTED;
    }
}

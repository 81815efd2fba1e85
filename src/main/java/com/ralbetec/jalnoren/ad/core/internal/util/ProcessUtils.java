/*
 * Decides whether the current process is the app's main process by comparing the process name with
 * the package name.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.JalnoRenAdHelper;

public class ProcessUtils {
    public static boolean isMainProcess(Context context) {
        // A null context and an empty process name both count as the main process.
        if (context == null) {
            return true;
        }
        String processName = JalnoRenAdHelper.getCurrentProcessName(context);
        return TextUtils.isEmpty(processName) || TextUtils.equals(processName, context.getPackageName());
    }
}

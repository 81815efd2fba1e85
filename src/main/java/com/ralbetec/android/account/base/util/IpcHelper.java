/*
 * Returns two stored strings from PreferenceStore, each read by key with an empty string as the
 * default when nothing is stored.
 */
package com.ralbetec.android.account.base.util;

import com.ralbetec.android.base.util.PreferenceStore;
import com.ralbetec.android.ipc.annotation.IPCMethod;

public class IpcHelper {

    @IPCMethod
    public static String getUserBeanToStringForIPC() {
        // Returns "" rather than null when no login data has been saved.
        return PreferenceStore.getInstance().getString("login_user_data", "");
    }

    @IPCMethod
    public static String getBabyInfoToStringForIPC() {
        return PreferenceStore.getInstance().getString("baby_info_data", "");
    }

}

/*
 * Loads a debug GAID string from SharedPreferences into a static field.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.JalnoRenAdHelper;

/**
 * 调试用的自有广告 GAID，来自 "babybusadsdk" 配置（AdHeader 在 debug 时带上以 "bb-" 开头的值）。
 */
public class DebugUtil {
    /**
     * Stays empty until init runs while the SDK context is non-null.
     */
    public static String selftAdGaid = "";

    public static void init() {
        Context context = JalnoRenAdHelper.getContext();
        if (context != null) {
            selftAdGaid = SPUtil.getString(context, "babybusadsdk", "selftAdGaid", "");
        }
    }
}

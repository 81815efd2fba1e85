/*
 * Exposes the SDK's stored context as the current Application.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.app.Application;

import com.ralbetec.jalnoren.ad.core.JalnoRenAdHelper;

public class UIUtil {
    /** 广告 SDK 初始化前为 null */
    public static Application getCurApplication() {
        return JalnoRenAdHelper.getContext();
    }
}

/*
 * Static accessor that returns the application context held by BBHelper.
 */
package com.ralbetec.jalnoren.bbmarket.util;

import android.content.Context;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * 市场模块的公共入口：应用的 Context。
 */
public class BBMCoreUtil {
    public static Context getContext() {
        return BBHelper.getAppContext();
    }
}

/*
 * Static setup for the analytics module: register adds a SharjahModule, and installDelegate
 * changes the recorder SharjahAnalytics uses.
 */
package com.ralbetec.jalnoren.analysis.sharjah;

import com.ralbetec.android.base.ModuleRegisterException;
import com.ralbetec.jalnoren.base.ModuleFacade;

/**
 * Description：模块相关的注册、管理中心
 */
public class SharjahRegistry {

    /**
     * 指定代理模块
     */
    public static void installDelegate(EventRecorder delegate) {
        SharjahAnalytics.getInstance().setDelegate(delegate);
    }

    public static void register() {
        try {
            ModuleFacade.addModule("sharjahAnalysis", new SharjahModule());
        } catch (ModuleRegisterException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Sends the app-launch login-state analytics event through AiolosManager's builder. Its first
 * parameter is a text label meaning logged in or not logged in.
 */
package com.ralbetec.jalnoren.overseas.account.core.helper;

import com.ralbetec.jalnoren.overseas.account.base.manager.AiolosManager;

import org.jetbrains.annotations.NotNull;

public final class AnalysisHelper {
    @NotNull
    public static final AnalysisHelper INSTANCE = new AnalysisHelper();

    private AnalysisHelper() {
    }

    /**
     * 用户账号登录状态
     */
    public static void reportLaunchLoginStateEvent(boolean isLogin) {
        AiolosManager.INSTANCE.builder("startapp_babyIDstatus")
                .setParam1(isLogin ? "已登录" : "未登录")
                .send();
    }
}

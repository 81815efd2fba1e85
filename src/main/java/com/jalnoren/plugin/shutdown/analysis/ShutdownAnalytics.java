/*
 * Counts exits chosen on the exit-ad page and logs each as shutdown_exit, labelled with the title
 * of the ad WeMediaDialogManager holds, or empty when none.
 */
package com.jalnoren.plugin.shutdown.analysis;

import com.jalnoren.base.AppLog;
import com.jalnoren.plugin.shutdown.wemedia.WeMediaDialogManager;
import com.ralbetec.jalnoren.baseservice.bean.AdMediaBean;

/**
 * 退屏统计：用户在退屏广告页选择了退出。
 */
public class ShutdownAnalytics {
    private static int exitCount;

    public static void report() {
        exitCount++;
        AdMediaBean bean = WeMediaDialogManager.getInstance().getShowing();
        AppLog.INSTANCE.logEvent("shutdown_exit", bean == null ? "" : bean.getTitle(), "退屏");
    }

    public static int getExitCount() {
        return exitCount;
    }
}

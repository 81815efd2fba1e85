/*
 * Process-wide static switches that start at the defaults shown and change only by direct
 * assignment. Being plain statics, every reader shares the same single copy.
 */
package com.ralbetec.jalnoren.ad.core.bean;

/**
 * 广告服务器下发的全局开关（见 BBAdPlatformStrategy.setGlobalParam）。
 */
public class GlobalParam {
    public static boolean csj_disable_supportMultiProcess = false;
    public static int interstitialRetryNumber = 10;
    public static boolean isCollectInstalledAppsEnabled = false;
    public static String CHCode = "";
    public static String pdd_url = "";
    public static boolean bannerInvalidEnable = false;
    public static int bannerInvalidMinute = 0;
    public static boolean bannerDisableRetry = false;
    public static int bannerRetryCooldown = 0;
}

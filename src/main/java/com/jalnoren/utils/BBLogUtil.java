/*
 * Wraps LogUtil, checking BBHelper.isDebug() before logging. Every method except spAd(String) and
 * the two empty ones makes this check, and isShowLog and isDebug both return the same flag. Ad
 * methods go through adLog, which adds a kind tag and then the caller's tags on LogUtil.ad(). The
 * d, e, i, v and w overloads forward to the same-named LogUtil methods. gameCallBack logs its
 * three arguments as one JSON map.
 */
package com.jalnoren.utils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.LinkedHashMap;

public class BBLogUtil {
    public static void startupFlow(String log) {
        d("startup_flow", log);
    }

    public static void ad(String msg, String... tag) {
        adLog(msg, "AD",  tag);
    }

    public static void ad(String msg) {
        // Uses the fixed tag "AD_TAG" in place of caller tags.
        adLog(msg, "AD", "AD_TAG");
    }

    public static void inAd(String msg, String... tag) {
        adLog(msg, "Interstitial", tag);
    }

    public static void inAd(String msg) {
        // Passes "" as the only tag, so the log carries an empty tag after "Interstitial". baAd
        // and rvAd do the same with their kind tags.
        inAd(msg,"");
    }

    public static void baAd(String msg){
        baAd(msg,"");
    }

    public static void baAd(String msg, String... tag) {
        adLog(msg, "Banner", tag);
    }

    public static void rvAd(String msg) {
        rvAd(msg,"");
    }

    public static void rvAd(String msg, String... tag) {
        adLog(msg, "RewardedVideo", tag);
    }

    public static void spAd(String msg) {
        // Goes straight to LogUtil.ad_Splash() with no isShowLog check and no kind tag. The tagged
        // spAd overload instead goes through adLog with "Splash".
        LogUtil.ad_Splash().log(msg);
    }

    public static void spAd(String msg, String... tag) {
        adLog(msg, "Splash", tag);
    }

    /**
     * level is added as a log tag next to the caller's tags, so "AD", "Interstitial", "Banner", "RewardedVideo" and
     * "Splash" separate the ad kinds.
     */
    private static void adLog(String msg, final String level, String... tag) {
        // The debug gate sits here, so no ad overload that reaches adLog logs anything when debug
        // is off.
        if (isShowLog()) LogUtil.ad().addTags(level).addTags(tag).log(msg);
    }

    public static boolean isShowLog() {
        return BBHelper.isDebug();
    }

    public static boolean isDebug() {
        return BBHelper.isDebug();
    }
    public static boolean isAutoDebug() {
        // Reads a separate flag, BBHelper.isAutoDebugMode(), which gates no logging in this class.
        return BBHelper.isAutoDebugMode();
    }

    public static void d(String msg, String tag) {
        // The check comes before the call, so msg never reaches LogUtil with debug off. The e, i,
        // v and w overloads repeat this pattern.
        if (!isShowLog()) return;
        LogUtil.d(msg, tag);
    }

    public static void d(String msg) {
        if (!isShowLog()) return;
        LogUtil.d(msg);
    }

    public static void e(String msg, String tag) {
        if (!isShowLog()) return;
        LogUtil.e(msg, tag);
    }

    public static void e(String msg) {
        if (!isShowLog()) return;
        LogUtil.e(msg);
    }

    public static void i(String msg, String tag) {
        if (!isShowLog()) return;
        LogUtil.i(msg, tag);
    }

    public static void i(String msg) {
        if (!isShowLog()) return;
        LogUtil.i(msg);
    }

    public static void v(String msg, String tag) {
        if (!isShowLog()) return;
        LogUtil.v(msg, tag);
    }

    public static void v(String msg) {
        if (!isShowLog()) return;
        LogUtil.v(msg);
    }

    public static void w(String msg, String tag) {
        if (!isShowLog()) return;
        LogUtil.w(msg, tag);
    }

    public static void w(String msg) {
        if (!isShowLog()) return;
        LogUtil.w(msg);
    }

    public static void e(Throwable e) {
        if (!isShowLog()) return;
        LogUtil.e(e);
    }

    /**
     * 游戏相关的历史log输出
     * @param arg 日志参数
     * @param msg 日志内容
     * @param tag 日志标签
     */
    public static void gameLog(String arg, String msg, String tag) {
        if (!isShowLog()) return;
        // Passes arg as the single element of the argument array that goes with msg, and adds tag
        // to the LogUtil.game() logger.
        LogUtil.game().addTags(tag).log(msg, new Object[]{arg});
    }


    public static void umeng(String msg, String... tag) {
    }

    public static void aiolos(String msg, String... tag) {
    }

    public static void gameCallBack(String tag, String key, String msg) {
        if (isShowLog()) {
            // LinkedHashMap keeps insertion order, so the JSON lists name, key and callback in
            // that order. The tag argument appears as the name value, and "GameCallback_TAG" is
            // the fixed log tag.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("name", tag);
            map.put("key", key);
            map.put("callback", msg);
            LogUtil.json("GameCallback_TAG", map);
        }
    }

}

package com.jalnoren.utils;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

/**
 * 统一调试日志工具，根据渠道标记写入对应日志流。
 */
public class DebugLog {

    /**
     * 判断日志是否可用。
     *
     * @return true 表示允许输出日志。
     */
    public static boolean isLogAvailable() {
        // Same check as isLogEnabled. The gated log methods in this class all use this one, not
        // isDebugBuild.
        return BBHelper.isDebugOrForced();
    }

    /**
     * 当前是否为调试构建。
     *
     * @return true 表示开启调试日志。
     */
    public static boolean isDebugBuild() {
        return BBHelper.isAutoDebugEnabled();
    }

    /**
     * 通用调试日志输出。
     *
     * @param message 需要输出的信息内容。
     */
    public static void logDebug(Object message) {
        // Callers still build the message argument before this check, so a costly message is
        // computed even when logging is off.
        if (isLogAvailable()) {
            LogUtil.d(message);
        }
    }

    /**
     * 详细日志输出。
     *
     * @param object 需要输出的调试内容。
     */
    public static void logVerboseObject(Object object) {
        if (isLogAvailable()) {
            LogUtil.v(object);
        }
    }

    /**
     * 指定 TAG 的详细日志输出。
     *
     * @param tag     指定 TAG 的名称。
     * @param message 需要输出的日志内容。
     */
    public static void logVerbose(String tag, Object message) {
        if (isLogAvailable()) {
            LogUtil.v(tag, message);
        }
    }

    /**
     * 指定 TAG 的调试日志输出。
     *
     * @param tag     指定 TAG 的名称。
     * @param message 需要输出的日志内容。
     */
    public static void logDebugWithTag(String tag, Object message) {
        if (isLogAvailable()) {
            LogUtil.d(tag, message);
        }
    }

    /**
     * 指定 TAG 的信息日志输出。
     *
     * @param tag     指定 TAG 的名称。
     * @param message 需要输出的日志内容。
     */
    public static void logInfoWithTag(String tag, Object message) {
        if (isLogAvailable()) {
            LogUtil.i(tag, message);
        }
    }

    /**
     * 使用默认 TAG 的信息日志输出。
     *
     * @param message 需要输出的日志内容。
     */
    public static void logInfo(Object message) {
        if (isLogAvailable()) {
            LogUtil.i(message);
        }
    }

    /**
     * 指定 TAG 的警告日志输出。
     *
     * @param tag     指定 TAG 的名称。
     * @param message 需要输出的日志内容。
     */
    public static void logWarningWithTag(String tag, Object message) {
        if (isLogAvailable()) {
            LogUtil.w(tag, message);
        }
    }

    /**
     * 使用默认 TAG 的警告日志输出。
     *
     * @param message 需要输出的日志内容。
     */
    public static void logWarning(Object message) {
        if (isLogAvailable()) {
            LogUtil.w(message);
        }
    }

    /**
     * 指定 TAG 的错误日志输出。
     *
     * @param tag     指定 TAG 的名称。
     * @param message 需要输出的日志内容。
     */
    public static void logErrorWithTag(String tag, Object message) {
        if (isLogAvailable()) {
            LogUtil.e(tag, message);
        }
    }

    /**
     * 使用默认 TAG 的错误日志输出。
     *
     * @param message 需要输出的日志内容。
     */
    public static void logError(Object message) {
        if (isLogAvailable()) {
            LogUtil.e(message);
        }
    }

    /**
     * 记录异常栈信息，使用默认 TAG。
     *
     * @param throwable 捕获的异常对象。
     */
    public static void logException(Throwable throwable) {
        if (isLogAvailable()) {
            LogUtil.e(throwable);
        }
    }

    /**
     * WebView 相关日志输出。
     *
     * @param message 需要输出的日志内容。
     */
    public static void logWebView(String message) {
        // Gating happens inside logDebugWithTag, so this needs no check of its own.
        logDebugWithTag("webView_tag", message);
    }

    /**
     * 输出当前调用堆栈；如果提供 TAG 则使用自定义 TAG。
     *
     * @param tag 指定 TAG 名称，可为空。
     */
    public static void logStackTrace(String tag) {
        if (isLogAvailable()) {
            StackTraceElement[] stackArray = new Throwable().getStackTrace();
            StringBuffer sbf = new StringBuffer();
            sbf.append("\n");
            // Starts at 1 to skip frame 0, which is this method itself, since the Throwable is
            // created here. With an empty stack array the loop does not run and only a newline is
            // logged.
            for (int i = 1; i <= (stackArray.length - 1); i++) {
                sbf.append("at ");
                sbf.append(stackArray[i].getClassName());
                sbf.append(" ");
                sbf.append(stackArray[i].getMethodName());
                sbf.append("\n");
            }
            // A null or empty tag falls back to StackTraceTAG.
            logDebugWithTag(TextUtils.isEmpty(tag) ? "StackTraceTAG" : tag, sbf.toString());
        }
    }

    /**
     * 通用 Banner 广告日志输出。
     *
     * @param message 日志内容。
     */
    public static void logBanner(String message) {
        // The empty string passed here is dropped by logToChannel, so the output is the same as
        // logBannerChannel(message).
        logBannerChannel(message, "");
    }

    /**
     * Banner 广告日志输出。
     *
     * @param message  日志内容。
     * @param tagValue 未使用。
     */
    public static void logBannerChannel(String message, String... tagValue) {
        logToChannel(message, "Banner", tagValue);
    }

    /**
     * 通用插屏相关日志输出。
     *
     * @param message 日志内容。
     */
    public static void logInterstitial(String message) {
        logInterstitialChannel(message, "");
    }

    /**
     * 插屏相关日志输出。
     *
     * @param message  日志内容。
     * @param tagValue 未使用。
     */
    public static void logInterstitialChannel(String message, String... tagValue) {
        logToChannel(message, "Interstitial", tagValue);
    }

    /**
     * 通用激励视频日志输出。
     *
     * @param message 日志内容。
     */
    public static void logRewardedVideo(String message) {
        logRewardedVideoChannel(message, "");
    }

    /**
     * 激励视频日志输出。
     *
     * @param message  日志内容。
     * @param tagValue 未使用。
     */
    public static void logRewardedVideoChannel(String message, String... tagValue) {
        logToChannel(message, "RewardedVideo", tagValue);
    }

    /**
     * 开屏广告日志输出（不受日志开关限制）。
     *
     * @param message 日志内容。
     */
    public static void logSplashError(String message) {
        // Unlike logSplashChannel, this skips the isLogAvailable check and writes to the ad_Splash
        // stream instead of ad() with the Splash tag.
        LogUtil.ad_Splash().print(message);
    }

    /**
     * 开屏广告日志输出。
     *
     * @param message  日志内容。
     * @param tagValue 未使用。
     */
    public static void logSplashChannel(String message, String... tagValue) {
        logToChannel(message, "Splash", tagValue);
    }

    /**
     * 通用游戏相关日志输出。
     *
     * @param message 日志内容。
     * @param tagName 指定标签名称。
     * @param tagValue 指定标签值。
     */
    public static void logGame(String message, String tagName, String tagValue) {
        // Checked before calling LogUtil.game(), so that stream is not touched when logging is
        // off.
        if (!isLogAvailable()) {
            return;
        }
        LogUtil.game()
                .withTag(tagValue)
                .printWithTag(tagName, message);
    }

    /**
     * 广告相关日志输出，写入 AD_TAG 渠道。
     *
     * @param message 日志内容。
     */
    public static void logAdTag(String message) {
        // No tag parts are passed, so the stream tag is just AD_TAG.
        logToChannel(message, "AD_TAG");
    }

    /**
     * 广告相关日志输出。
     *
     * @param message  日志内容。
     * @param tagValue 未使用。
     */
    public static void logAdChannel(String message, String... tagValue) {
        logToChannel(message, "AD", tagValue);
    }

    /**
     * 游戏回调日志输出。
     *
     * @param gameName     游戏名称。
     * @param callbackId   游戏回调 ID。
     * @param callbackName 游戏回调名称。
     */
    public static void logGameCallback(String gameName, String callbackId, String callbackName) {
        if (isLogAvailable()) {
            // LinkedHashMap keeps insertion order, so the JSON lists name, key and callback in
            // that order. Null values are accepted as entries.
            AbstractMap<String, String> map = new LinkedHashMap<>();
            map.put("name", gameName);
            map.put("key", callbackId);
            map.put("callback", callbackName);
            LogUtil.json("GameCallback_TAG", map);
        }
    }

    /**
     * 启动相关日志输出。
     *
     * @param message 日志内容。
     */
    public static void logStartup(String message) {
        logDebugWithTag("startup_flow", message);
    }

    /**
     * 空实现。
     *
     * @param key           未使用。
     * @param registerTypes 未使用。
     */
    public static void logPlaceholder(String key, String... registerTypes) {
    }

    /**
     * 空实现。
     *
     * @param action       未使用。
     * @param registerType 未使用。
     */
    public static void logReserved(String action, String... registerType) {
    }

    /**
     * 判断是否启用日志输出。
     *
     * @return true 表示允许写入日志。
     */
    public static boolean isLogEnabled() {
        return BBHelper.isDebugOrForced();
    }

    /**
     * 将日志写入指定渠道的广告日志流。
     *
     * @param message   日志内容。
     * @param channel  渠道名称（如 AD、Banner、RewardedVideo 等）。
     * @param tagParts 未使用。
     */
    private static void logToChannel(String message, String channel, String... tagParts) {
        if (!isLogAvailable()) {
            return;
        }
        // Only the channel becomes the tag. tagParts is never read, so the extra values callers
        // pass do not change the output.
        LogUtil.ad()
                .withTag(channel)
                .print(message);
    }
}

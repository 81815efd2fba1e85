/*
 * Sends the shop's operational statistics as named events through SharjahEventManager's recorder,
 * which also adds the entry source. Each public method picks a fixed event name and pairs its
 * arguments with key names. record builds the parameter map and prefixes the name with "Aio_"
 * before handing it on.
 */
package com.ralbetec.jalnoren.eshop.analyse;

import java.util.HashMap;
import java.util.Map;

/**
 * The shop's operational statistics (requests, image loads, video plays, payments), sent through
 * the same recorder as {@link SharjahEventManager}.
 */
public final class EshopAioManager {

    private EshopAioManager() {
    }

    /**
     * keyValues is read as key, value pairs. With an odd count the last key is dropped: (a, 1, b)
     * gives only {a=1}. A repeated key keeps its last value. Null values pass through here, and
     * SharjahEventManager.record drops them later.
     */
    private static void record(String eventId, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        SharjahEventManager.get().record("Aio_" + eventId, params);
    }

    public static void recordRequest(String result, String message) {
        record("商城请求", "result", result, "message", message);
    }

    public static void recordHomeImageRequest() {
        // Sent with no parameters, so only the source, when set, goes along.
        record("首页图片请求");
    }

    public static void recordImageLoad(boolean success, String info) {
        // Sends a fixed success or failure word rather than the boolean.
        record("图片加载", "result", success ? "成功" : "失败", "info", info);
    }

    public static void recordHomePageExpo(String key) {
        record("首页曝光", "key", key);
    }

    public static void recordHomeItemClick(String key, String area) {
        record("首页点击", "key", key, "area", area);
    }

    public static void recordHomeItemClickFeedback(String key, String action) {
        record("首页点击反馈", "key", key, "action", action);
    }

    public static void recordDetailShow(String key) {
        record("详情页曝光", "key", key);
    }

    public static void recordBtnClick(String key, String button) {
        record("详情页按钮点击", "key", key, "button", button);
    }

    public static void recordBottomBannerShow(String from, String packageType) {
        record("会员条曝光", "from", from, "packageType", packageType);
    }

    public static void recordBottomBannerClick(String from, String packageType) {
        record("会员条点击", "from", from, "packageType", packageType);
    }

    public static void recordPaySuccess(String key) {
        record("购买成功", "key", key);
    }

    public static void recordPayFail(String reason) {
        record("购买失败", "reason", reason);
    }

    public static void recordVideoBegin(String goodsId) {
        record("视频开始", "goodsId", goodsId);
    }

    public static void recordVideoDuration(String goodsId, long seconds) {
        // Seconds go as decimal text, for example 42 becomes "42".
        record("视频时长", "goodsId", goodsId, "seconds", String.valueOf(seconds));
    }

    public static void recordVideoEnd(String goodsId, boolean seeked) {
        // The seeked flag is sent as the text true or false.
        record("视频结束", "goodsId", goodsId, "seeked", String.valueOf(seeked));
    }
}

/*
 * Returns each app id or key unchanged; the provider type argument is never read.
 */
package com.ralbetec.jalnoren.ad.core;

/**
 * 测试广告 id。只有第三方平台有测试 id，本项目不接入第三方平台，故原样返回。
 */
public class AdIdManager {
    public static String getAppId(String appId, AdProviderType type) {
        return appId;
    }

    public static String getAppKey(String appKey, AdProviderType type) {
        return appKey;
    }
}

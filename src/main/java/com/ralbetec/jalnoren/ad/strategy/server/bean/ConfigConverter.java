/*
 * Turns a placement's configValue JSON string into the settings bean for one ad format. Every
 * public getter goes through the same generic helper and differs only in the target class.
 */
package com.ralbetec.jalnoren.ad.strategy.server.bean;

import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;

/**
 * 把广告位的 configValue（JSON 字符串）转成各广告形式的填充配置；为空或解析失败时返回 null。
 */
public class ConfigConverter {
    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one returns null without
     * calling JsonUtil. Any other string goes to JsonUtil.fromJson together with the target class.
     */
    private static <T> T convert(String configValue, Class<T> cls) {
        return TextUtils.isEmpty(configValue) ? null : JsonUtil.fromJson(configValue, cls);
    }

    public static AdFillBannerBean getAdFillBannerBean(String configValue) {
        return convert(configValue, AdFillBannerBean.class);
    }

    public static AdFillInterstitialBean getAdFillInterstitialBean(String configValue) {
        return convert(configValue, AdFillInterstitialBean.class);
    }

    public static AdFillSplashBean getAdFillSplashBean(String configValue) {
        return convert(configValue, AdFillSplashBean.class);
    }

    public static AdFillVideoPatchBean getAdFillVideoPatchBean(String configValue) {
        return convert(configValue, AdFillVideoPatchBean.class);
    }

    /**
     * Rewarded video, full video and native all map to AdFillCommonBean. These three getters
     * therefore return the same type for the same input.
     */
    public static AdFillCommonBean getAdFillRewardedVideoBean(String configValue) {
        return convert(configValue, AdFillCommonBean.class);
    }

    public static AdFillCommonBean getAdFillFullVideoBean(String configValue) {
        return convert(configValue, AdFillCommonBean.class);
    }

    public static AdFillCommonBean getAdFillNativeBean(String configValue) {
        return convert(configValue, AdFillCommonBean.class);
    }
}

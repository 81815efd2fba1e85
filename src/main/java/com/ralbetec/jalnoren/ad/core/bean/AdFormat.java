/*
 * Maps ad formats to their config codes and names, and resolves a format from a placement code or
 * from the type of a request param.
 */
package com.ralbetec.jalnoren.ad.core.bean;

import com.ralbetec.jalnoren.ad.core.AdParam;

/**
 * 广告形式，code 与广告位配置里的 format 一致。
 */
public enum AdFormat {
    BANNER(0, "banner"), SPLASH(1, "splash"), INTERSTITIAL(2, "interstitial"), FULL_VIDEO(3, "full_video"),
    REWARD_VIDEO(4, "reward_video"), NATIVE(5, "native"), VIDEO_PATCH(6, "video_patch"), FLOATING_BANNER(7, "floating_banner");

    private final int code;
    private final String formatName;

    AdFormat(int code, String formatName) {
        this.code = code;
        this.formatName = formatName;
    }

    public int getCode() {
        return code;
    }

    public String getFormatName() {
        return formatName;
    }

    /**
     * Linear scan of the constants. A code with no match, such as 9, returns null. This int
     * overload sits beside the enum's own valueOf(String).
     */
    public static AdFormat valueOf(int code) {
        for (AdFormat format : values()) {
            if (format.code == code) {
                return format;
            }
        }
        return null;
    }

    public static String getFormatName(AdPlacement placement) {
        // A null placement or an unknown code yields an empty string, never null.
        AdFormat format = placement == null ? null : valueOf(placement.getFormat());
        return format == null ? "" : format.formatName;
    }

    public static AdFormat getAdFormat(AdParam.Base param) {
        if (param instanceof AdParam.Banner) return BANNER;
        if (param instanceof AdParam.Splash) return SPLASH;
        if (param instanceof AdParam.Interstitial) return INTERSTITIAL;
        if (param instanceof AdParam.FullVideo) return FULL_VIDEO;
        if (param instanceof AdParam.RewardVideo) return REWARD_VIDEO;
        if (param instanceof AdParam.VideoPatch) return VIDEO_PATCH;
        if (param instanceof AdParam.FloatingBanner) return FLOATING_BANNER;
        // The subclass checks run first, so a Banner param is BANNER whatever getAdFormat says.
        // Other params use their own format or fall back to NATIVE, and only a null param gives
        // null.
        return param == null ? null : (param.getAdFormat() != null ? param.getAdFormat() : NATIVE);
    }
}

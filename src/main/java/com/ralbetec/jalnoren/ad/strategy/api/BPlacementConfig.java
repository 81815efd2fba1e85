/*
 * Builds the app-facing config of one placement from an AdPlacement: its id, whether it has any ad
 * units, its auto-refresh interval, and business settings parsed from the placement's configValue
 * JSON. A JSON key that is absent leaves its field at the default.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import org.json.JSONObject;

/**
 * 给应用的广告位配置：广告位 configValue（JSON）里的业务参数，以及 getBPlacementConfig 算出的剩余可展示次数。
 * 时间单位：showAdAfteractivatedMinite 分钟，其余毫秒；launchBannerShowTime 秒。
 */
public class BPlacementConfig {
    public String placementId;
    /**
     * Stays true with the no-argument constructor, or when the placement's unit list is null or
     * empty.
     */
    public boolean isEmptyAdSource = true;
    public int showAdAfteractivatedMinite;
    public int splashArouseTime;
    public int splashArouseLoadTimeout;
    public int launchBannerShowTime = 3;
    public long interstitialFirstTime;
    public boolean interstitialFullViewClick;
    public int refreshInterval;
    public boolean rewardVideoContinuousPlayback;
    public int rewardVideoGiveRewardTime = 30000;
    public int closeButtonSize = 1;
    public boolean isShowCloseButtonForNormal = true;
    public boolean isShowCloseButtonForNative = true;
    /**
     * Neither constructor assigns these three fields, so they stay -1, -1 and 0 unless set
     * directly.
     */
    public int canShowTimesByDay = -1;
    public int canShowTimesByHour = -1;
    public long canShowByShowInterval;

    public BPlacementConfig() {
    }

    public BPlacementConfig(AdPlacement placement) {
        placementId = placement.getPlacementId();
        isEmptyAdSource = placement.getAdUnitList() == null || placement.getAdUnitList().isEmpty();
        refreshInterval = placement.getAutoRefreshIntervalMs();
        // The three fields above are set before this return, so they hold even when configValue is
        // empty.
        if (TextUtils.isEmpty(placement.getConfigValue())) {
            return;
        }
        try {
            // Only this constructor call can throw here. A malformed string therefore leaves every
            // config field at its default.
            JSONObject json = new JSONObject(placement.getConfigValue());
            showAdAfteractivatedMinite = json.optInt("showAdAfteractivatedMinite", showAdAfteractivatedMinite);
            splashArouseTime = json.optInt("splashArouseTime", splashArouseTime);
            splashArouseLoadTimeout = json.optInt("splashArouseLoadTimeout", splashArouseLoadTimeout);
            launchBannerShowTime = json.optInt("launchBannerShowTime", launchBannerShowTime);
            interstitialFirstTime = json.optLong("interstitialFirstTime", interstitialFirstTime);
            // The key differs from the field name, and only the integer 1 enables it. For example,
            // 0 or 2 gives false.
            interstitialFullViewClick = json.optInt("isFullViewClick", 0) == 1;
            rewardVideoContinuousPlayback = json.optBoolean("rewardVideoContinuousPlayback", false);
            rewardVideoGiveRewardTime = json.optInt("rewardVideoGiveRewardTime", rewardVideoGiveRewardTime);
            closeButtonSize = json.optInt("closeButtonSize", closeButtonSize);
            isShowCloseButtonForNormal = json.optBoolean("isShowCloseButtonForNormal", true);
            isShowCloseButtonForNative = json.optBoolean("isShowCloseButtonForNative", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Only three fields appear in the string.
        return "BPlacementConfig{placementId=" + placementId + ", empty=" + isEmptyAdSource + ", afterActivatedMinute=" + showAdAfteractivatedMinite + "}";
    }
}

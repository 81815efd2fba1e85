/*
 * Holds static, replaceable ad slots for callbacks and ad implementations. Each slot starts at a
 * no-op or DEFAULT object, so the static methods can be called before any real ad code assigns its
 * own. The methods read the slots at call time and forward to whatever each holds. @JvmField
 * exposes the fields directly, and the private constructor leaves INSTANCE as the only instance.
 */
package com.jalnoren.plugins.ad;

import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdPcInsert;
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdShutdown;
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdWelcomeActivity;
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdWelcomeInsert;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

/**
 * 广告动态注册中心
 */
public final class AdRegistry {

    @NotNull
    public static final AdRegistry INSTANCE = new AdRegistry();

    //region 广告回调

    @JvmField
    @NotNull
    public static AdBannerCallback bannerAd = AdBannerCallback.NoOpAdBannerCallback.DEFAULT;

    @JvmField
    @NotNull
    public static AdBannerCallback interstitialAd = AdBannerCallback.NoOpAdBannerCallback.DEFAULT;

    @JvmField
    @NotNull
    public static AdBannerCallback rewardAd = AdBannerCallback.NoOpAdBannerCallback.DEFAULT;

    @JvmField
    @NotNull
    public static AdInterstitialCallback nativeAd = AdInterstitialCallback.NoOpAdInterstitialCallback.DEFAULT;

    @JvmField
    @NotNull
    public static AdRewardVideoCallback videoAd = AdRewardVideoCallback.NoOpAdRewardVideoCallback.DEFAULT;

    @JvmField
    @NotNull
    public static AdRewardVideoCallback openAd = AdRewardVideoCallback.NoOpAdRewardVideoCallback.DEFAULT;

    //endregion

    //region 广告实现

    @JvmField
    @NotNull
    public static IAdWelcomeInsert welcomeInsertAd = IAdWelcomeInsert.DEFAULT.INSTANCE;

    @JvmField
    @NotNull
    public static IAdPcInsert pcInsertAd = IAdPcInsert.DEFAULT.INSTANCE;

    @JvmField
    @NotNull
    public static IAdWelcomeActivity welcomeActivityAd = IAdWelcomeActivity.DEFAULT.INSTANCE;

    @JvmField
    @NotNull
    public static IAdShutdown shutdownAd = IAdShutdown.DEFAULT.INSTANCE;

    //endregion

    private AdRegistry() {
    }

    /** 在页面（key 为 activity.toString()）上展示 banner */
    public static void show(String key) {
        // Passes the page key to the current bannerAd through setCurrentActivity.
        bannerAd.setCurrentActivity(key);
    }

    /** 隐藏页面上的 banner */
    public static void hide(String key) {
        // Hiding passes the same key to bannerAd's setPageName.
        bannerAd.setPageName(key);
    }

    /** 插屏关闭后重新加载 */
    public static void startLoad() {
        // Reloading goes to the nativeAd slot, which holds an AdInterstitialCallback.
        nativeAd.load();
    }

    /** 激励页面销毁时释放激励音频 */
    public static void destroy() {
        // Both reward-video slots release audio, videoAd first and then openAd.
        videoAd.releaseAudio();
        openAd.releaseAudio();
    }
}

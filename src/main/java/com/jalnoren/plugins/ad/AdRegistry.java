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

    /**
     * Single instance. The constructor is private and all state lives in static fields.
     */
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
    public static NativeAdCallback nativeAd = NativeAdCallback.NoOpNativeAdCallback.DEFAULT;

    @JvmField
    @NotNull
    public static FullScreenAdCallback videoAd = FullScreenAdCallback.NoOpFullScreenAdCallback.DEFAULT;

    @JvmField
    @NotNull
    public static FullScreenAdCallback openAd = FullScreenAdCallback.NoOpFullScreenAdCallback.DEFAULT;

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
}

package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.AdProviderLoader;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.DebugUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.VersionUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     单例
 * </pre>
 */
public class BBAdPlatform {

    private AdConfig mAdConfig;//广告全局配置

    /**
     * A default config lets the getters and updateLimitThirdAd work before init. init replaces it
     * with the caller's config.
     */
    private BBAdPlatform() {
        mAdConfig = new AdConfig();
        // init calls this again, so a call before init and a call during init both go through
        // ThreadHelper.
        ThreadHelper.init();
    }

    public static BBAdPlatform getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization makes sure it is built only once across threads.
     */
    private static class SingletonHolder {
        private static BBAdPlatform instance = new BBAdPlatform();
    }

    /**
     * This returns whatever JalnoRenAdHelper holds, which is only set in init.
     */
    public Application getContext() {
        return JalnoRenAdHelper.getContext();
    }

    //抽象数据埋点上报接口
    public IAnalyticsEventRecorder getAnalyticsEventRecorder() {
        // This reads from whichever config is current, so before init it returns the default
        // config's recorder.
        return mAdConfig.getAnalyticsEventRecorder();
    }

    //抽象第三方数据埋点上报接口
    public IThirdAnalyticsEventRecorder getThirdAnalyticsEventRecorder() {
        return mAdConfig.getThirdAnalyticsEventRecorder();
    }

    //更新个性化数据
    public void updatePersonalData(final Context context, final boolean isPersonalAd) {
        // Every known provider type is tried. Types without a loaded provider are skipped, so the
        // flag reaches only providers present at the time of the call.
        AdProviderType[] adProviders = AdProviderType.values();
        for (AdProviderType adProviderType : adProviders) {
            BaseAdProvider baseAdProvider = AdProviderLoader.loadAdProvider(context, adProviderType);
            if (baseAdProvider != null) {
                baseAdProvider.updatePersonalData(isPersonalAd);
            }
        }
    }

    public void updateLimitThirdAd(boolean isLimitThirdAd) {
        // Only the current config is changed. If this runs before init, the value is lost when
        // init installs the caller's config.
        if (mAdConfig != null) {
            mAdConfig.setLimitThirdAd(isLimitThirdAd);
        }
    }

    //所有广告位销毁方法，其他具体广告位也有提供销毁方法，可根据实际情况调用
    public void destroy(Context context) {
        //遍历每个广告供应商并销毁其资源，如果某广告供应商为空，忽略本次遍历
        AdProviderType[] adProviders = AdProviderType.values();
        // Providers are destroyed in enum order. A type the loader returns null for is skipped,
        // and the loop goes on to the rest.
        for (AdProviderType adProviderType : adProviders) {
            BaseAdProvider baseAdProvider = AdProviderLoader.loadAdProvider(context, adProviderType);
            if (baseAdProvider != null) {
                baseAdProvider.destroy(context);
            }
        }
    }

    public void init(Application context, AdConfig adConfig) {

        // The start time is taken before the helpers run, so the logged cost covers helper setup,
        // config handling and every provider's init.
        long start = System.currentTimeMillis();
        ThreadHelper.init();
        // This must run before anything calls getContext, because getAdProvider takes its context
        // from this helper. Load and show calls made before init depend on it too.
        JalnoRenAdHelper.init(context);
        DebugUtil.init();
        initVersion(context);
        Log.i("JalnoRenAd", "init adConfig:" + (adConfig != null ? adConfig.toString() : ""));
        // The caller's config replaces the default one built in the constructor, and every
        // provider shares this same object from here on. A limit flag set earlier through
        // updateLimitThirdAd is dropped here unless the caller's config already carries it.
        this.mAdConfig = adConfig;

        // adConfig must not be null: it is dereferenced here, although the log line above
        // tolerates null. The logging flags are set before enableDemoId so that its before and
        // after config logs follow them.
        LogUtil.setDebug(mAdConfig.isDebug() || mAdConfig.isLogcat());
        LogUtil.setIsDemoMode(mAdConfig.isDemoMode());
        // Demo id replacement and the default placement map both edit the shared config. They run
        // before the provider loop so every provider's init sees the final ids and map.
        enableDemoId(adConfig);
        setPlacementDescMap(adConfig);

        AdProviderType[] adProviderTypes = AdProviderType.values();
        // Each type is asked for a provider. Types the loader returns null for are skipped without
        // a log, so one missing provider does not stop the others from initializing.
        for (AdProviderType adProviderType : adProviderTypes) {
            if (adProviderType != null) {
                BaseAdProvider adProvider = AdProviderLoader.loadAdProvider(context, adProviderType);
                if (adProvider != null) {
                    // The provider's version is logged before its init runs, so the log shows
                    // which version was being set up if init fails.
                    Log.i("JalnoRenAd", "init ad in init() " + adProviderType.getName() + " version:" + adProvider.getVersion());
                    adProvider.init(context, adConfig);
                }
            }
        }

        long end = System.currentTimeMillis();
        Log.i("JalnoRenAd", "init end, cost: " + (end - start) + " ms");
    }

    private void setPlacementDescMap(AdConfig adConfig) {
        // Defaults are filled only when the caller gave no map or an empty one. A non-empty map is
        // kept exactly as given, with no defaults merged in.
        if (adConfig.getPlacementDescMap() == null || adConfig.getPlacementDescMap().isEmpty()) {
            Map<Integer, String> placementDescMap = new HashMap<>();
            // The map is attached before it is filled. The config holds this same instance, so the
            // puts below still reach it.
            adConfig.setPlacementDescMap(placementDescMap);
            placementDescMap.put(1, "开屏");
            placementDescMap.put(2, "退屏");
            placementDescMap.put(4, "欢迎页-插屏");
            placementDescMap.put(5, "欢迎页-活动入口");
            placementDescMap.put(10, "休息页面");
            placementDescMap.put(16, "家长中心-插屏");
            placementDescMap.put(17, "banner");
            placementDescMap.put(21, "插屏");
            placementDescMap.put(23, "激励视频");
            placementDescMap.put(24, "家长中心-活动入口");
            placementDescMap.put(27, "MV前贴片");
            placementDescMap.put(28, "MV暂停贴片");
            placementDescMap.put(30, "bannerB1");
            placementDescMap.put(31, "bannerB2");
            placementDescMap.put(32, "bannerB3");
            placementDescMap.put(53, "下载页原生");
            placementDescMap.put(41, "大屏banner");
            placementDescMap.put(42, "小屏banner");
            placementDescMap.put(43, "小屏bannerB3");
            placementDescMap.put(46, "大屏bannerB3");
            placementDescMap.put(47, "休息页原生");
            placementDescMap.put(61, "小屏bannerB1");
            placementDescMap.put(62, "大屏bannerB1");
            placementDescMap.put(64, "MV浮标原生");
            placementDescMap.put(24, "家长中心-活动入口");
            placementDescMap.put(27, "MV前贴片");
            placementDescMap.put(28, "MV暂停贴片");
            placementDescMap.put(30, "bannerB1");
            placementDescMap.put(31, "bannerB2");
            placementDescMap.put(32, "bannerB3");
            placementDescMap.put(49, "小程序开屏广告位");
            placementDescMap.put(63, "小程序bannerB1");
            placementDescMap.put(48, "小程序banner");
            placementDescMap.put(50, "小程序bannerB3");
        }
    }

    private void enableDemoId(AdConfig adConfig) {
        // Nothing changes unless the config asks for demo ids. Each id or key is replaced by what
        // AdIdManager returns for its current value and provider type, and is written back into
        // the same config.
        if (adConfig.isUseDemoIdForApp()) {
            // The config is logged before and after replacement, so the change shows in the log
            // when debug or logcat output is on.
            LogUtil.i(() -> "启用替换DemoId, 原adConfig：" + adConfig);
            adConfig.setBaiduAppId(AdIdManager.getAppId(adConfig.getBaiduAppId(), AdProviderType.BAIDU));
            adConfig.setCsjAppId(AdIdManager.getAppId(adConfig.getCsjAppId(), AdProviderType.CSJ));
            adConfig.setGdtAppId(AdIdManager.getAppId(adConfig.getGdtAppId(), AdProviderType.GDT));
            adConfig.setKsAppId(AdIdManager.getAppId(adConfig.getKsAppId(), AdProviderType.KS));
            adConfig.setToponAppId(AdIdManager.getAppId(adConfig.getToponAppId(), AdProviderType.TOPON));
            adConfig.setToponAppKey(AdIdManager.getAppKey(adConfig.getToponAppKey(), AdProviderType.TOPON));
            adConfig.setOppoAppId(AdIdManager.getAppId(adConfig.getOppoAppId(), AdProviderType.OPPO));
            adConfig.setVivoAppId(AdIdManager.getAppId(adConfig.getVivoAppId(), AdProviderType.VIVO));

            adConfig.setPddAppId(AdIdManager.getAppId(adConfig.getPddAppId(), AdProviderType.PDD)); //拼多多appId
            adConfig.setPddAppKey(AdIdManager.getAppId(adConfig.getPddAppKey(), AdProviderType.PDD)); //拼多多appKey
            adConfig.setPddApiAppId(AdIdManager.getAppId(adConfig.getPddApiAppId(), AdProviderType.PDDAPI)); //拼多多api渠道appId
            adConfig.setPddApiAppKey(AdIdManager.getAppId(adConfig.getPddApiAppKey(), AdProviderType.PDDAPI)); //拼多多api渠道appKey

            adConfig.setJdAppId(AdIdManager.getAppId(adConfig.getJdAppId(), AdProviderType.JD)); //京东id

            adConfig.setUmengAppId(AdIdManager.getAppId(adConfig.getUmengAppId(), AdProviderType.UMENG)); //友盟appId

            adConfig.setBeiziAppId(AdIdManager.getAppId(adConfig.getBeiziAppId(), AdProviderType.BEIZI));
            adConfig.setMangguoAppId(AdIdManager.getAppId(adConfig.getMangguoAppId(), AdProviderType.MANGGUO));
            adConfig.setTanxAppId(AdIdManager.getAppId(adConfig.getTanxAppId(), AdProviderType.TANX));
            adConfig.setAdmobAppId(AdIdManager.getAppKey(adConfig.getAdmobAppId(), AdProviderType.ADMOB));
            adConfig.setVungleAppId(AdIdManager.getAppKey(adConfig.getVungleAppId(), AdProviderType.VUNGLE));
            adConfig.setApplovinAppId(AdIdManager.getAppKey(adConfig.getApplovinAppId(), AdProviderType.APPLOVIN));
            adConfig.setInmobinAppId(AdIdManager.getAppKey(adConfig.getInmobinAppId(), AdProviderType.INMOBI));
            adConfig.setIronSourceAppId(AdIdManager.getAppKey(adConfig.getIronSourceAppId(), AdProviderType.IRONSOURCE));

            LogUtil.i(() -> "启用替换DemoId, 现adConfig：" + adConfig);
        }
    }

    /**
     * appKey is passed as null, for providers that need only an app id.
     */
    public void initAd(Context context, AdProviderType adProviderType, String appId) {
        initAd(context, adProviderType, appId, null);
    }

    /**
     * 初始化单个渠道,需要传参：appId，appKey
     *
     * @param context
     * @param adProviderType
     * @param appId
     * @param appKey
     */
    public void initAd(Context context, AdProviderType adProviderType, String appId, String appKey) {
        LogUtil.i(() -> "JalnoRenAd initAd");
        // A null or empty appId returns before the config is touched. No provider is initialized
        // and the previous id stays.
        if (TextUtils.isEmpty(appId)) {
            LogUtil.i(() -> "JalnoRenAd initAd appId is empty");
            return;
        }

        // The single provider's id goes into the shared config first. Demo replacement then runs
        // over the whole config, so the new id is also swapped when demo ids are enabled.
        mAdConfig.setSingleAppId(adProviderType, appId, appKey);

        enableDemoId(mAdConfig);


        // Only this provider is initialized, but it receives the full shared config, including
        // every other provider's ids.
        BaseAdProvider baseAdProvider = AdProviderLoader.loadAdProvider(context, adProviderType);
        if (baseAdProvider != null) {
            baseAdProvider.init(context, mAdConfig);
        }
    }

    public AdConfig getAdConfig() {
        // Before init this is the default config from the constructor; after init it is the
        // caller's object, which enableDemoId and setPlacementDescMap have already edited.
        return mAdConfig;
    }

    /**
     * The context comes from JalnoRenAdHelper, so lookups here assume init has run. A null type
     * returns null, and every caller treats that the same as an unsupported provider.
     */
    private BaseAdProvider getAdProvider(AdProviderType adProviderType) {
        Context context = BBAdPlatform.getInstance().getContext();
        if (adProviderType == null) {
            return null;
        }
        return AdProviderLoader.loadAdProvider(context, adProviderType);
    }

    /**
     * True only when the loader returns a provider for this type with the given context.
     */
    public boolean isSupportAdProvider(Context context, AdProviderType adProviderType){
        return AdProviderLoader.loadAdProvider(context, adProviderType) != null;
    }

    /**
     * 开屏广告
     *
     * @param context        context
     * @param splashParam    @Public 对象，包含抽象开屏广告通用参数
     * @param splashListener @Public,抽象开屏广告事件监听器
     */
    public void loadSplash(final Context context, AdParam.Splash splashParam, final IAdListener.SplashListener splashListener) {
        // A null context or param only logs an error. The listener is never called, so callers get
        // no fail callback in that case.
        if (context == null || splashParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        // The provider is chosen only by the param's provider type, and the loader resolves it
        // with the application context.
        BaseAdProvider baseAdProvider = getAdProvider(splashParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.loadSplash(context, splashParam, splashListener);
        } else {
            if (splashListener != null) {
                // With no provider for the type, the listener gets onRequestFail and then onFail,
                // both with code 50002 and its message. A null listener hears nothing.
                splashListener.onRequestFail(splashParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                splashListener.onFail(splashParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * 获取开屏监听事件
     *
     * @param splashParam @Public 抽象开屏广告通用参数
     * @return 返回开屏广告事件监听
     */
    public IAdListener.SplashListener getSplashListener(AdParam.Splash splashParam) {
        if (splashParam == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }

        // null is returned both for a null param and for a missing provider, so the caller cannot
        // tell the two apart.
        BaseAdProvider baseAdProvider = getAdProvider(splashParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.getSplashListener(splashParam);
        }
        return null;
    }

    /**
     * @param context     context
     * @param splashParam @Public抽象开屏广告通用参数
     * @return 返回开屏广告是否就绪
     */
    public boolean isSplashLoaded(Context context, AdParam.Splash splashParam) {
        if (context == null || splashParam == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider baseAdProvider = getAdProvider(splashParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.isSplashLoaded(context, splashParam);
        }
        return false;
    }

    /**
     * 展示开屏广告
     *
     * @param activity    activity对象
     * @param splashParam @Public抽象开屏广告通用参数
     * @return 是否展示成功
     */
    public boolean showSplash(final Activity activity, AdParam.Splash splashParam) {
        return showSplash(activity, splashParam, null, null);
    }

    /**
     * 展示开屏广告
     *
     * @param activity    activity
     * @param splashParam splashParam
     * @param listener    listener
     * @param resultIn    resultIn
     * @return 是否展示成功
     */
    public boolean showSplash(final Activity activity, AdParam.Splash splashParam, BaseAdEventListener listener, AdNativeBean resultIn) {
        // Only the param is checked here. The activity, listener and resultIn are handed to the
        // provider unchecked.
        if (splashParam == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }

        BaseAdProvider baseAdProvider = getAdProvider(splashParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.showSplash(activity, splashParam, listener, resultIn);
        }
        return false;
    }


    /**
     * 关闭开屏广告
     *
     * @param context     context
     * @param splashParam splashParam
     */
    public void closeSplash(Context context, AdParam.Splash splashParam) {
        if (context == null || splashParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider baseAdProvider = getAdProvider(splashParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.closeSplash(context, splashParam);
        }
    }

    /**
     * 销毁开屏广告
     *
     * @param context     context
     * @param splashParam splashParam
     */
    public void destroySplash(Context context, AdParam.Splash splashParam) {
        if (context == null || splashParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }
        BaseAdProvider baseAdProvider = getAdProvider(splashParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.destroySplash(context, splashParam);
        }
    }


    /**
     * 横幅广告
     *
     * @param context     context
     * @param bannerParam @Public抽象横幅广告通用参数
     * @param listener    @Public抽象横幅广告事件监听器
     */
    public void loadBanner(final Context context, AdParam.Banner bannerParam, final IAdListener.BannerListener listener) {
        if (context == null || bannerParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }


        BaseAdProvider baseAdProvider = getAdProvider(bannerParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.loadBanner(context, bannerParam, listener);
        } else {
            if (listener != null) {
                // Same 50002 pair as loadSplash when no provider serves this type: onRequestFail
                // first, then onFail.
                listener.onRequestFail(bannerParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(bannerParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * @param bannerParam @Public抽象横幅广告通用参数
     * @return 返回横幅广告事件监听
     */
    public IAdListener.BannerListener getBannerListener(AdParam.Banner bannerParam) {
        if (bannerParam == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }

        BaseAdProvider baseAdProvider = getAdProvider(bannerParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.getBannerListener(bannerParam);
        }
        return null;
    }

    /**
     * @param context     context
     * @param bannerParam bannerParam
     * @return 返回横幅广告是否就绪
     */
    public boolean isBannerLoaded(Context context, AdParam.Banner bannerParam) {
        if (context == null || bannerParam == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }
        BaseAdProvider baseAdProvider = getAdProvider(bannerParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.isBannerLoaded(context, bannerParam);
        }
        return false;
    }

    /**
     * 展示横幅广告
     *
     * @param activity    @Public activity对象
     * @param bannerParam @Public抽象横幅广告通用参数
     * @return 是否展示成功
     */
    public boolean showBanner(final Activity activity, AdParam.Banner bannerParam) {
        return showBanner(activity, bannerParam, null, null);
    }

    /**
     * 展示横幅广告
     *
     * @param activity    @Public activity对象
     * @param bannerParam @Public 抽象横幅广告通用参数
     * @param listener    @Public 广告事件监听器
     * @param resultIn    @Public json串，跳转链接
     * @return 是否展示成功
     */
    public boolean showBanner(final Activity activity, AdParam.Banner bannerParam, BaseAdEventListener listener, AdNativeBean resultIn) {
        // Only the param is checked here. The activity, listener and resultIn go to the provider
        // as given.
        if (bannerParam == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }

        BaseAdProvider baseAdProvider = getAdProvider(bannerParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.showBanner(activity, bannerParam, listener, resultIn);
        }
        return false;
    }

    /**
     * 关闭横幅广告
     *
     * @param context     context
     * @param bannerParam bannerParam
     */
    public void closeBanner(Context context, AdParam.Banner bannerParam) {
        if (context == null || bannerParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(bannerParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.closeBanner(context, bannerParam);
        }
    }

    /**
     * 销毁横幅广告
     *
     * @param context     context
     * @param bannerParam bannerParam
     */
    public void destroyBanner(Context context, AdParam.Banner bannerParam) {
        if (context == null || bannerParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(bannerParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.destroyBanner(context, bannerParam);
        }
    }

    /**
     * 插屏广告
     *
     * @param context            context
     * @param interstitialParam  @Public抽象插屏广告通用参数
     * @param interstitialListener @Public 抽象插屏广告事件监听器
     */
    public void loadInterstitial(final Context context, AdParam.Interstitial interstitialParam, final IAdListener.InterstitialListener interstitialListener) {
        if (context == null || interstitialParam == null) {

            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(interstitialParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.loadInterstitial(context, interstitialParam, interstitialListener);
        } else {
            if (interstitialListener != null) {
                // Same 50002 pair as the other load methods; skipped when the listener is null.
                interstitialListener.onRequestFail(interstitialParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                interstitialListener.onFail(interstitialParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * 封装插屏
     *
     * @param context            context
     * @param interstitialParam  interstitialParam
     * @return 返回插屏广告事件监听
     */
    public IAdListener.InterstitialListener getInterstitialListener(Context context, AdParam.Interstitial interstitialParam) {
        if (interstitialParam == null) {

            LogUtil.e(() -> "param wrong");
            return null;
        }

        BaseAdProvider baseAdProvider = getAdProvider(interstitialParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.getInterstitialListener(interstitialParam);
        }

        return null;
    }

    /**
     * 封装插屏
     *
     * @param context            context
     * @param interstitialParam  interstitialParam
     * @return 返回插屏广告是否就绪
     */
    public boolean isInterstitialLoaded(Context context, AdParam.Interstitial interstitialParam) {
        if (context == null || interstitialParam == null) {

            LogUtil.e(() -> "param wrong");
            return false;
        }

        BaseAdProvider baseAdProvider = getAdProvider(interstitialParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.isInterstitialLoaded(context, interstitialParam);
        }
        return false;
    }

    /**
     * 展示插屏广告
     *
     * @param activity           activity对象
     * @param interstitialParam  @Public抽象插屏广告通用参数
     * @return 返回插屏广告是否展示成功
     */
    public boolean showInterstitial(final Activity activity, AdParam.Interstitial interstitialParam) {
        return showInterstitial(activity, interstitialParam, null, null);
    }

    /**
     * 展示插屏广告
     *
     * @param activity           activity对象
     * @param interstitialParam  @Public抽象插屏广告通用参数
     * @param listener           listener
     * @param resultIn           resultIn
     * @return 返回插屏广告是否展示成功
     */
    public boolean showInterstitial(final Activity activity, AdParam.Interstitial interstitialParam, BaseAdEventListener listener, AdNativeBean resultIn) {
        // Only the param is checked here. The activity, listener and resultIn go to the provider
        // as given.
        if (interstitialParam == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }

        BaseAdProvider baseAdProvider = getAdProvider(interstitialParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.showInterstitial(activity, interstitialParam, listener, resultIn);
        }
        return false;
    }

    /**
     * 销毁插屏广告
     *
     * @param context           context
     * @param interstitialParam interstitialParam
     */
    public void destroyInterstitial(Context context, AdParam.Interstitial interstitialParam) {
        if (context == null || interstitialParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(interstitialParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.destroyInterstitial(context, interstitialParam);
        }
    }

    /**
     * 关闭插屏广告
     *
     * @param context           context
     * @param interstitialParam interstitialParam
     */
    public void closeInterstitial(Context context, AdParam.Interstitial interstitialParam) {
        if (context == null || interstitialParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(interstitialParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.closeInterstitial(context, interstitialParam);
        }
    }

    /**
     * 全屏视频
     *
     * @param context       context
     * @param fullVideoParam @Public抽象全屏视频广告通用参数
     * @param listener      @Public 抽象全屏视频广告事件监听器
     */
    public void loadFullVideo(final Context context, AdParam.FullVideo fullVideoParam, final IAdListener.FullVideoListener listener) {
        if (context == null || fullVideoParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(fullVideoParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.loadFullVideo(context, fullVideoParam, listener);
        } else {
            if (listener != null) {
                // Same 50002 pair as the other load methods; skipped when the listener is null.
                listener.onRequestFail(fullVideoParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(fullVideoParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * 获取全屏视频监听事件（可外部绑定和实现）
     *
     * @param fullVideoParam @Public抽象全屏视频广告通用参数
     * @return 返回全屏视频广告事件监听
     */
    public IAdListener.FullVideoListener getFullVideoListener(AdParam.FullVideo fullVideoParam) {
        if (fullVideoParam == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }

        BaseAdProvider baseAdProvider = getAdProvider(fullVideoParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.getFullVideoListener(fullVideoParam);
        }

        return null;
    }

    /**
     * @param context       context
     * @param fullVideoParam fullVideoParam
     * @return 返回全屏视频广告是否就绪
     */
    public boolean isFullVideoLoaded(Context context, AdParam.FullVideo fullVideoParam) {
        if (context == null || fullVideoParam == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }

        BaseAdProvider baseAdProvider = getAdProvider(fullVideoParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.isFullVideoLoaded(context, fullVideoParam);
        }

        return false;
    }

    /**
     * 展示全屏视频广告
     *
     * @param activity       @Public activity对象
     * @param fullVideoParam @Public 抽象全屏视频广告通用参数
     * @return 是否展示成功
     */
    public boolean showFullVideo(final Activity activity, AdParam.FullVideo fullVideoParam) {
        return showFullVideo(activity, fullVideoParam, null);
    }

    /**
     * 展示全屏视频广告
     *
     * @param activity       activity
     * @param fullVideoParam fullVideoParam
     * @param listener       listener
     * @return 是否展示成功
     */
    public boolean showFullVideo(final Activity activity, AdParam.FullVideo fullVideoParam, BaseAdEventListener listener) {
        // Only the param is checked. The full video show path takes no resultIn, unlike the other
        // show methods.
        if (fullVideoParam == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }

        BaseAdProvider baseAdProvider = getAdProvider(fullVideoParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.showFullVideo(activity, fullVideoParam, listener);
        }

        return false;
    }

    /**
     * 销毁全屏视频广告
     *
     * @param context       context
     * @param fullVideoParam fullVideoParam
     */
    public void destroyFullVideo(Context context, AdParam.FullVideo fullVideoParam) {
        if (context == null || fullVideoParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(fullVideoParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.destroyFullVideo(context, fullVideoParam);
        }
    }

    /**
     * 激励视频
     *
     * @param context        context
     * @param rewardVideoParam @Public抽象激励视频广告通用参数
     * @param listener       @Public 抽象激励视频广告事件监听器
     */
    public void loadRewardVideo(final Context context, AdParam.RewardVideo rewardVideoParam, final IAdListener.RewardVideoListener listener) {
        if (context == null || rewardVideoParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(rewardVideoParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.loadRewardVideo(context, rewardVideoParam, listener);
        } else {
            if (listener != null) {
                // Same 50002 pair as the other load methods; skipped when the listener is null.
                listener.onRequestFail(rewardVideoParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(rewardVideoParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * 获取激励视频监听事件（可外部绑定和实现）
     *
     * @param rewardVideoParam @Public抽象激励视频广告通用参数
     * @return 返回激励视频广告事件监听
     */
    public IAdListener.RewardVideoListener getRewardVideoListener(AdParam.RewardVideo rewardVideoParam) {
        if (rewardVideoParam == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }

        BaseAdProvider baseAdProvider = getAdProvider(rewardVideoParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.getRewardVideoListener(rewardVideoParam);
        }

        return null;
    }

    /**
     * @param context        context
     * @param rewardVideoParam rewardVideoParam
     * @return 返回激励视频广告是否就绪
     */
    public boolean isRewardVideoLoaded(Context context, AdParam.RewardVideo rewardVideoParam) {
        if (context == null || rewardVideoParam == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }

        BaseAdProvider baseAdProvider = getAdProvider(rewardVideoParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.isRewardVideoLoaded(context, rewardVideoParam);
        }

        return false;
    }

    /**
     * 展示激励视频广告
     *
     * @param activity       @Public activity对象
     * @param rewardVideoParam @Public 抽象激励视频广告通用参数
     * @return 是否展示成功
     */
    public boolean showRewardVideo(final Activity activity, AdParam.RewardVideo rewardVideoParam) {
        return showRewardVideo(activity, rewardVideoParam, null, null);
    }

    /**
     * 展示激励视频广告
     *
     * @param activity       activity
     * @param rewardVideoParam rewardVideoParam
     * @param listener       listener
     * @param resultIn       resultIn
     * @return 是否展示成功
     */
    public boolean showRewardVideo(final Activity activity, AdParam.RewardVideo rewardVideoParam, BaseAdEventListener listener, AdNativeBean resultIn) {
        // Only the param is checked here. The activity, listener and resultIn go to the provider
        // as given.
        if (rewardVideoParam == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }

        BaseAdProvider baseAdProvider = getAdProvider(rewardVideoParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.showRewardVideo(activity, rewardVideoParam, listener, resultIn);
        }

        return false;
    }

    /**
     * 关闭激励视频广告
     *
     * @param context        context
     * @param rewardVideoParam rewardVideoParam
     */
    public void closeRewardVideo(Context context, AdParam.RewardVideo rewardVideoParam) {
        if (context == null || rewardVideoParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(rewardVideoParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.closeRewardVideo(context, rewardVideoParam);
        }
    }

    /**
     * 销毁激励视频广告
     *
     * @param context        context
     * @param rewardVideoParam rewardVideoParam
     */
    public void destroyRewardVideo(Context context, AdParam.RewardVideo rewardVideoParam) {
        if (context == null || rewardVideoParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(rewardVideoParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.destroyRewardVideo(context, rewardVideoParam);
        }
    }

    /**
     * 获取视频贴片监听事件（可外部绑定和实现）
     *
     * @param videoPatchParam @Public 抽象视频贴片广告通用参数
     * @return 返回视频贴片广告事件监听
     */
    public IAdListener.VideoPatchListener getVideoPatchListener(AdParam.VideoPatch videoPatchParam) {
        if (videoPatchParam == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }

        BaseAdProvider baseAdProvider = getAdProvider(videoPatchParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.getVideoPatchListener(videoPatchParam);
        }

        return null;
    }

    /**
     * 视频贴片
     *
     * @param context        context
     * @param videoPatchParam @Public抽象视频贴片广告通用参数
     * @param listener       @Public 抽象视频贴片广告事件监听器
     */
    public void loadVideoPatch(final Context context, AdParam.VideoPatch videoPatchParam, final IAdListener.VideoPatchListener listener) {
        if (context == null || videoPatchParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(videoPatchParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.loadVideoPatch(context, videoPatchParam, listener);
        } else {
            if (listener != null) {
                // Same 50002 pair as the other load methods; skipped when the listener is null.
                listener.onRequestFail(videoPatchParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(videoPatchParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * @param context        context
     * @param videoPatchParam videoPatchParam
     * @return 返回视频贴片广告是否就绪
     */
    public boolean isVideoPatchLoaded(Context context, AdParam.VideoPatch videoPatchParam) {
        if (context == null || videoPatchParam == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }

        BaseAdProvider baseAdProvider = getAdProvider(videoPatchParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.isVideoPatchLoaded(context, videoPatchParam);
        }

        return false;
    }

    /**
     * 展示视频贴片广告
     *
     * @param activity       @Public activity对象
     * @param videoPatchParam @Public 抽象视频贴片广告通用参数
     * @return 是否展示成功
     */
    public boolean showVideoPatch(final Activity activity, AdParam.VideoPatch videoPatchParam) {
        return showVideoPatch(activity, videoPatchParam, null, null);
    }

    /**
     * 展示视频贴片广告
     *
     * @param activity       activity
     * @param videoPatchParam videoPatchParam
     * @param listener       listener
     * @param resultIn       resultIn
     * @return 是否展示成功
     */
    public boolean showVideoPatch(final Activity activity, AdParam.VideoPatch videoPatchParam, BaseAdEventListener listener, AdNativeBean resultIn) {
        // Only the param is checked here. The activity, listener and resultIn go to the provider
        // as given.
        if (videoPatchParam == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }

        BaseAdProvider baseAdProvider = getAdProvider(videoPatchParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.showVideoPatch(activity, videoPatchParam, listener, resultIn);
        }

        return false;
    }

    /**
     * 关闭视频贴片广告
     *
     * @param context        context
     * @param videoPatchParam videoPatchParam
     */
    public void closeVideoPatch(Context context, AdParam.VideoPatch videoPatchParam) {
        if (context == null || videoPatchParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(videoPatchParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.closeVideoPatch(context, videoPatchParam);
        }
    }

    /**
     * 销毁视频贴片广告
     *
     * @param context        context
     * @param videoPatchParam videoPatchParam
     */
    public void destroyVideoPatch(Context context, AdParam.VideoPatch videoPatchParam) {
        if (context == null || videoPatchParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(videoPatchParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.destroyVideoPatch(context, videoPatchParam);
        }
    }

    /**
     * 原生自渲染广告
     *
     * @param context     context
     * @param nativeParam @Public抽象自渲染广告通用参数
     * @param listener    @Public 抽象自渲染广告事件监听器
     */
    public void loadNative(final Context context, AdParam.Native nativeParam, final IAdListener.NativeListener listener) {
        if (context == null || nativeParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(nativeParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.loadNative(context, nativeParam, listener);
        } else {
            if (listener != null) {
                // Same 50002 pair as the other load methods; skipped when the listener is null.
                listener.onRequestFail(nativeParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(nativeParam.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
        }
    }

    /**
     * 获取自渲染监听事件（可外部绑定和实现）
     *
     * @param nativeParam nativeParam
     * @return 返回自渲染广告事件监听
     */
    public IAdListener.NativeListener getNativeListener(AdParam.Native nativeParam) {
        if (nativeParam == null) {
            LogUtil.e(() -> "param wrong");
            return null;
        }

        BaseAdProvider baseAdProvider = getAdProvider(nativeParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.getNativeListener(nativeParam);
        }

        return null;
    }

    /**
     * @param context     context
     * @param nativeParam nativeParam
     * @return 返回自渲染广告是否就绪
     */
    public boolean isNativeLoaded(Context context, AdParam.Native nativeParam) {
        if (context == null || nativeParam == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }

        BaseAdProvider baseAdProvider = getAdProvider(nativeParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.isNativeLoaded(context, nativeParam);
        }

        return false;
    }

    /**
     * 展示自渲染广告
     *
     * @param activity       @Public activity对象
     * @param nativeParam @Public 抽象自渲染广告通用参数
     * @param adView         @Public 展示自渲染广告容器
     * @param resultIn       @Public json串，跳转链接, 自渲染不需要
     * @return 是否展示成功
     */
    public boolean showNative(final Activity activity, AdParam.Native nativeParam, ViewGroup adView, AdNativeBean resultIn) {
        // Delegates with a null listener and passes the container and resultIn through.
        return showNative(activity, nativeParam, adView, null, resultIn);
    }

    /**
     * 展示自渲染广告
     *
     * @param activity    activity
     * @param nativeParam nativeParam
     * @param adView      adView
     * @param listener    listener
     * @param resultIn    resultIn
     * @return 是否展示成功
     */
    public boolean showNative(final Activity activity, AdParam.Native nativeParam, ViewGroup adView, BaseAdEventListener listener, AdNativeBean resultIn) {
        // Only the param is checked. adView, listener and resultIn reach the provider unchecked.
        if (nativeParam == null) {
            LogUtil.e(() -> "param wrong");
            return false;
        }

        BaseAdProvider baseAdProvider = getAdProvider(nativeParam.getAdProviderType());
        if (baseAdProvider != null) {
            return baseAdProvider.showNative(activity, nativeParam, adView, listener, resultIn);
        }

        return false;
    }

    /**
     * 关闭自渲染广告
     *
     * @param context     context
     * @param nativeParam @Public 抽象自渲染广告通用参数
     * @param resultIn    @Public json串，跳转链接, 自渲染不需要
     */
    public void closeNative(Context context, AdParam.Native nativeParam, AdNativeBean resultIn) {
        if (context == null || nativeParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        // This overload forwards resultIn to the provider's three-argument closeNative.
        BaseAdProvider baseAdProvider = getAdProvider(nativeParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.closeNative(context, nativeParam, resultIn);
        }
    }

    /**
     * 关闭自渲染广告
     *
     * @param context     context
     * @param nativeParam nativeParam
     */
    public void closeNative(Context context, AdParam.Native nativeParam) {
        if (context == null || nativeParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        // This overload calls the provider's two-argument closeNative, not the three-argument one
        // with a null resultIn.
        BaseAdProvider baseAdProvider = getAdProvider(nativeParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.closeNative(context, nativeParam);
        }
    }

    /**
     * 销毁自渲染广告
     *
     * @param context     context
     * @param nativeParam nativeParam
     */
    public void destroyNative(Context context, AdParam.Native nativeParam) {
        if (context == null || nativeParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(nativeParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.destroyNative(context, nativeParam);
        }
    }

    public void resume(Activity activity, AdParam.Base baseParam) {
        // resume requires a non-null activity, unlike the show methods, which accept whatever
        // activity they are given.
        if (activity == null || baseParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(baseParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.resume(activity, baseParam);
        }
    }

    public void pause(Activity activity, AdParam.Base baseParam) {
        // pause has the same rule as resume: a null activity or param only logs.
        if (activity == null || baseParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(baseParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.pause(activity, baseParam);
        }
    }

    public void setBiddingResult(Context context, AdParam.Base baseParam, AdBiddingResult biddingBean) {
        // Only context and param are checked. biddingBean reaches the provider as given.
        if (context == null || baseParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(baseParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.setBiddingResult(context, baseParam, biddingBean);
        }
    }

    public void sendBiddingPrice(Context context, AdParam.Base baseParam, float bidFloor) {
        // bidFloor is forwarded unchanged; this layer does not check its range.
        if (context == null || baseParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(baseParam.getAdProviderType());
        if (baseAdProvider != null) {
            baseAdProvider.sendBiddingPrice(context, baseParam, bidFloor);
        }
    }

    public void getBiddingPrice(Context context, AdParam.Base baseParam, IAdListener.IBiddingListener listener) {
        if (context == null || baseParam == null) {
            LogUtil.e(() -> "param wrong");
            return;
        }

        BaseAdProvider baseAdProvider = getAdProvider(baseParam.getAdProviderType());
        // A missing provider is reported to the listener; a null context or param only logs.
        if (baseAdProvider != null) {
            baseAdProvider.getBiddingPrice(context, baseParam, listener);
        } else {
            if (listener != null) {
                // Bidding reports code 50003 here, not the 50002 the load methods use, with the
                // same onRequestFail then onFail order.
                listener.onRequestFail(baseParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
                listener.onFail(baseParam.getAdProviderType(), 50003, CoreErrorCode.getErrorMessage(50003));
            }
        }
    }

    public BaseHelper getBaseHelper(Context context, AdParam.Base baseParam){
        BaseAdProvider baseAdProvider = baseParam == null ? null : getAdProvider(baseParam.getAdProviderType());
        return baseAdProvider == null ? null : baseAdProvider.getBaseHelper(context, baseParam);
    }

    // 输出SDK版本及构建信息
    private void initVersion(Application application) {
        String packageName = application != null ? application.getPackageName() : "";
        Log.i("JalnoRenAd", "init packageName:" + packageName + ",versionName:" + "1.8.3"
                + ",versionCode:" + VersionUtil.getVersionCode("1.8.3") + ",snapshot"
                + ",buildTime:" + "2023-04-19 10:30:47" + ",git_commit:"
                + "c1f0b9517bf0be1d615878ecb14b7d167f3e0a3f" + ",git_update:" + "'2023-04-19_10:17'"
                + ",git_branch:" + "dev" + ",minify_enabled:" + false);
    }

    /**
     * Returns the same version literal that initVersion logs, so both have to change together.
     */
    public String getVersion() {
        return "1.8.3";
    }
}

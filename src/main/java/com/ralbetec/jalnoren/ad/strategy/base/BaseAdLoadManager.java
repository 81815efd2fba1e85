package com.ralbetec.jalnoren.ad.strategy.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement.AdUnit;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.FailBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.PlacementImpressionBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.PlacementImpressionBean.AdSourceImpressionInfo;
import com.ralbetec.jalnoren.ad.core.internal.strategy.limit.OwnAdLimitManager;
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StringUtil;
import com.ralbetec.jalnoren.ad.strategy.bean.AdCacheBean;
import com.ralbetec.jalnoren.ad.strategy.c2s.HeadBiddingHandler;
import com.ralbetec.jalnoren.ad.strategy.c2s.HeadBiddingRequest;
import com.ralbetec.jalnoren.ad.strategy.c2s.IHeadBiddingCallback;
import com.ralbetec.jalnoren.ad.strategy.common.AdStatusException;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;
import com.ralbetec.jalnoren.ad.strategy.common.LoadListener;
import com.ralbetec.jalnoren.ad.strategy.common.LoadParams;
import com.ralbetec.jalnoren.ad.strategy.event.AnalyticsEventManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdCacheManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdCacheManager.Key;
import com.ralbetec.jalnoren.ad.strategy.manager.AdEventManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdTrackManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdFailManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdLimitManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdShowIntervalManager;
import com.ralbetec.jalnoren.ad.strategy.server.bean.AdFillBannerBean;
import com.ralbetec.jalnoren.ad.strategy.server.bean.AdFillInterstitialBean;
import com.ralbetec.jalnoren.ad.strategy.server.bean.AdFillSplashBean;
import com.ralbetec.jalnoren.ad.strategy.server.bean.AdFillVideoPatchBean;
import com.ralbetec.jalnoren.ad.strategy.server.bean.ConfigConverter;
import com.ralbetec.jalnoren.ad.strategy.util.CommonSDKUtil;
import com.ralbetec.jalnoren.ad.strategy.util.NetworkUtils;
import com.ralbetec.jalnoren.ad.strategy.util.SDKUtil;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述: 各广告形式代理基类,请在广告代理类继承该类实现
 */
public abstract class BaseAdLoadManager<T extends AdParam.Base> {
    private static final String TAG_BIDDING = "Bidding";
    protected static final String TAG = "SDK";
    protected Context mApplicationContext;
    protected BaseMediationManager mMediaionManager;
    private BaseMediationManager mMediaionManagerAfterShow;
    protected String mPlacementId;
    protected String mScene;
    protected boolean mIsLoading;
    protected String mRequestId = "";
    /**
     * Mediation managers keyed by request id. They are cancelled at the next load and destroyed in
     * destroy.
     */
    protected ConcurrentHashMap<String, BaseMediationManager> mHistoryMediationManager = new ConcurrentHashMap<>(5);

    /**
     * 初始化
     *
     * @param context     context
     * @param placementId 广告位ID
     * @param scene       场景
     */
    public BaseAdLoadManager(Context context, String placementId, String scene) {
        // An Activity is swapped for its application context so this long-lived manager does not
        // keep the Activity. Any other context is stored as given.
        if (context instanceof Activity) {
            mApplicationContext = context.getApplicationContext();
        } else {
            mApplicationContext = context;
        }
        mPlacementId = placementId;
        mScene = scene;
    }

    /**
     * 加载广告
     *
     * @param context    context
     * @param adPlacement 广告位
     * @param param 广告加载参数
     * @param listener   监听
     * @param isPreload  是否预加载
     */
    public void loadAd(Context context, AdPlacement adPlacement, T param, LoadListener listener, boolean isPreload) {
        //限制第三方广告源，只保留自有和官方广告源
        limiteThirdAd(adPlacement);

        // LoadParams is built before the null check below, so it keeps the caller's context even
        // when that is null. Only the context handed on to loadAd falls back to the application
        // context.
        LoadParams loadParams = new LoadParams(context, adPlacement, param, listener, isPreload);
        if (context == null) {
            context = mApplicationContext;
        }
        loadAd(context, loadParams);
    }

    /**
     * Removes, in place, every unit whose provider type is set and is neither WEMEDIA nor OWN, and
     * only when the config limits third-party ads. Null units and units with a null type are kept.
     * The list is a CopyOnWriteArrayList, so the iterator walks a snapshot and removing from the
     * list inside the loop does not throw.
     */
    /**
     * 广告对象（BBaseAd）的加载入口。isGroMoreAdRequest 只对三方聚合平台有意义，这里没有。
     */
    public void loadAd(Context context, AdPlacement adPlacement, T param, LoadListener listener, boolean isPreload, boolean isGroMoreAdRequest) {
        loadAd(context, adPlacement, param, listener, isPreload);
    }

    public void limiteThirdAd(AdPlacement placement) {
        if (BBAdPlatform.getInstance().getAdConfig().isLimitThirdAd() && placement != null && placement.getAdUnitList() != null) {
            Iterator<AdUnit> iterator = placement.getAdUnitList().iterator();
            List<AdUnit> removeList = new ArrayList<>();
            while (iterator.hasNext()) {
                AdUnit unit = iterator.next();
                if (unit != null && unit.getAdProviderType() != null && !AdProviderType.WEMEDIA.equals(unit.getAdProviderType()) && !AdProviderType.OWN.equals(unit.getAdProviderType())) {
                    removeList.add(unit);
                }
                if (!removeList.isEmpty()) {
                    placement.getAdUnitList().removeAll(removeList);
                }
            }
        }
    }

    /**
     * 加载完成
     */
    public void setLoaded() {
        mIsInLoadFailInterval = false;
        mLoadFailStartTime = 0;
        mIsLoading = false;
    }

    private boolean mIsInLoadFailInterval;
    private long mLoadFailStartTime;

    /**
     * 加载失败
     */
    public void setLoadFail(AdError adError) {
        AdPlacement adPlacement = AdPlacementManager.getInstance().getAdPlacement(mPlacementId, mScene);
        // Only the first failure in a run records the start time. Later failures keep it until
        // setLoaded resets it. Nothing is recorded while the placement is not registered.
        if (!mIsInLoadFailInterval && adPlacement != null) {
            mIsInLoadFailInterval = true;
            mLoadFailStartTime = System.currentTimeMillis();
        }
        mIsLoading = false;
    }

    /**
     * 加载广告
     *
     * @param context    context
     * @param loadParams 广告加载参数
     */
    public void loadAd(final Context context, LoadParams loadParams) {
        // With no network the caller gets 201 on the UI thread. No request id is created and
        // nothing is tracked.
        if (!NetworkUtils.isNetActive()) {
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    AdError adError = ErrorCode.getErrorCode("201");
                    onCallbackInternalError(loadParams, adError);
                }
            });
            return;
        }

        // All the remaining work runs on a worker thread. Failures reach the listener through the
        // UI thread.
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                //埋点流程开始
                final String requestId = SDKUtil.createRequestId();
                final AdPlacement adPlacement = loadParams.getAdPlacement();
                // Reason 18 with code 401. The placement is not registered in this case.
                if (adPlacement == null || mPlacementId == null) {
                    // 记录
                    AdTrackInfo trackingInfo = TrackingInfoUtil.getTrackingInfoBeforeEnterWaterfallList(requestId, mPlacementId, adPlacement, false, loadParams.isPreload());
                    AdError adError = ErrorCode.getErrorCode("401");
                    trackingInfo.setReason(18);
                    onCallbackFail(trackingInfo, new AdStatusException(adError), loadParams);
                    return;
                }
                LogUtil.iP(mPlacementId, TAG, () -> "loadAd:\n" + JsonUtil.getJsonFormatString(adPlacement.toJson().toString()));
                // PlacementId配置处理
                AdParam.Base param = loadParams.getParam();
                // A new synchronized list for each load, so destination params from an earlier
                // load do not carry over and appends from several threads are serialized.
                param.setDestParamList(Collections.synchronizedList(new ArrayList<>()));
                // PlacementId配置转换
                getParamFromAdPlacement(param, adPlacement);

                // The placement and param are stored before the busy check, so a request rejected
                // with 305 still replaces what checkLimitForIsLoaded and
                // isWeMediaSuccessAndOtherFail read later.
                AdPlacementManager.getInstance().addAdPlacement(mPlacementId, mScene, adPlacement);
                AdPlacementManager.getInstance().addAdParam(mPlacementId, mScene, param);

                // Called for every new request id, including requests that are then rejected as
                // busy.
                BaseAdLoadManager.this.onCreateRequestId(requestId);

                AdTrackInfo baseHelperTrackInfo = TrackingInfoUtil.getTrackingInfoBeforeEnterWaterfallList(requestId, BaseAdLoadManager.this.mPlacementId, adPlacement, false, loadParams.isPreload());
                // A running load is left alone. The new request fails with 305 and reason 14.
                if (isLoading()) {
                    AdError adError = ErrorCode.getErrorCode("305");
                    baseHelperTrackInfo.setReason(14);
                    BaseAdLoadManager.this.onCallbackFail(baseHelperTrackInfo, new AdStatusException(adError), loadParams);
                } else {
                    // Every earlier mediation manager is told to stop returning results before the
                    // new waterfall starts. enterWaterfallList then clears the map and keeps only
                    // the new manager.
                    for (BaseMediationManager mediationManager : BaseAdLoadManager.this.mHistoryMediationManager.values()) {
                        LogUtil.iP(mPlacementId, TAG, () -> "BaseAdManager loadAd mHistoryMediationManager mediationManager:" + System.identityHashCode(mediationManager));
                        mediationManager.notifyCancelReturnResult();
                    }
                    BaseAdLoadManager.this.enterWaterfallList(context, BaseAdLoadManager.this.mPlacementId, requestId, adPlacement, baseHelperTrackInfo, loadParams);
                }

            }
        });
    }

    /**
     * 如果优先级和广告位配置有冲突，默认以优先级为准
     *
     * @param param
     * @param adPlacement
     */
    private void getParamFromAdPlacement(AdParam.Base param, AdPlacement adPlacement) {
        if (param == null || adPlacement == null) {
            return;
        }
        // A preload-next value set through the API wins over the placement config.
        if (!param.isPreLoadNextApiPriority()) {
            param.setPreLoadNext(adPlacement.isPreLoad());
        }
        param.setShowLogo(adPlacement.isShowLogo());

        // 待优化：此处通过策略模式优化if-else
        parseConfigValue(param, adPlacement);
    }

    private void parseConfigValue(AdParam.Base param, AdPlacement adPlacement) {
        try {
            // Values come in seconds and are stored in milliseconds, e.g. showTime 5 gives 5000.
            // Each cast assumes the param subclass matches the format. A mismatch throws and is
            // caught below, leaving later fields unset.
            switch (adPlacement.getFormat()) {
                case 2:
                    AdFillInterstitialBean adFillInterstitialBean = ConfigConverter.getAdFillInterstitialBean(adPlacement.getConfigValue());
                    if (adFillInterstitialBean != null) {
                        AdParam.Interstitial interstitial = (AdParam.Interstitial) param;
                        if (adFillInterstitialBean.showTime > 0) {
                            interstitial.setTimeOut(adFillInterstitialBean.showTime * 1000);
                        }
                        interstitial.setAutoClose(adFillInterstitialBean.closeType == 1);
                        interstitial.setHuaweiNativeFullScreenClick(adFillInterstitialBean.isFullViewClick == 1);
                    }

                    break;
                case 1:
                    AdFillSplashBean adFillSplashBean = ConfigConverter.getAdFillSplashBean(adPlacement.getConfigValue());
                    if (adFillSplashBean != null) {
                        AdParam.Splash splash = (AdParam.Splash) param;
                        if (adFillSplashBean.showTime * 1000 > 0) {
                            splash.setTimeOut(adFillSplashBean.showTime * 1000);
                        }
                        splash.setHuaweiNativeFullScreenClick(adFillSplashBean.isFullScreenClick == 1);
                    }
                    break;
                case 6:
                    AdFillVideoPatchBean adFillVideoPatchBean = ConfigConverter.getAdFillVideoPatchBean(adPlacement.getConfigValue());
                    if (adFillVideoPatchBean != null) {
                        AdParam.VideoPatch videoPatch = (AdParam.VideoPatch) param;
                        if (adFillVideoPatchBean.picShowTime > 0) {
                            videoPatch.setPicShowTime(adFillVideoPatchBean.picShowTime * 1000);
                        }
                        videoPatch.setPicIsSkip(adFillVideoPatchBean.picIsSkip == 1);
                        if (adFillVideoPatchBean.videoShowTime > 0) {
                            videoPatch.setVideoShowTime(adFillVideoPatchBean.videoShowTime * 1000);
                        }
                        videoPatch.setVideoIsSkip(adFillVideoPatchBean.videoIsSkip == 1);
                        videoPatch.setMute(adFillVideoPatchBean.isSound == 1);
                        videoPatch.setSkipShowTime(adFillVideoPatchBean.skipButtonTime * 1000);
                        videoPatch.setHuaweiNativeFullScreenClick(adFillVideoPatchBean.isFullViewClick == 1);
                    }
                    break;
                case 4:
                    // The parsed bean is not used here.
                    ConfigConverter.getAdFillRewardedVideoBean(adPlacement.getConfigValue());
                    break;
                case 3:
                    ConfigConverter.getAdFillFullVideoBean(adPlacement.getConfigValue());
                    break;
                case 0:
                    AdFillBannerBean adFillBannerBean = ConfigConverter.getAdFillBannerBean(adPlacement.getConfigValue());
                    if (adFillBannerBean != null) {
                        ((AdParam.Banner) param).setRefresh(adPlacement.getAutoRefreshIntervalMs() == 0);
                        List<AdUnit> adUnitList = adPlacement.getAdUnitList();
                        if (adUnitList != null && !adUnitList.isEmpty()) {
                            for (AdUnit adUnit : adUnitList) {
                                if (adUnit != null) {
                                    // A unit keeps its own refresh interval unless the placement
                                    // gives a positive one.
                                    if (adPlacement.getAutoRefreshIntervalMs() > 0) {
                                        adUnit.setRefreshInterval(adPlacement.getAutoRefreshIntervalMs());
                                    }
                                    // Refresh times are applied only when positive, e.g. 30
                                    // becomes 30000 ms. Price thresholds are always copied.
                                    if (adFillBannerBean.highPriceAutoRefresh * 1000 > 0) {
                                        adUnit.setHighPriceAutoRefresh(adFillBannerBean.highPriceAutoRefresh * 1000);
                                    }
                                    adUnit.setHighPrice(adFillBannerBean.highPrice);
                                    if (adFillBannerBean.midPriceAutoRefresh * 1000 > 0) {
                                        adUnit.setMidPriceAutoRefresh(adFillBannerBean.midPriceAutoRefresh * 1000);
                                    }
                                    adUnit.setMidPrice(adFillBannerBean.midPrice);
                                }
                            }
                        }
                    }
                    break;
                case 5:
                    ConfigConverter.getAdFillNativeBean(adPlacement.getConfigValue());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有广告源配置
     *
     * @param adUnitList adUnitList
     */
    private void checkHasAdSource(List<AdUnit> adUnitList, AdTrackInfo trackingInfo) {
        // A null or empty unit list fails with 504 and reason 15.
        if (null == adUnitList || adUnitList.size() == 0) {
            LogUtil.iP(mPlacementId, TAG, () -> "unit list is null");
            trackingInfo.setReason(15);
            throw new AdStatusException(ErrorCode.getErrorCode("504"));
        }
    }

    /**
     * 检查已缓存广告是否受广告位限制，受限时返回true
     *
     * @param adCacheBean
     * @return
     */
    public boolean checkLimitForIsLoaded(AdCacheBean adCacheBean) {
        // Returns true when the cached ad may not be shown. With no cache entry or no tracking
        // info it returns false without checking.
        if (adCacheBean != null
                && adCacheBean.getBaseHelper() != null
                && adCacheBean.getBaseHelper().getTrackingInfo() != null) {

            AdTrackInfo trackingInfo = adCacheBean.getBaseHelper().getTrackingInfo();
            // The counts come from the cached copies, and isIntervalCheck is true, so the
            // placement show interval is checked here even for preloaded ads. A null placement
            // throws inside the check and ends up in the Throwable branch below.
            try {
                AdPlacement adPlacement = AdPlacementManager.getInstance().getAdPlacement(mPlacementId, mScene);
                PlacementImpressionBean adLimitBean = AdLimitManager.getInstance(mApplicationContext).getPlacementImpressionInfoFromCache(mPlacementId);
                FailBean failBean = AdFailManager.getInstance(mApplicationContext).getFailBeanWithPlacementIdFromCache(mPlacementId);
                // 展示与失败次数从缓存获取
                checkLimitForAdPlacement(mPlacementId, adPlacement, adLimitBean, failBean, trackingInfo, true);
            } catch (AdStatusException e) {
                AdError adError = e.adError;
                AdEventManager.onSdkLoadFail(trackingInfo, adError);

                // A 304 (inside the show interval) keeps the cached ad for later. Any other limit
                // clears the cache for this placement and scene.
                if (!"304".equals(adError.getCode())) {
                    AdCacheManager.getInstance().clearCache(mPlacementId, mScene);
                }
                return true;
            } catch (Throwable throwable) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查广告位层是否达到次数
     *
     * @param placementId
     * @param adPlacement
     * @param impressionInfo
     * @param failBean
     * @param trackingInfo
     * @param isIntervalCheck
     */
    private void checkLimitForAdPlacement(String placementId, AdPlacement adPlacement, PlacementImpressionBean impressionInfo, FailBean failBean, AdTrackInfo trackingInfo, boolean isIntervalCheck) {
        // The checks run in this order and only the first hit is reported: day cap (reason 11),
        // hour cap (12), hourly request-failure cap (19), then show interval (13, code 304). A cap
        // of 0 or less turns that check off. For example, capsByDay 3 with dayShowCount 3 fails
        // with 303.
        int dayShowNum = adPlacement.getCapsByDay();
        int hourShowNum = adPlacement.getCapsByHour();
        int requestFailLimitHour = adPlacement.getRequestFailureLimitHour();
        int hourShowCount = impressionInfo == null ? 0 : impressionInfo.hourShowCount;
        int dayShowCount = impressionInfo == null ? 0 : impressionInfo.dayShowCount;

        int hourRequestCount = failBean == null ? 0 : failBean.hourPlacementRequestCount;
        if (dayShowNum > 0 && dayShowCount >= dayShowNum) {
            LogUtil.e(() -> "placement show day cap error");
            trackingInfo.setReason(11);
            throw new AdStatusException(ErrorCode.getErrorCode("303", "placement show day cap error"));
        } else if (hourShowNum > 0 && hourShowCount >= hourShowNum) {
            LogUtil.e(() -> "placement show hour cap error");
            trackingInfo.setReason(12);
            throw new AdStatusException(ErrorCode.getErrorCode("303", "placement show hour cap error"));
        } else if (requestFailLimitHour > 0 && hourRequestCount >= requestFailLimitHour) {
            LogUtil.e(() -> "placement requestFail hour cap error");
            trackingInfo.setReason(19);
            throw new AdStatusException(ErrorCode.getErrorCode("303", "placement requestFail hour cap error"));
        }
        // The show interval is skipped only for a preload that comes from the load path. isLoaded
        // always checks it.
        boolean shouldCheckShowInterval = isIntervalCheck || !trackingInfo.isPreLoad();
        if (shouldCheckShowInterval) {
            boolean inShowInterval = AdShowIntervalManager.getInstance().isPlacementInShowInterval(mApplicationContext, placementId, adPlacement.getShowIntervalLimitMs());
            if (inShowInterval) {
                LogUtil.e(() -> "placement showInterval error");
                trackingInfo.setReason(13);
                throw new AdStatusException(ErrorCode.getErrorCode("304", "placement showInterval error"));
            }
        }

    }

    /**
     * 首次异常返回
     *
     * @param adTrackInfo
     * @param throwable
     * @param loadParams
     */
    private void onCallbackFail(AdTrackInfo adTrackInfo, Throwable throwable, LoadParams loadParams) {
        // Errors that are not AdStatusException become code 100 with the stack trace as text.
        AdError adError;
        if (throwable instanceof AdStatusException) {
            adError = ((AdStatusException) throwable).adError;
        } else {
            adError = ErrorCode.getErrorCode("100", "100", StackTraceUtil.getString(throwable));
        }

        onCallbackFail(adTrackInfo, adError, loadParams);
    }

    /**
     * 首次异常返回
     *
     * @param adTrackInfo
     * @param adError
     * @param loadParams
     */
    private void onCallbackFail(AdTrackInfo adTrackInfo, AdError adError, LoadParams loadParams) {
        // The listener is called later on the UI thread. The failure event is tracked right away
        // on the calling thread, with load set to false.
        StackTraceUtil.printStack(mPlacementId);
        final AdError formatLoadParams = adError;
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                onCallbackInternalError(loadParams, formatLoadParams);
            }
        });

        adTrackInfo.setLoad(false);
        AdEventManager.onSdkLoadFail(adTrackInfo, adError);
    }

    /**
     * 广告源是否被过滤
     *
     * @param placement
     * @param placementId
     * @param trackingInfo
     * @param impressionInfo
     * @param adUnit
     * @return
     */
    private boolean isRequestLimit(AdPlacement placement, String placementId, AdTrackInfo trackingInfo, PlacementImpressionBean impressionInfo, AdUnit adUnit) {
        // 一层数据的时候要填充
        TrackingInfoUtil.fillTrackingInfoInIsRequestLimit(placement, trackingInfo, adUnit);
        // Returns true when the unit must not be requested. Every rejection sends
        // onAdsourceLoadFail with its own sub-code: 1 no type or id, 2 day cap, 3 hour cap, 7
        // request failures, 8 show failures, 4 show interval, 6 own-ad show or click limit. The
        // first matching check wins.
        FailBean failBean = AdFailManager.getInstance(BBAdPlatform.getInstance().getContext()).getFailBeanWithPlacementIdAndAdSourceId(placementId, adUnit.getUnitId());
        AdSourceImpressionInfo adSourceImpressInfo = impressionInfo != null ? impressionInfo.getAdSourceImpressInfo(adUnit.unitId) : null;
        int hourShowNumOfUnit = 0;
        int dayShowNumOfUnit = 0;
        int hourRequestNumOfUnit = failBean == null ? 0 : failBean.hourSourceRequestCount;
        int hourShowNumOfFailUnit = failBean == null ? 0 : failBean.hourSourceShowCount;
        if (adSourceImpressInfo != null) {
            hourShowNumOfUnit = adSourceImpressInfo.hourShowCount;
            dayShowNumOfUnit = adSourceImpressInfo.dayShowCount;
        }
        // Rejects units with no provider type, and units other than OWN and WEMEDIA whose unit id is empty.
        if (adUnit.getAdProviderType() == null || !(adUnit.getAdProviderType() == AdProviderType.OWN || adUnit.getAdProviderType() == AdProviderType.WEMEDIA) && TextUtils.isEmpty(adUnit.getUnitId())) {
            CommonSDKUtil.adUnitLogWhenCap(placementId, trackingInfo, "adProviderType or unitId is null", adUnit, hourShowNumOfUnit, dayShowNumOfUnit, hourRequestNumOfUnit, hourShowNumOfFailUnit);
            AdEventManager.onAdsourceLoadFail(trackingInfo, adUnit, -1, 1, ErrorCode.getErrorCode("300"), 0);
            return true;
        }

        if (adUnit.capsByDay > 0 && dayShowNumOfUnit >= adUnit.capsByDay) {
            CommonSDKUtil.adUnitLogWhenCap(placementId, trackingInfo, "AdUnit Out of capsByDay", adUnit, hourShowNumOfUnit, dayShowNumOfUnit, hourRequestNumOfUnit, hourShowNumOfFailUnit);
            AdEventManager.onAdsourceLoadFail(trackingInfo, adUnit, -1, 2, ErrorCode.getErrorCode("303", "adUnit Out of capsByDay"), 0);
            return true;
        } else if (adUnit.capsByHour > 0 && hourShowNumOfUnit >= adUnit.capsByHour) {
            CommonSDKUtil.adUnitLogWhenCap(placementId, trackingInfo, "AdUnit Out of capsByHour", adUnit, hourShowNumOfUnit, dayShowNumOfUnit, hourRequestNumOfUnit, hourShowNumOfFailUnit);
            AdEventManager.onAdsourceLoadFail(trackingInfo, adUnit, -1, 3, ErrorCode.getErrorCode("303", "adUnit Out of capsByHour"), 0);
            return true;
        } else if (adUnit.requestFailureLimitHour > 0 && hourRequestNumOfUnit >= adUnit.requestFailureLimitHour) {
            CommonSDKUtil.adUnitLogWhenCap(placementId, trackingInfo, "AdUnit Out of capsByHour RequestFailure", adUnit, hourShowNumOfUnit, dayShowNumOfUnit, hourRequestNumOfUnit, hourShowNumOfFailUnit);
            AdEventManager.onAdsourceLoadFail(trackingInfo, adUnit, -1, 7, ErrorCode.getErrorCode("303", "adUnit Out of capsByHour RequestFailure"), 0);
            return true;
        } else if (adUnit.showFailureLimitHour > 0 && hourShowNumOfFailUnit >= adUnit.showFailureLimitHour) {
            CommonSDKUtil.adUnitLogWhenCap(placementId, trackingInfo, "AdUnit Out of capsByHour ShowFailure", adUnit, hourShowNumOfUnit, dayShowNumOfUnit, hourRequestNumOfUnit, hourShowNumOfFailUnit);
            AdEventManager.onAdsourceLoadFail(trackingInfo, adUnit, -1, 8, ErrorCode.getErrorCode("303", "adUnit Out of capsByHour ShowFailure"), 0);
            return true;
        }
        //预加载时不检查广告源展示间隔
        boolean shouldCheckInterval = !trackingInfo.isPreLoad();
        if (shouldCheckInterval && AdShowIntervalManager.getInstance().isAdUnitInShowInterval(mApplicationContext, placementId, adUnit)) {
            CommonSDKUtil.adUnitLogWhenCap(placementId, trackingInfo, "AdUnit In ShowInterval", adUnit, hourShowNumOfUnit, dayShowNumOfUnit, hourRequestNumOfUnit, hourShowNumOfFailUnit);
            AdEventManager.onAdsourceLoadFail(trackingInfo, adUnit, -1, 4, ErrorCode.getErrorCode("304", "AdUnit In ShowInterval"), 0);
            return true;
        } else if (AdProviderType.OWN.equals(adUnit.getAdProviderType()) && OwnAdLimitManager.getInstance().isOwnAdInShowLimit(mApplicationContext, placementId, adUnit)) {
            CommonSDKUtil.adUnitLogWhenCap(placementId, trackingInfo, "OwnAdLimitManager Out of ShowInLimit", adUnit, hourShowNumOfUnit, dayShowNumOfUnit, hourRequestNumOfUnit, hourShowNumOfFailUnit);
            AdEventManager.onAdsourceLoadFail(trackingInfo, adUnit, -1, 6, ErrorCode.getErrorCode("303", "OwnAdLimitManager Out of ShowInLimit"), 0);
            return true;
        } else if (AdProviderType.OWN.equals(adUnit.getAdProviderType()) && OwnAdLimitManager.getInstance().isOwnAdInClickLimit(mApplicationContext, placementId, adUnit)) {
            CommonSDKUtil.adUnitLogWhenCap(placementId, trackingInfo, "OwnAdLimitManager Out of ClickInLimit", adUnit, hourShowNumOfUnit, dayShowNumOfUnit, hourRequestNumOfUnit, hourShowNumOfFailUnit);
            AdEventManager.onAdsourceLoadFail(trackingInfo, adUnit, -1, 6, ErrorCode.getErrorCode("303", "OwnAdLimitManager Out of ClickInLimit"), 0);
            return true;
        } else if (AdProviderType.OWN.equals(adUnit.getAdProviderType())) {
            // 进入推荐列表
            OwnAdLimitManager.getInstance().chooseOwnAdInRecommend(mApplicationContext, placementId, adUnit);
        }
        return false;
    }

    /**
     * 检查广告源次数是否被过滤
     *
     * @param placement
     * @param adUnitList
     * @param filterAdUnitList
     * @param cacheAdUnitList
     * @param impressionInfo
     * @param trackingInfo
     */
    private void checkLimitForAdUnit(AdPlacement placement, List<AdUnit> adUnitList, List<AdUnit> filterAdUnitList, List<AdUnit> cacheAdUnitList, PlacementImpressionBean impressionInfo, AdTrackInfo trackingInfo) {
        // The list names run opposite to their meaning: units that isRequestLimit rejects go into
        // cacheAdUnitList, and units still allowed to request go into filterAdUnitList, which is
        // the one the waterfall uses.
        for (AdUnit adUnit : adUnitList) {
            if (isRequestLimit(placement, trackingInfo.getPlacementId(), trackingInfo, impressionInfo, adUnit)) {
                cacheAdUnitList.add(adUnit);
            } else {
                filterAdUnitList.add(adUnit);
            }
        }
    }

    private void enterWaterfallList(Context context, final String placementId, final String requestId, final AdPlacement adPlacement, final AdTrackInfo baseHelperTrackInfo, final LoadParams loadParams) {
        final CopyOnWriteArrayList<AdUnit> adUnitList = adPlacement.getAdUnitList();
        PlacementImpressionBean impressionInfo = null;
        FailBean failBean = null;
        List<AdUnit> filterAdUnitList;
        try {
            // 判断位列表是否被过滤
            checkHasAdSource(adUnitList, baseHelperTrackInfo);

            // These calls fetch current counts rather than the FromCache versions used by
            // checkLimitForIsLoaded.
            impressionInfo = AdLimitManager.getInstance(context).getPlacementImpressionInfo(placementId);
            failBean = AdFailManager.getInstance(context).getFailBeanWithPlacementId(placementId);
            // isIntervalCheck is false, so a preload skips the placement show interval here.
            checkLimitForAdPlacement(placementId, adPlacement, impressionInfo, failBean, baseHelperTrackInfo, false);

            //位置相关-次数-频次核查
            filterAdUnitList = new ArrayList<>();
            List<AdUnit> cacheAdUnitList = new ArrayList<>();
            checkLimitForAdUnit(adPlacement, adUnitList, filterAdUnitList, cacheAdUnitList, impressionInfo, baseHelperTrackInfo);

        } catch (AdStatusException e) {
            int hourShowCount = impressionInfo == null ? 0 : impressionInfo.hourShowCount;
            int dayShowCount = impressionInfo == null ? 0 : impressionInfo.dayShowCount;
            int hourRequestCount = failBean == null ? 0 : failBean.hourPlacementRequestCount;
            CommonSDKUtil.adPacementLogWhenCap(placementId, baseHelperTrackInfo, e.reason, adPlacement, hourShowCount, dayShowCount, hourRequestCount);
            onCallbackFail(baseHelperTrackInfo, e, loadParams);
            return;
        } catch (Throwable e) {
            onCallbackFail(baseHelperTrackInfo, e, loadParams);
            return;
        }

        // Every unit was rejected, so the load fails with 505 and reason 16.
        if (filterAdUnitList.size() == 0) {
            AdError adError = ErrorCode.getErrorCode("505");
            baseHelperTrackInfo.setReason(16);
            onCallbackFail(baseHelperTrackInfo, adError, loadParams);
            return;
        }

        // The load is marked and event 101 is tracked only once at least one unit is left to
        // request.
        baseHelperTrackInfo.setLoad(true);
        AdTrackManager.getInstance(mApplicationContext).addAdTrackInfo(101, baseHelperTrackInfo);
        List<AdUnit> noBiddingAdUnitList = new ArrayList<>();
        List<AdUnit> c2sBiddingAdUnitList = new ArrayList<>();
        List<AdUnit> s2sBiddingAdUnitList = new ArrayList<>();
        for (AdUnit adUnit : filterAdUnitList) {
            if (adUnit != null) {
                // Bidding type 0 or 1 goes to the plain waterfall. Type 2 is split into C2S or S2S
                // by provider type. Any other type, and null units, are dropped without an event.
                if (adUnit.getBiddingType() == 1 || adUnit.getBiddingType() == 0) {
                    adUnit.setBiddingWin(false);
                    noBiddingAdUnitList.add(adUnit);
                    continue;
                } else if (adUnit.getBiddingType() == 2) {
                    adUnit.setHasSendBiddingResult(false);
                    adUnit.setBiddingWin(false);
                    if (AdProviderType.isPriceC2SMode(adUnit.getAdProviderType())) {
                        c2sBiddingAdUnitList.add(adUnit);
                    } else {
                        s2sBiddingAdUnitList.add(adUnit);
                    }
                }
            }
        }

        // Each load gets a new mediation manager. The history map is reset so that it holds only
        // this request, which isLoading looks up by mRequestId.
        mMediaionManager = createFormatMediationManager(loadParams);
        mRequestId = requestId;
        mHistoryMediationManager.clear();
        mHistoryMediationManager.put(mRequestId, mMediaionManager);
        LogUtil.iP(mPlacementId, TAG, () -> "BaseAdManager requestId:" + mRequestId + ",BaseMediationManager:" + System.identityHashCode(mMediaionManager));
        AnalyticsEventManager.getInstance().getAnalyticsEvent().waterFallRequest(adPlacement.getPlacementId());
        mMediaionManager.init(placementId, mRequestId, adPlacement, loadParams.isPreload(), mScene);
        // The request id is stamped on the placement and on every unit in it, including units that
        // were filtered out.
        adPlacement.setRequestId(mRequestId);
        if (adPlacement.getAdUnitList() != null) {
            for (AdUnit adUnit : adPlacement.getAdUnitList()) {
                if (adUnit != null) {
                    adUnit.setRequestId(mRequestId);
                }
            }
        }
        // S2S bidding starts first and is given the waterfall list too. mIsLoading is set only
        // when waterfall units exist, so a bidding-only load counts as busy only through
        // hasFinishLoad.
        if (!s2sBiddingAdUnitList.isEmpty()) {
            mMediaionManager.startToRequestHBAd(adPlacement, s2sBiddingAdUnitList, noBiddingAdUnitList);
        }
        if (!noBiddingAdUnitList.isEmpty()) {
            mIsLoading = true;
            mMediaionManager.startToRequestAd(placementId, adPlacement, noBiddingAdUnitList);
        }
        if (!c2sBiddingAdUnitList.isEmpty()) {
            requestPriceC2S(adPlacement, c2sBiddingAdUnitList, loadParams);
        }
    }

    /**
     * 获取价格C2S
     *
     * @param adPlacement
     * @param c2sBiddingAdUnitList
     */
    public void requestPriceC2S(final AdPlacement adPlacement, final List<AdUnit> c2sBiddingAdUnitList, final LoadParams loadParams) {
        try {
            // Stays false until the head-bidding handler calls onFinished.
            mMediaionManager.isFinishC2sBidding = false;
            long currentTime = System.currentTimeMillis();
            HeadBiddingRequest headBiddingRequest = new HeadBiddingRequest();
            headBiddingRequest.context = mApplicationContext;
            headBiddingRequest.requestId = mRequestId;
            headBiddingRequest.placementId = mPlacementId;
            headBiddingRequest.hbWaitingToReqeustTime = adPlacement.getBiddingTotalTimeoutMs();
            // Copies the units, so the handler's list does not change with the caller's list.
            List<AdUnit> c2SAdUnitList = new ArrayList<>();
            if (c2sBiddingAdUnitList != null) {
                c2SAdUnitList.addAll(c2sBiddingAdUnitList);
            }
            headBiddingRequest.hbList = c2SAdUnitList;
            headBiddingRequest.loadParams = loadParams;
            final HeadBiddingHandler headBiddingHandler = new HeadBiddingHandler(headBiddingRequest);
            LogUtil.iP(mPlacementId, TAG, () -> "C2S startHeadBiddingRequest");
            if (headBiddingRequest.hbList != null && !headBiddingRequest.hbList.isEmpty()) {
                for (AdUnit adUnit : headBiddingRequest.hbList) {
                    if (adUnit != null) {
                        // Tracks a get-price event (11) for each C2S unit before the bidding
                        // request starts.
                        sendBiddingGetPrice(adUnit, adPlacement, loadParams);
                    }
                }
            }
            headBiddingHandler.startHeadBiddingRequest(new IHeadBiddingCallback() {
                @Override
                public void onSuccess(String requestId, List<AdUnit> hbSuccessList) {
                    LogUtil.iP(mPlacementId, TAG, () -> "C2S HeadBidding onSuccess: " + StringUtil.objectToString(hbSuccessList));
                    if (hbSuccessList != null && !hbSuccessList.isEmpty()) {
                        // Sorts by price, highest first. The gap is scaled by 100000 before the
                        // int cast: prices 1.20 and 1.10 give 10000. Gaps under 0.00001 compare as
                        // equal.
                        Collections.sort(hbSuccessList, new Comparator<AdUnit>() {
                            @Override
                            public int compare(AdUnit adUnit1, AdUnit adUnit2) {
                                return (adUnit1 == null || adUnit2 == null) ? 0 : (int) ((adUnit2.getPrice() - adUnit1.getPrice()) * 100000.0F);
                            }
                        });
                        List<AdUnit> priceLimitList = new ArrayList<>();
                        for (int index = 0; index < hbSuccessList.size(); index++) {
                            final AdUnit adUnit = hbSuccessList.get(index);
                            if (adUnit != null) {
                                // A price below the placement floor is tracked as a loss with
                                // reason 6 (event 13) and removed. Other prices are tracked as
                                // success (event 12) and added to the waterfall. With a null
                                // placement no floor is applied.
                                final boolean isBiddingFloorPriceLimit = adPlacement != null && adUnit.getPrice() < adPlacement.getBiddingFloorPrice();
                                if (isBiddingFloorPriceLimit) {
                                    LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "startHeadBiddingRequest onSuccess biddingFloorPriceLimit adUnit：" + adUnit + ", biddingFloorPrice:" + adPlacement.getBiddingFloorPrice());
                                    priceLimitList.add(adUnit);
                                    adUnit.setBiddingErrorMsg("biddingFloorPriceLimit:" + adPlacement.getBiddingFloorPrice());

                                    sendBiddingGetPriceLoss(adUnit, adPlacement, loadParams, 6);
                                } else {
                                    sendBiddingGetPriceSuccess(adUnit, adPlacement, loadParams);
                                }
                            }
                        }
                        if (!priceLimitList.isEmpty()) {
                            hbSuccessList.removeAll(priceLimitList);
                        }
                        if (!hbSuccessList.isEmpty() && mMediaionManager != null) {
                            mMediaionManager.addBiddingToWallterFall(hbSuccessList);
                        }
                    }
                }

                @Override
                public void onFailed(String requestId, List<AdUnit> hbFailedList) {
                    LogUtil.iP(mPlacementId, TAG, () -> "C2S HeadBidding onFailed");
                    if (hbFailedList != null && !hbFailedList.isEmpty()) {
                        for (AdUnit adUnit : hbFailedList) {
                            if (adUnit != null) {
                                LogUtil.iP(mPlacementId, TAG, () -> "C2S HeadBidding onFailed AdProviderType:" + adUnit.getAdProviderType() + ",error:" + adUnit.getBiddingErrorMsg());

                                int lossReason;
                                // Only the exact timeout message maps to loss reason 2. Every
                                // other bidding failure is reported as 5.
                                if ("biddingResult timeout".equals(adUnit.getBiddingErrorMsg())) {
                                    lossReason = 2;
                                } else {
                                    lossReason = 5;
                                }
                                sendBiddingGetPriceLoss(adUnit, adPlacement, loadParams, lossReason);
                            }
                        }
                    }
                }

                @Override
                public void onFinished(String requestId) {
                    LogUtil.iP(mPlacementId, TAG, () -> "C2S HeadBidding onFinished");
                    // Reads the field when the callback runs, so it marks whichever manager is
                    // current at that moment.
                    mMediaionManager.isFinishC2sBidding = true;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 返回错误结果给接入方法
     *
     * @param loadParams
     * @param adError
     */
    public void onCallbackInternalError(LoadParams loadParams, AdError adError) {
        if (loadParams.getListener() != null) {
            loadParams.getListener().onFail(adError);
        }
    }

    /**
     * 是否仅自媒体广告缓存成功而其他广告源未填充
     *
     * @return
     */
    public boolean isWeMediaSuccessAndOtherFail() {
        // True only when the placement has a WEMEDIA unit among other units and the cache holds
        // exactly one ad, a WEMEDIA one. A placement whose only unit is WEMEDIA gives false.
        // Errors give false.
        try {
            AdPlacement adPlacement = AdPlacementManager.getInstance().getAdPlacement(mPlacementId, mScene);
            if (adPlacement == null) {
                return false;
            }
            CopyOnWriteArrayList<AdUnit> adUnitList = adPlacement.getAdUnitList();
            if (adUnitList != null && !adUnitList.isEmpty()) {
                if (adUnitList.size() == 1 && AdProviderType.WEMEDIA.equals(adUnitList.get(0).getAdProviderType())) {
                    return false;
                }

                boolean hasMeidaUnit = false;
                Iterator<AdUnit> iterator = adPlacement.getAdUnitList().iterator();
                while (iterator.hasNext()) {
                    AdUnit unit = iterator.next();
                    if (unit != null && unit.getAdProviderType() != null && unit.getAdProviderType() == AdProviderType.WEMEDIA) {
                        hasMeidaUnit = true;
                        break;
                    }
                }

                if (!hasMeidaUnit) {
                    return false;
                }
                ConcurrentHashMap<Key, AdCacheBean> cacheAdCacheBeanMap = AdCacheManager.getInstance().getCacheAdCacheBeanMap(mPlacementId, mScene);
                if (cacheAdCacheBeanMap == null || cacheAdCacheBeanMap.isEmpty()) {
                    return false;
                }
                AdCacheBean adCacheBean = AdCacheManager.getInstance().getCache(mPlacementId, mScene);
                return cacheAdCacheBeanMap.size() == 1 && adCacheBean != null && adCacheBean.getBaseHelper() != null && adCacheBean.getBaseHelper().getAdUnit() != null && AdProviderType.WEMEDIA.equals(adCacheBean.getBaseHelper().getAdUnit().getAdProviderType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 广告已缓存
     *
     * @param isNeedAutoLoadThread 是否需要自动加载
     * @return boolean
     */
    public boolean isLoaded(boolean isNeedAutoLoadThread) {
        // No load has started yet, so there is nothing to report.
        if (mMediaionManager == null) {
            return false;
        }

        AdCacheBean adCacheBean = AdCacheManager.getInstance().getCache(mPlacementId, mScene);
        boolean isLimit = checkLimitForIsLoaded(adCacheBean);
        if (isLimit) {
            // When limited and auto-load is requested, event 105 is tracked with error 315. The
            // tracking info may be null when the cache entry has none.
            if (isNeedAutoLoadThread) {
                AdTrackInfo adTrackInfo = null;
                if (adCacheBean != null && adCacheBean.getBaseHelper() != null && adCacheBean.getBaseHelper().getTrackingInfo() != null) {
                    adTrackInfo = adCacheBean.getBaseHelper().getTrackingInfo();
                    adTrackInfo.setAdError(ErrorCode.getErrorCode("315"));
                }
                AdTrackManager.getInstance(mApplicationContext).addAdTrackInfo(105, adTrackInfo);
            }
            return false;
        }

        return mMediaionManager.isLoaded(isNeedAutoLoadThread);
    }

    public BAdInfo getAvailableBAdInfo() {
        if (mMediaionManager == null) {
            return null;
        }
        return mMediaionManager.getAvailableBAdInfo();
    }

    public abstract BaseMediationManager createFormatMediationManager(LoadParams<T> loadParams);

    /**
     * 是否正在加载
     */
    public boolean isLoading() {
        // Busy while the flag is set, or while the manager for the current request id has not
        // finished. An empty request id means no load has started.
        if (mIsLoading) {
            LogUtil.iP(mPlacementId, TAG, () -> "isLoading mIsLoading true");
            return mIsLoading;
        }
        if (TextUtils.isEmpty(mRequestId)) {
            return false;
        }
        BaseMediationManager mediationManager = mHistoryMediationManager.get(mRequestId);
        if (mediationManager != null && !mediationManager.hasFinishLoad()) {
            LogUtil.iP(mPlacementId, TAG, () -> "isLoading mediationManager.hasFinishLoad() false, mRequestId:" + mRequestId);
            // 未完成返回true;否则返回false
            return true;
        } else {
            return false;
        }
    }

    public void onCreateRequestId(String requestId) {
    }

    public void removeMediationManager(String requestId) {
        mHistoryMediationManager.remove(requestId);
    }

    /**
     * 暂停广告
     *
     * @param activity
     */
    public void pause(Activity activity) {
        if (mMediaionManager == null) {
            return;
        }
        mMediaionManager.pause(activity);
    }

    /**
     * 恢复广告
     *
     * @param activity
     */
    public void resume(Activity activity) {
        if (mMediaionManager == null) {
            return;
        }
        mMediaionManager.resume(activity);
    }

    public void setMediaionManagerAfterShow(BaseMediationManager mediationManager) {
        mMediaionManagerAfterShow = mediationManager;
    }

    /**
     * 关闭广告引擎
     */
    public void close(Context context) {
        // The manager set after show is used for one close only. A second close just logs.
        if (mMediaionManagerAfterShow == null) {
            LogUtil.eP(mPlacementId, TAG, () -> "close mMediaionGroupManagerAfterShow is null");
            return;
        }
        mMediaionManagerAfterShow.close(context);
        mMediaionManagerAfterShow = null;
    }

    /**
     * 关闭自渲染广告
     *
     * @param context
     */
    public void close(Context context, AdNativeBean adNativeBean) {
        if (mMediaionManagerAfterShow == null) {
            LogUtil.eP(mPlacementId, TAG, () -> "close adNativeBean mMediaionManagerAfterShow is null");
            return;
        }
        mMediaionManagerAfterShow.close(context, adNativeBean);
        mMediaionManagerAfterShow = null;
    }

    /**
     * 销毁广告引擎
     */
    public void destroy(Context context) {
        // The placement is unregistered and the cache cleared before the managers are destroyed,
        // so these steps run even if a destroy call throws. Exceptions here are swallowed.
        AdPlacementManager.getInstance().removeAdParam(mPlacementId, mScene);
        AdPlacementManager.getInstance().removeAdManager(mPlacementId, mScene);
        AdPlacementManager.getInstance().removeAdPlacement(mPlacementId, mScene);
        AdCacheManager.getInstance().clearCache(mPlacementId, mScene);

        try {
            if (mMediaionManager != null) {
                mMediaionManager.destroy(context);
            }
            if (mHistoryMediationManager.containsKey(mRequestId)) {
                mHistoryMediationManager.remove(mRequestId);
            }
            // Every manager still in the history map is destroyed, then the map is emptied.
            Collection<BaseMediationManager> values = mHistoryMediationManager.values();
            for (BaseMediationManager value : values) {
                if (value != null) {
                    value.destroy(context);
                }
            }
            mHistoryMediationManager.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空缓存
     */
    public void clearCache() {
        AdCacheManager.getInstance().clearCache(mPlacementId, mScene);
    }

    /**
     * 回传获取竞价结果
     */
    private void sendBiddingGetPrice(AdUnit adUnit, AdPlacement adPlacement, LoadParams loadParams) {
        if (adUnit == null) {
            return;
        }
        // Only bidding-type 2 units are tracked. The same rule holds for the success and loss
        // events.
        if (adUnit.getBiddingType() != 2) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingGetPrice is not biddingType: " + adUnit);
            return;
        }
        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingGetPrice:adUnit" + adUnit);
        final AdTrackInfo trackingInfo = TrackingInfoUtil.initTrackingInfo(mRequestId, mPlacementId, adPlacement, adUnit.getAdProviderType(), "", 0, false, adUnit.getHybridType(), adUnit);
        AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(11, trackingInfo);
    }

    /**
     * 回传获取竞价结果成功
     */
    private void sendBiddingGetPriceSuccess(AdUnit adUnit, AdPlacement adPlacement, LoadParams loadParams) {
        if (adUnit == null) {
            return;
        }
        if (adUnit.getBiddingType() != 2) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingGetPriceSuccess is not biddingType: " + adUnit);
            return;
        }
        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingGetPriceSuccess:adUnit:" + adUnit);
        final AdTrackInfo trackingInfo = TrackingInfoUtil.initTrackingInfo(mRequestId, mPlacementId, adPlacement, adUnit.getAdProviderType(), "", 0, false, adUnit.getHybridType(), adUnit);
        trackingInfo.setPrice(adUnit.getPrice());
        trackingInfo.setFromHB(true);
        AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(12, trackingInfo);
    }

    /**
     * 回传获取竞价结果失败
     */
    private void sendBiddingGetPriceLoss(AdUnit adUnit, AdPlacement adPlacement, LoadParams loadParams, int reason) {
        if (adUnit == null) {
            return;
        }
        if (adUnit.getBiddingType() != 2) {
            LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingGetPriceLoss is not biddingType: " + adUnit);
            return;
        }
        LogUtil.iP(mPlacementId, TAG_BIDDING, () -> "sendBiddingGetPriceLoss:adUnit:" + adUnit + ",lossReason:" + AdBiddingResult.getLossReson(reason));
        final AdTrackInfo trackInfo = TrackingInfoUtil.initTrackingInfo(mRequestId, mPlacementId, adPlacement, adUnit.getAdProviderType(), "", 0, false, adUnit.getHybridType(), adUnit);
        trackInfo.setLossReason(reason);
        trackInfo.setAdError(ErrorCode.getErrorCode("317", adUnit.getBiddingErrorMsg()));
        AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(13, trackInfo);
    }
}

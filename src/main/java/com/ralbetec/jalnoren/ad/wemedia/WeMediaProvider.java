/*
 * Connects the ad platform's provider interface to the WMRCoreManager recommendation singleton.
 * Initialization copies settings from the platform-wide AdConfig into a WMRConfig and attaches
 * analytics, UI and compliance callbacks, then passes the config to the core and marks the
 * provider inited. Those callbacks read the adConfig field each time they run. Most other methods
 * forward straight to the core. clickApp parses JSON into a RecommendsBean and lets the host
 * callback choose to continue or cancel, and requestBlockRecommend hands its success result back
 * through adConfig's API click callback.
 */
package com.ralbetec.jalnoren.ad.wemedia;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.ad.apibase.BaseConfig;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.IWeMediaProvider;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.bean.GlobalParam;
import com.ralbetec.jalnoren.ad.core.internal.util.BusinessValidViewClickUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.base.BBaseAd;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestObjectManager;
import com.ralbetec.jalnoren.ad.wemedia.helper.WeMediaNativeHelper;
import com.ralbetec.jalnoren.ad.wemedia.helper.hybrid.WeMediaBannerHybridNativeHelper;
import com.ralbetec.jalnoren.ad.wemedia.helper.hybrid.WeMediaInterstitialHybridNativeHelper;
import com.ralbetec.jalnoren.ad.wemedia.helper.hybrid.WeMediaSplashHybridNativeHelper;
import com.ralbetec.jalnoren.ad.wemedia.helper.hybrid.WeMediaVideoPatchHybridNativeHelper;
import com.ralbetec.jalnoren.ad.wemedia.util.WeMediaUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.blockrecommend.BlockRecommendRequestResultBean;
import com.ralbetec.jalnoren.wmrecommend.core.impl.RecommendsCallbackImpl;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IAnalyticsInterface;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IClickActionCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestBlockRecommendCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRDialogCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRExitListener;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.BlockRecommendRequestBean;
import com.ralbetec.jalnoren.wmrecommend.core.proxy.WMRCoreManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class WeMediaProvider extends BaseAdProvider implements IWeMediaProvider {
    /**
     * Taken from BBAdPlatform during the five-argument init, not from the init parameters. It
     * stays null before then, so the requestBlockRecommend success path checks it before
     * forwarding.
     */
    private AdConfig adConfig;
    /**
     * Threshold passed to compareVersionString in init. The installed-app-list flag is set on
     * WMRConfig only when that comparison returns zero or more.
     */
    private static final String SUPPORT_INSTALL_LIST_PERMISSION_VERSION = "1.5.0";
    /**
     * Same kind of threshold, used to decide whether the personal-data-disabling flag from
     * AdConfig is set on WMRConfig.
     */
    private static final String SUPPORT_PERSONAL_DATA_DISABLING_VERSION = "1.8.0";
    @Override
    public void init(@NonNull Context context, @NonNull AdConfig config) {
        // A provider already inited under the empty id returns at once, so repeated calls are
        // no-ops. The config argument is not passed on.
        if(isInited(""))return;
        init(context,"","");
    }

    @Override
    public String getVersion() {
        return WMRCoreManager.getInstance().getSDKVersion();
    }

    /**
     * Picks a helper class from the request parameter's type. Banner, splash, interstitial and
     * video patch return a hybrid helper only when their hybrid type is 1. Native always returns
     * WeMediaNativeHelper. For example, a Banner with hybrid type 0 falls through to null, as does
     * any other parameter type.
     */
    @Override
    public Class getHelperClass(Context context, AdParam.Base param) {
        if (param instanceof AdParam.Banner) {
            AdParam.Banner bannerParam = (AdParam.Banner) param;
            if(bannerParam.getHybridType() == 1){
                return WeMediaBannerHybridNativeHelper.class;
            }
        } else if (param instanceof AdParam.Splash) {
            AdParam.Splash splashParam = (AdParam.Splash) param;
            if(splashParam.getHybridType() == 1){
                return WeMediaSplashHybridNativeHelper.class;
            }
        } else if (param instanceof AdParam.Interstitial) {
            AdParam.Interstitial interstitialParam = (AdParam.Interstitial) param;
            if(interstitialParam.getHybridType() == 1){
                return WeMediaInterstitialHybridNativeHelper.class;
            }
        }else if (param instanceof AdParam.Native) {
            return WeMediaNativeHelper.class;
        } else if (param instanceof AdParam.VideoPatch) {
            if(param.getHybridType() == 1){
                return WeMediaVideoPatchHybridNativeHelper.class;
            }
        }

        return null;
    }

    @Override
    public void adTipMarginBottom(float margin) {
        WeMediaConstants.UI.Companion.setSPLASH_AD_TIP_MARGIN_BOTTOM(margin);
    }

    @Override
    public void clickApp(String jsonData, boolean isOnlyUploadData, AdNativeContentBean.IWeMediaClickCallback callback) {
        // An empty or null payload is dropped before any parsing or click reporting.
        if(TextUtils.isEmpty(jsonData)) {
            return;
        }
        RecommendsCallbackImpl appCallback = new RecommendsCallbackImpl();
        final RecommendsData recommendsData = new RecommendsData();
        recommendsData.setOnlyReportData(isOnlyUploadData);
        recommendsData.setIRecommendsAppCallback(appCallback);
        Type jsonType = new TypeToken<RecommendsBean>() {
        }.getType();
        // If parsing yields null, the bean is still set on the request, and the click report below
        // uses an empty place string.
        final RecommendsBean recommendsBean = JsonUtil.fromJson(jsonData, jsonType);
        recommendsData.setRecommendsBean(recommendsBean);

        // Reports the click with the bean's places value turned into a string. This runs before
        // the core handles the click, whether or not the click is later cancelled.
        BusinessValidViewClickUtil.INSTANCE.validViewClick(recommendsBean!=null?String.valueOf(recommendsBean.getPlaces()):"");

        WMRCoreManager.getInstance().clickApp(recommendsData, new IClickActionCallback() {
            @Override
            public void actionState(int i, Map<String, String> map) {
                if(callback!=null){
                    callback.actionState(i, map, new Runnable() {
                        @Override
                        public void run() {
                            if(recommendsData!=null&&recommendsData.getIRecommendsAppCallback()!=null){
                                recommendsData.getIRecommendsAppCallback().next();
                            }
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            if(recommendsData!=null&&recommendsData.getIRecommendsAppCallback()!=null){
                                recommendsData.getIRecommendsAppCallback().cancel();
                            }
                        }
                    });
                }else{
                    if(recommendsData!=null&&recommendsData.getIRecommendsAppCallback()!=null){
                        recommendsData.getIRecommendsAppCallback().next();
                    }
                }
            }

            @Override
            public boolean filterCallback() {
                // Without a host callback, this returns true.
                return callback!=null? callback.filterCallback():true;
            }
        });
    }

    @Override
    public void exposureApp(String jsonData) {
        WMRCoreManager.getInstance().exposureApp(jsonData);
    }

    @Override
    public void setRequestList(List<Integer> placeIdList) {
        // Only a non-null, non-empty list marks a request. For example, an empty list sets the
        // flag to false, but the list is still passed to the core.
        hasRequest = placeIdList != null && !placeIdList.isEmpty();
        WMRCoreManager.getInstance().setRequestPlacesInfo(placeIdList);
    }

    /**
     * Read by isHasRequest. It is set by both request-list setters: setRequestList bases it on the
     * list's contents, and setLastRequestList always sets it to true.
     */
    private boolean hasRequest;
    @Override
    public boolean isHasRequest(){
        return hasRequest;
    }

    public void setLastRequestList(List<Integer> placeIdList) {
        // Marks a request regardless of the list's contents, then asks the core to prepare cached
        // data for those places.
        hasRequest = true;
        WMRCoreManager.getInstance().prepareCacheData(placeIdList);
    }

    @Override
    public void updatePersonalData(boolean disableWeMediaPersonalData) {
    }

    @Override
    public void forceUploadAnalysis() {
        WMRCoreManager.getInstance().forceUploadAnalysis();
    }

    @Override
    public void intoBackground() {
        WMRCoreManager.getInstance().intoBackground();
    }

    @Override
    public void exit(Runnable callback) {
        // Wraps the optional Runnable so a null callback is skipped once the core reports that it
        // has exited.
        WMRCoreManager.getInstance().exit(new IWMRExitListener() {
            @Override
            public void onExit() {
                if(callback != null){
                    callback.run();
                }
            }
        });
    }

    @Override
    public boolean wmrecommendInitFinish() {
        // True once the core no longer reports itself as not inited.
        return !WMRCoreManager.getInstance().isNotInit();
    }

    @Override
    public void requestBlockRecommend(int placeId ,String blockStr, int recommendPlaceId) {
        BlockRecommendRequestBean blockRecommendRequestBean = new BlockRecommendRequestBean();
        blockRecommendRequestBean.setBlockId(placeId);
        blockRecommendRequestBean.setBlockType(blockStr);
        blockRecommendRequestBean.setRecommendId(recommendPlaceId);
        LogUtil.i("requestBlockRecommend", () -> "blockIdInt :"+placeId+" blockType :"+blockStr+" recommendIdInt :"+recommendPlaceId);

        // Failure is only logged. Success reaches the host only when init has set adConfig and an
        // API click callback is registered.
        WMRCoreManager.getInstance().requestBlockRecommend(blockRecommendRequestBean, new IRequestBlockRecommendCallback() {
            @Override
            public void fail(String msg) {
                LogUtil.e(() -> "requestBlockRecommend fail message:"+msg);
            }
            @Override
            public void success(BlockRecommendRequestResultBean blockRecommendRequestResultBean) {
                LogUtil.i(() -> "requestBlockRecommend success");
                if(adConfig!=null&&adConfig.getApiClickCallBack() != null){
                    LogUtil.i(() -> "requestBlockRecommend success callback。。。");
                    adConfig.getApiClickCallBack().blockRecommendCallback(blockRecommendRequestResultBean);
                }
            }
        });
    }

    @Override
    public void setAllowToCheckInstallMarketInfo(boolean isCollectInstalledAppsEnabled) {
        WMRCoreManager.getInstance().setAllowToCheckInstallMarketInfo(isCollectInstalledAppsEnabled);
    }

    @Override
    public final void init(@NonNull Context context, Activity activity, @NonNull String adxId, String boxId, IInitCallback initCallback) {
        try {
            // The status is marked as initing before any work, so a failure below leaves it to be
            // overwritten by the catch block.
            setIniting();
            BaseConfig.init(context);
            // Reads the shared platform config. If it is null, the first getter throws and control
            // ends in the catch block with onFail.
            adConfig = BBAdPlatform.getInstance().getAdConfig();
            WMRConfig wmrConfig = new WMRConfig();
            wmrConfig.setBusinessId(adConfig.getBusinessId());
            wmrConfig.setContext(context);
            wmrConfig.setChannel(adConfig.getChannel());
            wmrConfig.setScreenVertical(adConfig.isScreenVertical());
            wmrConfig.setDebug(adConfig.isDebug());
            wmrConfig.setAiolosProductId(adConfig.getProductId());
            wmrConfig.setDomainInfo("sdk-domain.example");
            // The demo-mode header is copied only in demo mode. Otherwise the WMRConfig default is
            // kept.
            if(adConfig.isDemoMode()){
                wmrConfig.setHeadInDemoMode(adConfig.getHeadInDemoMode());
            }
            if(compareVersionString(SUPPORT_INSTALL_LIST_PERMISSION_VERSION)>=0){
                wmrConfig.setAllowToUseInstalledAppList(GlobalParam.isCollectInstalledAppsEnabled);
            }
            if(compareVersionString(SUPPORT_PERSONAL_DATA_DISABLING_VERSION)>=0){
                wmrConfig.setDisablePersonalData(adConfig.isDisableWeMediaPersonalData());
            }
            // Forwards every analytics call to the AdConfig event recorder, reading the adConfig
            // field at call time. getSessionId falls back to an empty string when no WeMedia
            // callback is set.
            wmrConfig.setIAnalyticsInterface(new IAnalyticsInterface() {
                @Override
                public void calculateEvent(String eventId) {
                    adConfig.getAnalyticsEventRecorder().calculateEvent(eventId);
                }

                @Override
                public void calculateEvent(String eventId, String label) {
                    adConfig.getAnalyticsEventRecorder().calculateEvent(eventId, label);
                }

                @Override
                public void calculateEvent(String eventId, String label, String value) {
                    adConfig.getAnalyticsEventRecorder().calculateEvent(eventId, label, value);
                }

                @Override
                public String getSessionId() {
                    if (adConfig.getWeMediaCallBack() != null) {
                        return adConfig.getWeMediaCallBack().getAiolosSessionId();
                    }
                    return "";
                }

                @Override
                public void recordEvent(String eventId) {
                    adConfig.getAnalyticsEventRecorder().recordEvent(eventId);

                }

                @Override
                public void recordEvent(String eventId, String label) {
                    adConfig.getAnalyticsEventRecorder().recordEvent(eventId, label);
                }

                @Override
                public void recordEvent(String eventId, String label, String value) {
                    adConfig.getAnalyticsEventRecorder().recordEvent(eventId, label, value);
                }

                @Override
                public void startTrack(String trackName, Map<String, String> params) {
                    adConfig.getAnalyticsEventRecorder().startTrack(trackName, params);
                }
            });
            // These callbacks are queried by the core while it runs. Without an API click
            // callback, each compliance switch defaults to true and isDirectedRecommend to false.
            // Without a WeMedia callback, age defaults to an empty string and the current activity
            // to null.
            wmrConfig.setCallback(new IWMRCallback() {
                @Override
                public String getAdAge() {
                    if (adConfig.getWeMediaCallBack() != null) {
                        return adConfig.getWeMediaCallBack().getAdAge();
                    }
                    return "";
                }

                @Override
                public Activity getCurActivity() {
                    if (adConfig.getWeMediaCallBack() != null) {
                        return adConfig.getWeMediaCallBack().getCurActivity();
                    }
                    return null;
                }

                @Override
                public boolean isComplianceSwitch() {
                    return adConfig.getApiClickCallBack() != null ? adConfig.getApiClickCallBack().isComplianceSwitch() : true;
                }

                @Override
                public boolean isDirectedRecommend(int placeId, String clickImpactLabel, String adLabel) {
                    if (adConfig.getApiClickCallBack() != null) {
                        return WeMediaUtil.isDirectedRecommend(adConfig.getApiClickCallBack().getAdMediaBean(placeId),clickImpactLabel,adLabel);
                    }
                    return false;
                }

                @Override
                public boolean isShowAppLaunchDialogImpl() {
                    return adConfig.isShowAppLaunchDialogImpl();
                }

                @Override
                public boolean isOpenMarketComplianceSwitch() {
                    return adConfig.getApiClickCallBack() != null ? adConfig.getApiClickCallBack().isOpenMarketComplianceSwitch() : true;
                }

                @Override
                public boolean isOpenOtherAppComplianceSwitch() {
                    return adConfig.getApiClickCallBack() != null ? adConfig.getApiClickCallBack().isOpenOtherAppComplianceSwitch() : true;
                }

                @Override
                public void showAppLaunchDialogImpl(int place, int type, String packageName, int level, IWMRDialogCallback dialogCallback) {
                    if (adConfig.getApiClickCallBack() != null) {
                        // Shows the host's own prompt, passing place, type, level and package name
                        // in that order. The host's dismiss, cancel and confirm map to the core
                        // dialog callback. The isNoAsk flag is not forwarded.
                        adConfig.getApiClickCallBack().showOwnOpenDownloadPrompt(place, type, level, packageName, new AdConfig.IDialogCallBack() {

                            @Override
                            public void onDismiss() {
                                dialogCallback.dismiss();
                                // A dismissal also counts as a valid view click for this place.
                                BusinessValidViewClickUtil.INSTANCE.validViewClick(String.valueOf(place));
                            }

                            @Override
                            public void onCancel() {
                                dialogCallback.cancel();
                            }

                            @Override
                            public void onConfirm(boolean isNoAsk) {
                                dialogCallback.confirm();
                            }
                        });
                    } else {
                        // With no host prompt available, the launch is confirmed immediately and
                        // counted as a valid view click.
                        dialogCallback.confirm();
                        BusinessValidViewClickUtil.INSTANCE.validViewClick(String.valueOf(place));
                    }


                }

                @Override
                public void updateUiData(Map<String, String> map) {
                    // The UI map is both forwarded and stored globally only when a WeMedia
                    // callback exists. Otherwise it is dropped.
                    if(adConfig.getWeMediaCallBack() != null) {
                        adConfig.getWeMediaCallBack().updateUiData(map);
                        WeMediaConstants.UI.Companion.setGlobalUiMap(map);
                    }
                }

            });
            AdConfig.WeMediaConfig weMediaConfig = adConfig.getWeMediaConfig();
            // Without a WeMedia config, the place list, default data paths and run environment are
            // left at WMRConfig defaults.
            if(weMediaConfig!=null){
                wmrConfig.setPlaceConfigList(WeMediaUtil.convertConfigList(weMediaConfig.getPlaceConfigList()));
                wmrConfig.setDefaultDataJsonFilePath(weMediaConfig.getDefaultDataJsonFilePath());
                wmrConfig.setDefaultDataResourcePath(weMediaConfig.getDefaultDataResourcePath());
                wmrConfig.setRunEnvironment(weMediaConfig.getRunEnvironment());
            }
            WMRCoreManager.getInstance().init(wmrConfig);
            // The provider is marked inited under adxId only after the core init returns without
            // throwing.
            setInited(adxId);
            if (initCallback != null) {
                initCallback.onSuccess();
            }
        } catch (Exception e) {
            LogUtil.e(() -> "WeMediaProvider init", e);
            // Status 4 records the failure, and the message appends the exception's stack trace
            // string.
            mInitStatus = 4;
            mInitFailMessage = "初始化错误 " + StackTraceUtil.getString(e);
            if (initCallback != null) {
                initCallback.onFail();
            }
        }
    }
    /**
     * Pauses or resumes the ad placement object registered under sourceId. Ids of zero or below,
     * and ids with no registered object, are ignored. The activity comes from the WeMedia callback
     * and is null when none is set.
     */
    private void lifecycleCallback(int sourceId,boolean onPause){
        if(sourceId > 0){
            BBaseAd bBaseAd = AdPlacementRequestObjectManager.getInstance().getAdPlacementObject(String.valueOf(sourceId));
            if (bBaseAd != null) {
                Activity activity = null;
                if(adConfig.getWeMediaCallBack() != null) {
                    activity = adConfig.getWeMediaCallBack().getCurActivity();
                }
                if(onPause){
                    bBaseAd.pause(activity);
                }else {
                    bBaseAd.resume(activity);
                }
            }
        }
    }

}

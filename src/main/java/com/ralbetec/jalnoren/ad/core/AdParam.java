/*
 * Groups the request parameter types for every ad format under one outer class. Base holds the
 * fields shared by all formats, and each nested subclass adds only the fields its format needs, or
 * none. Every field is a plain value or reference reached through a getter and setter with no
 * checks. clone duplicates a whole parameter object, subclass fields included, so one configured
 * object can be copied and then adjusted.
 */
package com.ralbetec.jalnoren.ad.core;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.ad.core.bean.AdFormat;

import java.util.List;
import java.util.Map;

/**
 * 各广告形式的请求参数。应用设置展示相关的参数，SDK 在瀑布流里按广告源复制一份并填上平台、广告源 id 与
 * 自有素材（ownData）。布尔参数同时提供 isX() 与 getX()，调用方两种写法都有。
 */
public class AdParam {

    /**
     * Implements Cloneable so that clone below can call Object.clone without a
     * CloneNotSupportedException. Every field starts at Java's default: null for references, 0 for
     * numbers and false for flags, so an unset timeOut reads 0.
     */
    public static class Base implements Cloneable {
        /**
         * BBAdPlatform picks the provider from this value alone. When it is null or has no
         * provider, the load methods there send code 50002 to the listener through onRequestFail
         * and then onFail.
         */
        private AdProviderType adProviderType;
        private String appId;
        private String appKey;
        private String adUnitId;
        /**
         * placementId, adProviderType, adUnitId and scene are the only fields toString prints; all
         * others are left out of it.
         */
        private String placementId;
        private String scene;
        private int hybridType;
        private int triggerType;
        /**
         * The setter stores the caller's own list without copying it, so later edits to that list
         * reach this parameter and any clone of it.
         */
        private List<String> templateIdList;
        private String ownData;
        /**
         * destParamList and parentParam are plain references to other Base objects, and nothing
         * here keeps them consistent: setting one side does not set the other. clone copies both
         * references, so a clone points at the same list and the same parent as its source.
         */
        private List<Base> destParamList;
        private Base parentParam;
        /**
         * Defaults to 0.0 until set; no range is enforced here.
         */
        private float reservePrice;
        private boolean preLoadNext;
        private boolean preLoadNextApiPriority;
        private boolean showLogo;
        /**
         * View fields hold the given view object itself, so a clone shares the same view instance
         * with its source.
         */
        private View skipView;
        private IBaseSkipView baseSkipView;
        /**
         * The map is stored as given, may stay null, and is shared with any clone.
         */
        private Map<AdProviderType, IBaseSkipView> baseSkipViewMap;
        /**
         * The wildcard lets a caller pass a map whose values are a subclass of BaseNativeView.
         * Through the returned type, entries can be read as BaseNativeView, but only null can be
         * put into the map without a cast.
         */
        private Map<AdProviderType, ? extends BaseNativeView> baseNativeViewMap;
        private BaseNativeView defaultBaseNativeView;
        private AdFormat adFormat;
        /**
         * timeOut and showTimeout are raw ints with no unit or bound checked here; both default to
         * 0.
         */
        private int timeOut;
        private int showTimeout;
        private boolean selfLoadImage;
        private boolean preLoadWeb;
        private boolean landscape;
        /**
         * width and height default to 0. widthMap and heightMap hold their own values apart from
         * these two, and nothing here chooses between them.
         */
        private int width;
        private int height;
        /**
         * Keys are android.util.Pair objects, whose equals compares both members, so a lookup must
         * match both the provider type and the Integer. Pair.create(OWN, 1) finds an entry put
         * under new Pair<>(OWN, 1) but not one put under (OWN, 2).
         */
        private Map<Pair<AdProviderType, Integer>, Integer> widthMap;
        private Map<Pair<AdProviderType, Integer>, Integer> heightMap;
        /**
         * Stored by reference like the maps and views, so a clone carries the same object.
         */
        private WeMediaAdParam weMediaAdParam;
        private INativeElementLimit nativeElementLimit;
        private boolean preloadRes;
        private boolean forcePreloadResReady;
        private boolean disableOwnAudioAutoPlay;
        private boolean showSkipViewOnReady;
        private boolean ignoreSkipView;
        private boolean showAfterLoaded;
        private boolean huaweiNativeFullScreenClick;
        private boolean sdkWebViewEnable;

        public AdProviderType getAdProviderType() {
            return adProviderType;
        }

        /**
         * Replaces the type on this object only, so after clone the source and the copy can carry
         * different types.
         */
        public void setAdProviderType(AdProviderType adProviderType) {
            this.adProviderType = adProviderType;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getPlacementId() {
            return placementId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public int getHybridType() {
            return hybridType;
        }

        public void setHybridType(int hybridType) {
            this.hybridType = hybridType;
        }

        public int getTriggerType() {
            return triggerType;
        }

        public void setTriggerType(int triggerType) {
            this.triggerType = triggerType;
        }

        public List<String> getTemplateIdList() {
            return templateIdList;
        }

        public void setTemplateIdList(List<String> templateIdList) {
            this.templateIdList = templateIdList;
        }

        public String getOwnData() {
            return ownData;
        }

        /**
         * Stores the string as given; null and empty strings are both accepted.
         */
        public void setOwnData(String ownData) {
            this.ownData = ownData;
        }

        public List<Base> getDestParamList() {
            return destParamList;
        }

        public void setDestParamList(List<Base> destParamList) {
            this.destParamList = destParamList;
        }

        public Base getParentParam() {
            return parentParam;
        }

        public void setParentParam(Base parentParam) {
            this.parentParam = parentParam;
        }

        public float getReservePrice() {
            return reservePrice;
        }

        public void setReservePrice(float reservePrice) {
            this.reservePrice = reservePrice;
        }

        public boolean isPreLoadNext() {
            return preLoadNext;
        }

        public boolean getPreLoadNext() {
            return preLoadNext;
        }

        public void setPreLoadNext(boolean preLoadNext) {
            this.preLoadNext = preLoadNext;
        }

        public boolean isPreLoadNextApiPriority() {
            return preLoadNextApiPriority;
        }

        public boolean getPreLoadNextApiPriority() {
            return preLoadNextApiPriority;
        }

        public void setPreLoadNextApiPriority(boolean preLoadNextApiPriority) {
            this.preLoadNextApiPriority = preLoadNextApiPriority;
        }

        public boolean isShowLogo() {
            return showLogo;
        }

        public boolean getShowLogo() {
            return showLogo;
        }

        public void setShowLogo(boolean showLogo) {
            this.showLogo = showLogo;
        }

        public View getSkipView() {
            return skipView;
        }

        public void setSkipView(View skipView) {
            this.skipView = skipView;
        }

        public IBaseSkipView getBaseSkipView() {
            return baseSkipView;
        }

        public void setBaseSkipView(IBaseSkipView baseSkipView) {
            this.baseSkipView = baseSkipView;
        }

        public Map<AdProviderType, IBaseSkipView> getBaseSkipViewMap() {
            return baseSkipViewMap;
        }

        public void setBaseSkipViewMap(Map<AdProviderType, IBaseSkipView> baseSkipViewMap) {
            this.baseSkipViewMap = baseSkipViewMap;
        }

        public Map<AdProviderType, ? extends BaseNativeView> getBaseNativeViewMap() {
            return baseNativeViewMap;
        }

        public void setBaseNativeViewMap(Map<AdProviderType, ? extends BaseNativeView> baseNativeViewMap) {
            this.baseNativeViewMap = baseNativeViewMap;
        }

        public BaseNativeView getDefaultBaseNativeView() {
            return defaultBaseNativeView;
        }

        public void setDefaultBaseNativeView(BaseNativeView defaultBaseNativeView) {
            this.defaultBaseNativeView = defaultBaseNativeView;
        }

        public AdFormat getAdFormat() {
            return adFormat;
        }

        public void setAdFormat(AdFormat adFormat) {
            this.adFormat = adFormat;
        }

        public int getTimeOut() {
            return timeOut;
        }

        public void setTimeOut(int timeOut) {
            this.timeOut = timeOut;
        }

        public int getShowTimeout() {
            return showTimeout;
        }

        public void setShowTimeout(int showTimeout) {
            this.showTimeout = showTimeout;
        }

        public boolean isSelfLoadImage() {
            return selfLoadImage;
        }

        public boolean getSelfLoadImage() {
            return selfLoadImage;
        }

        public void setSelfLoadImage(boolean selfLoadImage) {
            this.selfLoadImage = selfLoadImage;
        }

        public boolean isPreLoadWeb() {
            return preLoadWeb;
        }

        public boolean getPreLoadWeb() {
            return preLoadWeb;
        }

        public void setPreLoadWeb(boolean preLoadWeb) {
            this.preLoadWeb = preLoadWeb;
        }

        public boolean isLandscape() {
            return landscape;
        }

        public boolean getLandscape() {
            return landscape;
        }

        public void setLandscape(boolean landscape) {
            this.landscape = landscape;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public Map<Pair<AdProviderType, Integer>, Integer> getWidthMap() {
            return widthMap;
        }

        public void setWidthMap(Map<Pair<AdProviderType, Integer>, Integer> widthMap) {
            this.widthMap = widthMap;
        }

        public Map<Pair<AdProviderType, Integer>, Integer> getHeightMap() {
            return heightMap;
        }

        public void setHeightMap(Map<Pair<AdProviderType, Integer>, Integer> heightMap) {
            this.heightMap = heightMap;
        }

        public WeMediaAdParam getWeMediaAdParam() {
            return weMediaAdParam;
        }

        public void setWeMediaAdParam(WeMediaAdParam weMediaAdParam) {
            this.weMediaAdParam = weMediaAdParam;
        }

        public INativeElementLimit getNativeElementLimit() {
            return nativeElementLimit;
        }

        public void setNativeElementLimit(INativeElementLimit nativeElementLimit) {
            this.nativeElementLimit = nativeElementLimit;
        }

        public boolean isPreloadRes() {
            return preloadRes;
        }

        public boolean getPreloadRes() {
            return preloadRes;
        }

        public void setPreloadRes(boolean preloadRes) {
            this.preloadRes = preloadRes;
        }

        public boolean isForcePreloadResReady() {
            return forcePreloadResReady;
        }

        public boolean getForcePreloadResReady() {
            return forcePreloadResReady;
        }

        public void setForcePreloadResReady(boolean forcePreloadResReady) {
            this.forcePreloadResReady = forcePreloadResReady;
        }

        public boolean isDisableOwnAudioAutoPlay() {
            return disableOwnAudioAutoPlay;
        }

        public boolean getDisableOwnAudioAutoPlay() {
            return disableOwnAudioAutoPlay;
        }

        public void setDisableOwnAudioAutoPlay(boolean disableOwnAudioAutoPlay) {
            this.disableOwnAudioAutoPlay = disableOwnAudioAutoPlay;
        }

        public boolean isShowSkipViewOnReady() {
            return showSkipViewOnReady;
        }

        public boolean getShowSkipViewOnReady() {
            return showSkipViewOnReady;
        }

        public void setShowSkipViewOnReady(boolean showSkipViewOnReady) {
            this.showSkipViewOnReady = showSkipViewOnReady;
        }

        public boolean isIgnoreSkipView() {
            return ignoreSkipView;
        }

        public boolean getIgnoreSkipView() {
            return ignoreSkipView;
        }

        public void setIgnoreSkipView(boolean ignoreSkipView) {
            this.ignoreSkipView = ignoreSkipView;
        }

        public boolean isShowAfterLoaded() {
            return showAfterLoaded;
        }

        public boolean getShowAfterLoaded() {
            return showAfterLoaded;
        }

        public void setShowAfterLoaded(boolean showAfterLoaded) {
            this.showAfterLoaded = showAfterLoaded;
        }

        public boolean isHuaweiNativeFullScreenClick() {
            return huaweiNativeFullScreenClick;
        }

        public boolean getHuaweiNativeFullScreenClick() {
            return huaweiNativeFullScreenClick;
        }

        public void setHuaweiNativeFullScreenClick(boolean huaweiNativeFullScreenClick) {
            this.huaweiNativeFullScreenClick = huaweiNativeFullScreenClick;
        }

        public boolean isSdkWebViewEnable() {
            return sdkWebViewEnable;
        }

        public boolean getSdkWebViewEnable() {
            return sdkWebViewEnable;
        }

        public void setSdkWebViewEnable(boolean sdkWebViewEnable) {
            this.sdkWebViewEnable = sdkWebViewEnable;
        }

        /**
         * Object.clone makes a shallow copy of the runtime class, so cloning a Banner returns a
         * Banner with its container and refresh copied too. Primitives are duplicated, but lists,
         * maps, views and the parent reference are shared with the source. Editing templateIdList
         * through either object therefore changes both.
         */
        @NonNull
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @NonNull
        @Override
        public String toString() {
            // getClass().getSimpleName() gives the runtime subclass name. A Splash with
            // placementId "p1" and nothing else set prints Splash{placementId=p1, provider=null,
            // unitId=null, scene=null}.
            return getClass().getSimpleName() + "{placementId=" + placementId + ", provider=" + adProviderType + ", unitId=" + adUnitId + ", scene=" + scene + "}";
        }
    }

    /**
     * Adds a container view and a refresh flag to the shared fields; a clone shares the same
     * container instance.
     */
    public static class Banner extends Base {
        private ViewGroup container;
        /**
         * Defaults to false and has only the isRefresh getter, with no getRefresh form as the Base
         * flags have.
         */
        private boolean refresh;

        public ViewGroup getContainer() {
            return container;
        }

        public void setContainer(ViewGroup container) {
            this.container = container;
        }

        public boolean isRefresh() {
            return refresh;
        }

        public void setRefresh(boolean refresh) {
            this.refresh = refresh;
        }
    }

    /**
     * Adds one flag, autoClose, which is false unless set; like Banner's flag it has only the
     * is-form getter.
     */
    public static class Interstitial extends Base {
        private boolean autoClose;

        public boolean isAutoClose() {
            return autoClose;
        }

        public void setAutoClose(boolean autoClose) {
            this.autoClose = autoClose;
        }
    }

    /**
     * Splash, RewardVideo, FullVideo, Native, NativeExpress and FloatingBanner add no fields.
     * BBAdPlatform's methods take them by type: loadSplash accepts only AdParam.Splash and
     * loadNative only AdParam.Native. Their toString prints the subclass name.
     */
    public static class Splash extends Base {
    }

    /**
     * Taken by loadRewardVideo, showRewardVideo and the other reward video methods in
     * BBAdPlatform.
     */
    public static class RewardVideo extends Base {
    }

    /**
     * Taken by BBAdPlatform's full video methods; showFullVideo there passes no resultIn for this
     * format.
     */
    public static class FullVideo extends Base {
    }

    public static class Native extends Base {
    }

    public static class NativeExpress extends Base {
    }

    public static class FloatingBanner extends Base {
    }

    /**
     * Adds timing and skip settings. Every int starts at 0 and every flag at false, and the
     * setters store any value, negative ones included.
     */
    public static class VideoPatch extends Base {
        /**
         * picShowTime, videoShowTime and skipShowTime are plain ints with no unit fixed here.
         */
        private int picShowTime;
        private int videoShowTime;
        /**
         * Like the other subclass flags, these have only is-form getters, so there is no
         * getPicIsSkip or getVideoIsSkip.
         */
        private boolean picIsSkip;
        private boolean videoIsSkip;
        private boolean mute;
        private int skipShowTime;

        public int getPicShowTime() {
            return picShowTime;
        }

        public void setPicShowTime(int picShowTime) {
            this.picShowTime = picShowTime;
        }

        public int getVideoShowTime() {
            return videoShowTime;
        }

        public void setVideoShowTime(int videoShowTime) {
            this.videoShowTime = videoShowTime;
        }

        public boolean isPicIsSkip() {
            return picIsSkip;
        }

        public void setPicIsSkip(boolean picIsSkip) {
            this.picIsSkip = picIsSkip;
        }

        public boolean isVideoIsSkip() {
            return videoIsSkip;
        }

        public void setVideoIsSkip(boolean videoIsSkip) {
            this.videoIsSkip = videoIsSkip;
        }

        public boolean isMute() {
            return mute;
        }

        public void setMute(boolean mute) {
            this.mute = mute;
        }

        public int getSkipShowTime() {
            return skipShowTime;
        }

        public void setSkipShowTime(int skipShowTime) {
            // Stores the value as given; no check ties skipShowTime to picShowTime or
            // videoShowTime.
            this.skipShowTime = skipShowTime;
        }

    }
}

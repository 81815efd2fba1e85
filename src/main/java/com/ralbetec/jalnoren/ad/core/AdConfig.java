/*
 * Plain settings holder for the ad SDK. It holds per-platform app ids and keys, product and
 * channel values, boolean switches, a placement label map and the app's callback objects. Values
 * are kept as set, with no validation, and the map is stored by reference. Fields start at Java
 * defaults: ids are null, switches false, numbers 0. setSingleAppId writes one platform's id, and
 * for three platforms its key. getPlacementDesc turns a string placement id into a label from the
 * integer-keyed map.
 */
package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.ad.core.bean.AdMediaBean;

import java.util.List;
import java.util.Map;

/**
 * 广告 SDK 的全局配置，由应用在 BBAdPlatformStrategy.init 时传入。点击动作（网页、市场、小程序、
 * 深度链接、家长验证）交给应用的 IApiClickCallBack 处理。
 */
public class AdConfig {
    /**
     * An int, unlike the string ids. It is written only through setProductId and is one of the
     * values toString prints.
     */
    private int productId;
    /**
     * Kept as a raw long. This class applies no unit and no default beyond 0.
     */
    private long interstitialFirstTime;
    /**
     * Labels keyed by integer placement id. getPlacementDesc reads it with a key parsed from a
     * string.
     */
    private Map<Integer, String> placementDescMap;
    /**
     * The callback and listener fields start null. Their getters return them unchecked, so readers
     * must allow for an unset value.
     */
    private IApiClickCallBack apiClickCallBack;
    private WeMediaCallBack weMediaCallBack;
    private WeMediaConfig weMediaConfig;
    private IAnalyticsEventRecorder analyticsEventRecorder;
    private IThirdAnalyticsEventRecorder thirdAnalyticsEventRecorder;
    private IAdListener.AllAdListener allAdListener;
    /**
     * One id field per platform. setSingleAppId writes each one, and the three key fields are
     * written only for the platforms whose case also stores appKey.
     */
    private String admobAppId;
    private String applovinAppId;
    private String baiduAppId;
    private String beiziAppId;
    private String csjAppId;
    private String gdtAppId;
    /**
     * Written by the INMOBI case of setSingleAppId.
     */
    private String inmobinAppId;
    private String ironSourceAppId;
    private String jdAppId;
    private String ksAppId;
    private String mangguoAppId;
    private String oppoAppId;
    private String pddApiAppId;
    private String pddApiAppKey;
    private String pddAppId;
    private String pddAppKey;
    private String tanxAppId;
    private String toponAppId;
    private String toponAppKey;
    private String umengAppId;
    private String vivoAppId;
    private String vungleAppId;
    /**
     * Free strings kept as given. Of these, only channel appears in toString.
     */
    private String businessId;
    private String channel;
    private String headInDemoMode;
    /**
     * Every switch below defaults to false. Each has both an isX and a getX accessor, and both
     * return the same field.
     */
    private boolean debug;
    private boolean logcat;
    private boolean demoMode;
    private boolean useDemoIdForApp;
    private boolean limitThirdAd;
    private boolean overseasProducts;
    private boolean enableRewardVideoCache;
    private boolean disableWeMediaPersonalData;
    private boolean showAppLaunchDialogImpl;
    private boolean screenVertical;
    private boolean inBackground;
    private boolean enableOwnStat;
    private boolean disableThreadHandler;
    private boolean disableShowNativeTimeout;
    private boolean interstitialFullViewClick;

    public String getAdmobAppId() {
        return admobAppId;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public String getApplovinAppId() {
        return applovinAppId;
    }

    public void setApplovinAppId(String applovinAppId) {
        this.applovinAppId = applovinAppId;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public void setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
    }

    public String getBeiziAppId() {
        return beiziAppId;
    }

    public void setBeiziAppId(String beiziAppId) {
        this.beiziAppId = beiziAppId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public String getInmobinAppId() {
        return inmobinAppId;
    }

    public void setInmobinAppId(String inmobinAppId) {
        this.inmobinAppId = inmobinAppId;
    }

    public String getIronSourceAppId() {
        return ironSourceAppId;
    }

    public void setIronSourceAppId(String ironSourceAppId) {
        this.ironSourceAppId = ironSourceAppId;
    }

    public String getJdAppId() {
        return jdAppId;
    }

    public void setJdAppId(String jdAppId) {
        this.jdAppId = jdAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    public String getMangguoAppId() {
        return mangguoAppId;
    }

    public void setMangguoAppId(String mangguoAppId) {
        this.mangguoAppId = mangguoAppId;
    }

    public String getOppoAppId() {
        return oppoAppId;
    }

    public void setOppoAppId(String oppoAppId) {
        this.oppoAppId = oppoAppId;
    }

    public String getPddApiAppId() {
        return pddApiAppId;
    }

    public void setPddApiAppId(String pddApiAppId) {
        this.pddApiAppId = pddApiAppId;
    }

    public String getPddApiAppKey() {
        return pddApiAppKey;
    }

    public void setPddApiAppKey(String pddApiAppKey) {
        this.pddApiAppKey = pddApiAppKey;
    }

    public String getPddAppId() {
        return pddAppId;
    }

    public void setPddAppId(String pddAppId) {
        this.pddAppId = pddAppId;
    }

    public String getPddAppKey() {
        return pddAppKey;
    }

    public void setPddAppKey(String pddAppKey) {
        this.pddAppKey = pddAppKey;
    }

    public String getTanxAppId() {
        return tanxAppId;
    }

    public void setTanxAppId(String tanxAppId) {
        this.tanxAppId = tanxAppId;
    }

    public String getToponAppId() {
        return toponAppId;
    }

    public void setToponAppId(String toponAppId) {
        this.toponAppId = toponAppId;
    }

    public String getToponAppKey() {
        return toponAppKey;
    }

    public void setToponAppKey(String toponAppKey) {
        this.toponAppKey = toponAppKey;
    }

    public String getUmengAppId() {
        return umengAppId;
    }

    public void setUmengAppId(String umengAppId) {
        this.umengAppId = umengAppId;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    public void setVivoAppId(String vivoAppId) {
        this.vivoAppId = vivoAppId;
    }

    public String getVungleAppId() {
        return vungleAppId;
    }

    public void setVungleAppId(String vungleAppId) {
        this.vungleAppId = vungleAppId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getHeadInDemoMode() {
        return headInDemoMode;
    }

    public void setHeadInDemoMode(String headInDemoMode) {
        this.headInDemoMode = headInDemoMode;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Reads the same field as isDebug, so the two never disagree.
     */
    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isLogcat() {
        return logcat;
    }

    public boolean getLogcat() {
        return logcat;
    }

    public void setLogcat(boolean logcat) {
        this.logcat = logcat;
    }

    public boolean isDemoMode() {
        return demoMode;
    }

    public boolean getDemoMode() {
        return demoMode;
    }

    public void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
    }

    public boolean isUseDemoIdForApp() {
        return useDemoIdForApp;
    }

    public boolean getUseDemoIdForApp() {
        return useDemoIdForApp;
    }

    public void setUseDemoIdForApp(boolean useDemoIdForApp) {
        this.useDemoIdForApp = useDemoIdForApp;
    }

    public boolean isLimitThirdAd() {
        return limitThirdAd;
    }

    public boolean getLimitThirdAd() {
        return limitThirdAd;
    }

    public void setLimitThirdAd(boolean limitThirdAd) {
        this.limitThirdAd = limitThirdAd;
    }

    public boolean isOverseasProducts() {
        return overseasProducts;
    }

    public boolean getOverseasProducts() {
        return overseasProducts;
    }

    public void setOverseasProducts(boolean overseasProducts) {
        this.overseasProducts = overseasProducts;
    }

    public boolean isEnableRewardVideoCache() {
        return enableRewardVideoCache;
    }

    public boolean getEnableRewardVideoCache() {
        return enableRewardVideoCache;
    }

    public void setEnableRewardVideoCache(boolean enableRewardVideoCache) {
        this.enableRewardVideoCache = enableRewardVideoCache;
    }

    public boolean isDisableWeMediaPersonalData() {
        return disableWeMediaPersonalData;
    }

    public boolean getDisableWeMediaPersonalData() {
        return disableWeMediaPersonalData;
    }

    public void setDisableWeMediaPersonalData(boolean disableWeMediaPersonalData) {
        this.disableWeMediaPersonalData = disableWeMediaPersonalData;
    }

    public boolean isShowAppLaunchDialogImpl() {
        return showAppLaunchDialogImpl;
    }

    public boolean getShowAppLaunchDialogImpl() {
        return showAppLaunchDialogImpl;
    }

    public void setShowAppLaunchDialogImpl(boolean showAppLaunchDialogImpl) {
        this.showAppLaunchDialogImpl = showAppLaunchDialogImpl;
    }

    public boolean isScreenVertical() {
        return screenVertical;
    }

    public boolean getScreenVertical() {
        return screenVertical;
    }

    public void setScreenVertical(boolean screenVertical) {
        this.screenVertical = screenVertical;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public boolean getInBackground() {
        return inBackground;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    public boolean isEnableOwnStat() {
        return enableOwnStat;
    }

    public boolean getEnableOwnStat() {
        return enableOwnStat;
    }

    public void setEnableOwnStat(boolean enableOwnStat) {
        this.enableOwnStat = enableOwnStat;
    }

    public boolean isDisableThreadHandler() {
        return disableThreadHandler;
    }

    public boolean getDisableThreadHandler() {
        return disableThreadHandler;
    }

    public void setDisableThreadHandler(boolean disableThreadHandler) {
        this.disableThreadHandler = disableThreadHandler;
    }

    public boolean isDisableShowNativeTimeout() {
        return disableShowNativeTimeout;
    }

    public boolean getDisableShowNativeTimeout() {
        return disableShowNativeTimeout;
    }

    public void setDisableShowNativeTimeout(boolean disableShowNativeTimeout) {
        this.disableShowNativeTimeout = disableShowNativeTimeout;
    }

    public boolean isInterstitialFullViewClick() {
        return interstitialFullViewClick;
    }

    public boolean getInterstitialFullViewClick() {
        return interstitialFullViewClick;
    }

    public void setInterstitialFullViewClick(boolean interstitialFullViewClick) {
        this.interstitialFullViewClick = interstitialFullViewClick;
    }

    /**
     * Returns 0 until setProductId is called.
     */
    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Returns 0 until a value is set. No conversion is applied on the way out.
     */
    public long getInterstitialFirstTime() {
        return interstitialFirstTime;
    }

    public void setInterstitialFirstTime(long interstitialFirstTime) {
        this.interstitialFirstTime = interstitialFirstTime;
    }

    public Map<Integer, String> getPlacementDescMap() {
        return placementDescMap;
    }

    /**
     * The map is stored by reference, not copied, so later changes by the caller show through
     * getPlacementDesc.
     */
    public void setPlacementDescMap(Map<Integer, String> placementDescMap) {
        this.placementDescMap = placementDescMap;
    }

    /**
     * Returns an empty string, never null, in each of these cases: the map or id is null, the id
     * is not a decimal int, or no label exists. Example: with map {3: banner}, "3" gives banner.
     * "03" also gives banner because parseInt drops the leading zero, and "x3" gives an empty
     * string.
     */
    public String getPlacementDesc(String placementId) {
        if (placementDescMap == null || placementId == null) {
            return "";
        }
        try {
            // The parsed int is boxed to an Integer, so the lookup matches keys by value. A number
            // beyond int range also throws NumberFormatException and ends as an empty string.
            String desc = placementDescMap.get(Integer.parseInt(placementId));
            return desc == null ? "" : desc;
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public IApiClickCallBack getApiClickCallBack() {
        return apiClickCallBack;
    }

    public void setApiClickCallBack(IApiClickCallBack apiClickCallBack) {
        this.apiClickCallBack = apiClickCallBack;
    }

    public WeMediaCallBack getWeMediaCallBack() {
        return weMediaCallBack;
    }

    public void setWeMediaCallBack(WeMediaCallBack weMediaCallBack) {
        this.weMediaCallBack = weMediaCallBack;
    }

    public WeMediaConfig getWeMediaConfig() {
        return weMediaConfig;
    }

    public void setWeMediaConfig(WeMediaConfig weMediaConfig) {
        this.weMediaConfig = weMediaConfig;
    }

    public IAnalyticsEventRecorder getAnalyticsEventRecorder() {
        return analyticsEventRecorder;
    }

    public void setAnalyticsEventRecorder(IAnalyticsEventRecorder analyticsEventRecorder) {
        this.analyticsEventRecorder = analyticsEventRecorder;
    }

    public IThirdAnalyticsEventRecorder getThirdAnalyticsEventRecorder() {
        return thirdAnalyticsEventRecorder;
    }

    public void setThirdAnalyticsEventRecorder(IThirdAnalyticsEventRecorder thirdAnalyticsEventRecorder) {
        this.thirdAnalyticsEventRecorder = thirdAnalyticsEventRecorder;
    }

    public IAdListener.AllAdListener getAllAdListener() {
        return allAdListener;
    }

    public void setAllAdListener(IAdListener.AllAdListener allAdListener) {
        this.allAdListener = allAdListener;
    }

    /**
     * 单独设置一个平台的 appId/appKey（BBAdPlatform.initAd）。
     */
    public void setSingleAppId(AdProviderType type, String appId, String appKey) {
        // A null type changes nothing.
        if (type == null) {
            return;
        }
        // Each case overwrites only its own fields, so one call per platform builds the full set.
        // A null appId clears that platform's stored id.
        switch (type) {
            case ADMOB: admobAppId = appId; break;
            case APPLOVIN: applovinAppId = appId; break;
            case BAIDU: baiduAppId = appId; break;
            case BEIZI: beiziAppId = appId; break;
            case CSJ: csjAppId = appId; break;
            case GDT: gdtAppId = appId; break;
            case INMOBI: inmobinAppId = appId; break;
            case IRONSOURCE: ironSourceAppId = appId; break;
            case JD: jdAppId = appId; break;
            case KS: ksAppId = appId; break;
            case MANGGUO: mangguoAppId = appId; break;
            case OPPO: oppoAppId = appId; break;
            // PDD, PDDAPI and TOPON store appKey beside the id. For every other type, appKey is
            // ignored.
            case PDD: pddAppId = appId; pddAppKey = appKey; break;
            case PDDAPI: pddApiAppId = appId; pddApiAppKey = appKey; break;
            case TANX: tanxAppId = appId; break;
            case TOPON: toponAppId = appId; toponAppKey = appKey; break;
            case UMENG: umengAppId = appId; break;
            case VIVO: vivoAppId = appId; break;
            case VUNGLE: vungleAppId = appId; break;
            // Provider types without a case here leave all fields unchanged.
            default: break;
        }
    }

    /**
     * Prints only five values. Ids, keys, maps and callbacks stay out of the text.
     */
    @NonNull
    @Override
    public String toString() {
        return "AdConfig{productId=" + productId + ", channel=" + channel + ", debug=" + debug + ", demoMode=" + demoMode + ", limitThirdAd=" + limitThirdAd + "}";
    }

    /**
     * Dialog callback taken by showParentCheck and showOwnOpenDownloadPrompt. onConfirm carries an
     * isNoAsk flag, which the default prompt passes as false.
     */
    public interface IDialogCallBack {
        void onDismiss();

        void onCancel();

        void onConfirm(boolean isNoAsk);
    }

    /**
     * Passed to both toMarket methods, the one in IApiClickCallBack and the one in
     * WeMediaCallBack.
     */
    public interface IToMarketCallBack {
        void onClick();
    }

    /**
     * Result callback of toApplet, carrying only a success flag.
     */
    public interface IToAppletCallBack {
        void onResult(boolean success);
    }

    /**
     * Result callback of toAppBusiness for a DeepLinkBean.
     */
    public interface IDeepLinkBack {
        void onResult(boolean success);
    }

    /**
     * Wraps one link string. With no setter, it stays as constructed, null included.
     */
    public static class DeepLinkBean {
        private String deepLink;

        public DeepLinkBean(String deepLink) {
            this.deepLink = deepLink;
        }

        public String getDeepLink() {
            return deepLink;
        }
    }

    /**
     * 广告点击后的动作由应用实现。
     */
    public interface IApiClickCallBack {
        /**
         * Placement and ad ids are ints here, while getPlacementDesc takes the placement id as a
         * string.
         */
        void showParentCheck(int placementId, int adId, IDialogCallBack dialogCallBack);

        void toAppBusiness(DeepLinkBean deepLinkBean, IDeepLinkBack deepLinkBack);

        /**
         * Gets the mini program type, user name and path along with the ids, plus a callback for
         * the result.
         */
        void toApplet(int placementId, int adId, int miniProgramType, String userName, String path, IToAppletCallBack toAppletCallBack);

        /**
         * marketTag, adTitle and adType are passed through as plain strings.
         */
        void toMarket(int placementId, int adId, String marketTag, String adTitle, String adType, IToMarketCallBack toMarketCallBack);

        /**
         * Takes no callback, so the outcome is not reported back through this interface.
         */
        void toWebView(int placementId, int adId, String title, String url, boolean isLandscape, boolean isShowTitle);

        AdMediaBean getAdMediaBean(int placementId);

        /**
         * Paired with closeDownloadDialog, which takes the same placement id.
         */
        void showDownloadDialog(int placementId);

        void closeDownloadDialog(int placementId);

        /**
         * The three compliance checks return true unless the app overrides them.
         */
        default boolean isComplianceSwitch() {
            return true;
        }

        default boolean isOpenMarketComplianceSwitch() {
            return true;
        }

        default boolean isOpenOtherAppComplianceSwitch() {
            return true;
        }

        /**
         * The default shows nothing and confirms at once with false. callBack must not be null, or
         * this throws NullPointerException.
         */
        default void showOwnOpenDownloadPrompt(int place, int type, int level, String packageName, IDialogCallBack callBack) {
            callBack.onConfirm(false);
        }

        /**
         * The default does nothing, so implementing it is optional.
         */
        default void blockRecommendCallback(Object resultBean) {
        }
    }

    /**
     * Supplies the strings the WeMedia path asks for, a market jump with its own callback, and UI
     * data as a map.
     */
    public interface WeMediaCallBack {
        String getAdAge();

        String getAiolosSessionId();

        void toMarket(int placementId, String marketTag, IToMarketCallBack toMarketCallBack);

        /**
         * Keys and values are both strings, and the map is handed over as is.
         */
        void updateUiData(Map<String, String> data);

        /**
         * The default gives null, so callers must handle having no current Activity.
         */
        default Activity getCurActivity() {
            return null;
        }
    }

    /**
     * Each getter returns its field as stored, with no default applied. The list and paths may be
     * null and runEnvironment 0.
     */
    public static class WeMediaConfig {
        /**
         * Elements are typed as Object, so readers must cast or inspect them.
         */
        private List<Object> placeConfigList;
        private String defaultDataJsonFilePath;
        private String defaultDataResourcePath;
        private int runEnvironment;

        public List<Object> getPlaceConfigList() {
            return placeConfigList;
        }

        public String getDefaultDataJsonFilePath() {
            return defaultDataJsonFilePath;
        }

        public String getDefaultDataResourcePath() {
            return defaultDataResourcePath;
        }

        public int getRunEnvironment() {
            return runEnvironment;
        }
    }
}

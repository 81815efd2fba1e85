/*
 * Turns ad lifecycle callbacks (load, fill, show, click, fail, skip, close, completion, waterfall
 * request) into analytics events for an injected recorder. Most callbacks pick an event stringId
 * from the concrete AdParam subtype, split banners by placement id and native ads by a fixed set
 * of placement ids, and build an attribute string "advertiser_position_format_unitId" with
 * getThirdAdTag. Both then go to sendEvent, which drops empty ids and chooses calculateEvent or
 * recordEvent. show and clickDuplicateRemove share clickSet, so a de-duplicated click is counted
 * at most once per show of the same tag. convertIdToString maps most stringIds back to readable
 * names.
 */
package com.ralbetec.jalnoren.ad.strategy.event;

import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.IAnalyticsEvent;
import com.ralbetec.jalnoren.ad.core.IAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.HashSet;
import java.util.Set;

/**
 * @Deprecated 历史的兼容代码
 */
@Deprecated
public class CompatibleAnalyticsEvent implements IAnalyticsEvent {

    /**
     * Banner placement id that routes banner events to the BannerEvent ids; any other banner
     * placement id, null included, goes to the BannerBEvent ids, because the comparison calls
     * equals on this constant.
     */
    public final static String BANNER_A_PLACEMENTID = "Banner";

    /**
     * Receives every event this class emits; it is set only by the constructor and is never
     * null-checked, so it must be non-null before any callback that produces a non-empty event id.
     */
    IAnalyticsEventRecorder mAnalyticsEventRecorder;

    /**
     * Tags of ads shown and not yet matched by clickDuplicateRemove; keyed by the full third-ad
     * tag, so two ads with the same provider, placement, format and unit id share one entry.
     */
    private Set<String> clickSet = new HashSet<>();

    public CompatibleAnalyticsEvent(IAnalyticsEventRecorder analyticsEventRecorder) {
        mAnalyticsEventRecorder = analyticsEventRecorder;
    }

    /**
     * Short advertiser label used as the first segment of the third-ad tag; enum values without a
     * case keep "Other", and a null type throws NullPointerException from the enum switch.
     */
    String getAdvertiserTypeTag(AdProviderType adProviderType) {
        String advertiser = "Other";
        switch (adProviderType) {
            case UNION:
                advertiser = "BP";
                break;
            case CSJ:
                advertiser = "TT";
                break;
            case GDT:
                advertiser = "GDT";
                break;
            case BAIDU:
                advertiser = "Baidu";
                break;
            case HUAWEI:
                advertiser = "Huawei";
                break;
            case TOPON:
                advertiser = "TopOn";
                break;
            case OPPO:
                advertiser = "OPPO";
                break;
            case KS:
                advertiser = "KS";
                break;
            case VIVO:
                advertiser = "Vivo";
                break;
            case WANYU:
                advertiser = "WanYu";
                break;
        }
        return advertiser;
    }

    /**
     * Format label for the third-ad tag, from the hybrid type. Examples: hybrid 0 on a CSJ banner
     * gives "NativeExpress", hybrid 0 on a splash gives "Basis", hybrid 1 gives "Native", and an
     * unlisted value such as 5 gives "Basis".
     */
    String getADFormat(AdParam.Base param) {

        int hyType = param.getHybridType();
        // 0: 普通广告（穿山甲横幅按模板渲染计），1: 原生，2: 模板渲染
        switch (hyType) {
            case 0:
                // Only this combination of hybrid type 0, Banner subtype and CSJ provider is
                // labelled as template-rendered; every other hybrid-0 case is "Basis".
                if (param instanceof AdParam.Banner && param.getAdProviderType() == AdProviderType.CSJ) return "NativeExpress";
                return "Basis";
            case 1:
                return "Native";
            case 2:
                return "NativeExpress";
            default:
                return "Basis";
        }
    }

    // 广告位标识直接使用 placementId
    String getADPositionByTag(String adTag) {
        return adTag;
    }

    /**
     * Joins four segments with underscores, advertiser first and unit id last. Example: provider
     * KS, placement "Banner", hybrid type 1 and unit id "123" give "KS_Banner_Native_123"; a null
     * placement or unit id appears as the text "null".
     */
    public String getThirdAdTag(AdParam.Base adParams) {
        String adPositionTag = getADPositionByTag(adParams.getPlacementId());

        String advertiserTypeTag = getAdvertiserTypeTag(adParams.getAdProviderType());
        String formatTag = getADFormat(adParams);
        String adId = adParams.getAdUnitId();
        return advertiserTypeTag + "_" + adPositionTag + "_" + formatTag + "_" + adId;
    }

    @Override
    public String convertIdToString(String eventId) {
        if (eventId == null) {
            return "";
        }
        switch (eventId) {
            case SplashEvent.REQUEST_TIMES:
                return "SplashRequest";
            case SplashEvent.SHOW_TIMES:
                return "SplashShow";
            case SplashEvent.CLICK_TIMES:
                return "SplashClick";
            case SplashEvent.CLICK_TIMES_REMOVE_REPEAT:
                return "SplashClickRemoveRepeat";
            case SplashEvent.PASS_CLICK_TIMES:
                return "SplashPass";
            case SplashEvent.EXPLORE_STATE:
                return "SplashExploreState";
            case SplashEvent.EXPLORE_ERROR:
                return "SplashFail";
            case SplashEvent.FILL_USE_TIME:
                return "SplashFill";
            case BannerEvent.REQUEST_TIMES:
                return "BannerRequest";
            case BannerEvent.CLICK_TIMES:
                return "BannerClick";
            case BannerEvent.CLICK_TIMES_REMOVE_REPEAT:
                return "BannerClickRemoveRepeat";
            case BannerEvent.SHOW_TIMES:
                return "BannerShow";
            case BannerEvent.REQUEST_FAIL:
                return "BannerFail";
            case BannerEvent.REQUEST_CLICK_UNUSUAL:
                return "BannerClickUnusual";
            case BannerEvent.FILL_USE_TIME:
                return "BannerFill";
            case BannerBEvent.REQUEST_TIMES:
                return "BannerBRequest";
            case BannerBEvent.CLICK_TIMES:
                return "BannerBClick";
            case BannerBEvent.CLICK_TIMES_REMOVE_REPEAT:
                return "BannerBClickRemoveRepeat";
            case BannerBEvent.SHOW_TIMES:
                return "BannerBShow";
            case BannerBEvent.REQUEST_FAIL:
                return "BannerBFail";
            case BannerBEvent.FILL_USE_TIME:
                return "BannerBFill";
            case RewordVideoEvent.REQUEST_TIMES:
                return "RewordVideoRequest";
            case RewordVideoEvent.CLICK_TIMES:
                return "RewordVideoClick";
            case RewordVideoEvent.WATCH_TIMES:
                return "RewordVideoWatch";
            case RewordVideoEvent.WATCH_FINISH_TIMES:
                return "RewordVideoWatchFinish";
            case RewordVideoEvent.REQUEST_FAIL:
                return "RewordVideoFail";
            case RewordVideoEvent.FILL_USE_TIME:
                return "RewordVideoFill";
            case ShutdownEvent.EVENT_REQUEST:
                return "ShutdownRequest";
            case ShutdownEvent.EVENT_REQUEST_FAIL:
                return "ShutdownFail";
            case ShutdownEvent.EVENT_EXPLORE:
                return "ShutdownShow";
            case ShutdownEvent.EVENT_CLICK:
                return "ShutdownClick";
            case VideoPatchEvent.EVENT_REQUEST:
                return "VideoPatchRequest";
            case VideoPatchEvent.EVENT_REQUEST_FAIL:
                return "VideoPatchFail";
            case VideoPatchEvent.EVENT_EXPLORE:
                return "VideoPatchShow";
            case VideoPatchEvent.EVENT_CLICK:
                return "VideoPatchClick";
            case InterstitialEvent.EVENT_REQUEST:
                return "InterstitialRequest";
            case InterstitialEvent.EVENT_REQUEST_FAIL:
                return "InterstitialFail";
            case InterstitialEvent.EVENT_EXPLORE:
                return "InterstitialShow";
            case InterstitialEvent.EVENT_CLICK:
                return "InterstitialClick";
            case InterstitialEvent.EVENT_CLICK_CLOSE:
                return "InterstitialClose";
            default:
                return "";
        }
    }

    @Override
    public void load(AdParam.Base adParams, AdPlacement.AdUnit adUnit) {
        // Splash and banner requests are counted through calculateEvent; reward video and native
        // requests go through recordEvent. Any other subtype leaves the id empty, so sendEvent
        // emits nothing.
        String eventId = "";
        boolean isCalculateEvent = true;
        if (adParams instanceof AdParam.Splash) {
            eventId = SplashEvent.REQUEST_TIMES;
        } else if (adParams instanceof AdParam.Banner) {
            // Example: placement "Banner" selects BannerEvent.REQUEST_TIMES; placement
            // "BannerBottom" or null selects BannerBEvent.REQUEST_TIMES.
            eventId = BANNER_A_PLACEMENTID.equals(adParams.getPlacementId())
                    ? BannerEvent.REQUEST_TIMES : BannerBEvent.REQUEST_TIMES;
        } else if (adParams instanceof AdParam.RewardVideo) {
            eventId = RewordVideoEvent.REQUEST_TIMES;
            isCalculateEvent = false;
        } else if (adParams instanceof AdParam.Native) {
            eventId = getLoadNativeEventId(adParams);
            isCalculateEvent = false;
        }
        sendEvent(isCalculateEvent, eventId, getThirdAdTag(adParams));
    }

    /**
     * Request id for native ads chosen by placement id: "Interstitial", "Videopatch", or either of
     * "NATIVE_PLACEMENT_ID" and "ExitApp" for the shutdown ids. Any other placement returns "", so
     * no event is sent. The placement id must be non-null, because a string switch on null throws
     * NullPointerException.
     */
    private String getLoadNativeEventId(AdParam.Base adParams) {
        String eventId = "";
        boolean success = "Interstitial".equals(adParams.getPlacementId());
        if (success) {
            eventId = InterstitialEvent.EVENT_REQUEST;
        } else {
            switch (adParams.getPlacementId()) {
                case "Videopatch":
                    eventId = VideoPatchEvent.EVENT_REQUEST;
                    break;
                case "NATIVE_PLACEMENT_ID":
                case "ExitApp":
                    eventId = ShutdownEvent.EVENT_REQUEST;
                    break;
                default:
                    break;
            }
        }
        return eventId;
    }

    /**
     * Show-event counterpart of getLoadNativeEventId. It uses the same placement ids, which must
     * be kept in step across all four native helpers so that each placement maps to one event
     * family.
     */
    private String getShowNativeEventId(AdParam.Base adParams) {
        String eventId = "";
        boolean success = "Interstitial".equals(adParams.getPlacementId());
        if (success) {
            eventId = InterstitialEvent.EVENT_EXPLORE;
        } else {
            switch (adParams.getPlacementId()) {
                case "Videopatch":
                    eventId = VideoPatchEvent.EVENT_EXPLORE;
                    break;
                case "NATIVE_PLACEMENT_ID":
                case "ExitApp":
                    eventId = ShutdownEvent.EVENT_EXPLORE;
                    break;
                default:
                    break;
            }
        }
        return eventId;
    }

    /**
     * Click-event counterpart of getLoadNativeEventId, with the same placement ids and the same ""
     * result for unknown placements.
     */
    private String getClickNativeEventId(AdParam.Base adParams) {
        String eventId = "";
        boolean success = "Interstitial".equals(adParams.getPlacementId());
        if (success) {
            eventId = InterstitialEvent.EVENT_CLICK;
        } else {
            switch (adParams.getPlacementId()) {
                case "Videopatch":
                    eventId = VideoPatchEvent.EVENT_CLICK;
                    break;
                case "NATIVE_PLACEMENT_ID":
                case "ExitApp":
                    eventId = ShutdownEvent.EVENT_CLICK;
                    break;
                default:
                    break;
            }
        }
        return eventId;
    }

    /**
     * Failure-event counterpart of getLoadNativeEventId; fail reports through it with recordEvent.
     */
    private String getFailNativeEventId(AdParam.Base adParams) {
        String eventId = "";
        boolean success = "Interstitial".equals(adParams.getPlacementId());
        if (success) {
            eventId = InterstitialEvent.EVENT_REQUEST_FAIL;
        } else {
            switch (adParams.getPlacementId()) {
                case "Videopatch":
                    eventId = VideoPatchEvent.EVENT_REQUEST_FAIL;
                    break;
                case "NATIVE_PLACEMENT_ID":
                case "ExitApp":
                    eventId = ShutdownEvent.EVENT_REQUEST_FAIL;
                    break;
                default:
                    break;
            }
        }
        return eventId;
    }

    /**
     * Central gate for single-attribute events: TextUtils.isEmpty is true for both null and "", so
     * an unresolved id sends nothing. The flag chooses calculateEvent or recordEvent on the
     * recorder.
     */
    private void sendEvent(boolean isCalculateEvent, String eventId, String attributeValueStringId) {
        if (!TextUtils.isEmpty(eventId)) {
            if (isCalculateEvent) {
                mAnalyticsEventRecorder.calculateEvent(eventId, attributeValueStringId);
            } else {
                mAnalyticsEventRecorder.recordEvent(eventId, attributeValueStringId);
            }
        }
    }

    /**
     * Two-attribute variant of the gate: the key and value go to the recorder unchanged, under the
     * same empty-id check.
     */
    private void sendEvent(boolean isCalculateEvent, String eventId, String attributeKeyStringId, String attributeValueStringId) {
        if (!TextUtils.isEmpty(eventId)) {
            if (isCalculateEvent) {
                mAnalyticsEventRecorder.calculateEvent(eventId, attributeKeyStringId, attributeValueStringId);
            } else {
                mAnalyticsEventRecorder.recordEvent(eventId, attributeKeyStringId, attributeValueStringId);
            }
        }
    }

    @Override
    public void fill(AdParam.Base adParams, AdPlacement.AdUnit adUnit, long fillTime) {

        // Only splash, banner and reward video have a fill-time id; native and other subtypes keep
        // "", so no fill event is sent for them.
        String eventId = "";
        if (adParams instanceof AdParam.Splash) {
            eventId = SplashEvent.FILL_USE_TIME;
        } else if (adParams instanceof AdParam.Banner) {
            eventId = BANNER_A_PLACEMENTID.equals(adParams.getPlacementId())
                    ? BannerEvent.FILL_USE_TIME : BannerBEvent.FILL_USE_TIME;
        } else if (adParams instanceof AdParam.RewardVideo) {
            eventId = RewordVideoEvent.FILL_USE_TIME;
        }
        // The third-ad tag is the attribute key and the value is the success label plus seconds to
        // one decimal. Example: fillTime 1234 ms gives 1.234f, sent as "成功_1.2". String.format
        // uses the default locale, so the decimal separator follows it.
        sendEvent(false, eventId, getThirdAdTag(adParams), "成功_" + String.format("%.1f", fillTime/1000f));
    }

    @Override
    public void renderFail(AdParam.Base adParams, AdPlacement.AdUnit adUnit, int failCode, String failMsg) {
        // Sent only for splash ads, and the attribute is failMsg alone, without the third-ad tag;
        // for other subtypes the id stays empty and nothing is sent.
        String eventId = "";
        if (adParams instanceof AdParam.Splash) {
            eventId = SplashEvent.EXPLORE_STATE;
        }
        sendEvent(true, eventId, failMsg);
    }

    @Override
    public void requestShow(AdParam.Base adParams, AdPlacement.AdUnit adUnit) {
        // For splash ads, sends the fixed value "ShowSuccess" under the state event, with the
        // third-ad tag as key. Other subtypes send nothing.
        String eventId = "";
        if (adParams instanceof AdParam.Splash) {
            eventId = SplashEvent.EXPLORE_STATE;
        }
        sendEvent(true, eventId, getThirdAdTag(adParams), "ShowSuccess");
    }

    @Override
    public void show(AdParam.Base adParams, AdPlacement.AdUnit adUnit) {
        // The tag is computed once and used both for the show event and as the clickSet key, so
        // the two always match.
        final String thirdAdTag = getThirdAdTag(adParams);
        String eventId = "";
        boolean isCalculateEvent = true;
        if (adParams instanceof AdParam.Splash) {
            eventId = SplashEvent.SHOW_TIMES;
        } else if (adParams instanceof AdParam.Banner) {
            eventId = BANNER_A_PLACEMENTID.equals(adParams.getPlacementId())
                    ? BannerEvent.SHOW_TIMES : BannerBEvent.SHOW_TIMES;
        } else if (adParams instanceof AdParam.RewardVideo) {
            // Reward video shows are reported as watch events through recordEvent, not
            // calculateEvent.
            eventId = RewordVideoEvent.WATCH_TIMES;
            isCalculateEvent = false;
        } else if (adParams instanceof AdParam.Native) {
            eventId = getShowNativeEventId((AdParam.Native) adParams);
            isCalculateEvent = false;
        }
        sendEvent(isCalculateEvent, eventId, thirdAdTag);
        // Adds the tag for every subtype, even those that produced no show event, so a later
        // clickDuplicateRemove for the same tag can fire. A repeated show of the same tag leaves a
        // single entry.
        if (!clickSet.contains(thirdAdTag)) clickSet.add(thirdAdTag);
    }

    @Override
    public void click(AdParam.Base adParams, AdPlacement.AdUnit adUnit) {
        String eventId = "";
        // Unlike load and show, the default here is recordEvent: reward video and native clicks
        // keep false, and only splash, banner and unlisted subtypes switch to calculateEvent.
        boolean isCalculateEvent = false;
        if (adParams instanceof AdParam.Splash) {
            eventId = SplashEvent.CLICK_TIMES;
            isCalculateEvent = true;
        } else if (adParams instanceof AdParam.Banner) {
            eventId = BANNER_A_PLACEMENTID.equals(adParams.getPlacementId()) ?
                    BannerEvent.CLICK_TIMES : BannerBEvent.CLICK_TIMES;
            isCalculateEvent = true;
        } else if (adParams instanceof AdParam.RewardVideo) {
            eventId = RewordVideoEvent.CLICK_TIMES;
        } else if (adParams instanceof AdParam.Native) {
            eventId = getClickNativeEventId(adParams);
        } else {
            // Unlisted subtypes set the flag, but their id stays "", so sendEvent still drops the
            // click.
            isCalculateEvent = true;
        }
        sendEvent(isCalculateEvent, eventId, getThirdAdTag(adParams));
    }

    @Override
    public void clickDuplicateRemove(AdParam.Base adParams, AdPlacement.AdUnit adUnit) {
        String eventId = "";
        if (adParams instanceof AdParam.Splash) {
            eventId = SplashEvent.CLICK_TIMES_REMOVE_REPEAT;
        } else if (adParams instanceof AdParam.Banner) {
            eventId = BANNER_A_PLACEMENTID.equals(adParams.getPlacementId())
                    ? BannerEvent.CLICK_TIMES_REMOVE_REPEAT : BannerBEvent.CLICK_TIMES_REMOVE_REPEAT;
        }
        // Runs for every subtype: for types without a de-duplicated id, a present tag is still
        // removed, and sendEvent drops the empty id.
        String thirdAdTag = getThirdAdTag(adParams);
        boolean contains = clickSet.contains(thirdAdTag);
        if (contains) {
            sendEvent(true, eventId, thirdAdTag);
            clickSet.remove(thirdAdTag);
        }
    }

    @Override
    public void fail(AdParam.Base adParams, AdPlacement.AdUnit adUnit, int failType, String failMsg, long useTime) {
        String eventId = "";
        boolean isCalculateEvent = true;
        if (adParams instanceof AdParam.Splash) {
            eventId = SplashEvent.EXPLORE_ERROR;
        } else if (adParams instanceof AdParam.Banner) {
            eventId = BANNER_A_PLACEMENTID.equals(adParams.getPlacementId())
                    ? BannerEvent.REQUEST_FAIL : BannerBEvent.REQUEST_FAIL;
            isCalculateEvent = true;
        } else if (adParams instanceof AdParam.RewardVideo) {
            eventId = RewordVideoEvent.REQUEST_FAIL;
            // Reward video and native failures use recordEvent; splash and banner failures use
            // calculateEvent.
            isCalculateEvent = false;
        } else if (adParams instanceof AdParam.Native) {
            eventId = getFailNativeEventId(adParams);
            isCalculateEvent = false;
        }

        // A useTime of exactly 0 sends the tag and message as a single attribute; otherwise they
        // become the key and the seconds the value. Example: tag "KS_Banner_Native_123", failMsg
        // "timeout" and useTime 2500 give key "KS_Banner_Native_123_(timeout)" and value "2.5".
        if (useTime == 0) {
            sendEvent(isCalculateEvent, eventId, getThirdAdTag(adParams) + "_(" + failMsg + ")");
        } else {
            sendEvent(isCalculateEvent, eventId, getThirdAdTag(adParams) + "_(" + failMsg + ")",
                    String.format("%.1f", useTime / 1000f));
        }

        // failType 0 gives "失败" and 1 gives "waterfall中止"; any other value, negative ones
        // included, gives "展示移除中止".
        String errorMsg = failType == 0 ? "失败" :
                failType == 1 ? "waterfall中止" : "展示移除中止";
        String fillEvent = "";
        if (adParams instanceof AdParam.Splash) {
            fillEvent = SplashEvent.FILL_USE_TIME;
        } else if (adParams instanceof AdParam.Banner) {
            fillEvent = BANNER_A_PLACEMENTID.equals(adParams.getPlacementId())
                    ? BannerEvent.FILL_USE_TIME : BannerBEvent.FILL_USE_TIME;
        } else if (adParams instanceof AdParam.RewardVideo) {
            fillEvent = RewordVideoEvent.FILL_USE_TIME;
        }
        // This fill event is sent even when useTime is 0, with a value such as "失败_0.0". Native
        // and other subtypes keep an empty fillEvent, so no fill event is sent for them.
        sendEvent(false, fillEvent, getThirdAdTag(adParams), errorMsg + "_" + String.format("%.1f", useTime / 1000f));
    }

    @Override
    public void splashSkip(AdParam.Base adParams, AdPlacement.AdUnit adUnit) {
        // Bypasses sendEvent and calls calculateEvent directly with the splash skip id, whatever
        // the param subtype.
        mAnalyticsEventRecorder.calculateEvent(SplashEvent.PASS_CLICK_TIMES, getThirdAdTag(adParams));
    }

    @Override
    public void interstitialClose(AdParam.Base adParams) {
        // Sent directly through recordEvent with the interstitial close id, whatever the param
        // subtype.
        mAnalyticsEventRecorder.recordEvent(InterstitialEvent.EVENT_CLICK_CLOSE, getThirdAdTag(adParams));
    }

    @Override
    public void rewordVideoComplete(AdParam.Base adParams) {
        // Sent directly through recordEvent with the full-watch id, whatever the param subtype;
        // the attribute is the third-ad tag.
        mAnalyticsEventRecorder.recordEvent(RewordVideoEvent.WATCH_FINISH_TIMES, getThirdAdTag(adParams));
    }

    @Override
    public void waterFallRequest(String sceneName) {
        // The scene name itself is the attribute, with no third-ad tag, and it is passed to the
        // recorder unchanged.
        mAnalyticsEventRecorder.recordEvent(WaterFallEvent.WATER_FALL_REQUEST_TIMES, sceneName);
    }

    /**
     * 闪屏广告相关埋点事件stringId
     */
    public class SplashEvent {
        //闪屏请求次数
        public final static String REQUEST_TIMES = "46c09d3456634dc7b271e13888773c74";
        //Splash_闪屏展示次数
        public final static String SHOW_TIMES = "17cf83c05dcc47de92c4d1bac5a9b25f";
        //Splash_闪屏点击次数
        public final static String CLICK_TIMES = "bf7f6864520a4e2aa3fd375f219de6d4";
        //Splash_闪屏点击次数(去重)
        public final static String CLICK_TIMES_REMOVE_REPEAT = "H9AF98D0D_A1CE_8402_E86A_43C162429698";
        //闪屏跳过点击次数
        public final static String PASS_CLICK_TIMES = "05e70cec994746888e18121f89f4ae91";
        //闪屏请求状态
        public final static String EXPLORE_STATE = "1968682b7a144dc8a3c93d43451f22a8";
        //闪屏请求失败次数
        public final static String EXPLORE_ERROR = "56a1c41a-c30f-497a-98bc-08223ec23a09";
        //闪屏未生效广告填充耗时
        public final static String FILL_USE_TIME = "M376128EE_5E24_1D71_535A_0DF1E9FB25CA";
    }

    /**
     * 横幅广告相关埋点事件stringId
     */
    public class BannerEvent {
        //横幅广告请求次数
        public final static String REQUEST_TIMES = "0cdcfa1a-07f3-46e5-8f5a-3049a809ef39";
        //横幅广告点击次数
        public final static String CLICK_TIMES = "46dc6b94-3c90-4ceb-b801-d4066171a324";
        //横幅广告点击次数(去重)
        public final static String CLICK_TIMES_REMOVE_REPEAT = "G93176005_D072_4F82_0A85_5178DEAD55A6";
        //横幅广告展示次数
        public final static String SHOW_TIMES = "Z62C48BA3_F5CA_BF6D_3BBE_B174884A5F93";
        //横幅广告请求失败次数
        public final static String REQUEST_FAIL = "806af54829494ebcaaef781f811ede3f";
        //横幅广告点击异常次数
        public final static String REQUEST_CLICK_UNUSUAL = "LEED6CF08_5183_44F5_95FE_DD682320FB3A";
        //横幅广告未生效广告填充耗时
        public final static String FILL_USE_TIME = "WCBAC7FEE_DC34_308B_532B_00D3E39D6FDA";
    }

    /**
     * Holds the single waterfall request id, which is used only by waterFallRequest and is not
     * listed in convertIdToString.
     */
    public class WaterFallEvent {
        public final static String WATER_FALL_REQUEST_TIMES = "G59BB27D2_7591_5CF6_868D_37B8096F67C9";
    }

    /**
     * B类 横幅广告相关埋点事件stringId
     */
    class BannerBEvent {
        //横幅广告B请求次数
        public final static String REQUEST_TIMES = "c739207825eb4dc19463f5a2008a1fc5";
        //横幅广告B点击次数
        public final static String CLICK_TIMES = "49186dd119ff44668fd9300988dd95db";
        //横幅广告B点击次数(去重)
        public final static String CLICK_TIMES_REMOVE_REPEAT = "P953BFBCA_A56B_67FD_057B_5E374E0F85D0";
        //横幅广告B展示次数
        public final static String SHOW_TIMES = "02e47f8cce6f48cfb19ab98f1c46d538";
        //横幅B广告请求失败次数
        public final static String REQUEST_FAIL = "e8eb0cbddd834d24b56f55bcc3788273";
        //横幅B广告未生效广告填充耗时
        public final static String FILL_USE_TIME = "G0A35EEE2_A9BE_5633_D816_B58C69630248";
    }

    /**
     * 激励视频屏广告相关埋点事件stringId
     */
    class RewordVideoEvent {
        //激励视频请求次数
        public final static String REQUEST_TIMES = "013fdf5f-6a1d-46b5-88c8-07abc3e06cc8";
        //激励视频点击次数
        public final static String CLICK_TIMES = "749421bb-dd52-489a-90cc-e25bc8385a3d";
        //激励视频观看次数
        public final static String WATCH_TIMES = "91f2d66a-6f18-413a-805f-b14e1ef70a67";
        //激励视频完整观看次数
        public final static String WATCH_FINISH_TIMES = "a408d4d8-e5ae-444d-951c-467115dbe728";
        //激励视频请求失败次数
        public final static String REQUEST_FAIL = "e9d96601-d442-4ec1-aad0-57e8f4d5cddc";
        //激励视频未生效广告填充耗时
        public final static String FILL_USE_TIME = "H45C0A662_BCDA_8A82_9011_F9A7D08CF6B8";
    }

    /**
     * 关机页广告相关埋点事件stringId
     */
    class ShutdownEvent {
        //关机页请求次数
        public final static String EVENT_REQUEST = "faa5461e-578d-4781-a19d-670f96e6b39c";
        //广告拉取错误
        public final static String EVENT_REQUEST_FAIL = "efbcf6d5-8f3a-4cdc-87e3-aed51726ec29";
        //原生广告展示次数
        public final static String EVENT_EXPLORE = "0a3833fe-c135-4eb4-adff-8b12a7786161";
        //广告点击
        public final static String EVENT_CLICK = "7af155eb-9cd5-4d5c-9241-af2e55f5ba91";
    }

    /**
     * 视频贴片广告相关埋点事件stringId
     */
    class VideoPatchEvent {
        //视频贴片原生广告拉取
        public final static String EVENT_REQUEST = "16e64539-4589-465b-99cb-7ab4e31b90b7";
        //视频贴片原生广告拉取失败次数
        public final static String EVENT_REQUEST_FAIL = "54c1cc28-1bb0-48e1-be67-b527863f4278";
        //视频贴片原生广告展示次数
        public final static String EVENT_EXPLORE = "90812c09-3a73-4f16-8623-e2378abc31d7";
        //视频贴片原生广告点击次数
        public final static String EVENT_CLICK = "46708d1d-6732-455e-a70c-c274f8eeb424";

    }

    /**
     * 插屏广告相关埋点事件stringId
     */
    class InterstitialEvent {
        //插屏广告请求
        public final static String EVENT_REQUEST = "a4fc790b-072c-4d59-82c4-371cfeb638ab";
        //插屏广告拉取失败
        public final static String EVENT_REQUEST_FAIL = "34a52927-2b48-4862-9a91-00db0cd6f1ea";
        //插屏广告展示
        public final static String EVENT_EXPLORE = "e3c97b40-ab3f-48e8-a3a4-f0b64f752c66";
        // 插屏广告点击
        public final static String EVENT_CLICK = "6156b233-a979-4ec9-86dd-b20c99a43014";
        // 插屏广告点击关闭
        public final static String EVENT_CLICK_CLOSE = "33cbd837-3bc9-4db7-bd38-c694d4d7db72";
    }

}

package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.IWeMediaProvider;
import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement.AdUnit;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.bean.ConfigSettingInfo;
import com.ralbetec.jalnoren.ad.core.bean.GlobalParam;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.AdProviderLoader;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.PlacementImpressionBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.SystemDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.DownloadDao;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.ProcessUtils;
import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;
import com.ralbetec.jalnoren.ad.strategy.event.AnalyticsEventManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdStatManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdTrackManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdFailManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdLimitManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdShowIntervalManager;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.material.MaterialHelper;
import com.ralbetec.jalnoren.ad.strategy.server.NetApi;
import com.ralbetec.jalnoren.ad.strategy.server.base.AdHeader;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 最外层的接口类
 */
public class BBAdPlatformStrategy {


    /**
     * 初始化
     */
    public static synchronized void init(final Application application, AdConfig adConfig) {
        // Catches both Exception and Error, so a failure here is only logged and never reaches the
        // caller.
        try {
            // The module manager is set up only in demo mode.
            if (adConfig.isDemoMode()) {
                ModuleManager.initContext(application);
            }
            BBAdPlatform.getInstance().init(application, adConfig);
            //构建头文件
            AdHeader.setProductID(adConfig.getProductId());
            if (!TextUtils.isEmpty(adConfig.getHeadInDemoMode())) {
                AdHeader.addDemoHeader(adConfig.getHeadInDemoMode());
            }
            // 初始化ad的数据
            ThreadHelper.postWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BaseDBHelper.getInstance(application);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //初始化收集埋点事件
            AnalyticsEventManager.getInstance();
            // Stale-data cleanup and the startup stat send run only in the main process.
            if (ProcessUtils.isMainProcess(application)) {
                AdLimitManager.getInstance(application).cleanUseLessData(7 * 1000L);
                AdFailManager.getInstance(application).cleanUseLessData(7 * 1000L);

                AdStatManager.getInstance().sendAll(application, true, 10 * 1000L, null, null, true);
            }
            NetApi.get();
        } catch (Exception e) {
            LogUtil.e(() -> "BaybusAdStrategy init", e);
        } catch (Error error) {
            LogUtil.e(() -> "BaybusAdStrategy init", error);
        }
    }

    /**
     * 后台发送数据
     */
    public static void sendDataOnBackground(Context context) {
        // Only the main process sends stats.
        if (ProcessUtils.isMainProcess(context)) {
            //发送统计埋点
            AdStatManager.getInstance().sendAllWhenExit(context, null);
        }
    }

    /**
     * 关闭前的url发送
     */
    public static void sendDataWhenExit(final Context context, final ISendDataCallback sendDataCallback) {
        // Outside the main process nothing is sent, and the callback fires at once so the caller
        // does not wait.
        if (!ProcessUtils.isMainProcess(context)) {
            if (sendDataCallback != null) {
                sendDataCallback.onFinish();
            }
            return;
        }
        IWeMediaProvider weMediaProvider = getWeMediaProvider(BBAdPlatform.getInstance().getContext());
        if (weMediaProvider != null && weMediaProvider.isHasRequest()) {
            // Both the media exit and the stat send bump this shared counter, so the caller's
            // onFinish fires only after both have finished. It is a one-element array so the
            // anonymous callbacks can change it.
            final int[] isFinishCount = new int[1];
            weMediaProvider.exit(new Runnable() {
                @Override
                public void run() {
                    isFinishCount[0]++;
                    if (isFinishCount[0] == 2) {
                        if (sendDataCallback != null) {
                            sendDataCallback.onFinish();
                        }
                    }
                }
            });
            //发送统计埋点
            AdStatManager.getInstance().sendAllWhenExit(context, new ISendDataCallback() {
                @Override
                public void onFinish() {
                    isFinishCount[0]++;
                    if (isFinishCount[0] == 2) {
                        if (sendDataCallback != null) {
                            sendDataCallback.onFinish();
                        }
                    }
                }
            });
        } else {
            //发送统计埋点
            AdStatManager.getInstance().sendAllWhenExit(context, sendDataCallback);
        }
    }

    /**
     * 创建回调后，没有立即回调该方法吗，SDK 启动后回调很快。
     *
     * @param adConfigsListener 广告配置监听
     */
    public static void getLastAds(Context context, final BAdConfigsListener adConfigsListener) {
        // A null context returns without ever calling the listener.
        if (null == context) {
            return;
        }

        final Context applicationContext = context.getApplicationContext();

        // Keeps the posted UI callback so the delayed task below can pull it from the UI queue.
        final Runnable[] runnables = new Runnable[1];
        LogUtil.i( "Test",()-> "getLastAds before postWorkThread");
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i( "Test",()-> "getLastAds after postWorkThread");
                final Map<Integer, BPlacementConfig> placementConfigs = new HashMap<>();
                //这里从本地拉取缓存
                //如果存在本地缓存的配置则从本地缓存获取，只有两者都不存在的时候，才先本地配置数据初始化

                if (AdPlacementRequestManager.getInstance(applicationContext).getAdPlacementHashMap().isEmpty()
                        && AdPlacementRequestManager.getInstance(applicationContext).getAdAllPlacementFromSP() == null) {
                    AdPlacementRequestManager.getInstance(applicationContext).getAdAllPlacementFromAssets();
                }
                ConcurrentHashMap<String, AdPlacement> adPlacementHashMap = AdPlacementRequestManager.getInstance(context).getAdPlacementHashMap();
                if (null != adPlacementHashMap && !adPlacementHashMap.isEmpty()) {
                    final Set<String> keys = adPlacementHashMap.keySet();
                    for (String key : keys) {
                        // Keys that are empty, that map to null, or that do not parse as an int
                        // are skipped one by one, so one bad key does not drop the rest.
                        if (!TextUtils.isEmpty(key) && adPlacementHashMap.get(key) != null) {
                            try {
                                placementConfigs.put(Integer.parseInt(key), new BPlacementConfig(adPlacementHashMap.get(key)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                LogUtil.i( "Test",()-> "getLastAds getAdAllPlacement over");

                runnables[0] = new Runnable() {
                    @Override
                    public void run() {
                        if (null != adConfigsListener) {
                                LogUtil.i( "Test",()-> "getLastAds adConfigsListener success");
                            // This path always passes an empty second map.
                            adConfigsListener.success(placementConfigs, new TreeMap<Integer, BPlacementConfig>());
                        } else {
                            LogUtil.i("SDK", ()->"getLastAds BAdConfigsListener adConfigsListener is null");
                        }

                    }
                };
                LogUtil.i( "Test",()-> "getLastAds postUiThread before");
                // Posted at the front of the UI queue so the cached config reaches the caller
                // ahead of other pending UI work.
                ThreadHelper.postAtFrontOfQueueUiThread(runnables[0]);
            }
        });

        // 在15s后，取消task
        final SoftReference<Runnable[]> runSf = new SoftReference<Runnable[]>(runnables);
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                if (null != runSf && null != runSf.get() && null != runSf.get()[0]) {
                    ThreadHelper.removeUiThread(runSf.get()[0]);
                }

            }
        },15000L);
    }

    /**
     * 获取广告
     *
     * @param adConfigsListener 广告配置监听
     */
    public static synchronized void getAds(Context context, final BAdConfigsListener adConfigsListener) {
        if (null == context) {
            return;
        }

        final Context applicationContext = context.getApplicationContext();

        //获取融合 SDK 层埋点上报的通道
        final IThirdAnalyticsEventRecorder eventRecorder = BBAdPlatform.getInstance().getThirdAnalyticsEventRecorder();

        if (ProcessUtils.isMainProcess(BBAdPlatform.getInstance().getContext())) {
            // Tracks the config request: 0 when it is issued, 1 on success, 2 on failure, and only
            // in the main process.
            AdStatManager.getInstance().addAdTrackingInfoFromGetAds(0);

        }
        // Slot 0 holds the success callback and slot 1 the failure callback, so the 30 s task can
        // remove whichever is still queued.
        final Runnable[] runnables = new Runnable[2];
        AdPlacementRequestManager.getInstance(applicationContext).getAds(new AdPlacementRequestManager.PlacementLoadListener() {
            @Override
            public void success(final AdAllPlacement adAllPlacement) {
                //更新发送词数据
                AdStatManager.getInstance().setBatchSendInterval(adAllPlacement.getBatchSendInterval());
                if (ProcessUtils.isMainProcess(BBAdPlatform.getInstance().getContext())) {
                    AdStatManager.getInstance().addAdTrackingInfoFromGetAds(1);

                }
                if (LogUtil.isDebug()) {
                    // print sorts the placement and unit lists in place, so in debug runs the next
                    // steps and the listener see the sorted order.
                    print(adAllPlacement);
                }
                //处理数据，与业务层无关
                handleWeMedia(applicationContext, adAllPlacement);
                // Runs before getAvailablePlacementIdList, so the configs handed to the listener
                // already have prime rits set and third-party units removed.
                handleAdAllPlacement(applicationContext, adAllPlacement);
                //全局配置
                setGlobalParam(applicationContext, adAllPlacement);
                // 获取好信息后的回调
                final Pair<Map<Integer, BPlacementConfig>, Map<Integer, BPlacementConfig>> availablePlacementIdList = AdPlacementRequestManager.getInstance(applicationContext).getAvailablePlacementIdList(adAllPlacement);

                runnables[0] = new Runnable() {
                    @Override
                    public void run() {
                        if (null != adConfigsListener) {
                            AdConfig adConfig = BBAdPlatform.getInstance().getAdConfig();
                            // The second map is delivered only when the config is in debug mode.
                            // Otherwise the listener gets an empty map.
                            adConfigsListener.success(availablePlacementIdList.first, adConfig.isDebug() ? availablePlacementIdList.second : new TreeMap<Integer, BPlacementConfig>());
                        } else {
                            LogUtil.i("SDK", ()->"getAds success BAdConfigsListener adConfigsListener is null");
                        }

                    }
                };
                ThreadHelper.postUiThread(runnables[0]);
            }

            // Late results after a timeout are ignored here.
            @Override
            public void overTimeSuccess(AdAllPlacement adAllPlacement) {
            }

            @Override
            public void fail(final AdError adError) {
                if (ProcessUtils.isMainProcess(BBAdPlatform.getInstance().getContext())) {
                    AdStatManager.getInstance().addAdTrackingInfoFromGetAds(2);
                }
                //异常失败，只影响第一个拉取，不影响老数据，不影响数据处理;
                runnables[1] = new Runnable() {
                    @Override
                    public void run() {
                        if (null != adConfigsListener) {
                            adConfigsListener.onFail(adError);
                        } else {
                            LogUtil.i("SDK", ()->"getAds fail BAdConfigsListener adConfigsListener is null");
                        }

                    }
                };
                ThreadHelper.postUiThread(runnables[1]);
            }
        },eventRecorder);

        // 在30s后，取消task
        final SoftReference<Runnable[]> runSf = new SoftReference<Runnable[]>(runnables);
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                if (null != runSf && null != runSf.get()) {
                    if (null != runSf.get()[0]) {
                        ThreadHelper.removeUiThread(runSf.get()[0]);
                    }
                    if (null != runSf.get()[1]) {
                        ThreadHelper.removeUiThread(runSf.get()[1]);
                    }

                }

            }
        },30000L);
    }


    /**
     * 启动单个广告平台工具
     *
     * @param context         上下文
     * @param adProviderType 工具要展示的平台
     */
    public static void startAdTools(final Context context, AdProviderType adProviderType) {
        if (adProviderType != null && context != null) {
            // The tools activity is loaded by class name, so there is no compile-time dependency.
            // When the class is absent, the exception is caught and a toast says the tool is not
            // integrated. The first toast is posted before the launch is attempted.
            if (adProviderType == AdProviderType.CSJ) {
                try {
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "需要初始化穿山甲SDK后才能进入", Toast.LENGTH_SHORT).show();
                        }
                    });
                    //穿山甲
                    Intent intent = new Intent(context, context.getClassLoader().loadClass("com.bytedance.tools.ui.ToolsActivity"));
                    // NEW_TASK lets the activity start from a non-Activity context such as the
                    // application.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "未接入穿山甲自测工具，仅debug版本支持", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else if (adProviderType == AdProviderType.GDT) {
                try {
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "需要初始化广点通SDK后才能进入", Toast.LENGTH_SHORT).show();
                        }
                    });
                    //广点通
                    Intent intent = new Intent(context, context.getClassLoader().loadClass("com.qq.e.union.tools.ToolsActivity"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "未接入广点通自测工具，仅debug版本支持", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } else {
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // adProviderType is never null here because of the outer check.
                        Toast.makeText(context, (adProviderType != null ? adProviderType.getName() : "") + " 没有自测工具", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * 处理全局参数
     *
     * @param context           上下文
     * @param adAllPlacement 广告配置数据
     */
    private static void setGlobalParam(Context context, AdAllPlacement adAllPlacement) {
        if (adAllPlacement == null || adAllPlacement.getConfigInfos() == null) {
            return;
        }
        try {
            Iterator<ConfigSettingInfo> iterator = adAllPlacement.getConfigInfos().iterator();
            while (iterator.hasNext()) {
                ConfigSettingInfo configSettingInfo = iterator.next();
                String configCode = configSettingInfo.getConfigCode();
                String configValue = configSettingInfo.getConfigValue();
                // Each entry's value is parsed as JSON on its own, so a bad entry is skipped and
                // the others still apply. An absent field reads as 0 or false and overwrites the
                // earlier value. PddUrl is the exception: it keeps the old link when the new one
                // is empty.
                if (!TextUtils.isEmpty(configCode) && !TextUtils.isEmpty(configValue)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(configValue);
                        switch (configCode) {
                            case "PddUrl":
                                String link = jsonObject.optString("link");
                                if (!TextUtils.isEmpty(link)) {
                                    GlobalParam.pdd_url = link;
                                }
                                break;
                            case "CsjDisableMultiProcess":
                                int isMultiProcess = jsonObject.optInt("isMultiProcess");
                                // Any value other than 1, including a missing field, turns
                                // multi-process support back on.
                                if (isMultiProcess == 1) {//1表示不支持多进程
                                    GlobalParam.csj_disable_supportMultiProcess = true;
                                } else {//0表示支持多进程
                                    GlobalParam.csj_disable_supportMultiProcess = false;
                                }
                                break;
                            case "ThreadPoolOptimize":
                                int maximumPoolSize = jsonObject.optInt("maximumPoolSize");
                                int keepAliveTime = jsonObject.optInt("keepAliveTime");
                                // Unlike the other codes, these two values are written to
                                // SharedPreferences rather than only held in memory.
                                SPUtil.putInt(context, "babybusadsdk", "maximumPoolSize", maximumPoolSize);
                                SPUtil.putInt(context, "babybusadsdk", "keepAliveTime", keepAliveTime);
                                break;
                            case "BannerIntervalByDisableAutoRefresh":
                                boolean enable = jsonObject.optBoolean("enable");
                                int minute = jsonObject.optInt("minute");
                                GlobalParam.bannerInvalidEnable = enable;
                                GlobalParam.bannerInvalidMinute = minute;
                                break;
                            case "BANNER_DISABLE_RETRY":
                                boolean disableRetry = jsonObject.optBoolean("disable");
                                int cooldown = jsonObject.optInt("cooldown");
                                GlobalParam.bannerDisableRetry = disableRetry;
                                GlobalParam.bannerRetryCooldown = cooldown;
                                break;
                            case "INTERSTITIAL_RETRY_NUMBER":
                                int number = jsonObject.optInt("number");
                                GlobalParam.interstitialRetryNumber = number;
                                break;
                            case "MaterialCollect":
                                boolean materialCollect = jsonObject.optBoolean("enable");
                                int materialRate = jsonObject.optInt("rate");
                                MaterialHelper.enable = materialCollect;
                                MaterialHelper.rate = materialRate;
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对一些独有的处理
     *
     * @param context           上下文
     * @param adAllPlacement 广告配置数据
     */
    private static void handleAdAllPlacement(Context context, AdAllPlacement adAllPlacement) {
        // The placement's unit lists and units are changed in place.
        if (adAllPlacement == null || adAllPlacement.getPlaces() == null) {
            return;
        }
        try {
            boolean isLimitThirdAd = false;
            AdConfig adConfig = BBAdPlatform.getInstance().getAdConfig();
            if (adConfig != null) {
                isLimitThirdAd = adConfig.isLimitThirdAd();
            }
            for (AdPlacement adPlacement : adAllPlacement.getPlaces()) {
                if (adPlacement == null) {
                    continue;
                }

                //添加配置，跑通数据statInfos
                AdTrackInfo adTrackInfo = new AdTrackInfo();
                adTrackInfo.setPlacementId(adPlacement.getPlacementId());
                TrackingInfoUtil.setPlacementDataWithAdPlacement(adTrackInfo, adPlacement);
                AdTrackManager.getInstance(context).addAdTrackInfo(100, adTrackInfo);

                //接口添加配置上线
                List<AdUnit> adUnits = adPlacement.getAdUnitList();
                if (adUnits == null || adUnits.isEmpty()) {
                    continue;
                }
                Map<String, String> primeRitMap = new HashMap<>();

                //先处理所有非竞价的广告
                for (AdUnit adUnit : adUnits) {
                    // Per hybridType, the first non-bidding CSJ unit becomes the prime rit for
                    // every CSJ unit of that type. For A (non-bidding, type 1), B (bidding, type
                    // 1) and C (bidding, type 2), A and B get A's id and C gets its own.
                    if (adUnit.getAdProviderType() == AdProviderType.CSJ && adUnit.getBiddingType() != 2) {
                        //同一 hybridType 的穿山甲广告，以第一个 unitId 作为主 rit
                        if (TextUtils.isEmpty(primeRitMap.get(adUnit.getHybridType() + ""))) {
                            primeRitMap.put(adUnit.getHybridType() + "", adUnit.getUnitId());
                        }
                        adUnit.setPrimeRit(primeRitMap.get(adUnit.getHybridType() + ""));
                    }
                }

                //再处理所有的竞价型
                for (AdUnit adUnit : adUnits) {
                    if (adUnit.getAdProviderType() == AdProviderType.CSJ && adUnit.getBiddingType() == 2) {
                        if (TextUtils.isEmpty(primeRitMap.get(adUnit.getHybridType() + ""))) {
                            primeRitMap.put(adUnit.getHybridType() + "", adUnit.getUnitId());
                        }
                        adUnit.setPrimeRit(primeRitMap.get(adUnit.getHybridType() + ""));
                    }
                }


                // 对三方广告进行处理
                if (isLimitThirdAd) {
                    Iterator<AdUnit> iterator = adUnits.iterator();
                    List<AdUnit> removeList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        AdUnit adUnitValue = iterator.next();
                        if (adUnitValue == null || adUnitValue.getAdProviderType() == null) {
                            continue;
                        }
                        if (!AdProviderType.WEMEDIA.equals(adUnitValue.getAdProviderType()) && !AdProviderType.OWN.equals(adUnitValue.getAdProviderType())) {
                            removeList.add(adUnitValue);
                        }
                    }
                    if (!removeList.isEmpty()) {
                        adUnits.removeAll(removeList);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微媒体提前请求的处理
     *
     * @param context           上下文
     * @param adAllPlacement 广告配置数据
     */
    private static void handleWeMedia(Context context, AdAllPlacement adAllPlacement) {
        try {
            IWeMediaProvider weMediaProvider = getWeMediaProvider(context);
            if (weMediaProvider != null) {
                Iterator<AdPlacement> placementIterator = adAllPlacement.getPlaces().iterator();
                List<Integer> placementList = new ArrayList<>();
                while (placementIterator.hasNext()) {
                    AdPlacement adPlacement = placementIterator.next();
                    getWeMediaId(placementList, adPlacement);
                }
                // Only placements that carry a WEMEDIA unit are requested, and nothing is sent
                // when there are none.
                if (!placementList.isEmpty()) {
                    //拿到有效的id列表去发起请求
                    weMediaProvider.setRequestList(placementList);
                }
            }
        } catch (Exception e) {
            LogUtil.e(()-> "BaybusAdStrategy handleWeMedia", e);
        }
    }

    /**
     * 获取微媒体的id
     *
     * @param placementList 广告位列表
     * @param placement     当前广告位ad
     */
    private static void getWeMediaId(List<Integer> placementList, AdPlacement placement) {
        if (placement == null || placement.getAdUnitList() == null || placement.getAdUnitList().isEmpty()) {
            return;
        }
        List<AdUnit> adUnits = placement.getAdUnitList();
        for (AdUnit adUnit : adUnits) {
            if (adUnit == null || adUnit.getAdProviderType() == null) {
                continue;
            }
            // A placement with several WEMEDIA units adds its id once per unit. A non-numeric id
            // is skipped.
            if (adUnit.getAdProviderType() == AdProviderType.WEMEDIA) {
                try {
                    placementList.add(Integer.valueOf(placement.getPlacementId()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取微媒体提供者
     *
     * @return IWeMediaProvider
     */
    private static IWeMediaProvider getWeMediaProvider(Context context) {
        BaseAdProvider provider = AdProviderLoader.loadAdProvider(context, AdProviderType.WEMEDIA);
        // Returns null when the loader yields no provider or one that is not an IWeMediaProvider.
        if (provider instanceof IWeMediaProvider) {
            return (IWeMediaProvider) provider;
        }
        return null;
    }

    /**
     * 更新广告接口
     *
     * @param personalData true:允许个性化广告推荐，false:不允许个性化广告推荐
     */
    public static void updatePersonalData(Context context, boolean personalData) {
        // A null context is ignored.
        if (null == context) {
            return;
        }

        final Context applicationContext = context.getApplicationContext();

        BBAdPlatform.getInstance().updatePersonalData(applicationContext, personalData);
    }

    /**
     * 是否限制三方广告
     *
     * @param isLimited true:限制，false:不限制
     */
    public static void updateLimitThirdAd(boolean isLimited) {
        BBAdPlatform.getInstance().updateLimitThirdAd(isLimited);
    }

    /**
     * 获取SDK 当前版本号
     */
    public static String getVersion() {
        return BBAdPlatform.getInstance().getVersion();
    }


    private static void print(final AdAllPlacement adAllPlacement) {
        if (adAllPlacement == null || adAllPlacement.getPlaces() == null) {
            return;
        }
        try {
            // Placements are ordered by numeric id, ascending. Ids that do not parse compare as
            // equal.
            Collections.sort(adAllPlacement.getPlaces(), new Comparator<AdPlacement>() {
                @Override
                public int compare(AdPlacement o1, AdPlacement o2) {
                    try {
                        int id1 = Integer.parseInt(o1.getPlacementId());
                        int id2 = Integer.parseInt(o2.getPlacementId());
                        return id1 - id2;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
            for (AdPlacement adPlacement : adAllPlacement.getPlaces()) {
                if (adPlacement == null) {
                    continue;
                }
                List<AdUnit> adUnits = adPlacement.getAdUnitList();
                if (adUnits == null || adUnits.isEmpty()) {
                    continue;
                }
                //根据价格排序
                Collections.sort(adUnits, new Comparator<AdUnit>() {
                    @Override
                    public int compare(AdUnit o1, AdUnit o2) {
                        if (o1 == null || o2 == null) {
                            return 0;
                        }
                        // 如果都是竞价
                        if (o1.getBiddingType() == 2 && o2.getBiddingType() == 2) {
                            return (int) (o2.getPrice() * 1000 - o1.getPrice() * 1000);
                        } else if (o1.getBiddingType() == 2) {// 竞价在前
                            return -1;
                        } else if (o2.getBiddingType() == 2) {// 竞价在前
                            return 1;
                        } else {//都是分期
                            return (int) (o2.getPrice() * 1000 - o1.getPrice() * 1000);
                        }
                    }
                });
                LogUtil.iP(adPlacement.getPlacementId(), ("Config"),
                        ()-> "getAds:\n" +
                        JsonUtil.getJsonFormatString(adPlacement.toJson().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**************************************************************************************
     *
     * 添加生命周期，用于日志统计
     *
     **************************************************************************************/
    public static void onForeground() {
        // Assumes init has run, so the config is present.
        BBAdPlatform.getInstance().getAdConfig().setInBackground(false);
    }

    public static void onBackground() {
        // Marks the background state first, then pauses any pending media request, then sends
        // stats.
        BBAdPlatform.getInstance().getAdConfig().setInBackground(true);
        //微媒体的后台处理
        IWeMediaProvider weMediaProvider = getWeMediaProvider(BBAdPlatform.getInstance().getContext());
        if (weMediaProvider != null && weMediaProvider.isHasRequest()) {
            weMediaProvider.intoBackground();
        }


        sendDataOnBackground(BBAdPlatform.getInstance().getContext());
    }


    /**
     *  对于没有成功拿到 config 配置的方法.
     *  满足业务层获取一些什么时候可以拉取广告的方法;
     * @param placementId 广告位 id
     * @return 广告位配置;
     */
    public static BPlacementConfig getBPlacementConfig(final String placementId){
        AdPlacement adPlacement = AdPlacementRequestManager.getInstance(BBAdPlatform.getInstance().getContext()).getAdPlacementInCache(placementId);

        // An unknown placement gets a default config rather than null.
        if (adPlacement == null) {
            return new BPlacementConfig();
        }

        PlacementImpressionBean impressionInfo = AdLimitManager.getInstance(BBAdPlatform.getInstance().getContext()).getPlacementImpressionInfo(placementId);

        int capsByDay = adPlacement.getCapsByDay();
        int capsByHour = adPlacement.getCapsByHour();
        int showIntervalLimitMs = adPlacement.getShowIntervalLimitMs();

        // With no impression record, the placement counts as not shown yet.
        int dayShowCount = impressionInfo != null ? impressionInfo.dayShowCount : 0;
        int hourShowCount = impressionInfo != null ? impressionInfo.hourShowCount : 0;
        BPlacementConfig placementConfig = new BPlacementConfig(adPlacement);

        // A cap of 0 leaves the field at its default. Otherwise the remaining count never goes
        // below zero: with capsByDay 5, 3 shown leaves 2 and 7 shown leaves 0.
        if (capsByDay != 0) {
            placementConfig.canShowTimesByDay = capsByDay > dayShowCount ? (capsByDay - dayShowCount) : 0;
        }
        if (capsByHour != 0) {
            placementConfig.canShowTimesByHour = capsByHour > hourShowCount ? (capsByHour - hourShowCount) : 0;
        }
        if (showIntervalLimitMs != 0) {
            placementConfig.canShowByShowInterval = AdShowIntervalManager.getInstance().getRestShowInterval(BBAdPlatform.getInstance().getContext(), placementId, showIntervalLimitMs);
        }
        return placementConfig;
    }


    /********************************************************************************
     *
     * 下载相关信息的处理
     *
     ********************************************************************************/

    /**
     * 查询下载数据
     *
     * @param context       应用层上下文
     * @param adType        业务类型
     * @param placementID   广告位 ID
     * @param downloadtUrl  待下载的文件 url 地址
     * @return 下载信息
     */
    public static AdDownloadBean queryAdDownloadBean(Context context,int adType, final String placementID, final String downloadtUrl){
        // A null context returns null. insertDownloadBean returns -1 and queryAllDownloadBean an
        // empty list in the same case.
        if(null == context){
            return null;
        }

        BaseDBHelper mDatabase = BaseDBHelper.getInstance(context);
        return DownloadDao.getInstance(mDatabase).queryAdDownloadBean(adType, placementID,downloadtUrl);
    }


    /**
     * 写数据库
     * @param context        应用层上下文
     * @param adType         广告类型
     * @param placementID    广告位 ID
     * @param material_id    素材 ID
     * @param downloadtUrl   待下载的文件 url 地址
     * @param fileName       文件名字(AAAABBBB.apk)
     * @param downloadLister 本地下载完成后的存储单元
     */
    public static long insertDownloadBean(Context context, int adType, final String placementID, long material_id, String downloadtUrl, String fileName, SystemDownloadBean downloadLister){
        if(null == context){
            return -1;
        }

        BaseDBHelper mDatabase = BaseDBHelper.getInstance(context);
        return DownloadDao.getInstance(mDatabase).insert(adType,placementID,material_id,downloadtUrl,fileName,downloadLister);
    }


    /**
     * 写数据库
     * @param context        应用层上下文
     * @param material_id    素材 ID
     * @param contentValues  更新的字段内容;
     */
    public static void updateAdDownloadBean(Context context,long material_id ,ContentValues contentValues){
        if(null == context){
            return;
        }

        BaseDBHelper mDatabase = BaseDBHelper.getInstance(context);
        DownloadDao.getInstance(mDatabase).updateAdDownloadBean(material_id, contentValues);
    }


    public static void deleteDownloadBean(Context context, int adType, long material_id){
        if(null == context){
            return;
        }

        BaseDBHelper mDatabase = BaseDBHelper.getInstance(context);
        DownloadDao.getInstance(mDatabase).delete(adType,material_id);
    }

    public static List<AdDownloadBean> queryAllDownloadBean(Context context){
        if(null == context){
            return new ArrayList<AdDownloadBean>();
        }

        BaseDBHelper mDatabase = BaseDBHelper.getInstance(context);
        return DownloadDao.getInstance(mDatabase).queryAll();
    }

    /**************************************************************************************
     *
     * 旧数据库的删除
     *
     **************************************************************************************/
    @Deprecated
    private static void deteleOldDatabase(final Context context) {
        // Deletes the two older database files on a worker thread. Any Exception or Error is only
        // printed.
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    context.deleteDatabase("advertisement.db");
                    context.deleteDatabase("advertisement2.db");
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**************************************************************************************
     *
     * 微媒体相关功能
     *
     **************************************************************************************/
    public static void weMediaShow(String appId) {
        // Does nothing when no media provider is loaded. weMediaClick behaves the same way.
        IWeMediaProvider weMediaProvider = getWeMediaProvider(BBAdPlatform.getInstance().getContext());

        if (null != weMediaProvider) {
            weMediaProvider.exposureApp(appId);
        }
    }

    public static void weMediaClick(String appId, AdNativeContentBean.IWeMediaClickCallback iWeMediaClickCallback) {
        IWeMediaProvider weMediaProvider = getWeMediaProvider(BBAdPlatform.getInstance().getContext());
        if (null != weMediaProvider) {
            weMediaProvider.clickApp(appId, iWeMediaClickCallback);
        }
    }

}

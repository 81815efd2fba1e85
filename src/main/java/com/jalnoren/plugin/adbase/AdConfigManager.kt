/*
 * Sets up the ad SDK, caches the server's placement configs and decides when ads may load. setup
 * builds an AdConfig whose callbacks hand clicks, deep links and analytics to app helpers, passes
 * it to BBAdPlatformStrategy.init, then calls requestConfig(true). Every successful config fetch
 * replaces adMap and adPlacementMap, which canLoadAd, getPlacement and getPlacementConfig read; a
 * failed fetch clears both. The first non-splash load waits for two events: a first-init config
 * response, and onGameLoaded or preLoad. These are tracked in preloadAdState so that
 * requestAdExceptSplash runs after whichever comes last, while later config fetches load directly.
 */
package com.jalnoren.plugin.adbase

import android.app.Activity
import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.bean.CommonConfig
import com.jalnoren.bean.OpenAppBean
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.adbase.core.AppActivateManager
import com.jalnoren.plugin.adbase.utils.AdBaseUtil
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertAd
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.plugins.ad.AdRegistry
import com.jalnoren.plugins.pao.BBAdSystemPao
import com.jalnoren.plugins.pao.VerifyPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.ExtendReflectUtil
import com.jalnoren.utils.MarketUtil
import com.jalnoren.utils.UserUtil
import com.ralbetec.jalnoren.ad.core.AdConfig
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.ExtraConfig
import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder
import com.ralbetec.jalnoren.ad.core.bean.AdMediaBean
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.ad.strategy.api.BAdConfigsListener
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig
import com.ralbetec.jalnoren.ad.strategy.api.BBAdPlatformStrategy
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.analysis.firebase.FirebaseAnalysisManager
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.utils.BusinessAdUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import java.util.concurrent.atomic.AtomicInteger

/**
 * 广告初始化和请求
 */
object AdConfigManager {

    /** 广告预加载, 状态：游戏未开始 */
    private const val PRELOAD_AD_STATE_NONE = 0

    /** 广告预加载, 状态：游戏已开始 */
    private const val PRELOAD_AD_STATE_GAME_START = 1

    /** 广告预加载, 状态：广告配置已请求完毕 */
    private const val PRELOAD_AD_STATE_REQUEST_CONFIG_END = 2

    /** 广告预加载, 状态：已准备, game start && ad config succ */
    private const val PRELOAD_AD_STATE_READY = 3

    /** 广告预加载, 状态：已执行 */
    private const val PRELOAD_AD_STATE_SUCCESS = 4

    /** 记录广告预加载状态 */
    private val preloadAdState = AtomicInteger(PRELOAD_AD_STATE_NONE)

    /** 缓存广告位配置 */
    private var adMap: Map<Int, BPlacementConfig>? = null

    /** 缓存广告位信息 */
    private var adPlacementMap: Map<Int, AdPlacement>? = null

    /**
     * 初始化广告SDK
     */
    fun setup() {
        // 创建广告SDK配置对象
        val adConfig = AdConfig().apply {
            // 禁用广告SDK线程处理
            disableThreadHandler =
                CommonConfig.get().disable_ad_thread_handler
            // 禁用广告显示超时
            disableShowNativeTimeout = true
            // 设置API接口回调
            apiClickCallBack = object : AdConfig.IApiClickCallBack {
                // 询问家长是否进入
                override fun showParentCheck(
                    placementId: Int,
                    adId: Int,
                    dialogCallBack: AdConfig.IDialogCallBack?
                ) {
                    BBLogUtil.ad("showParentCheck")
                    // The placement id is passed as a string. The SDK's dialogCallBack, which may
                    // be null, is handed on inside ShowParentCheckCallback rather than answered
                    // here.
                    VerifyPao.showVerify(
                        1,
                        8101,
                        placementId.toString(),
                        ShowParentCheckCallback(dialogCallBack)
                    )
                }

                // 广告业务深度链接
                override fun toAppBusiness(
                    deepLinkBean: AdConfig.DeepLinkBean,
                    deepLinkBack: AdConfig.IDeepLinkBack?
                ) {
                    // Only the deep link string is forwarded; deepLinkBack is never called on this
                    // path.
                    BBLogUtil.ad("toAppBusiness")
                    // 使用扩展反射工具执行协议
                    ExtendReflectUtil.openProtocol(deepLinkBean.deepLink, "4")
                }

                // 跳转微信小程序
                override fun toApplet(
                    placementId: Int,
                    adId: Int,
                    miniProgramType: Int,
                    userName: String?,
                    path: String?,
                    toAppletCallBack: AdConfig.IToAppletCallBack?
                ) {
                    // Only the type, user name and path are forwarded; toAppletCallBack is never
                    // called here.
                    BBLogUtil.ad("toApplet")
                    // 打开微信小程序
                    BusinessAdUtil.openMiniProgram(miniProgramType, userName, path)
                }

                // 跳转下载市场
                override fun toMarket(
                    placementId: Int,
                    adId: Int,
                    marketTage: String?,
                    adTitle: String?,
                    adType: String?,
                    toMarketCallBack: AdConfig.IToMarketCallBack?
                ) {
                    // Opens the market first and only then reports the click, so toMarketCallBack
                    // fires even though nothing here checks whether opening the market succeeded.
                    BBLogUtil.ad("toMarket")
                    // 构造应用信息对象
                    val bean = OpenAppBean().apply {
                        // marketTage may be null and is copied into appKey unchanged.
                        appKey = marketTage
                    }
                    // 打开应用市场下载应用
                    MarketUtil.openRecommendApp(bean)
                    // 回调至调用方，告知点击事件
                    toMarketCallBack?.onClick()
                }

                // 跳转WebView
                override fun toWebView(
                    placementId: Int,
                    adId: Int,
                    title: String?,
                    url: String?,
                    isLandscape: Boolean,
                    isShowTitle: Boolean
                ) {
                    // Title and url go through as given, possibly null, and the orientation and
                    // title-bar flags are forwarded with them.
                    BBLogUtil.ad("toWebView")
                    // 打开广告WebView
                    BBAdSystemPao.openAdWebView(title, url, "", "", "0", isLandscape, isShowTitle)
                }

                // Supplies no media bean for any placement.
                override fun getAdMediaBean(placementId: Int): AdMediaBean? {
                    return null
                }

                // Both download-dialog hooks do nothing.
                override fun showDownloadDialog(placementId: Int) {
                }

                override fun closeDownloadDialog(placementId: Int) {
                }
            }
            // 初始化广告事件记录器
            initAnalyticsEventRecorder(this)
            // 设置是否为屏幕竖屏
            setScreenVertical(App.get().isScreenVertical)
            // 设置广告渠道
            channel = BBAppHelper.getChannel()
            // 设置自媒体回调
            setWeMediaCallBack(object : AdConfig.WeMediaCallBack {
                // Age and session id are fetched each time the SDK asks for them.
                override fun getAdAge(): String {
                    return UserUtil.getAge4SelfAd()
                }

                override fun getAiolosSessionId(): String {
                    return AiolosAnalysisManager.getInstance().currentSessionId
                }

                // Returns null when the app has no current activity.
                override fun getCurActivity(): Activity? = App.getInstance().currentActivity

                // Unlike the toMarket in apiClickCallBack, this one neither opens a market nor
                // calls toMarketCallBack.
                override fun toMarket(
                    placementId: Int,
                    marketTag: String?,
                    toMarketCallBack: AdConfig.IToMarketCallBack?
                ) {
                }

                override fun updateUiData(data: Map<String, String>?) {
                }
            })
            // 测试环境
            val isTest = BBHelper.isDebugApp()
            // 设置调试模式
            debug = isTest
            // The demo-id switch is read only in debug builds, from the "test" preferences key
            // test_ad_enable_demoid with a default of false; other builds leave useDemoIdForApp
            // untouched.
            if (isTest) {
                // 是否使用测试广告ID
                useDemoIdForApp = BBHelper.getAppContext()
                    .getSharedPreferences("test", Context.MODE_PRIVATE)
                    .getBoolean("test_ad_enable_demoid", false)
            }
            // 设置产品ID
            val productIDKey = when {
                // 国际版
                ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp() -> {
                    "and_aiolos_google_productid"
                }
                // 智能音箱
                ApkUtil.isSpeakersApp() -> "and_aiolos_speakers_productid"
                else -> "and_aiolos_productid"
            }
            // Keys are tried in order, so an app that is both international and a speakers build
            // reads and_aiolos_google_productid. The value is read as an int from the app
            // metadata.
            productId = App.get().METADATA.getInt(productIDKey)
            // 设置第三方分析事件记录器
            setThirdAnalyticsEventRecorder(object : IThirdAnalyticsEventRecorder {

                // Both overloads pass events straight to FirebaseAnalysisManager, with the map
                // unchanged.
                override fun logEvent(eventId: String, map: MutableMap<String, String>) {
                    FirebaseAnalysisManager.getInstance().recordEvent(eventId, map)
                }

                override fun logEvent(eventId: String) {
                    FirebaseAnalysisManager.getInstance().recordEvent(eventId)
                }
            })
        }
        // 初始化广告策略
        BBAdPlatformStrategy.init(App.get(), adConfig)
        // 请求广告配置
        requestConfig(true)
    }

    /**
     * 请求广告配置
     *
     * @param isFirstInit 是否为首次初始化
     */
    fun requestConfig(isFirstInit: Boolean = false) {
        // Only setup passes true. Any other call fetches afresh and, on success, loads ads
        // directly instead of going through the first-load handshake.
        BBLogUtil.ad("请求广告配置")
        BBAdPlatformStrategy.getAds(BBHelper.getAppContext(), object : BAdConfigsListener {
            override fun onFail(adError: AdError) {
                BBLogUtil.ad("请求广告配置失败：" + adError.printStackTrace())
                // With both caches cleared, canLoadAd returns false and getPlacement returns
                // null until a later request succeeds.
                adMap = null
                adPlacementMap = null
            }

            override fun success(
                adConfigMap: MutableMap<Int, BPlacementConfig>?,
                unavailableMap: MutableMap<Int, BPlacementConfig>?
            ) {
                BBLogUtil.ad("请求广告配置成功")
                // 记录广告位配置
                this@AdConfigManager.adMap = adConfigMap
                // 记录广告位信息
                this@AdConfigManager.adPlacementMap = adConfigMap?.keys?.associateWith {
                    // Looks up each config key in the placement cache as a string and drops
                    // misses, so adPlacementMap can hold fewer keys than adMap. For example,
                    // config keys {1, 5} with only "1" cached give a placement map that holds key
                    // 1 alone.
                    AdPlacementRequestManager.getInstance(BBHelper.getAppContext()).getAdPlacementInCache("$it")
                }?.filterValues { it != null }?.mapValues { it.value!! }
                // A first-init response joins the handshake with onGameLoaded. A later response
                // loads ads straight away, even if the game has not started.
                if (isFirstInit) {
                    // 尝试首次加载广告：配置请求
                    tryFirstLoadAdByRequestConfig()
                } else {
                    // 请求广告：除开屏广告
                    requestAdExceptSplash()
                }
            }
        })
    }

    /**
     * 初始化广告事件记录器
     */
    private fun initAnalyticsEventRecorder(adConfig: AdConfig) {
        adConfig.enableOwnStat = true
        // Own stats are enabled and AnalyticsEventRecorder is installed on the config before it
        // reaches BBAdPlatformStrategy.init.
        adConfig.analyticsEventRecorder = AnalyticsEventRecorder()
    }

    /**
     * 请求广告：除开屏广告
     */
    fun requestAdExceptSplash() {
        // Waits 2000 ms before loading. The paid check runs at that point, not at call time, so a
        // purchase within that gap stops the native and banner loads.
        HandlerUtil.postTaskDelay({
            // 禁用插页广告的边际值
            ExtraConfig.Interstitial.disableInterstitialMargin = true
            // 非支付状态，加载插页与banner广告
            if (!BBPayHelper.isPaid()) {
                AdRegistry.nativeAd.load()
                AdManager.banner.preLoad()
            }
            // 欢迎页插屏（付费用户由它自己的检查拦下）
            WelcomeInsertAd.startLoad()
            // 延迟10秒加载激励性视频
            HandlerUtil.postTaskDelay({
                // The video load runs about 12 seconds after the call (10000 ms after the outer
                // task), whatever the paid state.
                AdRegistry.videoAd.load()
            }, 10000)
        }, 2000)
    }

    /**
     * 游戏开始时尝试首次加载广告：
     * 广告配置已请求完毕时，则执行除开屏外的广告加载，且只执行一次
     */
    fun onGameLoaded() {
        // Once the state is SUCCESS, further calls do nothing, so repeated game starts never
        // reload ads.
        if (preloadAdState.get() == PRELOAD_AD_STATE_SUCCESS) {
            return
        }
        // Trace: if the game starts first, the state moves from NONE to GAME_START and stops
        // there. If the config has already ended, REQUEST_CONFIG_END becomes READY. A second call
        // before the config arrives just sets GAME_START again.
        if (preloadAdState.get() == PRELOAD_AD_STATE_REQUEST_CONFIG_END) {
            preloadAdState.set(PRELOAD_AD_STATE_READY)
        } else {
            preloadAdState.set(PRELOAD_AD_STATE_GAME_START)
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_READY) {
            // The state is set to SUCCESS before the load is scheduled, so a later call returns
            // early at the first check.
            preloadAdState.set(PRELOAD_AD_STATE_SUCCESS)
            requestAdExceptSplash()
        }
    }

    /**
     * 广告配置请求完毕时尝试首次加载广告：
     * 游戏已开始时，则执行除开屏外的广告加载，且只执行一次
     */
    private fun tryFirstLoadAdByRequestConfig() {
        // This mirrors onGameLoaded with the two events swapped.
        if (preloadAdState.get() == PRELOAD_AD_STATE_SUCCESS) {
            return
        }
        // Trace: if the config arrives first, the state moves from NONE to REQUEST_CONFIG_END. A
        // game start already recorded as GAME_START becomes READY and then SUCCESS here.
        if (preloadAdState.get() == PRELOAD_AD_STATE_GAME_START) {
            preloadAdState.set(PRELOAD_AD_STATE_READY)
        } else {
            preloadAdState.set(PRELOAD_AD_STATE_REQUEST_CONFIG_END)
        }
        if (preloadAdState.get() == PRELOAD_AD_STATE_READY) {
            preloadAdState.set(PRELOAD_AD_STATE_SUCCESS)
            requestAdExceptSplash()
        }
    }

    /**
     * 广告是否能加载或者展示，根据是否配置广告、激活后展示限制时间等条件进行判断
     *
     * @param businessType 广告位置
     */
    fun canLoadAd(businessType: Int): Boolean {
        // Checks run in order: a missing config, an empty ad source list, then the wait after
        // first activation. Each refusal is logged with the placement's log tag.
        val placementConfig = getPlacementConfig(businessType)
        val adLogTag = AdBaseUtil.getADPositionLogTag(businessType)
        if (placementConfig == null) {
            BBLogUtil.ad("$adLogTag，后台无广告配置")
            return false
        }

        if (placementConfig.isEmptyAdSource) {
            BBLogUtil.ad("$adLogTag, 后台广告列表数据为空")
            return false
        }

        val showAdAfterActivateMinute = placementConfig.showAdAfteractivatedMinite
        // A wait of zero or less means no activation delay, so the placement may load at once.
        if (showAdAfterActivateMinute <= 0) {
            BBLogUtil.ad("$adLogTag，后台有配置，可以加载广告")
            return true
        }

        val currentTime = System.currentTimeMillis()
        val firstActivateTime = AppActivateManager.getAppFirstActivateTime()
        // Example: a 30-minute wait is 1,800,000 ms. If the app was first activated 10 minutes
        // (600,000 ms) ago, the check fails and false is returned; after 30 minutes it passes.
        if (currentTime - firstActivateTime < showAdAfterActivateMinute * 60 * 1000) {
            BBLogUtil.ad("$adLogTag，当前处于展示限制时间内")
            return false
        }

        BBLogUtil.ad("$adLogTag，后台有配置，可以加载广告")
        return true
    }

    /**
     * 广告位可否加载；waitPreload 时还要等首次预加载（游戏开始且配置到达）已执行
     */
    fun canLoad(businessType: Int, waitPreload: Boolean = false): Boolean =
        (!waitPreload || preloadAdState.get() == PRELOAD_AD_STATE_SUCCESS) && canLoadAd(businessType)

    /**
     * Gives the same result as canLoad for the same arguments. With waitPreload true, false is
     * returned until the first preload has reached SUCCESS, whatever the placement config says.
     */
    fun isPlacementEnabled(businessType: Int, waitPreload: Boolean = false) = canLoad(businessType, waitPreload)

    /** 首次预加载：与游戏开始同一握手，只执行一次 */
    fun preLoad() = onGameLoaded()

    /**
     * 获取广告加载位置
     *
     * @param adPosition 广告位置
     * @return 广告加载位置，没有配置时返回null
     */
    fun getPlacement(adPosition: Int): AdPlacement? {
        // Returns null when no config fetch has succeeded, when the last one failed, or when the
        // position has no cached placement.
        val map = adPlacementMap ?: return null
        return map[adPosition]
    }

    /**
     * 获取广告位置配置，没有配置时返回null
     *
     * @param adPosition 广告位置
     * @return 广告位置配置，没有配置时返回null
     */
    fun getPlacementConfig(adPosition: Int): BPlacementConfig? {
        // Returns null before the first successful fetch, after a failed one, or for a position
        // absent from the response.
        val map = adMap ?: return null
        return map[adPosition]
    }

    /**
     * 获取开屏广告热启动间隔时间，未配置或小于0时返回0
     *
     * @return 热启动间隔时间
     */
    private fun getHotLoadSplashIntervalTime(): Long {
        // Reads splashArouseTime from the config keyed 1 and clamps negatives to 0; for example,
        // -5 gives 0 and 3000 gives 3000.
        val placementConfig = getPlacementConfig(1) ?: return 0
        val arouseTime = placementConfig.splashArouseTime
        return if (arouseTime < 0) 0 else arouseTime.toLong()
    }

    /**
     * 获取开屏广告热启动加载超时时间，未配置或小于0时返回0
     *
     * @return 加载超时时间
     */
    fun getHotLoadSplashLoadTimeOut(): Long {
        // Applies the same clamping as getHotLoadSplashIntervalTime, but to
        // splashArouseLoadTimeout. A missing config keyed 1 also gives 0.
        val placementConfig = getPlacementConfig(1) ?: return 0
        val arouseTime = placementConfig.splashArouseLoadTimeout
        return if (arouseTime < 0) 0 else arouseTime.toLong()
    }
}

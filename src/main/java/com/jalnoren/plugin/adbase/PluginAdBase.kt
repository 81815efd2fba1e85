/*
 * Registers this module's ad implementations in the shared AdRegistry and ties ad work to app,
 * engine, account and activity events. initSDK fills each registry slot that still holds its
 * default. afterSDKInit starts AdCore and config setup and, in the main process only, adds the
 * test pages, the welcome-insert home-link task and the account listener. The three banner
 * callbacks share this instance's gameAddBanner flag, while the companion holds login, membership
 * and welcome-page flags for the whole process. Lifecycle callbacks forward to BannerManager,
 * BBAdPlatformStrategy and RxBus, and most other IBBAdBase calls delegate to AdConfigManager.
 */
package com.jalnoren.plugin.adbase

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.jalnoren.base.AppLog
import com.jalnoren.managers.homelink.HomeLinkManager
import com.jalnoren.managers.homelink.HomeLinkTask
import com.jalnoren.plugin.adbase.banner.BannerManager
import com.jalnoren.plugin.adbase.core.AdCore
import com.jalnoren.plugin.adbase.immersive.ImmersiveAdManager
import com.jalnoren.plugin.adbase.rewardvideo.activity.ContinueRewardDialogActivity
import com.jalnoren.plugin.adbase.wemedia.WeMediaManager
import com.jalnoren.plugins.ad.AdBannerCallback
import com.jalnoren.plugins.ad.AdBannerHelper
import com.jalnoren.plugins.ad.AdInterstitialCallback
import com.jalnoren.plugins.ad.AdRegistry
import com.jalnoren.plugins.ad.AdRewardVideoCallback
import com.jalnoren.plugins.interfaces.IBBAdBase
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.ad.strategy.api.BBAdPlatformStrategy
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.bean.WeMediaData
import com.ralbetec.jalnoren.baseservice.engine.EngineListener
import com.ralbetec.jalnoren.baseservice.engine.EngineManager
import com.ralbetec.jalnoren.baseservice.manager.GameBusinessConfigManager
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdPcInsert
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdSendDataCallback
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdShutdown
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdWelcomeActivity
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdWelcomeInsert
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule
import com.ralbetec.jalnoren.network.NetworkClientFactory
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback
import com.ralbetec.jalnoren.utils.RxBus

/**
 * 广告基础组件：注册各广告位的实现，并响应账号、引擎与页面生命周期事件。
 */
class PluginAdBase : BaseAppModule<IBBAdBase>, IBBAdBase, EngineListener {

    /**
     * Read and written through isGameAddBanner and setGameAddBanner, including by all three banner
     * callbacks built below, so a change made through any one of them is seen by the others.
     */
    private var gameAddBanner: Boolean = false

    /**
     * Companion state is process-wide. isLogin and isMember hold the last account snapshot that
     * the account listener compares against. isInWelcomePage is set to true by goBackToHomePage
     * and to false by intoGame, as well as through setInWelcomePage.
     */
    companion object {
        private var isLogin = false
        private var isMember = false
        private var isInWelcomePage = false
        fun setInWelcomePage(isWelcome: Boolean) {
            isInWelcomePage = isWelcome
        }

        fun getInWelcomePage(): Boolean {
            return isInWelcomePage
        }
    }

    constructor(context: Context?) : super(context)

    /**
     * Adds this module as an engine listener, then calls each accessor so every ad slot in
     * AdRegistry gets an implementation. Each accessor leaves a slot alone once it no longer holds
     * its default, so a second call changes nothing.
     */
    override fun initSDK() {
        //添加引擎监听
        EngineManager.addListener(this)
        banner()
        injectionBannerVideo()
        injectionBannerSplash()
        interstitial()
        rewordVideo()
        rewordPage()
        injectionWelcomeRightBottom()
        welcomeInsert()
        shutdown()
        pcInsert()
    }

    /**
     * Installs PcInsertAd only while the slot still equals IAdPcInsert.DEFAULT, then returns the
     * slot. The first implementation put there, by this module or elsewhere, is kept and returned
     * on later calls.
     */
    override fun pcInsert(): IAdPcInsert {
        if (AdRegistry.pcInsertAd == IAdPcInsert.DEFAULT) {
            AdRegistry.pcInsertAd = PcInsertAd()
        }
        return AdRegistry.pcInsertAd
    }

    override fun autoRegister(): Boolean {
        return true
    }

    /**
     * Reads the "TrackID" extra. When the intent lacks it, getStringExtra gives null and the
     * network client receives that null.
     */
    override fun setBusinessInfoFromIntent(intent: Intent) {
        NetworkClientFactory.getInstance()
            .setBusinessTrackId(intent.getStringExtra("TrackID"))
    }

    override fun isErrorData(): Boolean {
        return false
    }

    override fun updatePersonalData(isLimitPersonalAds: Boolean) {

    }

    override fun onGameLoaded() {
        super.onGameLoaded()
        AppLog.log("startup_flow", "onGameLoaded")
        AdConfigManager.onGameLoaded()
    }

    /**
     * Marks the app as back on the welcome page; intoGame clears the same flag.
     */
    override fun goBackToHomePage() {
        super.goBackToHomePage()
        isInWelcomePage = true
    }

    /**
     * Passes false to AdConfigManager.requestConfig. The account listener calls this method when
     * login or membership changes.
     */
    override fun requestAdConfig() {
        AdConfigManager.requestConfig(false)
    }

    /**
     * Uses the activity BBHelper currently tracks; the dialog activity decides whether it is ready
     * and returns that result.
     */
    override fun showContinueRewardDialog(): Boolean {
        return ContinueRewardDialogActivity.showIfReady(BBHelper.getCurrentActivity())
    }

    /**
     * Each call builds a fresh WeMediaData, so no fields from an earlier request carry over.
     */
    override fun weMediaNext(
        appKey: String?,
        appName: String?,
        places: String?,
        canCancel: Boolean
    ) {
        val data = WeMediaData()
        data.appKey = appKey
        data.appName = appName
        data.cancel = canCancel
        data.places = places
        WeMediaManager.getInstance().send(data)
    }

    /**
     * Serializes the immersive manager's placement bundle to a JSON string with Gson.
     */
    override fun getImmersiveAdInfo(): String? {
        return GsonUtils.toJson(ImmersiveAdManager.instance.getPlacementBundle())
    }

    override fun setUseDemoId(isDemo: Boolean) {

    }

    override fun intoGame() {
        super.intoGame()
        isInWelcomePage = false
    }

    /**
     * The destroyed activity's banners are destroyed before the base class handles the event.
     * Pause and resume below run the base class first, then remove or resume that activity's
     * banners.
     */
    override fun onActivityDestroyed(activity: Activity) {
        BannerManager.destroyBanners(activity)
        super.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        BannerManager.removeBanners(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        BannerManager.resumeBanners(activity)
    }

    /**
     * The platform strategy is told first, then IS_PLAY_REWARD_AD is posted on RxBus with true.
     * onAppBackground posts the same key with false, so the last value posted matches whether the
     * app is in the foreground.
     */
    override fun onAppForeground() {
        super.onAppForeground()
        BBAdPlatformStrategy.onForeground()
        RxBus.get().post("IS_PLAY_REWARD_AD",true)
    }

    override fun onAppBackground() {
        super.onAppBackground()
        BBAdPlatformStrategy.onBackground()
        RxBus.get().post("IS_PLAY_REWARD_AD",false)
    }


    /**
     * These engine callbacks only log the startup step under the startup_flow tag.
     */
    override fun onGameStart() {
        AppLog.log("startup_flow", "onGameStart")
    }

    override fun onGameCompleted() {
        AppLog.log("startup_flow", "onGameCompleted")
    }

    override fun onEngineStart() {
        AppLog.log("startup_flow", "onEngineStart")
    }

    override fun onGameExit() {
        AppLog.log("startup_flow", "onGameExit")
    }

    /**
     * BBAdPlatformStrategy gets the app context from BBHelper and runs the lambda when it
     * finishes; the lambda calls onFinish on the callback, and a null callback is skipped.
     */
    override fun sendDataWhenExit(callback: IAdSendDataCallback?) {
        BBAdPlatformStrategy.sendDataWhenExit(BBHelper.getContext()) {
            callback?.onFinish()
        }
    }

    /**
     * Same install-once rule as pcInsert, using ShutdownAd for the shutdown slot.
     */
    override fun shutdown(): IAdShutdown {
        if (AdRegistry.shutdownAd == IAdShutdown.DEFAULT) {
            AdRegistry.shutdownAd = ShutdownAd()
        }
        return AdRegistry.shutdownAd
    }

    /**
     * Same install-once rule, using WelcomeInsertAd; the home-link task reads this slot directly.
     */
    override fun welcomeInsert(): IAdWelcomeInsert {
        if (AdRegistry.welcomeInsertAd == IAdWelcomeInsert.DEFAULT) {
            AdRegistry.welcomeInsertAd = WelcomeInsertAd()
        }
        return AdRegistry.welcomeInsertAd
    }

    /**
     * Builds the main banner callback for placement id 17 and stores it in AdRegistry.bannerAd
     * only while that slot holds the no-op default. Its methods key BannerManager calls by this id
     * or by an activity's toString.
     */
    override fun banner(): AdBannerCallback {
        if (AdRegistry.bannerAd == AdBannerCallback.NoOpAdBannerCallback.DEFAULT) {
            AdRegistry.bannerAd = object : AdBannerCallback {

                val id = 17

                // The activity's toString is the banner key; a null activity passes a null key.
                override fun show(activity: Activity?): Boolean {
                    return BannerManager.showBanner(id, activity?.toString())
                }

                override fun setPageName(pageName: String?) {
                    BannerManager.hideBannersByPrefixAsync(pageName)
                }

                override fun destroyBanner() {
                    BannerManager.restoreBanners()
                }

                // Pause and destroy call BannerManager's interstitial-hide and restore steps,
                // which take no placement id.
                override fun onPause() {
                    BannerManager.hideBannersByInterstitial()
                }

                override fun onResume() {
                    BannerManager.preLoad(id)
                }

                override fun refreshBanner() {
                    AdBannerHelper.refreshBanner(this)
                }

                // isActivityExcluded and isSuppressedFor both use BannerManager readiness checks:
                // the first by activity name only, the second by this id and the name.
                override fun isActivityExcluded(activityName: String): Boolean =
                    BannerManager.isBannerReadyForActivity(activityName)

                override fun isCanLoad(): Boolean = AdConfigManager.canLoadAd(id)

                // Unlike show, this method drops the result of showBanner.
                override fun setCurrentActivity(activity: String?) {
                    BannerManager.showBanner(id, activity)
                }

                override fun isSuppressedFor(activityName: String?) =
                    BannerManager.isBannerReadyById(id, activityName)

                override fun getBannerState(): Int = AdBannerHelper.getBannerState(this)

                // Goes through setPageName with the activity's toString, so it hides using the
                // same key that show used.
                override fun remove(activity: Activity?) {
                    setPageName(activity?.toString())
                }

                override fun removeAll() {
                    BannerManager.removeAllBannersAsync()
                }

                override fun isGameAddBanner(): Boolean = this@PluginAdBase.isGameAddBanner()

                override fun setGameAddBanner(gameAddBanner: Boolean) {
                    this@PluginAdBase.setGameAddBanner(gameAddBanner)
                }
            }
        }
        return AdRegistry.bannerAd
    }

    /**
     * Installs InterstitialAd into the AdRegistry.nativeAd slot when that slot holds the no-op
     * interstitial default.
     */
    override fun interstitial(): AdInterstitialCallback {
        if (AdRegistry.nativeAd == AdInterstitialCallback.NoOpAdInterstitialCallback.DEFAULT) {
            AdRegistry.nativeAd = InterstitialAd()
        }
        return AdRegistry.nativeAd
    }

    /**
     * RewardPageAd goes into the openAd slot under the same install-once rule.
     */
    override fun rewordPage(): AdRewardVideoCallback {
        if (AdRegistry.openAd == AdRewardVideoCallback.NoOpAdRewardVideoCallback.DEFAULT) {
            AdRegistry.openAd = RewardPageAd()
        }
        return AdRegistry.openAd
    }

    /**
     * RewardVideoAd goes into the videoAd slot under the same rule.
     */
    override fun rewordVideo(): AdRewardVideoCallback {
        if (AdRegistry.videoAd == AdRewardVideoCallback.NoOpAdRewardVideoCallback.DEFAULT) {
            AdRegistry.videoAd = RewardVideoAd()
        }
        return AdRegistry.videoAd
    }

    fun isGameAddBanner(): Boolean {
        return gameAddBanner
    }

    fun setGameAddBanner(gameAddBanner: Boolean) {
        this.gameAddBanner = gameAddBanner
    }

    /**
     * AdConfigManager decides whether the given id may load; each banner callback's isCanLoad
     * makes the same check with its own id.
     */
    override fun isAdCanLoad(id: Int): Boolean = AdConfigManager.canLoadAd(id)

    /**
     * 用户账号变更时请求广告配置
     */
    private fun initAccountListener() {
        // Takes the current account state as the baseline before the callback is added, so the
        // first change event is compared against it.
        isLogin = AccountManager.getData().isLogin
        isMember = AccountManager.getData().isMembers
        //用户登录
        AccountManager.addAccountCallback(object : AccountCallback {
            override fun onChangeUserData() {
                super.onChangeUserData()
                val newIsLogin = AccountManager.getData().isLogin
                val newIsMember = AccountManager.getData().isMembers
                // Config is requested again, and AD_DATA_REFRESH posted with the new membership,
                // only when login or membership differs from the snapshot. For example, a
                // logged-in non-member who becomes a member moves isMember from false to true,
                // which triggers a request and a post of true. An event with both values unchanged
                // does nothing.
                if (isLogin != newIsLogin || isMember != newIsMember) {
                    requestAdConfig()
                    RxBus.get().post("AD_DATA_REFRESH", newIsMember)
                }
                // The snapshot is updated on every event, changed or not, so the next event
                // compares against the latest state.
                isLogin = newIsLogin
                isMember = newIsMember
            }
        })
    }

    /**
     * 注册首页联动的欢迎页插屏任务
     */
    private fun initWelcomeInsertHomeLink() {
        // Registers a task named WelcomeInsert with HomeLinkManager. Its lambda returns true only
        // when it shows the welcome insert, and false when the game config disallows it or the ad
        // has not loaded.
        HomeLinkManager.register(
            HomeLinkTask(
                "WelcomeInsert", 1200,
            ) {
                HomeLinkManager.log("startWelcomeInsertWindow")
                // The game-side setting is checked first, so a loaded ad is still not shown when
                // the game turns it off.
                if (!GameBusinessConfigManager.isSupportShowWelcomeInsert()) {
                    HomeLinkManager.log("游戏层通知不展示欢迎页插屏")
                    return@HomeLinkTask false
                }

                if (AdRegistry.welcomeInsertAd.isLoaded()) {
                    //开启展示窗
                    HomeLinkManager.log("startWelcomeInsertWindow:load")
                    // The Boolean result of show is not used; reaching this point makes the task
                    // return true.
                    AdRegistry.welcomeInsertAd.show()
                    return@HomeLinkTask true
                }
                HomeLinkManager.log("欢迎页插屏广告未加载完成")
                return@HomeLinkTask false
            })
    }

    /**
     * Builds the banner callback for placement id 70 and stores it in AdRegistry.rewardAd when
     * that slot holds the no-op default. It differs from the main banner in three ways: it uses
     * AdBannerHelper for destroy and pause, removes the preload on refresh, and passes true to the
     * readiness check.
     */
    private fun injectionBannerSplash() {
        if (AdRegistry.rewardAd == AdBannerCallback.NoOpAdBannerCallback.DEFAULT) {
            AdRegistry.rewardAd = object : AdBannerCallback {

                val id = 70

                override fun show(activity: Activity?): Boolean {
                    return BannerManager.showBanner(id, activity?.toString())
                }

                override fun setPageName(pageName: String?) {
                    BannerManager.hideBannersByPrefixAsync(pageName)
                }

                override fun destroyBanner() {
                    AdBannerHelper.destroyBanner(this)
                }

                override fun onPause() {
                    AdBannerHelper.onPause(this)
                }

                override fun onResume() {
                    BannerManager.preLoad(id)
                }

                override fun refreshBanner() {
                    BannerManager.removePreload(id)
                }

                override fun isActivityExcluded(activityName: String) =
                    BannerManager.isBannerReadyForActivity(activityName)

                override fun isCanLoad(): Boolean = AdConfigManager.canLoadAd(id)

                override fun setCurrentActivity(activity: String?) {
                    BannerManager.showBanner(id, activity)
                }

                override fun isSuppressedFor(activityName: String?) =
                    BannerManager.isBannerReadyById(id, activityName, true)

                // Returns the placement's launchBannerShowTime. When id 70 has no placement
                // config, or the value is null, it returns 3.
                override fun getBannerState(): Int {
                    return AdConfigManager.getPlacementConfig(id)?.launchBannerShowTime
                        ?: 3
                }

                override fun remove(activity: Activity?) {
                    BannerManager.hideBannersByPrefixAsync(activity?.toString())
                }

                override fun removeAll() {
                    BannerManager.removeAllBannersAsync()
                }

                override fun isGameAddBanner(): Boolean = this@PluginAdBase.isGameAddBanner()

                override fun setGameAddBanner(gameAddBanner: Boolean) {
                    this@PluginAdBase.setGameAddBanner(gameAddBanner)
                }
            }
        }
    }

    /**
     * Builds the banner callback for placement id 41 and stores it in AdRegistry.interstitialAd
     * when that slot holds the no-op default. It matches the main banner except that onResume does
     * nothing, so no preload starts on resume.
     */
    private fun injectionBannerVideo() {
        if (AdRegistry.interstitialAd == AdBannerCallback.NoOpAdBannerCallback.DEFAULT) {
            AdRegistry.interstitialAd = object : AdBannerCallback {

                val id = 41

                override fun show(activity: Activity?): Boolean {
                    return BannerManager.showBanner(id, activity?.toString())
                }

                override fun setPageName(pageName: String?) {
                    BannerManager.hideBannersByPrefixAsync(pageName)
                }

                override fun destroyBanner() {
                    BannerManager.restoreBanners()
                }

                override fun onPause() {
                    BannerManager.hideBannersByInterstitial()
                }

                override fun onResume() {
                }

                override fun refreshBanner() {
                    AdBannerHelper.refreshBanner(this)
                }

                override fun isActivityExcluded(activityName: String) =
                    BannerManager.isBannerReadyForActivity(activityName)

                override fun isCanLoad(): Boolean = AdConfigManager.canLoadAd(id)

                override fun setCurrentActivity(activity: String?) {
                    BannerManager.showBanner(id, activity)
                }

                override fun isSuppressedFor(activityName: String?) =
                    BannerManager.isBannerReadyById(id, activityName)

                override fun getBannerState(): Int = AdBannerHelper.getBannerState(this)

                override fun remove(activity: Activity?) {
                    BannerManager.hideBannersByPrefixAsync(activity?.toString())
                }

                override fun removeAll() {
                    BannerManager.removeAllBannersAsync()
                }

                override fun isGameAddBanner(): Boolean = this@PluginAdBase.isGameAddBanner()

                override fun setGameAddBanner(gameAddBanner: Boolean) {
                    this@PluginAdBase.setGameAddBanner(gameAddBanner)
                }
            }
        }
    }


    /**
     * Installs WelcomeRightBottomAd into the welcomeActivityAd slot while that slot holds its
     * default; unlike the other installers it returns nothing.
     */
    private fun injectionWelcomeRightBottom() {
        if (AdRegistry.welcomeActivityAd == IAdWelcomeActivity.DEFAULT) {
            AdRegistry.welcomeActivityAd = WelcomeRightBottomAd()
        }
    }

    /**
     * AdCore.start and initAdSDK run in every process. Only when BBHelper.isMainProcessCached is
     * true are the test pages, the welcome-insert home-link task and the account listener also
     * registered.
     */
    override fun afterSDKInit() {
        super.afterSDKInit()
        AdCore.start()
        if (BBHelper.isMainProcessCached()) {
            //广告SDK初始化
            initAdSDK()
            AdTestPanel.registerPages()
            //注册首页联动的欢迎页插屏任务
            initWelcomeInsertHomeLink()
            //监听用户账号变更
            initAccountListener()
        } else {
            initAdSDK()
        }
    }

    /**
     * Public entry that sets up AdConfigManager; afterSDKInit calls it in both branches.
     */
    fun initAdSDK() {
        AdConfigManager.setup()
    }

    override fun adFirstPreLoad() {
        AdConfigManager.preLoad()
    }

    override fun getModuleImpl(): IBBAdBase {
        return this
    }

    override fun getModuleName(): String {
        return "BB_BUSINESS_AdBase"
    }

    override fun desc(): String {
        return "广告基础组件"+ "111"
    }
}

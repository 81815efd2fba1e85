/*
 * Builds a debug panel for ad testing: it registers one guide page of button and switch widgets in
 * DebugSystem, plus four ad groups that are each tied to a fixed placement id. Each group lists
 * that placement's ad units from AdConfigManager as text, and offers buttons that call load, show,
 * isLoaded or remove on AdRegistry's ad objects. Two flags, for removing native material and for
 * intercepting interstitial H5, live only in this object's memory and are flipped by page widgets.
 * The test-page switch is stored through PreferenceUtil, so it keeps its value across restarts.
 * Nothing shows up in DebugSystem until registerPages runs.
 */
package com.jalnoren.plugin.adbase

import android.content.Intent
import android.view.View
import com.jalnoren.activity.BaseUnifyWebViewActivity
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.immersive.ImmersiveAdManager
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity
import com.jalnoren.plugins.ad.AdRegistry
import com.jalnoren.route.BBRouteUtil
import com.jalnoren.utils.PreferenceUtil
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import com.ralbetec.jalnoren.ds.base.DebugSystem
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.base.ad.AdItem
import com.ralbetec.jalnoren.ds.base.page.GuidePage
import com.ralbetec.jalnoren.ds.base.widget.ButtonWidget2
import com.ralbetec.jalnoren.ds.base.widget.SwitchWidget2
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * 广告测试面板
 * 注册广告SDK测试页面，以及插屏、Banner、激励视频、激励插页各广告位的分组展示
 */
object AdTestPanel {

    //去除原生广告物料 默认：false：不去掉
    private var removeNativeMaterial = false
    //插屏拦截H5 默认：true：拦截
    private var interstitialH5Intercept = true

    /**
     * 是否开启广告测试页面
     *
     * @return true：是 false：否
     */
    fun isShowAdTestPage(): Boolean {
        // Reads the persisted switch under a fixed key, and gives false when nothing has been
        // stored yet.
        return PreferenceUtil.getBoolean("BbsAd_isShowAdTestPage", false)
    }

    /**
     * 设置是否开启广告测试页面
     *
     * @param value true：是 false：否
     */
    fun setShowAdTestPage(value: Boolean) {
        // Writes under the same key that isShowAdTestPage reads, so the two must stay in step.
        PreferenceUtil.putBoolean("BbsAd_isShowAdTestPage", value)
    }

    /**
     * 是否去除原生物料
     *
     * @return true：是 false：否
     */
    fun isRemoveNativeMaterial(): Boolean {
        // Only kept in memory, so it goes back to false whenever the process starts.
        return removeNativeMaterial
    }

    /**
     * 去除原生物料
     *
     * @param removeNativeMaterial true：是 false：否
     */
    fun setRemoveNativeMaterial(removeNativeMaterial: Boolean) {
        this.removeNativeMaterial = removeNativeMaterial
    }

    /**
     * 插屏h5拦截 true-拦截 false-不拦截 默认拦截
     *
     * @return
     */
    fun isInterstitialH5Intercept(): Boolean {
        // Starts as true and, like removeNativeMaterial, is not persisted.
        return interstitialH5Intercept
    }

    //插屏h5拦截
    fun setInterstitialH5Intercept(interstitialH5Intercept: Boolean) {
        this.interstitialH5Intercept = interstitialH5Intercept
    }

    /**
     * Registers the SDK test page first, then adds the groups in this order: interstitial, banner,
     * reward video, reward interstitial. Calling it again adds the same things a second time.
     */
    fun registerPages() {
        registerTestPage()
        DebugSystem.getInstance().addAdGroup(createInterstitialItem())
        DebugSystem.getInstance().addAdGroup(createBannerItem())
        DebugSystem.getInstance().addAdGroup(createRewardVideoItem())
        DebugSystem.getInstance().addAdGroup(createRewardInterstitialItem())
    }

    private fun registerTestPage() {
        DebugSystem.getInstance().registerPage(AdSdkTestPage())
    }

    //region 广告模块 广告组
    /**
     * 广告模块 广告组 自定义显示内容
     */
    class AdPlacementGroup(
        title: String,
        private val placementId: Int,
        private val actions: () -> Map<String, View.OnClickListener>,
        id: String
    ) :
        AdGroup(
            id, title
        ) {
        /**
         * Rebuilt from the current config on every call, so edits to the placement show up the
         * next time it is queried. If the placement is unknown or has no unit list, the result is
         * an empty list.
         */
        override fun getItems(): List<AdItem<*>> {
            val items = mutableListOf<AdItem<*>>()
            val placementItem = AdConfigManager.getPlacement(placementId)
            placementItem?.adUnitList?.forEach { unit ->
                val psb = StringBuffer()
                // Looks up a module by the provider type's name; if none is found, the line is
                // marked to say that plugin is missing.
                if (AppModuleManager.get().getModule<Any>(unit.adProviderType.name) == null) {
                    psb.append(unit.adProviderType)
                        .append("插件不存在").append("\n")
                } else {
                    psb.append(unit.adProviderType).append("\n")
                }
                // Example: a unit whose provider module is present gives three lines of text: the
                // provider, then "appId:<appId>", then "unitId:<unitId>".
                psb.append("appId:${unit.appId}").append("\n")
                    .append("unitId:${unit.unitId}")
                val text = psb.toString()
                val item = AdUnitItem(unit, text)
                items.add(item)
            }
            return items
        }

        override fun getActions(): Map<String, View.OnClickListener> {
            // The lambda runs on each call, so every caller gets a freshly built map of buttons.
            return actions.invoke()
        }
    }

    /**
     * Just wraps an ad unit together with its display text, adding nothing to AdItem.
     */
    class AdUnitItem(unit: AdPlacement.AdUnit, contentText: String) :
        AdItem<AdPlacement.AdUnit>(unit, contentText) {

    }
    //endregion

    //region 广告模块 分组展示
    private fun createInterstitialItem(): AdGroup {
        // The placement ids here are passed on as they are; getItems uses them to look up the
        // config.
        return createAdItem(
            placementId = 21,
            title = "插屏广告",
            description = "所有插屏广告列表",
            getActions = { createInterstitialActions() }
        )
    }

    private fun createRewardVideoItem(): AdGroup {
        return createAdItem(
            placementId = 23,
            title = "激励视频",
            description = "所有激励视频广告列表",
            getActions = { createRewardVideoActions() }
        )
    }

    private fun createRewardInterstitialItem(): AdGroup {
        return createAdItem(
            placementId = 35,
            title = "激励插页",
            description = "所有激励视频广告列表",
            getActions = { createRewardInterstitialActions() }
        )
    }

    private fun createBannerItem(): AdGroup {
        return createAdItem(
            placementId = 17,
            title = "Banner广告",
            description = "所有Banner广告列表",
            getActions = { createBannerActions() }
        )
    }

    /**
     * Note that the description becomes the group's title, while the title only appears in the id.
     * For example, the interstitial group gets the id "插屏广告:21" and shows the title "所有插屏广告列表".
     */
    private fun createAdItem(
        placementId: Int,
        title: String,
        description: String,
        getActions: () -> Map<String, View.OnClickListener>
    ): AdGroup {
        return AdPlacementGroup(
            description, placementId, getActions, "$title:${placementId}"
        ).apply {
            // The group is expanded from the start, so its units are visible without tapping.
            this.setExpanded(true)
        }
    }
    //endregion

    //region 广告模块 adapter 按钮

    /**
     * 创建插屏按钮
     *
     * @return 按钮点击事件
     */
    private fun createInterstitialActions(): MutableMap<String, View.OnClickListener> {
        // The map keys are the button labels. "展示" calls show(false) and "展示(L)" calls show(true)
        // on the same ad object.
        val actions = mutableMapOf<String, View.OnClickListener>()
        actions["测试loading页"] = View.OnClickListener { openLoadingTestPage(it) }
        actions["是否加载"] = View.OnClickListener { toastInterstitialLoaded(it) }
        actions["加载"] = View.OnClickListener { loadInterstitial(it) }
        actions["展示"] = View.OnClickListener { hideInterstitial(it) }
        actions["展示(L)"] = View.OnClickListener { showInterstitial(it) }
        return actions
    }

    /**
     * 创建激励视频按钮
     *
     * @return 按钮点击事件
     */
    private fun createRewardVideoActions(): MutableMap<String, View.OnClickListener> {
        // All three buttons act on AdRegistry.videoAd.
        val actions = mutableMapOf<String, View.OnClickListener>()
        actions["是否加载"] = View.OnClickListener { toastRewardVideoLoaded(it) }
        actions["展示广告"] = View.OnClickListener { hideRewardVideo(it) }
        actions["加载广告"] = View.OnClickListener { loadRewardVideo(it) }
        return actions
    }

    /**
     * 创建激励插页按钮
     *
     * @return 按钮点击事件
     */
    private fun createRewardInterstitialActions(): MutableMap<String, View.OnClickListener> {
        // All three buttons act on AdRegistry.openAd.
        val actions = mutableMapOf<String, View.OnClickListener>()
        actions["是否加载"] = View.OnClickListener { toastRewardInterstitialLoaded(it) }
        actions["展示广告"] = View.OnClickListener { hideRewardInterstitial(it) }
        actions["加载广告"] = View.OnClickListener { loadRewardInterstitial(it) }
        return actions
    }

    /**
     * 创建banner按钮
     *
     * @return 按钮点击事件
     */
    private fun createBannerActions(): MutableMap<String, View.OnClickListener> {
        // Both buttons act on whichever activity is current when they are clicked.
        val actions = mutableMapOf<String, View.OnClickListener>()
        actions["展示广告"] = View.OnClickListener { addBanner(it) }
        actions["移除广告"] = View.OnClickListener { removeBanner(it) }
        return actions
    }

    /**
     * Checks nativeAd, the same object the interstitial load and show buttons use, and shows the
     * result as a short toast.
     */
    private fun toastInterstitialLoaded(view: View?) {
        ToastUtil.showToastShort(
            if (AdRegistry.nativeAd.isLoaded()) {
                "插屏广告已加载"
            } else {
                "插屏广告未加载"
            }
        )
    }

    private fun openLoadingTestPage(view: View?) {
        // Passes true to start the bridge activity from the app's current activity.
        AdBridgeActivity.start(App.getApp().getCurrentActivity(), true)
    }

    private fun loadInterstitial(view: View?) {
        AdRegistry.nativeAd.load()
    }

    private fun showInterstitial(view: View?) {
        AdRegistry.nativeAd.show(true)
    }

    private fun hideInterstitial(view: View?) {
        AdRegistry.nativeAd.show(false)
    }

    private fun toastRewardVideoLoaded(view: View?) {
        ToastUtil.showToastShort(
            if (AdRegistry.videoAd.isLoaded()) {
                "激励视频广告已加载"
            } else {
                "激励视频广告未加载"
            }
        )
    }

    private fun toastRewardInterstitialLoaded(view: View?) {
        ToastUtil.showToastShort(
            if (AdRegistry.openAd.isLoaded()) {
                "激励插页广告已加载"
            } else {
                "激励插页广告未加载"
            }
        )
    }

    private fun loadRewardVideo(view: View?) {
        AdRegistry.videoAd.load()
    }

    private fun hideRewardVideo(view: View?) {
        // Passes false for both flags, the same as hideRewardInterstitial does for openAd.
        AdRegistry.videoAd.show(false, false)
    }

    private fun loadRewardInterstitial(view: View?) {
        AdRegistry.openAd.load()
    }

    private fun hideRewardInterstitial(view: View?) {
        AdRegistry.openAd.show(false, false)
    }

    private fun addBanner(view: View?) {
        // The banner goes on the current activity; removeBanner takes it off the activity current then.
        AdRegistry.bannerAd.show(App.getApp().getCurrentActivity())
    }

    private fun removeBanner(view: View?) {
        // Removes only the banner on the current activity. RemoveBannerWidget calls removeAll
        // instead.
        AdRegistry.bannerAd.remove(App.getApp().getCurrentActivity())
    }
    //endregion

    //region 广告测试页面

    class AdSdkTestPage : GuidePage("广告SDK", "广告SDK测试") {
        /**
         * Widgets are added in the order written here.
         */
        override fun init() {
            addWidget(AdTestPageSwitchWidget())
            addWidget(AdDemoWidget())
            addWidget(WebViewApiTestWidget())
            addWidget(WebViewSettingsTestWidget())
            addWidget(AddBannerWidget())
            addWidget(ShowBannerWidget())
            addWidget(RemoveBannerWidget())
            addWidget(ShowInterstitialWidget())
            addWidget(InterstitialH5InterceptWidget())
            addWidget(ImmersiveAdLogWidget())
            addWidget(RemoveNativeMaterialWidget())
        }
    }

    /**
     * 输出沉浸式广告参数
     */
    class ImmersiveAdLogWidget : ButtonWidget2("输出沉浸式广告参数") {
        override fun onClick() {
            // The toast reports only whether the bundle is non-null. The full bundle is logged as
            // JSON at error level, and after that the immersive-info route is opened.
            val placementBundle = ImmersiveAdManager.instance.getPlacementBundle()
            ToastUtil.showToastShort("存在数据 ：${placementBundle != null}")
            LogUtil.e("immersive", GsonUtils.toJson(placementBundle).toString())
            BBRouteUtil.openProtocol("jalnoren://ad/getImmersiveAdInfo")
        }
    }

    class RemoveNativeMaterialWidget : ButtonWidget2("去除原生插屏主素材") {
        override fun onClick() {
            // Toggles by reading the current value and writing back its opposite, then reads it
            // again for the toast.
            setRemoveNativeMaterial(!isRemoveNativeMaterial())
            ToastUtil.showToastShort("去除原生插屏主素材： ${isRemoveNativeMaterial()}")
        }
    }

    class InterstitialH5InterceptWidget : ButtonWidget2("拦截插屏H5") {
        override fun onClick() {
            // Toggles the in-memory intercept flag and shows the new value in the toast.
            setInterstitialH5Intercept(!isInterstitialH5Intercept())
            ToastUtil.showToastShort("展示插屏H5:${isInterstitialH5Intercept()}")
        }
    }

    class ShowInterstitialWidget : ButtonWidget2("展示插屏") {
        override fun onClick() {
            // Goes through the route protocol rather than calling AdRegistry directly.
            BBRouteUtil.openProtocol("jalnoren://ad/showInterstitial")
        }
    }

    class RemoveBannerWidget : ButtonWidget2("移除banner") {
        override fun onClick() {
            // Removes banners everywhere, unlike the group button, which only clears the current
            // activity.
            AdRegistry.bannerAd.removeAll()
        }
    }

    class ShowBannerWidget : ButtonWidget2("模拟游戏打开banner") {
        override fun onClick() {
            // Opens the banner through the route protocol, as a game would.
            BBRouteUtil.openProtocol("jalnoren://ad/showBanner")
        }
    }

    class AddBannerWidget : ButtonWidget2("添加banner") {
        override fun onClick() {
            // Passing null is fine because addBanner never reads its view argument.
            addBanner(null)
        }
    }

    class WebViewSettingsTestWidget : ButtonWidget2("测试直客广告web参数") {
        override fun onClick() {
            // Opens one of the fixed test URLs in the shared web view activity, started from the
            // current activity.
            BaseUnifyWebViewActivity.launch(
                App.getApp().getCurrentActivity(),
                false,
                WEBVIEW_SETTINGS_TESTING_URL,
                "",
                true,
            )
        }
    }

    class WebViewApiTestWidget : ButtonWidget2("测试直客广告web集成适用于广告的 WebView API") {
        override fun onClick() {
            // Same launch arguments as WebViewSettingsTestWidget; only the URL differs.
            BaseUnifyWebViewActivity.launch(
                App.getApp().getCurrentActivity(),
                false,
                WEBVIEW_API_TEST_URL,
                "",
                true,
            )
        }
    }

    class AdDemoWidget : ButtonWidget2("进入广告Test") {
        override fun onClick() {
            try {
                val className = "com.ralbetec.jalnoren.ad.demo.MainActivity"
                // Loads the demo activity by name at runtime, so this builds even when that class
                // is not packaged.
                val clazz = App.getApp().getClassLoader().loadClass(className)
                val intent = Intent(App.getApp(), clazz)
                // The Intent is built with the application, but it is started from the activity
                // context.
                App.getApp().getActivityContext().startActivity(intent)
            } catch (e: java.lang.ClassNotFoundException) {
                // If the demo class is missing, the stack trace is printed and nothing opens;
                // other exceptions are not caught here.
                e.printStackTrace()
            }
        }
    }

    class AdTestPageSwitchWidget : SwitchWidget2(
        "开启广告测试页面"
    ) {
        override fun changeSwitch(isOpen: Boolean) {
            // Turning the switch saves the new state straight away through setShowAdTestPage.
            setShowAdTestPage(isOpen)
        }

        override fun getValue(): Boolean {
            // The switch reads its state from the persisted preference, so it reflects the stored
            // value every time it is asked.
            return isShowAdTestPage()
        }
    }
    //endregion

    //region WebView 测试地址
    /**
     * 用于测试适用于广告的 WebView API 的测试页面
     */
    private const val WEBVIEW_API_TEST_URL =
        "https://webview-api-for-ads-test.glitch.me#api-for-ads-tests"

    /**
     * 用于测试 WebView 设置的测试页面
     */
    private const val WEBVIEW_SETTINGS_TESTING_URL =
        "https://webview-api-for-ads-test.glitch.me#webview-settings-tests"
    //endregion


}

/*
 * Connects the shop module to this host app by implementing ShopCallback as a singleton. It
 * answers the module's queries (server time, subscription state, ad readiness, cached JSON) and
 * sends its actions to host managers: purchase, login, parental check, feedback and navigation.
 * Results go back out as broadcasts or game callbacks. Shop page and detail JSON are cached in
 * PreferenceUtil under two keys, and the page JSON falls back to a bundled asset when nothing is
 * cached. A purchase runs from onPay through PurchaseManager, whose PayCallback refreshes the
 * plugin and records analytics.
 */
package com.jalnoren.plugin.shop.impl

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import androidx.core.util.Consumer
import com.jalnoren.app.App
import com.jalnoren.plugin.shop.PluginShop
import com.jalnoren.plugin.shop.R
import com.jalnoren.plugin.shop.dialog.FeedbackDialog
import com.jalnoren.plugin.shop.manager.GoogleDetailManager
import com.jalnoren.plugin.shop.manager.PurchaseManager
import com.jalnoren.plugin.shop.manager.ShopGoodsManager
import com.jalnoren.plugin.shop.manager.ShopStateManager
import com.jalnoren.plugin.shop.view.CustomerFeedbackDialog
import com.jalnoren.managers.PageNavigator
import com.jalnoren.managers.verify.ParentVerifyDialog
import com.jalnoren.plugins.ad.AdRegistry
import com.jalnoren.plugins.helper.AccountHelper
import com.jalnoren.plugins.interfaces.AccountPlugin
import com.jalnoren.plugins.pao.PaoSubscriptionManager
import com.jalnoren.utils.BroadcastUtil
import com.jalnoren.utils.PreferenceUtil
import com.jalnoren.utils.AppUtils2
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.base.route.BBRoute
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.bbnetwork.NetworkManager
import com.jalnoren.utils.GameCallbackManager
import com.ralbetec.jalnoren.eshop.ShopCallback
import com.ralbetec.jalnoren.eshop.ShopCallbackHelper
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager
import com.ralbetec.jalnoren.eshop.analyse.EshopPurchaseTraceManager
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager
import com.ralbetec.jalnoren.eshop.bean.EshopAnalyse
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean
import com.ralbetec.jalnoren.eshop.bean.EshopSubItemResBean
import com.ralbetec.jalnoren.eshop.bean.EshopUnlockBean
import com.ralbetec.jalnoren.eshop.interfaces.ICustomBusiness
import com.ralbetec.jalnoren.eshop.interfaces.IErrorRes
import com.ralbetec.jalnoren.eshop.interfaces.IEshopErrorLayout
import com.ralbetec.jalnoren.eshop.interfaces.IEshopLoading
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.utils.ApkUtil
import com.ralbetec.jalnoren.utils.AssetsUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import org.json.JSONException
import org.json.JSONObject

object ShopCallbackImpl :ShopCallback{

    /**
     * Preference keys for the two JSON caches. Each setter skips blank input, so a blank value
     * never replaces a stored one.
     */
    private const val shopPageJsonKey = "SP_KEY_SHOP_PAGE_JSON"
    private const val shopDetailJsonKey = "SP_KEY_SHOP_DETAIL_JSON"

    /**
     * Time comes from NetworkManager rather than the device clock.
     */
    override fun getCurrentTime(): Long {
        return NetworkManager.getInstance().currentTimeMillis()
    }

    /**
     * Returns null, so the host supplies no loading layout; bindErrorLayout below does the same
     * for the error layout.
     */
    override fun bindLoadingLayout(viewGroup: ViewGroup): IEshopLoading? {
        return null
    }

    override fun bindErrorLayout(viewGroup: ViewGroup): IEshopErrorLayout? {
        return null
    }

    override fun needLimitMemoryUsage(): Boolean {
        return AppUtils2.isLowMemoryDevice()
    }

    override fun isShowContactUs(): Boolean {
        return false
    }

    /**
     * Counts as subscribed whenever currentSubscription() is non-null; isSubscribed() simply calls
     * this.
     */
    override fun haveSubscribe(): Boolean {
        return PaoSubscriptionManager.currentSubscription() != null
    }

    override fun preloadRewardVideo() {
    }

    override fun isRewardLoad(): Boolean {
        return AdRegistry.videoAd.isLoaded
    }

    /**
     * Requests a load first, then shows the ad only if it already reports loaded. Returns true
     * only in that case; both parameters are ignored.
     */
    override fun showRewordVideo(adSwitchEnable: Boolean, isFirstEnter: Boolean): Boolean {
        AdRegistry.videoAd.load()
        if (AdRegistry.videoAd.isLoaded) {
            AdRegistry.videoAd.show()
            return true
        }
        return false
    }

    override fun getNetErrorConfig(): IErrorRes? {
        return null
    }

    /**
     * The close broadcast is sent only when the unlock did not succeed, but the goods manager is
     * unregistered in both cases. The three-argument overload below does the same without logging.
     */
    override fun onCloseShop(sourceCode: Int, isUnlockSuccess: Boolean) {
        LogUtil.e("CX_TEST", "onCloseShop sourceCode $sourceCode isUnlockSuccess $isUnlockSuccess")
        if (!isUnlockSuccess) {
            BroadcastUtil.sendSimpleCallback("MATRIXPROPMALL_CLOSE_CALLBACK")
        }
        ShopGoodsManager.getInstance().unregister()
    }

    override fun onCloseShop(sourceCode: Int, isUnlockSuccess: Boolean, extraFlag: Boolean) {
        if (!isUnlockSuccess) {
            BroadcastUtil.sendSimpleCallback("MATRIXPROPMALL_CLOSE_CALLBACK")
        }
        ShopGoodsManager.getInstance().unregister()
    }

    override fun onExposure(scene: Int, protocol: String) {
        EshopPurchaseTraceManager.get().getImp().onExposure(scene, protocol)
    }

    override fun getPrice(packageID: String): String {
        return ""
    }

    /**
     * Returns the cached page JSON if one exists. Otherwise it parses the bundled asset as a
     * BBResponse and serialises only its data member back to a string. That fallback is not
     * written to preferences, so the asset is parsed again on each call until
     * setShopPageJsonToLocal stores a non-blank value.
     */
    override fun getShopPageJsonFromLocal(): String {
        var shopPageJson = PreferenceUtil.getString(shopPageJsonKey, "")
        try {
            if (shopPageJson.isNullOrEmpty()) {
                // 本地无缓存时读取内置的默认商城配置
                val json = AssetsUtil.getAssetsString(
                    App.getAppContext(),
                    "jalnoren_main/ShopConfig_Oversea.json"
                )
                val type = object : TypeToken<BBResponse<JsonElement>>() {}.type
                // If the asset cannot be read, Gson returns null for the empty input, the non-null
                // bean assignment throws, and the catch below leaves the empty preference value in
                // place.
                val bean: BBResponse<JsonElement> = Gson().fromJson(json ?: "", type)
                shopPageJson = Gson().toJson(bean.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return shopPageJson!!
    }

    /**
     * Ignores blank input so an empty response cannot wipe the cached page config.
     */
    override fun setShopPageJsonToLocal(json: String) {
        if (!json.isBlank()) {
            PreferenceUtil.putString(shopPageJsonKey, json)
        }
    }

    override fun getShopDetailJsonFromLocal(): String {
        return PreferenceUtil.getString(
            shopDetailJsonKey,
            ""
        )
    }

    /**
     * Despite the "From" in its name, this writes the detail cache, with the same blank-input
     * guard as the page setter.
     */
    override fun setShopDetailJsonFromLocal(json: String) {
        if (!json.isBlank()) {
            PreferenceUtil.putString(shopDetailJsonKey, json)
        }
    }

    /**
     * Only international builds query GoogleDetailManager; on other builds the consumer is never
     * called.
     */
    override fun getComProductInfo(
        ids: List<String>,
        customer: Consumer<Map<String, String>>
    ) {
        if (ApkUtil.isInternationalApp()) {
            GoogleDetailManager.getInstance().queryDetails(ids, customer)
        }
    }

    /**
     * When offline a toast is shown, but startPurchase is still called. PayCallback keeps the bean
     * and analyse objects so the outcome can be reported.
     */
    override fun onPay(
        activity: Activity,
        bean: EshopPayDataBean?,
        analyse: EshopAnalyse
    ) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong("网络异常，请检查网络配置")
        }
        PurchaseManager.startPurchase(
            bean,
            analyse,
            PayCallback(bean, analyse),
            activity
        )
    }

    /**
     * Needs a network connection; when offline it toasts netErrorText and returns without opening
     * the records screen.
     */
    override fun onTransactionRecord(activity: Activity, showError: Boolean) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(netErrorText)
            return
        }
        ShopManager.INSTANCE.openShopRecordsActivity(
            activity,
            PurchaseManager.getProductModuleMap(), showError
        )
    }

    /**
     * The international check comes before the network check, so international builds return
     * without a toast. Other builds re-initialise ShopStateManager when online.
     */
    override fun onRestorePurchases(activity: Activity) {
        if (ApkUtil.isInternationalApp()) {
            //国际版隐藏“恢复购买”入口
            return
        }
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(netErrorText)
            return
        }
        ShopStateManager.getInstance().init()
    }

    override fun onTermsOfService(activity: Activity) {
        PageNavigator.openUserAgreement(activity)
    }

    override fun onPrivacyPolicy(activity: Activity) {
        PageNavigator.openPrivacyAgreement(activity)
    }

    /**
     * Shows the parental check dialog on the current activity. On success or failure it runs the
     * matching caller lambda first and then notifies the purchase trace.
     */
    override fun onVerify(onSuccess: () -> Unit, onFail: () -> Unit) {
        ParentVerifyDialog.create()
            .setTitleKind(1)
            .setRequestCode(10015)
            .setPlace("内购")
            .addSuccessListener { isLocal -> notifyVerifySuccess(onSuccess, isLocal) }
            .addFailListener { isLocal -> notifyVerifyFail(onFail, isLocal) }
            .show(BBHelper.getCurrentActivity())
    }

    /**
     * Starts account lookup. LoginCallback2 maps the account failure result to onCancel.
     */
    override fun doLogin(onSuccess: () -> Unit, onCancel: () -> Unit) {
        AccountHelper.getImplementation()
            .findAccount(BBHelper.getCurrentActivity(), LoginCallback2(onCancel, onSuccess))
    }

    /**
     * Broadcasts only on success, with a JSON payload; for example payType 3 gives {"paySType":3}.
     * Failures and msg are not forwarded.
     */
    override fun onPayCallback(payType: Int, success: Boolean, msg: String) {
        if (success) {
            val json = JSONObject()
            json.put("paySType", payType)
            BroadcastUtil.sendCallback(
                "CAMERA_CALLBACK_PAY_SUCCEED",
                "RESULT",
                json.toString()
            )
        }
    }

    override fun onUserFeedback(activity: Activity) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(netErrorText)
            return
        }
        if (ApkUtil.isInternationalApp()) {
            FeedbackDialog(activity).show()
        } else {
            CustomerFeedbackDialog(activity).show()
        }
    }

    /**
     * Uses the same broadcast action as onPayCallback with the fixed paySType 6, and only on
     * success.
     */
    @Throws(JSONException::class)
    override fun onRewardResult(isSuccess: Boolean) {
        if (isSuccess) {
            val json = JSONObject()
            json.put("paySType", 6)
            BroadcastUtil.sendCallback(
                "CAMERA_CALLBACK_PAY_SUCCEED",
                "RESULT", json.toString()
            )
        }
    }

    /**
     * Serialises the whole unlock bean with JsonUtil as the broadcast payload.
     */
    override fun gameCallback(bean: EshopUnlockBean) {
        BroadcastUtil.sendCallback(
            "CAMERA_CALLBACK_UNLOCK",
            "RESULT", JsonUtil.toJson(bean)
        )
    }

    /**
     * The !! requires a current activity; with none, this throws a NullPointerException.
     */
    override fun openVipCenter() {
        PaoSubscriptionManager.openVip(
            BBHelper.getCurrentActivity()!!,
            SubscribeSourceRouteBean("路由", "首页订阅入口"),
            false
        )
    }

    /**
     * Sends a JSON payload to the game side. For example moduleID "m1", price "0.99" and true give
     * {"moduleID":"m1","price":"0.99","showSubscribe":true}.
     */
    override fun openProductPreview(moduleID: String, price: String, hasSubscribe: Boolean) {
        Log.e("GameCallback", "shopV2 openProductPreview")
        val json = JSONObject()
        json.put("moduleID", moduleID)
        json.put("price", price)
        json.put("showSubscribe", hasSubscribe)
        Log.e("GameCallback", "shopV2 openProductPreview json:$json")
        GameCallbackManager.gameCallback("CommonCallback", "ProductPreview", json.toString())
    }

    /**
     * Fixed answers: reload pay info is true, restore is hidden, and a cache is reported as
     * present.
     */
    override fun reloadPayInfo(): Boolean {
        return true
    }

    override fun isShowRestore(): Boolean {
        return false
    }

    override fun hasCache(): Boolean {
        return true
    }

    override fun giftDelivery() {
        Log.e("GameCallback", "shopV2 giftDelivery")
        GameCallbackManager.gameCallback("CommonCallback", "GiftDelivery", "")
    }

    /**
     * Needs a network connection and a non-empty url. The url is opened with route type 4, and the
     * type and tpi parameters are not passed on.
     */
    override fun openProtocol(url: String, type: Int, tpi: Int) {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong(netErrorText)
            return
        }
        if (!TextUtils.isEmpty(url)) {
            BBRoute.openProtocol(4, url)
        }
    }

    /**
     * Sends this message-based overload to the two-argument overload with REASON_OTHER, so it gets
     * that overload's logging, conditional broadcast and unregister.
     */
    override fun onCloseShop(message: String?, isBuySuccess: Boolean) {
        onCloseShop(ShopCallback.CloseReason.REASON_OTHER, isBuySuccess)
    }

    /**
     * A null goodsId becomes an empty source string; like openVipCenter, this needs a current
     * activity.
     */
    override fun openSubscribe(goodsId: String?) {
        PaoSubscriptionManager.openVip(
            BBHelper.getCurrentActivity()!!,
            SubscribeSourceRouteBean("商城", goodsId ?: ""),
            false
        )
    }

    override fun isSubscribed(): Boolean {
        return haveSubscribe()
    }

    override fun getCoinModuleList(): MutableList<String> {
        return mutableListOf()
    }

    /**
     * This and the later helper calls pass this object so ShopCallbackHelper can act on it.
     */
    override fun saveCoinChange(size: Int) {
        ShopCallbackHelper.notifyCount(this, size)
    }

    /**
     * The consumer is answered synchronously with false, before any purchase UI.
     */
    override fun updateModuleBuy(activity: Activity, item: EshopPayDataBean, consumer: Consumer<Boolean>) {
        // This host has no coins to pay with.
        consumer.accept(false)
    }

    override fun showBuyAgreement(): Boolean {
        return ShopCallbackHelper.isRefundEnabled(this)
    }

    override fun getSubscribeItemResBean(): EshopSubItemResBean {
        return ShopCallbackHelper.createSubItemRes(this)
    }

    override fun synUserInfo(position: Int, currency: String?) {
        ShopCallbackHelper.notifyStatus(this, position, currency)
    }

    override fun registerUnreadNumber(callback: (Int) -> Unit) {
        // Feedback replies are not counted on this host.
        callback(0)
    }

    /**
     * Releases helper state held for this callback, even though registerUnreadNumber stores
     * nothing.
     */
    override fun unregisterUnreadNumber() {
        ShopCallbackHelper.release(this)
    }

    override fun getCustomBusiness(): ICustomBusiness {
        return ShopCallbackHelper.createCustomBusiness(this)
    }

    override fun getDefaultRes(): Int {
        return ShopCallbackHelper.getDefaultIconResId(this)
    }

    /**
     * Read from resources on each access rather than cached. It is shared by the offline checks in
     * this object.
     */
    val netErrorText: String
        get()
        {
            return App.getAppContext().resources.getString(R.string.eshop_net_error)
        }

    /**
     * Adapts the two caller lambdas to AccountCallback2: onSuccess runs the success lambda and
     * onFail runs onCancel.
     */
    private class LoginCallback2(
        private val onCancel: () -> Unit,
        private val onSuccessCallback: () -> Unit
    ) : AccountPlugin.AccountCallback2 {

        override fun onSuccess() {
            onSuccessCallback()
        }

        override fun onFail() {
            onCancel()
        }
    }

    /**
     * Receives the PurchaseManager result for one onPay call and reports it using the captured
     * bean and analyse.
     */
    private class PayCallback(
        private val bean: EshopPayDataBean?,
        private val analyse: EshopAnalyse
    ) : PurchaseManager.PurchaseCallback {
        /**
         * Records the failure twice: in SharjahEventManager with the source page and a
         * message-enriched event, and in EshopAioManager with the raw message.
         */
        override fun onFailure(message: String) {
            SharjahEventManager.get().recordPayFail(
                analyse.fromPage,
                analyse.getPayEventWithFailMsg(message)
            )
            EshopAioManager.recordPayFail(message)
        }

        /**
         * Refreshes the plugin with the bought goods id (null when bean is null) before recording
         * success in both analytics managers.
         */
        override fun onSuccess() {
            PluginShop.refresh(bean?.rxGoodsId)
            SharjahEventManager.get().recordPaySuccess(analyse.fromPage, analyse.payEvent)
            EshopAioManager.recordPaySuccess(analyse.aioKey)
        }
    }

    /**
     * The caller's lambda runs before the trace is notified. The isLocal flag is received but not
     * passed on.
     */
    private fun notifyVerifySuccess(verifyCallback: () -> Unit, isLocal: Boolean) {
        verifyCallback()
        EshopPurchaseTraceManager.get().getImp().onVerifySuccess()
    }

    /**
     * Same order as the success path: the caller's failure lambda first, then the trace failure
     * event.
     */
    private fun notifyVerifyFail(unVerifyCallback: () -> Unit, isLocal: Boolean) {

        unVerifyCallback()
        EshopPurchaseTraceManager.get().getImp().onVerifyFail()

    }
}

/*
 * Exposes Google Play purchase handling as a module plugin, forwarding billing work to
 * PurchaseManager and reading entitlements back from boolean preferences. After SDK init the fixed
 * product id list is handed to PurchaseManager. The four entitlement checks each read their own
 * flag, and one debug test flag can turn all four on together. Asynchronous receipt queries first
 * ask PurchaseManager to refresh its purchases, then, in the success callback, read its lists and
 * convert them for the caller; errors are forwarded unchanged. History features are not backed
 * here: they give empty lists or an error callback.
 */
package com.jalnoren.plugin.googleplaypurchases

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleNames
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.net.observer.BaseObserver
import com.jalnoren.plugin.googleplaypurchases.bean.ErrorResult
import com.jalnoren.plugin.googleplaypurchases.manager.PurchaseManager
import com.jalnoren.plugin.googleplaypurchases.manager.PurchaseResumeHelper
import com.jalnoren.plugin.removeads.manager.RemoveAdsDebug
import com.jalnoren.plugins.interfaces.PurchasesPlugin
import com.jalnoren.utils.PreferenceUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.jalnoren.utils.GameCallbackManager
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import rx.Observer

class PluginGooglePlayPurchases(context: Context?) : AppModule<PurchasesPlugin>(context), PurchasesPlugin {

    override fun getModuleName(): String {
        return ModuleNames.GOOGLE_PLAY_PURCHASES
    }

    override fun getModuleImpl(): PurchasesPlugin {
        return this
    }

    override fun desc(): String {
        return ModuleNames.GOOGLE_PLAY_PURCHASES
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // The fixed set of product ids registered with PurchaseManager on every SDK init; ids not
        // listed here are not handed to it by this class.
        val ids = listOf(
            "remove_ads",
            "unlock_all",
            "unlock_all2",
            "unlock_all3",
            "remove_ads_7days",
            "gp_play_pass"
        )
        PurchaseManager.setProductIds(ids)
        RemoveAdsDebug.showDebugDialog()
    }

    override fun onHomePageCreate(activity: Activity?, bundle: Bundle?) {
        super.onHomePageCreate(activity, bundle)
        PurchaseHomeHelper.onHomeCreate()
    }

    override fun onHomePageResume(activity: Activity?) {
        super.onHomePageResume(activity)
        PurchaseResumeHelper.onHomeResume()
    }

    /**
     * 是否去广告 true:已去除
     */
    override fun isNoAd(): Boolean {
        // When the build is debug or forced and the test preference is true, this check and the
        // three below all return true whatever the stored purchase flags say; otherwise each reads
        // its own flag, which is false when unset.
        return if (BBHelper.isDebugOrForced() && PreferenceUtil.getBoolean("plugin_google_purchases_play_pass_test", false)) {
            true
        } else {
            PreferenceUtil.getBoolean("PLUGIN_GOOGLEPLAYNB0_NOAD", false)
        }
    }

    /**
     * 是否解锁所有 true:已解锁
     */
    override fun isUnlockAll(): Boolean {
        return if (BBHelper.isDebugOrForced() && PreferenceUtil.getBoolean("plugin_google_purchases_play_pass_test", false)) {
            true
        } else PreferenceUtil.getBoolean("plugin_google_purchases_unlock_all", false)
    }

    /**
     * 是否play pass
     */
    override fun isPlayPassMember(): Boolean {
        return if (BBHelper.isDebugOrForced() && PreferenceUtil.getBoolean("plugin_google_purchases_play_pass_test", false)) {
            true
        } else PreferenceUtil.getBoolean("plugin_google_purchases_play_pass", false)
    }

    /**
     * 是否订阅vip
     */
    override fun isSubscribeVip(): Boolean {
        return if (BBHelper.isDebugOrForced() && PreferenceUtil.getBoolean("plugin_google_purchases_play_pass_test", false)) {
            true
        } else PreferenceUtil.getBoolean("plugin_google_purchases_subscribe_vip", false)
    }

    // 获取Activity词条
    override fun getActivityReceipts(observer: BaseObserver<List<PurchasedBean>>) {
        PurchaseManager.queryPurchasesAsync(object : BaseObserver<String>() {
            // The string result is ignored; the list is rebuilt from getActivityReceipts(), which
            // reads PurchaseManager's activity purchases only after the refresh has reported back.
            // Only productId is copied into each new PurchasedBean.
            override fun onNext(purchasedBeans: String) {
                super.onNext(purchasedBeans)
                val purchaseBeans = ArrayList<PurchasedBean>()
                for (ownPurchaseBean in getActivityReceipts()) {
                    val purchasedBean = PurchasedBean()
                    purchasedBean.productId = ownPurchaseBean.productId
                    purchaseBeans.add(purchasedBean)
                }
                observer.onNext(purchaseBeans)
            }

            // A failed refresh is forwarded to the caller's observer unchanged.
            override fun onError(e: Throwable) {
                super.onError(e)
                observer.onError(e)
            }
        })
    }

    // 获取历史词条
    override fun getHistoryReceipts(observer: BaseObserver<List<PurchasedBean>>) {
        // Reports an empty list at once and synchronously; only onNext is called.
        observer.onNext(ArrayList())
    }


    override fun releasePurchasesService() {
        PurchaseManager.release()
    }

    override fun getSkuDetails(sku: String): SkuDetailBean? {
        return PurchaseManager.getSkuDetail(sku)
    }

    // 获取SkuDetails
    override fun getSkuDetails(skuList: List<PurchaseBean>, observer: Observer<List<SkuDetailBean>>?) {
        PurchaseManager.querySkuDetails(skuList, observer)
    }

    /**
     * 支付
     */
    override fun pay(data: PayMethod, observer: Observer<String>?) {
        // This overload always passes true as isAgainPayPass; the one below lets the caller
        // choose.
        PurchaseManager.launchPurchase(data, observer, true)
    }

    override fun pay(data: PayMethod, observer: Observer<String>?, isAgainPayPass: Boolean) {
        PurchaseManager.launchPurchase(data, observer, isAgainPayPass)
    }


    // 查询所有类型历史商品相关信息
    override fun queryHistoryPurchasesAsync(productType: String, callbackType: String, callbackName: String) {
        // Never contacts Google: whatever productType is, it immediately sends a JSON ErrorResult
        // with status "error" and a fixed message through GameCallbackManager, using the caller's
        // callback type and name.
        val errorResult = ErrorResult()
        errorResult.status = "error"
        errorResult.message = "谷歌不支持这个功能"
        GameCallbackManager.gameCallback(callbackType, callbackName, JsonUtil.toJson(errorResult))
    }

    /**
     * Returns PurchaseManager's list as it stands at call time; no refresh is started here, unlike
     * the observer variant above.
     */
    override fun getActivityReceipts(): List<PurchasedBean> {
        return PurchaseManager.getActivityPurchases()
    }

    override fun getHistoryReceipts(): List<PurchasedBean> {
        return ArrayList()
    }

    override fun queryPurchases(): List<OwnPurchaseBean> {
        return PurchaseManager.getOwnPurchases()
    }

    override fun queryPurchasesAsync(observer: Observer<List<OwnPurchaseBean>>?) {
        // Same refresh-then-read pattern as getActivityReceipts(observer), but it hands back the
        // OwnPurchaseBean list from queryPurchases(); with a null observer the refresh and the log
        // line still happen.
        PurchaseManager.queryPurchasesAsync(object : BaseObserver<String>() {
            override fun onNext(purchasedBeans: String) {
                super.onNext(purchasedBeans)
                LogUtil.d("Nemo", "queryPurchasesAsync订单查询结束" + JsonUtil.toJson(queryPurchases()))
                observer?.onNext(queryPurchases())
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observer?.onError(e)
            }
        })
    }
}

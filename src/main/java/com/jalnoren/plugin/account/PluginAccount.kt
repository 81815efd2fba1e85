/*
 * An AppModule that is its own AccountPlugin. onApplicationCreate sets up the account SDK's data,
 * business, Google, purchase and UI parts with the private objects as callbacks; afterSDKInit
 * checks the stored login data, then queries the store so the purchase business can recheck its
 * receipts. StoreReceipts answers the SDK's receipt and product queries through
 * BillingClientHolder, while ViewConfig and Agreements read the "matrix_Account_Config" items and
 * open pages through PageNavigator.
 */
package com.jalnoren.plugin.account

import android.content.Context
import com.jalnoren.base.webview.PushWebViewActivity
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.PurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.base.AppModule
import com.jalnoren.managers.PageNavigator
import com.jalnoren.net.observer.BaseObserver
import com.jalnoren.plugin.account.bean.DeleteAccountConfigBean
import com.jalnoren.plugin.account.bean.LoginPrivacySwitchBean
import com.jalnoren.plugins.interfaces.AccountLoginHelper
import com.jalnoren.plugins.interfaces.AccountPlugin
import com.jalnoren.plugins.pao.BillingClientHolder
import com.ralbetec.android.account.base.AccountConstants
import com.ralbetec.android.account.base.AccountManager2
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.base.BaseAgreementBusiness
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.AccountBusinessImpl
import com.ralbetec.jalnoren.overseas.account.core.AccountDataImpl
import com.ralbetec.jalnoren.overseas.account.core.PurchaseBusinessImpl
import com.ralbetec.jalnoren.overseas.account.core.callback.PurchaseBusinessInitCallback
import com.ralbetec.jalnoren.overseas.account.core.manager.LoginResultManger
import com.ralbetec.jalnoren.overseas.account.google.GoogleAccountBusinessImpl
import com.ralbetec.jalnoren.overseas.account.ui.AccountUIImpl
import com.ralbetec.jalnoren.overseas.account.ui.callback.AccountViewInitCallback

/**
 * The overseas account module: sets the account SDK up at start, logs the stored user in again
 * and checks which account the store orders of this device belong to.
 */
class PluginAccount(context: Context) : AppModule<AccountPlugin>(context), AccountPlugin {

    override fun getModuleName(): String = "BB_BUSINESS_Account"

    override fun getModuleImpl(): AccountPlugin = this

    override fun desc(): String = "海外账号"

    /**
     * Names AppModule's version explicitly, since the class has two supertypes.
     */
    override fun isModuleEnable(): Boolean = super<AppModule>.isModuleEnable()

    override fun onApplicationCreate() {
        super.onApplicationCreate()
        AccountDataImpl.init()
        AccountBusinessImpl.init()
        GoogleAccountBusinessImpl.init()
        // StoreReceipts, ViewConfig and Agreements are objects, so the SDK keeps one callback
        // instance for the whole process.
        PurchaseBusinessImpl.init(StoreReceipts)
        AccountUIImpl.init(ViewConfig)
        AccountManager.setAgreementBusiness(Agreements)
        // SDK headers on, and a session taken over by another device ends here too
        AccountManager2.getInstance().setEnabled(true)
            .configure(true, AccountConstants.minCheckInterval) { LoginResultManger.onLoginStateChange() }
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // The local data check runs before the purchase query; onReceiptDataUpdate runs only when
        // the query answers, since BaseObserver's onError does nothing.
        AccountManager.getAccountBusiness().checkLocalData()
        BillingClientHolder.queryPurchases(object : BaseObserver<MutableList<OwnPurchaseBean>>() {
            override fun onNext(t: MutableList<OwnPurchaseBean>) {
                AccountManager.getPurchaseBusiness().onReceiptDataUpdate()
            }
        })
    }

    override fun clearAccount() {
        AccountManager.getAccountBusiness().clearUserData()
    }

    override fun openDeleteAccountView() {
        // With no config item or no URL, nothing opens.
        deleteConfig()?.deleteAccountUrl?.let { PushWebViewActivity.start(it, false, true) }
    }

    override fun findAccount(context: Context?, callback: AccountPlugin.AccountCallback2?) {
        AccountLoginHelper.findAccount(this, context, callback)
    }

    override fun getUserCenterDomain(): String? = AccountManager.getAccountBusiness().getDomain()

    /**
     * Null when the "deleteAccount" item is missing; ViewConfig reads the same item for its
     * withdraw URL.
     */
    private fun deleteConfig(): DeleteAccountConfigBean? =
        ConfigManager.getInstance().getConfig("matrix_Account_Config", "deleteAccount", DeleteAccountConfigBean::class.java)

    /** The store receipts of this device, for the order checks of the account. */
    private object StoreReceipts : PurchaseBusinessInitCallback {
        // Null until a history query succeeds; a failed query keeps the previous list.
        private var history: List<PurchasedBean>? = null

        // The answer is saved before it is passed on, so the no-argument getHistoryReceipts
        // returns it afterwards.
        override fun getHistoryReceipts(callback: RequestCallback<List<PurchasedBean>>) {
            BillingClientHolder.queryHistoryReceipts(object : BaseObserver<List<PurchasedBean>>() {
                override fun onNext(t: List<PurchasedBean>) {
                    history = t
                    callback.onSuccess(t)
                }

                override fun onError(e: Throwable) {
                    callback.onFail(e.message)
                }
            })
        }

        override fun getHistoryReceipts(): List<PurchasedBean>? = history

        // The query's own list is not passed on: once it answers, the callback gets
        // BillingClientHolder.getActivityReceipts, read after the refresh.
        override fun getActivityReceipts(callback: RequestCallback<List<PurchasedBean>>) {
            BillingClientHolder.queryPurchases(object : BaseObserver<MutableList<OwnPurchaseBean>>() {
                override fun onNext(t: MutableList<OwnPurchaseBean>) {
                    callback.onSuccess(BillingClientHolder.getActivityReceipts())
                }

                override fun onError(e: Throwable) {
                    callback.onFail(e.message)
                }
            })
        }

        // Reads the holder's current receipts without asking the store.
        override fun getActivityReceipts(): List<PurchasedBean> = BillingClientHolder.getActivityReceipts()

        override fun getProductDetails(productIds: List<String>, callback: RequestCallback<List<PurchasedBean>>) {
            // Each ID is asked for both as in-app and as subscription, so ["a", "b"] becomes four
            // queries and a product is found whichever kind it is.
            val products = productIds.flatMap { listOf(PurchaseBean.createInApp(it), PurchaseBean.createSubs(it)) }
            BillingClientHolder.querySkuDetails(products, object : BaseObserver<MutableList<SkuDetailBean>>() {
                override fun onNext(t: MutableList<SkuDetailBean>) {
                    // distinctBy keeps the first detail per SKU, so an ID found as both kinds
                    // gives one entry; subscriptions get productType 2, the same value
                    // getOwnPurchaseList in ModulePurchaseManager filters on, and all others 1.
                    callback.onSuccess(t.distinctBy { it.sku }.map { detail ->
                        PurchasedBean().apply {
                            // A null sku becomes "" here while productId stays null.
                            sku = detail.sku ?: ""
                            productId = detail.sku
                            name = detail.name
                            productType = if (detail.productType == PurchaseBean.SUBS) 2 else 1
                        }
                    })
                }

                override fun onError(e: Throwable) {
                    callback.onFail(e.message)
                }
            })
        }
    }

    private object ViewConfig : AccountViewInitCallback {
        /**
         * Without the "loginPrivacySwitch" item the privacy box starts checked.
         */
        override fun isLoginPrivacyDefaultChecked(): Boolean =
            ConfigManager.getInstance().getConfig("matrix_Account_Config", "loginPrivacySwitch", LoginPrivacySwitchBean::class.java)?.show ?: true

        /** Opens the page that withdraws the deletion of the account. */
        override fun doDrawDeleteAccount(tips: String) {
            // Opens the withdraw URL of the "deleteAccount" item; without the item or the URL
            // nothing happens.
            ConfigManager.getInstance().getConfig("matrix_Account_Config", "deleteAccount", DeleteAccountConfigBean::class.java)
                ?.withdrawDeleteAcccountUrl?.let { PushWebViewActivity.start(it, false, true) }
        }
    }

    private object Agreements : BaseAgreementBusiness() {
        /**
         * Opens on BBHelper's current activity; with no current activity nothing opens.
         */
        override fun showUserAgreement(context: Context) {
            BBHelper.getCurrentActivity()?.let { PageNavigator.openUserAgreement(it) }
        }

        override fun showPrivacyPolicy(context: Context) {
            BBHelper.getCurrentActivity()?.let { PageNavigator.openPrivacyAgreement(it) }
        }
    }
}

/*
 * App module for the parent-center account unit. After SDK init it registers an
 * AccountInitCallback with OverseasAccountUnit, through which the unit reaches purchase and
 * subscription features in PaoManager and PaoSubscriptionManager. It also opens the Google Play
 * subscriptions page. Through activity lifecycle callbacks, it tags the crash state and records
 * enter and exit events for activities implementing IParentCenterView.
 */
package com.jalnoren.plugin.pcaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleNames
import com.jalnoren.analytics.AnalyticsManager
import com.jalnoren.plugins.pao.PaoManager
import com.jalnoren.plugins.pao.PaoSubscriptionManager
import com.ralbetec.jalnoren.base.manager.CrashReportManager
import com.ralbetec.jalnoren.pc.core.interfaces.IParentCenterView
import com.ralbetec.jalnoren.pc.overseas.fragment.OverseasAccountUnit
import com.ralbetec.jalnoren.pc.overseas.fragment.callback.AccountInitCallback
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * 家长中心-账号模块 plugin
 * 1. 提供账号相关接口给家长中心其他地方使用
 * 2. 埋点相关
 */
class PluginPcAccount(context: Context) : AppModule<Any>(context) {

    override fun afterSDKInit() {
        super.afterSDKInit()
        // The callback is registered only after the base SDK init has run.
        OverseasAccountUnit.init(object : AccountInitCallback {

            override fun isSupportInApp(): Boolean {
                return PaoManager.isSupportInApp()
            }

            override fun openShopRecordsView() {
                // Without an active network a short toast is shown instead of opening the records.
                if (NetUtil.isNetActive()) {
                    PaoManager.openShopRecords()
                } else {
                    ToastUtil.showToastShort(R.string.setting_net)
                }
            }

            override fun openSubsManager(sku: String?) {
                // Passing a null activity makes launchSubscriptionsManager fall back to the
                // current activity, and sku becomes purchaseIds.
                launchSubscriptionsManager(null, sku)
            }

            override fun openSubsView() {
                // The route bean labels where the subscribe view was opened from.
                val activity = App.getInstance().getCurAct()
                PaoSubscriptionManager.openSubscribeView(
                    activity,
                    SubscribeSourceRouteBean("家长中心", "家长中心-订阅套餐信息"),
                    false
                )
            }

            override fun restorePurchases() {
                PaoSubscriptionManager.restorePurchases()
            }
        })
    }

    override fun desc(): String {
        return "家长中心-账号模块"
    }

    override fun getModuleImpl(): Any {
        return this
    }

    override fun getModuleName(): String = ModuleNames.PC_Account

    /**
     * 打开订阅的管理页面
     */
    fun launchSubscriptionsManager(activity: Activity?, purchaseIds: String?) {
        // With no activity given, the app's current activity is used as the launch context.
        val context = activity ?: App.getInstance().getCurAct()
        // A null or empty purchaseIds opens the general subscriptions list; otherwise, for
        // example, "abc" adds sku=abc and this app's package name to the query.
        val url = if (TextUtils.isEmpty(purchaseIds)) {
            "https://play.google.com/store/account/subscriptions"
        } else {
            "https://play.google.com/store/account/subscriptions?sku=${purchaseIds}&package=${App.getInstance().packName}"
        }
        // Any exception from parsing or starting the activity, such as no handler for the intent,
        // is printed and not rethrown.
        runCatching {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        // Only activities implementing IParentCenterView count: the crash report state is set and
        // an enter event is recorded.
        if (activity is IParentCenterView) {
            CrashReportManager.getInstance2().updateAppState("appState", "家长中心")
            AnalyticsManager.getInstance().recordEvent("家长中心", "进入")
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        // Records the matching exit event; the crash report state set on creation is not changed
        // here.
        if (activity is IParentCenterView) {
            AnalyticsManager.getInstance().recordEvent("家长中心", "退出")
        }
    }

}

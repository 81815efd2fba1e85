/*
 * Registers the subscription feature as an app module and implements SubscribePlugin by forwarding
 * its calls to SubscribeManager or SubscribeAnalysisManger. The host calls initSDK first, which
 * sets the account manager's debug mode from BBHelper.isForceDebug. It then calls afterSDKInit,
 * which gives SubscribeManager one new instance of each adapter class from the impl package and
 * then builds it. Of the entry points, only toSubscribe adds its own checks before it hands the
 * call on.
 */
package com.jalnoren.plugin.subscribe

import android.app.Activity
import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.ModuleNames
import com.jalnoren.plugin.subscribe.impl.AccountActionImpl
import com.jalnoren.plugin.subscribe.impl.AccountStateProviderImpl
import com.jalnoren.plugin.subscribe.impl.BusinessImpl
import com.jalnoren.plugin.subscribe.impl.RewardVideoImpl
import com.jalnoren.plugin.subscribe.impl.SoundImpl
import com.jalnoren.plugin.subscribe.impl.SubscribePayImpl
import com.jalnoren.plugin.subscribe.impl.SubscribeUiImpl
import com.jalnoren.plugin.subscribe.impl.WebAgreementImpl
import com.jalnoren.plugins.interfaces.SubscribePlugin
import com.jalnoren.plugins.pao.BillingClientHolder
import com.jalnoren.utils.SubscribeSkuChecker
import com.ralbetec.android.account.base.AccountManager2
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.subscribe.manager.SubscribeAnalysisManger
import com.ralbetec.jalnoren.subscribe.manager.SubscribeManager
import com.ralbetec.jalnoren.utils.NetUtil
import java.util.ArrayList

/**
 * 订阅组件1业务插件
 */
class PluginSubscribe(context: Context?) :
    AppModule<SubscribePlugin>(context),
    SubscribePlugin {

    override fun getModuleName(): String = ModuleNames.SUBSCRIBE
    /**
     * The module returns itself as its implementation, so callers reach the overrides below
     * directly.
     */
    override fun getModuleImpl(): SubscribePlugin = this
    override fun desc() = "订阅组件1"

    override fun initSDK() {
        super.initSDK()
        AccountManager2.getInstance().setDebugMode(BBHelper.isForceDebug())
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        // The setters are chained and build() comes last, so every adapter is registered before
        // the manager is built; this runs only after super.afterSDKInit() has finished.
        SubscribeManager.setBusinessImpl(BusinessImpl()).setPayImpl(SubscribePayImpl())
            .setWebAgreementImpl(WebAgreementImpl()).setUiImpl(SubscribeUiImpl())
            .setSoundImpl(SoundImpl()).setAccountAction(AccountActionImpl())
            .setAccountProvider(AccountStateProviderImpl()).setRewardVideoImpl(RewardVideoImpl())
            .build()
    }

    override fun restorePurchases() {
        // Restores against whatever activity the activity manager reports as current; the true
        // flag and the null argument pass unchanged to SubscribeManager.
        SubscribeManager.restorePurchases(App.getActivityManager().getCurAct(), true, null)
    }

    override fun sendEntryExposureEvent(bean: SubscribeSourceRouteBean) {
        SubscribeAnalysisManger.sendEntryExposureEvent(bean)
    }

    override fun toSubscribe(
        activity: Activity,
        bean: SubscribeSourceRouteBean,
        source: String?,
        skuList: ArrayList<String>?,
        isRestore: Boolean?
    ) {
        // The call stops only when the network is down and no product cache exists at the same
        // time; for example, offline with cached products still reaches SubscribeManager.
        if (!NetUtil.isNetActive() && !SubscribeManager.haveSubscribeProductCache()) {
            SubscribeSkuChecker.showNoNet()
            return
        }
        // With Play Pass active the call returns after logging an error, and the caller gets no
        // callback or message.
        if (BillingClientHolder.isPlayPass()){
            LogUtil.e("PLAY_PASS","isPlayPass，toSubscribe不能进入，需要排查入口展示和进入逻辑进行屏蔽")
            return
        }
        // Refreshes the login state first, then passes every argument, including the nullable
        // source, skuList and isRestore, unchanged to SubscribeManager.
        AccountManager.getAccountBusiness().loginRefresh()
        SubscribeManager.toSubscribe(activity, bean, source, skuList, isRestore)
    }
}

/*
 * Controls the welcome interstitial. startLoad loads through WelcomeInsertLoader with a listener
 * that forwards ad events to the callback. Once canShow and isPreShowAllowed pass, showAd launches
 * WelcomeInsertActivity, whose attach shows the ad and whose detach destroys it. The callback
 * reference is the only shared state and links these steps to the hosting activity.
 */
package com.jalnoren.plugin.adbase.welcomeinsert

import android.app.Activity
import android.content.Intent
import com.jalnoren.app.App
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.adbase.base.AdController
import com.jalnoren.plugin.adbase.utils.AdStatUtil
import com.jalnoren.plugins.ad.AdRegistry
import com.jalnoren.utils.AppUtils2
import com.jalnoren.utils.DebugLog
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import java.lang.ref.WeakReference

/**
 * 欢迎页插屏广告（采用自渲染）
 */
object WelcomeInsertAd :
    AdController<BInterstitial, WelcomeInsertLoader>(provider = WelcomeInsertLoader()) {

    /**
     * Weak, so this singleton does not keep a finished activity alive; events that arrive after
     * the activity is collected are dropped.
     */
    private var callbackRef: WeakReference<WelcomeInsertCallback>? = null

    private fun startWelcomeInsertActivity() {
        AdRegistry.bannerAd.removeAll()
        AppUtils2.startActivity(Intent(App.instance.context, WelcomeInsertActivity::class.java).apply {
            // The new-task flag is needed because the activity is started from the application
            // context rather than from an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    override val tag: String get() = "WelcomeInsert"

    fun attach(activity: Activity, callback: WelcomeInsertCallback?) {
        callbackRef = callback?.let { WeakReference(it) }
        provider.showAd(activity)
    }

    fun detach(activity: Activity) {
        provider.destroyAd(activity)
        callbackRef = null
    }

    fun notifyClose() {
        getCallback()?.onAdFinished()
    }

    fun showAd(): Boolean {
        if (!canShow()) return false
        if (!isPreShowAllowed()) return false

        AppUtils2.runOnMain {
            startWelcomeInsertActivity()
        }
        // True means the launch was posted to the main thread, not that the ad was displayed.
        return true
    }

    override fun canLoad(autoLoadIfNeed: Boolean): Boolean {
        // Debug builds never load this ad.
        if (DebugLog.isDebugBuild()) {
            logMsg("自动化测试，不显示「欢迎页插屏」")
            return false
        }
        if (BBPayHelper.isPaid()) {
            logMsg("已经付费不展示广告")
            // A paid user is reported as a show failure with reason IS_VIP before loading is
            // refused.
            AdStatUtil.reportShowFail(
                provider.adType,
                false,
                StatConst.ShowFailReason.IS_VIP
            )
            return false
        }
        return super.canLoad(autoLoadIfNeed)
    }

    override fun startLoad() {
        if (isLoadAllowed()) {
            logMsg("开始加载广告")
            provider.loadAdWithListener(object : BInterstitialListener {

                override fun onLoad(info: BAdInfo?) {
                }

                override fun onShow(info: BAdInfo?) {
                }

                override fun onClick(info: BAdInfo?) {
                    getCallback()?.onAdFailed()
                }

                override fun onFail(e: AdError?) {
                    getCallback()?.onAdFinished()
                }

                override fun onClose(info: BAdInfo?) {
                    // A close and a load failure both end the screen as finished.
                    getCallback()?.onAdFinished()
                }
            })
        }
    }

    private fun getCallback(): WelcomeInsertCallback? {
        return callbackRef?.get()
    }
}

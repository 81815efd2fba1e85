/*
 * Controls the cached interstitial through the AdController base and its InterstitialAd provider.
 * It adds paid-user and reward-limit gates before the base load check, and it treats the ad as not
 * loaded when preloading is off. showAd either opens NativeInterstitialActivity when the provider
 * needs a renderer or hands the activity to the provider directly. showInterstitial runs the load
 * and pre-show checks, then opens AdBridgeActivity on the current activity. close, closeAd and
 * destroy release the ad and then call AdRegistry.startLoad; closeInternal only closes.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.app.Activity
import android.content.Intent
import com.jalnoren.app.App
import com.jalnoren.bean.CommonConfig
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.AdController
import com.jalnoren.plugin.adbase.interstitial.activity.AdBridgeActivity
import com.jalnoren.plugin.adbase.utils.AdStatUtil
import com.jalnoren.plugins.ad.AdRegistry
import com.jalnoren.plugins.pao.RemoveAdsConfigHolder
import com.jalnoren.utils.DebugLog
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.base.manager.CrashReportManager
import com.ralbetec.jalnoren.baseservice.BBAppHelper
import com.ralbetec.jalnoren.utils.TimeUtil

internal object InterstitialManager :
    AdController<BInterstitial, InterstitialAd>(InterstitialAd()) {

    override val tag: String get() = "insert"
    var interstitialShowing = false

    fun isAdCached(): Boolean {
        return isLoaded()
    }

    /**
     * Paid users are refused first and always get an IS_VIP show-failure stat, even when
     * reportStat is false. Reaching the reward limit refuses with no stat. Only when both checks
     * pass does the base rule decide.
     */
    override fun canLoad(reportStat: Boolean): Boolean {
        if (BBPayHelper.isPaid()) {
            logMsg("已经付费不展示广告")
            AdStatUtil.reportShow(provider.adType, false, StatConst.ShowFailReason.IS_VIP)
            return false
        }
        if (RemoveAdsConfigHolder.isRewardedLimitReached()) {
            logMsg("已经达到累计观看激励次数不展示广告")
            return false
        }
        return super.canLoad(reportStat)
    }

    /**
     * With preloading disabled this is false whatever is cached, and a LIMITED failure is recorded
     * only when reportStat is true.
     */
    override fun isLoaded(reportStat: Boolean): Boolean {
        if (provider.isPreloadEnabled()) {
            return super.isLoaded(reportStat)
        }
        if (reportStat) {
            AdStatUtil.reportShow(provider.adType, false, StatConst.ShowFailReason.LIMITED)
        }
        return false
    }

    /**
     * Reads the provider's isLoaded2 flag directly, so unlike isLoaded it skips the preload check
     * and never reports a stat.
     */
    fun isReady(): Boolean {
        return provider.isLoaded2
    }

    fun showAd(activity: Activity, listener: InterstitialListener) {
        // On the renderer route the listener is not passed on; the caller's activity only launches
        // the page.
        if (provider.needsRenderer()) {
            logMsg("展示方式:展示一个Activity页面嵌入广告")
            activity.startActivity(Intent(activity, NativeInterstitialActivity::class.java))
            activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null)
            return
        }
        showInternal(activity, listener)
        logMsg("展示方式:直接展示插屏广告")
    }

    fun isLoaded(): Boolean {
        return isLoaded(false)
    }

    /**
     * interstitialLoadingDisplayDays decides the flag. A value of 0 always turns loading off, and
     * a negative value keeps the caller's flag. A positive value turns it off only on a
     * first-install start, once the TimeUtil.daySub gap from the first start reaches it. For
     * example, 3 configured with 5 days elapsed gives false, while 2 days elapsed keeps true.
     */
    private fun isWithinLoadingDisplayLimit(isShowLoading: Boolean): Boolean {
        var isShowLoading = isShowLoading
        if (isShowLoading) {
            val intervalDay = CommonConfig.get().interstitialLoadingDisplayDays
            if (intervalDay == 0) {
                // 0：一直不展示
                isShowLoading = false
            } else if (intervalDay > 0) {
                // 只有大于0才判断
                if (BBAppHelper.getAppStartInfo().isFirstInstall()) {
                    val firstStartTime = BBAppHelper.getAppStartInfo().getFirstStartTime()
                    val interval = TimeUtil.daySub(System.currentTimeMillis(), firstStartTime)
                    if (interval >= 0 && interval >= intervalDay) {
                        DebugLog.logAdTag("Interstitial loading 超过每日上线，修改为false interval = $interval intervalDay = $intervalDay")
                        isShowLoading = false
                    }
                }
            }
        }
        return isShowLoading
    }

    /**
     * 通过AdBridgeActivity来展示插屏广告
     */
    fun showInterstitial(isShowLoading: Boolean): Boolean {
        // isLoaded(true) runs first so that a refused show is counted. A missing current activity
        // returns false after both checks, before any success stat is sent.
        if (!isLoaded(true)) return false
        if (!provider.isPreShowAllowed()) return false
        // 点开新activity展示
        val activity = App.getInstance().currentActivity ?: return false
        CrashReportManager.getInstance().updateAppState("appState", "AdBridgeActivity_展示插屏")
        AdStatUtil.reportShow(provider.adType, true, null)
        DebugLog.logAdTag("Interstitial 游戏层isShowLoading = $isShowLoading")
        AdBridgeActivity.start(activity, isWithinLoadingDisplayLimit(isShowLoading))
        return true
    }

    fun showInternal(activity: Activity, listener: InterstitialListener?) {
        provider.show(activity, listener)
    }

    /**
     * Unlike close, this does not trigger a new load.
     */
    fun closeInternal() {
        provider.currentAd?.close(App.getInstance())
    }

    fun close() {
        logMsg("22222close")
        provider.currentAd?.close(App.getInstance())
        AdRegistry.startLoad()
    }

    fun closeAd(activity: Activity) {
        logMsg("11111close")
        provider.close(activity)
        AdRegistry.startLoad()
    }

    fun destroy() {
        logMsg("111111onDestroy")
        provider.destroyAd(null)
        AdRegistry.startLoad()
    }
}

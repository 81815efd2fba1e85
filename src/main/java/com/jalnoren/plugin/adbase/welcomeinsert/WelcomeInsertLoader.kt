/*
 * Loads and shows the welcome interstitial for WelcomeInsertAd. loadAdWithListener builds the
 * interstitial parameters, keeps them in interstitialParam and loads a BInterstitial whose
 * listener logs each event and forwards it to the caller's listener. showAd later picks a render
 * view from the loaded ad's material, adds the WEMEDIA view and shows the ad. destroyAd closes and
 * then destroys the current ad.
 */
package com.jalnoren.plugin.adbase.welcomeinsert

import android.app.Activity
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.NativeAdManager
import com.jalnoren.plugin.adbase.base.AdProvider
import com.jalnoren.plugin.adbase.welcomeinsert.renderview.WelcomeInsertFeedRenderView
import com.jalnoren.plugin.adbase.welcomeinsert.renderview.WelcomeInsertNativeRenderView
import com.jalnoren.plugin.adbase.welcomeinsert.renderview.WelcomeInsertSplashRenderView
import com.jalnoren.plugin.adbase.welcomeinsert.renderview.WeMediaInterstitialView
import com.jalnoren.plugin.adbase.widget.CountdownSkipView
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener

class WelcomeInsertLoader : AdProvider<BInterstitial>(4) {

    override fun getLogTag(): String = WelcomeInsertAd.tag

    /**
     * Left empty: callers must use loadAdWithListener, or no ad is created.
     */
    override fun loadAd() {
        // 由 loadAdWithListener 负责加载
    }

    fun destroyAd(activity: Activity) {
        currentAd?.close(activity)
        currentAd?.destroy(activity)
    }

    fun showAd(activity: Activity?) {
        if (activity == null) {
            logMsg("activity为空")
            return
        }
        // 按素材类型选择自渲染视图
        interstitialParam?.defaultBaseNativeView = currentAd?.availableBAdInfo?.let { adInfo ->
            adInfo.adNativeList?.firstOrNull()?.let { adNativeBean ->
                when (adNativeBean.content?.ownPicType) {
                    // The ownPicType of the first native item picks the view: 1 gives splash, 2
                    // native and 3 feed. Any other value, an empty list or missing ad info falls
                    // back to WelcomeInsertSplashRenderView. For example, ownPicType 3 gives
                    // WelcomeInsertFeedRenderView.
                    1 -> WelcomeInsertSplashRenderView(currentAd)
                    2 -> WelcomeInsertNativeRenderView(currentAd)
                    3 -> WelcomeInsertFeedRenderView(currentAd)
                    else -> WelcomeInsertSplashRenderView(currentAd)
                }
            } ?: WelcomeInsertSplashRenderView(currentAd)
        } ?: WelcomeInsertSplashRenderView(currentAd)

        //微媒插屏渲染
        interstitialParam?.baseNativeViewMap = hashMapOf<AdProviderType, BaseNativeView>().apply {
            this[AdProviderType.WEMEDIA] = WeMediaInterstitialView()
        }
        // If loadAdWithListener never built parameters, the view assignments above are skipped and
        // the ad's param is set to null here.
        currentAd?.param = interstitialParam
        currentAd?.show(activity)
    }

    /**
     * Written only by loadAdWithListener and read by showAd, so a load must come before a show.
     */
    private var interstitialParam: AdParam.Interstitial? = null

    fun loadAdWithListener(listener: BInterstitialListener?) {
        // Without a current activity it returns before creating an ad, so neither
        // interstitialParam nor currentAd changes.
        val activity = App.instance.currentActivity ?: return

        val param = AdParam.Interstitial().apply {
            baseSkipView = CountdownSkipView()
            preloadRes = true
            forcePreloadResReady = true
            selfLoadImage = true
            showSkipViewOnReady = true
            weMediaAdParam = NativeAdManager.getInstance().welcomeAdParam
        }

        interstitialParam = param

        setCurrentAd(BInterstitial().apply {
            this.param = interstitialParam
            adPlacementId = adType
            // Wraps the caller's listener, which may be null, so every event is still logged
            // without one.
            this.listener = object : BInterstitialListener {
                override fun onLoad(info: BAdInfo?) {
                    logMsg("onLoad")
                    listener?.onLoad(info)
                }

                override fun onShow(info: BAdInfo?) {
                    logMsg("onShow")
                    listener?.onShow(info)
                }

                override fun onClick(info: BAdInfo?) {
                    logMsg("onClick")
                    listener?.onClick(info)
                }

                override fun onFail(e: AdError?) {
                    logMsg("onFail")
                    listener?.onFail(e)
                }

                override fun onClose(info: BAdInfo?) {
                    logMsg("onClose")
                    listener?.onClose(info)
                }
            }
        })
        currentAd?.load(activity)
    }
}

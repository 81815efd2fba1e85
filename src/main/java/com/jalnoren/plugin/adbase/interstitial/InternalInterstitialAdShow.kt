/*
 * Loads the placement 80 interstitial into the provider's current ad and retries failed loads. One
 * BInterstitial is built on the first call and reused afterwards, and each call loads it again. A
 * successful load clears any pending retry.
 */
package com.jalnoren.plugin.adbase.interstitial

import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.base.AdProvider
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitial
import com.ralbetec.jalnoren.ad.strategy.api.BInterstitialListener

/**
 * 沉浸式广告位（80）的插屏：由游戏层取配置后自行展示，这里只负责加载与失败重试。
 */
class InternalInterstitialAdShow : AdProvider<BInterstitial>(80) {

    override fun getLogTag(): String = "immersive"

    override fun loadAd() {
        val activity = App.getInstance().currentActivity ?: return
        if (currentAd == null) {
            currentAd = BInterstitial().apply {
                setParam(AdParam.Interstitial())
                setAdPlacementId(adType)
                setListener(object : BInterstitialListener {
                    override fun onLoad(info: BAdInfo?) {
                        logMsg("onLoad")
                        clearRetry()
                    }

                    override fun onFail(error: AdError?) {
                        logMsg("onFail $error")
                        // Render errors do not retry. A null error is not a render error, so it
                        // does schedule a retry.
                        if (error?.isRenderError() != true) {
                            scheduleRetry()
                        }
                    }
                })
            }
        }
        currentAd?.load(activity)
    }
}

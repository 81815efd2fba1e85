/*
 * Adapts the interstitial callback interface to InterstitialManager, forwarding load state,
 * loading and showing, and records a limited show as a failed show result with the LIMITED reason.
 */
package com.jalnoren.plugin.adbase

import com.jalnoren.plugin.adbase.interstitial.InterstitialManager
import com.jalnoren.plugin.adbase.utils.AdStatUtil
import com.jalnoren.plugins.ad.AdInterstitialCallback
import com.ralbetec.jalnoren.ad.strategy.api.StatConst

internal class InterstitialAd : AdInterstitialCallback {

    override fun isLoaded(): Boolean = InterstitialManager.isLoaded()

    override fun load() {
        return InterstitialManager.startLoad()
    }

    override fun show(isShowSoon: Boolean): Boolean {
        return InterstitialManager.showInterstitial(isShowSoon)
    }

    override fun reportLimited() {
        // Only records the statistic; nothing is loaded or shown here.
        AdStatUtil.reportShowResult(21, false, StatConst.ShowFailReason.LIMITED)
    }

}

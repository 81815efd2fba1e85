/*
 * Loads and shows the welcome page's bottom-right native ad, passing 10012 to AdProvider. loadAd
 * builds a BNative with resource preloading enabled and a listener that only logs, stores it in
 * currentAd and loads it against the current activity. showAd installs WelcomeRightBottomView as
 * the view for own-provider ads and shows currentAd in the given parent; closeAd closes it. Each
 * load replaces currentAd, so show and close act on the latest one.
 */
package com.jalnoren.plugin.adbase.welcomerightbottom

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.base.AdProvider
import com.ralbetec.jalnoren.ad.core.AdError
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.AdProviderType
import com.ralbetec.jalnoren.ad.core.BAdInfo
import com.ralbetec.jalnoren.ad.core.BaseNativeView
import com.ralbetec.jalnoren.ad.strategy.api.BNative
import com.ralbetec.jalnoren.ad.strategy.api.BNativeListener

/**
 * 启动页右下角广告加载器
 */
class WelcomeRightBottomNativeLoader : AdProvider<BNative>(10012) {

    override fun getLogTag(): String {
        return WelcomeRightBottomAd.tag
    }

    override fun loadAd() {
        // With no current activity nothing is built, and any earlier currentAd is kept.
        val context = App.getInstance().currentActivity ?: return
        val nativeParam = AdParam.Native().apply {
            isDisableOwnAudioAutoPlay = true
            isForcePreloadResReady = true
            isPreloadRes = true
            nativeElementLimit = NativeElementLimit()
        }
        currentAd = BNative().apply {
            param = nativeParam
            adPlacementId = adType
            // Every callback only logs, so load, show, click, close and failure cause no state
            // change here.
            listener = object : BNativeListener {
                override fun onClick(data: BAdInfo?) {
                    logMsg("onClick")
                }

                override fun onClose(data: BAdInfo?) {
                    logMsg("onClose")
                }

                override fun onFail(error: AdError?) {
                    logMsg("onFail:${error.toString()}")
                }

                override fun onLoad(data: BAdInfo?) {
                    logMsg("onLoad")
                }

                override fun onShow(data: BAdInfo?) {
                    logMsg("onShow")
                }
            }
        }
        currentAd?.load(context)
    }

    fun showAd(activity: Activity?, rootViewParent2: ViewGroup?) {
        // A null activity or parent skips the call silently. Otherwise each show maps
        // AdProviderType.OWN to a fresh WelcomeRightBottomView before showing.
        if (activity == null || rootViewParent2 == null) return
        //自定义的广告视图
        currentAd?.param?.baseNativeViewMap = hashMapOf<AdProviderType, BaseNativeView>(
            AdProviderType.OWN to WelcomeRightBottomView()
        )
        currentAd?.show(activity, rootViewParent2, null)
    }

    fun closeAd(context: Context?) {
        currentAd?.close(context)
    }

}

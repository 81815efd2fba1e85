/*
 * Loads and shows the welcome page's native ad. loadAd builds the native parameters, hands a new
 * BNative with placement id adType to setCurrentAd and loads currentAd against the current
 * activity. showNativeAd then sets the OWN view and shows currentAd in the given group, so it acts
 * on whatever ad loadAd stored last.
 */
package com.jalnoren.plugin.adbase.welcomeactivity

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

class WelcomeActivityLoader : AdProvider<BNative>(5) {

    override fun getLogTag(): String {
        return WelcomeActivityAd.tag
    }

    override  fun loadAd() {
        // Without a current activity nothing is created or loaded.
        val activity = App.instance.currentActivity ?: return

        val param: AdParam.Base = AdParam.Native().apply {
            disableOwnAudioAutoPlay = true
            forcePreloadResReady = true
            preloadRes = true
            nativeElementLimit = NativeElementLimit()
        }

        setCurrentAd(BNative().apply {
            this.param = param
            adPlacementId = adType
            // This listener only logs; no event reaches any other code.
            listener = object : BNativeListener {
                override fun onLoad(info: BAdInfo?) {
                    logMsg("onLoad")
                }

                override fun onShow(info: BAdInfo?) {
                    logMsg("onShow")
                }

                override fun onClick(info: BAdInfo?) {
                    logMsg("onClick")
                }

                override fun onFail(e: AdError?) {
                    logMsg("onFail:${e?.toString()}")
                }

                override fun onClose(info: BAdInfo?) {
                    logMsg("onClose")
                }
            }
        })
        currentAd?.load(activity)
    }

    fun showNativeAd(activity: Activity?, group: ViewGroup?) {
        if (activity == null || group == null) return

        currentAd?.param?.apply {
            // The map is rebuilt on every show and holds an entry for the OWN provider type only.
            baseNativeViewMap = hashMapOf<AdProviderType, BaseNativeView>().apply {
                this[AdProviderType.OWN] = WelcomeActivityNativeView()
            }
        }

        // Does nothing if no ad has been loaded yet, since currentAd is read through a safe call.
        currentAd?.show(activity, group, null)
    }

    fun closeNativeAd(context: Context?) {
        currentAd?.close(context)
    }

}

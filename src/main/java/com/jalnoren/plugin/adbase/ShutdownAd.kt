/*
 * Adapts IAdShutdown to ShutdownManager: loading, load state, the ad view and its data, lifecycle
 * calls, closing and the click callback all forward there. The click callback is stored in a
 * ShutdownManager field, so the last callback set is the one the manager holds.
 */
package com.jalnoren.plugin.adbase

import android.app.Activity
import android.content.Context
import android.view.View
import com.jalnoren.plugin.adbase.shutdown.ShutdownManager
import com.ralbetec.jalnoren.baseservice.bean.AdMediaBean
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdShutdown
import com.ralbetec.jalnoren.baseservice.plugins.wemedia.IWeMediaClickCallback

internal class ShutdownAd : IAdShutdown {

    override fun isLoaded(): Boolean {
        return ShutdownManager.isLoaded()
    }

    override fun load() {
        ShutdownManager.startLoad()
    }

    /**
     * The caller's close and click view lists are passed to the manager as given, together with
     * building the ad view.
     */
    override fun getView(
        closeViewList: List<View>,
        clickViewList: List<View>
    ): View?  = ShutdownManager.getAdView(closeViewList, clickViewList)

    /**
     * No third-party view is offered; the click handler and ad text are not used.
     */
    override fun getThirdView(onClick: (String) -> Unit, adText: String): View? {
        return null
    }

    override fun getData(): AdMediaBean? {
        return ShutdownManager.getAdData()
    }

    override fun onResume(activity: Activity?) {
        ShutdownManager.onResume(activity)
    }

    override fun onPause(activity: Activity?) {
        ShutdownManager.onPause(activity)
    }

    override fun setClickCallback(callback: IWeMediaClickCallback?) {
        ShutdownManager.clickCallback = callback
    }

    override fun close(context: Context?, createInsertAd: Boolean) {
        ShutdownManager.close(context,createInsertAd)
    }

}

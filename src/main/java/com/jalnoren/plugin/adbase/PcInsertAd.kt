/*
 * Adapts IAdPcInsert to the PcInsertAd manager instance. Load hands over the listener, show places
 * the ad in the given container, and the activity lifecycle calls forward to the manager, with
 * close mapped to the manager's onDestroy.
 */
package com.jalnoren.plugin.adbase

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.jalnoren.plugin.adbase.pcinsert.PcInsertAd.instance as PcInsertManager
import com.jalnoren.plugin.adbase.utils.AdUtils
import com.ralbetec.jalnoren.baseservice.plugins.ad.AdActionListener
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdPcInsert

internal class PcInsertAd : IAdPcInsert {

    override fun isLoaded(): Boolean {
        return PcInsertManager.isLoaded()
    }

    /**
     * The manager starts a new load that reports to this listener.
     */
    override fun load(actionListener: AdActionListener?) {
        PcInsertManager.setAdListener(actionListener)
    }

    override fun show(adContainer: ViewGroup?): Boolean {
        PcInsertManager.showIn(adContainer)
        // Whatever showIn does, this method reports true on every call.
        return true
    }

    override fun releaseAudio() {
        // Audio release goes through AdUtils with the fixed code 16, not through the manager.
        AdUtils.releaseAudio(16)
    }

    override fun onResume(activity: Activity?) {
        PcInsertManager.onResume(activity)
    }

    override fun onPause(activity: Activity?) {
        PcInsertManager.onPause(activity)
    }

    override fun close(context: Context?) {
        PcInsertManager.onDestroy(context)
    }

}

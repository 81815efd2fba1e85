/*
 * Adapts IAdWelcomeInsert to the welcome-insert manager. Load state, showing, lifecycle calls and
 * closing forward there, audio release goes through AdUtils, and no action listener is kept.
 */
package com.jalnoren.plugin.adbase

import android.app.Activity
import com.jalnoren.plugin.adbase.utils.AdUtils
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertAd as WelcomeInsertManager
import com.ralbetec.jalnoren.baseservice.plugins.ad.AdActionListener
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdWelcomeInsert

internal class WelcomeInsertAd : IAdWelcomeInsert {

    override fun isLoaded(): Boolean {
        return WelcomeInsertManager.isLoaded()
    }

    override fun show(): Boolean {
        // Returns the manager's own result; the home-link task in PluginAdBase calls this after
        // checking isLoaded.
        return WelcomeInsertManager.showAd()
    }

    override fun releaseAudio() {
        AdUtils.releaseAudio(4)
    }

    override fun onResume(activity: Activity?) {
        WelcomeInsertManager.onResume(activity)
    }

    override fun onPause(activity: Activity?) {
        WelcomeInsertManager.onPause(activity)
    }

    override fun close() {
        WelcomeInsertManager.notifyClose()
    }

    override fun getActionListener(): AdActionListener? = null

    /**
     * The given listener is dropped, so getActionListener keeps returning null.
     */
    override fun setActionListener(actionListener: AdActionListener) = Unit
}

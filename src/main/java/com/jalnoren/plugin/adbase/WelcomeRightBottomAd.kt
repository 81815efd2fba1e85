/*
 * Adapts IAdWelcomeActivity to the welcome right-bottom manager, forwarding load state, loading
 * and both show overloads.
 */
package com.jalnoren.plugin.adbase

import android.app.Activity
import android.view.ViewGroup
import com.jalnoren.plugin.adbase.welcomerightbottom.WelcomeRightBottomAd as WelcomeRightBottomManager
import com.ralbetec.jalnoren.baseservice.plugins.ad.IAdWelcomeActivity

internal class WelcomeRightBottomAd : IAdWelcomeActivity {

    override fun isLoaded(): Boolean =
        WelcomeRightBottomManager.isLoaded()

    override fun load() {
        WelcomeRightBottomManager.startLoad()
    }

    override fun show(activity: Activity?, adView: ViewGroup?): Boolean {
        WelcomeRightBottomManager.show(activity, adView)
        // Reports true on every call, whatever the manager's show does.
        return true
    }

    /**
     * adFitType is not passed to the manager, so this overload behaves like the two-argument one
     * and also returns true.
     */
    override fun show(activity: Activity?, viewGroup: ViewGroup?, adFitType: String): Boolean {
        WelcomeRightBottomManager.show(activity, viewGroup)
        return true
    }
}

/*
 * Hosts the welcome interstitial. In initView it attaches itself to WelcomeInsertAd as the
 * callback, which shows the ad. Ad failure, ad end, a fold change or a back press all lead to
 * finishWelcome, which detaches, reports the outcome to HomeLinkManager under "WelcomeInsert" and
 * finishes the activity.
 */
package com.jalnoren.plugin.adbase.welcomeinsert

import android.view.View
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.managers.homelink.HomeLinkManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.utils.AdUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 欢迎页插屏广告的 Activity
 */
class WelcomeInsertActivity : BaseAppActivity(), WelcomeInsertCallback {

    companion object {
        const val placementName = "WelcomeInsert"
    }

    /**
     * Guards finishWelcome so that detach, notification and finish run only once, even when
     * several of these events arrive.
     */
    private val finishedFlag = AtomicBoolean(false)

    override fun initContentView(): View {
        return View.inflate(this, R.layout.adbase_activity_welcome_insert, null)
    }

    override fun initView() {
        super.initView()
        WelcomeInsertAd.attach(this, this)
    }

    override fun onAdFailed() {
        finishWelcome(finished = false)
    }

    override fun onAdFinished() {
        finishWelcome(finished = true)
    }

    override fun isAdaptFold(): Boolean = true

    override fun onFoldChange(isFold: Boolean) {
        // A fold change ends the screen as if the ad had finished.
        onAdFinished()
    }

    private fun finishWelcome(finished: Boolean = true) {
        // 只结束一次
        if (!finishedFlag.compareAndSet(false, true)) return

        WelcomeInsertAd.detach(this)
        if (finished) {
            HomeLinkManager.notifyFinished(placementName)
        } else {
            HomeLinkManager.notifyFailed(placementName)
        }
        finish()
    }

    override fun onBackPressed() {
        finishWelcome(finished = true)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        WelcomeInsertAd.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        WelcomeInsertAd.onPause(this)
        // Releases the audio kept under placement 4, the same number WelcomeInsertLoader passes to
        // AdProvider.
        AdUtils.releaseAudio(4)
    }
}

/*
 * Shows a waiting animation before an interstitial ad, and starts hidden right after its layout is
 * inflated. showLoading must run first: it looks up the animation view that the other methods use,
 * then makes the layout visible and starts the countdown animation. hideLoading hides the layout
 * and stops the animation, and detaching releases it. Each real show or hide also records the app
 * state with the crash report manager.
 */
package com.jalnoren.widgets.loading

import android.content.Context
import android.util.AttributeSet
import com.jalnoren.R
import com.jalnoren.utils.DebugLog
import com.jalnoren.widgets.bbsvga.BBSVGAImageView
import com.ralbetec.jalnoren.base.manager.CrashReportManager
import com.superdo.magina.autolayout.widget.AutoFrameLayout

/**
 * 描述：插屏广告等待view
 *
 */
class InterstitialAdLoadingLayout @JvmOverloads constructor(
    private val mContext: Context,
    private val attributes: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : AutoFrameLayout(mContext, attributes, defStyleAttr) {

    companion object {
        const val loadingTag = "BBLoadingLayout_TAG"
        const val countDownSvgaPath = "svga/loading_count_down.svga"

        fun logAnimationEnd(onAnimationEnd: String) {
            DebugLog.logDebug("$loadingTag, $onAnimationEnd")
        }
    }

    /**
     * Stays null until showLoading runs, so stopping, hiding and detaching before that leave the
     * animation untouched.
     */
    private var svgaImageView: BBSVGAImageView? = null
    private var detached = false

    init {
        inflate(mContext, R.layout.bb_svga_loading_layout, this)
        visibility = GONE
    }

    private fun logDebug(msg: String) = DebugLog.logDebug("$loadingTag, $msg")

    private fun displayLoading() {
        visibility = VISIBLE
        logDebug("showLoading 2222")
        svgaImageView?.startAnimation(countDownSvgaPath)
        logDebug("showLoading 3333")
    }

    fun stopLoadingAnimation() {
        logDebug("hideLoading 2222")
        svgaImageView?.stopAnimation()
    }

    /**
     * Returns early when the layout is already hidden, so repeated calls neither report the state
     * again nor stop the animation twice.
     */
    fun hideLoading() {
        logDebug("hideLoading 1111")
        if (visibility == GONE) return
        CrashReportManager.getInstance2().updateAppState("appState", "隐藏插屏loading页")
        visibility = GONE
        stopLoadingAnimation()
    }

    override fun onDetachedFromWindow() {
        logDebug("onDetachedFromWindow")
        detached = true
        svgaImageView?.release()
        super.onDetachedFromWindow()
    }

    fun showLoading() {
        // Looked up again on each call, and the !! throws if the inflated layout has no view with
        // this id. The lookup comes before the visibility check, so the field is set even when the
        // layout is already shown.
        svgaImageView = findViewById<BBSVGAImageView>(R.id.loading_svgaImageView)!!
        logDebug("showLoading 1111")
        if (visibility == VISIBLE) return
        CrashReportManager.getInstance2().updateAppState("appState", "展示插屏loading页")
        displayLoading()
    }
}

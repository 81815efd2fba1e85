/*
 * Builds the skip label for the interstitial and keeps it so the countdown can be rewritten.
 * getLayoutParams places the label in the top-end corner of a RelativeLayout, FrameLayout or
 * LinearLayout parent, with top and right margins of pxFloat(90). handleCountdown writes the
 * remaining seconds into the label that getSkipViewLayout built most recently.
 */
package com.jalnoren.plugin.adbase.interstitial

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.ad.core.IBaseSkipView
import com.superdo.magina.autolayout.util.AutoLayoutUtils

/**
 * Skip button for the interstitial: a rounded, translucent label pinned to the top-end corner that
 * shows the seconds left.
 */
internal class InterstitialSkipView : IBaseSkipView {

    /**
     * Only the most recently built view is held; each getSkipViewLayout call replaces it.
     */
    private var countdownView: TextView? = null

    override fun getSkipViewLayout(context: Context?): View {
        return TextView(context).apply {
            setWidth(AutoLayoutUtils.px(162f))
            setHeight(AutoLayoutUtils.px(72f))
            gravity = Gravity.CENTER
            // -0x1 is 0xFFFFFFFF as a signed Int, which is opaque white.
            setTextColor(-0x1)
            AutoLayoutUtils.applyTextSize(this, 36)
            GradientShapeBuilder.create()
                .solidColorRes(R.color.black40)
                .cornerRadius(36f)
                .applyTo(this)
        }.also {
            // Kept so handleCountdown can update the label; until this runs, handleCountdown
            // changes nothing.
            countdownView = it
        }
    }

    override fun getLayoutParams(parent: ViewGroup?): ViewGroup.LayoutParams? {
        // Any parent other than these three gets null and no margins.
        val lp: ViewGroup.MarginLayoutParams? = when (parent) {
            is RelativeLayout -> RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // The two rules pin the view to the top edge and the end edge of the
                // RelativeLayout.
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.ALIGN_PARENT_END)
            }
            is FrameLayout -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.TOP or Gravity.END
            }
            is LinearLayout -> LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.TOP or Gravity.END
            }
            else -> null
        }
        // Margins go onto whichever params were built. Left and bottom are zero, so only the top
        // and right offsets from the corner remain.
        lp?.apply {
            leftMargin = 0
            // toInt truncates toward zero; for example, 90.7 becomes 90.
            topMargin = AutoLayoutUtils.pxFloat(90f).toInt()
            rightMargin = AutoLayoutUtils.pxFloat(90f).toInt()
            bottomMargin = 0
        }
        return lp
    }

    override fun handleCountdown(remainingSeconds: Int) {
        // For example 5 becomes "5s".
        countdownView?.text = "${remainingSeconds}s"
    }
}

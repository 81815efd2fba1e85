/*
 * Provides a round countdown badge through IBaseSkipView. getSkipViewLayout builds a TextView and
 * keeps it in countdownView. getLayoutParams pins the badge to the root's top-end corner, with the
 * constructor margins converted through AutoLayoutUtils.toPx. handleCountdown writes each number
 * into the kept view, so it has no effect until getSkipViewLayout has run.
 */
package com.jalnoren.plugin.adbase.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.plugin.adbase.R
import com.jalnoren.utils.AppUtils2
import com.ralbetec.jalnoren.ad.core.IBaseSkipView
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.superdo.magina.autolayout.util.AutoLayoutUtils

class CountdownSkipView(
    private var topMarginDp: Float = 0f,
    private var rightMarginDp: Float = 0f
) : IBaseSkipView {
    /**
     * Holds the last view built; a second getSkipViewLayout call replaces it, and countdown
     * updates then go only to the newer view.
     */
    private var countdownView: TextView? = null
    override fun getSkipContainerView(rootView: ViewGroup?): ViewGroup? {
        return super.getSkipContainerView(rootView)
    }

    override fun getLayoutParams(rootView: ViewGroup?): ViewGroup.LayoutParams? {
        // Stays null for a root that is not a RelativeLayout, FrameLayout or LinearLayout, and
        // then null is returned.
        var layoutParams: ViewGroup.MarginLayoutParams? = null
        if (rootView is RelativeLayout) {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        } else if (rootView is FrameLayout) {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.TOP or Gravity.END
        } else if (rootView is LinearLayout) {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.TOP or Gravity.END
        }
        // Only top and right margins come from the constructor; for example, the defaults of 0f
        // give no offset from the corner.
        layoutParams?.leftMargin = 0
        layoutParams?.topMargin = AutoLayoutUtils.toPx(topMarginDp)
        layoutParams?.rightMargin = AutoLayoutUtils.toPx(rightMarginDp)
        layoutParams?.bottomMargin = 0
        return layoutParams
    }

    override fun getSkipViewLayout(context: Context?): View {
        val skipView = TextView(context)
        // The corner radius of 49 set below is half of this 98 size.
        skipView.width = AutoLayoutUtils.toPx(98f)
        skipView.height = AutoLayoutUtils.toPx(98f)
        skipView.gravity = Gravity.CENTER
        skipView.setTextColor(AppUtils2.getColor(R.color.close_text_color))
        AutoLayoutUtils.setTextSize(skipView, 56)
        GradientShapeBuilder.create()
            .stroke(6f, R.color.adbase_common_insert_close_stroke)
            .solidColorRes(R.color.white)
            .cornerRadius(49f).applyTo(skipView)
        countdownView = skipView
        return skipView
    }

    override fun handleCountdown(countdown: Int) {
        // The number is shown as plain text, so 3 displays as "3".
        countdownView?.text = "$countdown"
    }

    override fun preserveSkipView(): Boolean {
        return super.preserveSkipView()
    }
}

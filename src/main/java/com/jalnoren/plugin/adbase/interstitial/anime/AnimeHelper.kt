/*
 * Runs a looping pulse on one view by scaling it up and back. Starting again cancels and replaces
 * the running animator, and stopping also resets the scale to 1.
 */
package com.jalnoren.plugin.adbase.interstitial.anime

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View

/**
 * 按钮的呼吸动画（缩放），提示用户点击。
 */
class AnimeHelper(private val view: View) {
    private var animator: ObjectAnimator? = null

    /** percent：放大的百分比，如 9f 表示放大到 109% */
    fun startAnimation(percent: Float) {
        animator?.cancel()
        // For percent 9f the scale is 1.09, so each one-second cycle goes 1 → 1.09 → 1 on both
        // axes.
        val scale = 1f + percent / 100f
        animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale, 1f)
        ).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        // cancel leaves the view at whatever scale it had reached, so both axes are reset by hand.
        view.scaleX = 1f
        view.scaleY = 1f
    }
}

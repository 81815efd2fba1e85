/*
 * Each view's running animator is kept in its shop_button_animator tag, so stop can find and
 * cancel the one that start made.
 */
package com.jalnoren.managers

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import com.jalnoren.R

/**
 * A button that gently grows and shrinks to draw the eye, until stopped.
 */
object ButtonAnimator {
    fun start(view: View?) {
        view ?: return
        // Any earlier pulse on the same view is cancelled first, so repeated starts never stack
        // animators.
        stop(view)
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f)
        ).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            // With REVERSE and INFINITE the scale goes from 1 to 1.08 in 600 ms, back in 600 ms,
            // and repeats until cancelled.
            repeatCount = ValueAnimator.INFINITE
        }
        view.setTag(R.id.shop_button_animator, animator)
        animator.start()
    }

    fun stop(view: View?) {
        view ?: return
        (view.getTag(R.id.shop_button_animator) as? ObjectAnimator)?.cancel()
        view.setTag(R.id.shop_button_animator, null)
        view.scaleX = 1f
        view.scaleY = 1f
    }
}

/*
 * Shows two dots, loaded from layout_button_loading, that slide toward each other's side by the
 * same scaled distance and back again in a loop. The animation runs only while the view is visible
 * and attached to a window. Any change away from VISIBLE, or a detach, cancels it. startAnimation
 * always cancels the previous AnimatorSet before building a new one, so at most one set is ever
 * running.
 */
package com.ralbetec.jalnoren.eshop.view.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.ralbetec.jalnoren.eshop.R
import com.superdo.magina.autolayout.util.ScreenScaleUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

// 按钮上loading 动画View
class ButtonLoadingView : AutoRelativeLayout {

    /**
     * The running set, or null when stopped. Both start and stop cancel it first.
     */
    private var loadingAnimator: AnimatorSet? = null
    private lateinit var dotLeft: View
    private lateinit var dotRight: View

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_button_loading, this)
        dotLeft = findViewById(R.id.dot_left)
        dotRight = findViewById(R.id.dot_right)
    }

    fun stopAnimation() {
        loadingAnimator?.cancel()
        loadingAnimator = null
    }

    @SuppressLint("Recycle")
    fun startAnimation() {
        // Cancelling first stops repeated starts from stacking sets. For example, a visibility
        // change followed by an attach would otherwise leave two infinite sets fighting over
        // translationX.
        loadingAnimator?.cancel()
        loadingAnimator = null

        // The distance each dot travels: 125 units in the screen-scaled system. The left dot moves
        // by +offset and the right dot by -offset, so they move in opposite directions.
        val offset = ScreenScaleUtil.toScaledPxFloat(125)
        val leftAnimator = ObjectAnimator.ofFloat(dotLeft, "translationX", 0f, offset)
        leftAnimator.interpolator = LinearInterpolator()
        leftAnimator.duration = 1500
        // Repeating without end, with REVERSE, each dot slides out over 1500 ms and
        // back over the next 1500 ms until stopAnimation.
        leftAnimator.repeatCount = ObjectAnimator.INFINITE
        leftAnimator.repeatMode = ObjectAnimator.REVERSE

        val rightAnimator = ObjectAnimator.ofFloat(dotRight, "translationX", 0f, -offset)
        rightAnimator.interpolator = LinearInterpolator()
        rightAnimator.duration = 1500
        rightAnimator.repeatCount = ObjectAnimator.INFINITE
        rightAnimator.repeatMode = ObjectAnimator.REVERSE

        loadingAnimator = AnimatorSet()
        loadingAnimator?.playTogether(leftAnimator, rightAnimator)
        loadingAnimator?.start()
    }

    /**
     * This fires for visibility changes on this view or on an ancestor. Becoming VISIBLE restarts
     * both dots from zero translation.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    /**
     * This covers a view that is already visible when attached, since no visibility change fires
     * then.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) {
            startAnimation()
        }
    }

    /**
     * The infinite animators are cancelled before detaching, so they do not keep running on a view
     * that is off screen.
     */
    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }
}

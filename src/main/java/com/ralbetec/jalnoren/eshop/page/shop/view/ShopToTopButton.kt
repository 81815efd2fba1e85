/*
 * Provides a "back to top" button that slides its box horizontally between a shown offset of 110
 * and a hidden offset of 400 auto-sized units. It starts hidden, and show and hide animate to
 * these offsets.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundShadowView
import com.ralbetec.jalnoren.eshop.R
import com.superdo.magina.autolayout.util.AutoLayoutUtils

class ShopToTopButton(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    var animator: ObjectAnimator? = null

    private var showTranslationX: Float = AutoLayoutUtils.autoSize(110)
    private var hideTranslationX: Float = AutoLayoutUtils.autoSize(400)
    private val box: AutoRoundShadowView by lazy {
        findViewById(R.id.box)
    }

    init {
        inflate(context, R.layout.eshop_layout_to_top, this)
        // Starts off-screen, so the first show() slides the box in.
        box.translationX = hideTranslationX
    }

    fun animateTranslationX(max: Float) {
        // Skips the animation when the box already rests at the target. A box still moving toward
        // the target does not equal it, so the animation restarts.
        if (box.translationX == max) {
            return
        }
        // Cancels any running slide and starts the new one from the current translation, so a
        // reversed slide carries on smoothly from where it was.
        animator?.cancel()
        animator = ObjectAnimator.ofFloat(box, "translationX", box.translationX, max)
            .apply {
                duration = 300
                start()
            }
    }

    fun hide() {
        animateTranslationX(hideTranslationX)
    }

    fun show() {
        animateTranslationX(showTranslationX)
    }
}

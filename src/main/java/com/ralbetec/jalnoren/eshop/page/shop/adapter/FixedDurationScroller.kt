/*
 * Scroller that always animates over 600 ms, whatever duration the caller passes, and eases out
 * with a quintic curve unless another interpolator is given.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class FixedDurationScroller(
    context: Context,
    interpolator: Interpolator = QUINT_OUT_INTERPOLATOR
) : Scroller(context, interpolator) {

    private val duration = 600

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }

    companion object {
        // Quintic easing out: t -> (t - 1)^5 + 1
        val QUINT_OUT_INTERPOLATOR = Interpolator { input -> easeOutQuint(input) }

        private fun easeOutQuint(input: Float): Float {
            // Example: input 0.5 gives f = -0.5, so -0.03125 + 1 = 0.96875; input 0 gives 0 and
            // input 1 gives 1.
            val f = input - 1
            return f * f * f * f * f + 1
        }
    }
}

// Stand-in for the closed autolayout library: converts design units to pixels and sizes views with them.
package com.superdo.magina.autolayout.util

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.superdo.magina.autolayout.AutoLayout
import kotlin.math.roundToInt

class AutoLayoutUtils {
    companion object {
        private fun f(v: Number) = v.toFloat() * AutoLayout.getScale()
        private fun i(v: Number) = f(v).roundToInt()

        /** Width and height of 0 keep the current size; margins are always set. */
        @JvmStatic
        fun setSizeAndMargins(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) {
            val lp = view.layoutParams ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (w.toFloat() != 0f) lp.width = i(w)
            if (h.toFloat() != 0f) lp.height = i(h)
            if (lp is ViewGroup.MarginLayoutParams) lp.setMargins(i(l), i(t), i(r), i(b))
            view.layoutParams = lp
        }

        @JvmStatic
        fun setSize(view: View, w: Number, h: Number) {
            val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (w.toFloat() != 0f) lp.width = i(w)
            if (h.toFloat() != 0f) lp.height = i(h)
            view.layoutParams = lp
        }

        @JvmStatic fun setViewSize(view: View, w: Number, h: Number) = setSize(view, w, h)
        @JvmStatic fun applySmall(view: View, w: Number, h: Number) = setSize(view, w, h)
        @JvmStatic fun adjustSize(view: View, w: Number, h: Number) = setSize(view, w, h)
        @JvmStatic fun adjust(view: View, w: Number, h: Number) = setSize(view, w, h)
        @JvmStatic fun adjustViewSize(view: View, w: Number, h: Number) = setSize(view, w, h)

        /** Width and height in pixels; 0 keeps the current value. */
        @JvmStatic
        fun setWidth(view: View, w: Int, h: Int) {
            val lp = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (w != 0) lp.width = w
            if (h != 0) lp.height = h
            view.layoutParams = lp
        }

        @JvmStatic fun setViewSize(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
        @JvmStatic fun setMargin(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
        @JvmStatic fun setMargins(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
        @JvmStatic fun setViewMargin(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
        @JvmStatic fun setViewParams(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
        @JvmStatic fun setViewLayout(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
        @JvmStatic fun scaleView(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
        @JvmStatic fun setSizeAndMargin(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
        @JvmStatic fun setMarginsAndSize(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
        @JvmStatic fun applyNormal(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
        @JvmStatic fun adjustLayout(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
        /** As its name says, the third value is the right margin. */
        @JvmStatic fun setMarginRight(view: View, w: Number, h: Number, r: Number, t: Number, l: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
        @JvmStatic fun setViewMargin(view: View, margin: Number) = setSizeAndMargins(view, 0, 0, margin, margin, margin, margin)

        @JvmStatic fun setPadding(view: View, l: Number, t: Number, r: Number, b: Number) = view.setPadding(i(l), i(t), i(r), i(b))
        @JvmStatic fun applyPadding(view: View, l: Number, t: Number, r: Number, b: Number) = setPadding(view, l, t, r, b)
        @JvmStatic fun autoPadding(view: View, l: Number, t: Number, r: Number, b: Number) = setPadding(view, l, t, r, b)

        @JvmStatic fun setTextSize(view: TextView, size: Number) = view.setTextSize(TypedValue.COMPLEX_UNIT_PX, f(size))
        @JvmStatic fun applyTextSize(view: TextView, size: Number) = setTextSize(view, size)

        @JvmStatic fun toPx(v: Float): Int = i(v)
        @JvmStatic fun toWidthPx(v: Float): Int = i(v)
        @JvmStatic fun px(v: Float): Int = i(v)
        @JvmStatic fun dpToPx(v: Float): Int = i(v)
        @JvmStatic fun p(v: Float): Int = i(v)
        @JvmStatic fun scaleW(v: Float): Int = i(v)
        @JvmStatic fun scaleHeight(v: Float): Int = i(v)
        @JvmStatic fun scale(v: Number): Int = i(v)
        @JvmStatic fun scaleWithDefault(v: Float): Int = i(v)
        @JvmStatic fun scaleSize(v: Number): Int = i(v)
        @JvmStatic fun scaleStroke(v: Number): Int = i(v)
        @JvmStatic fun getAdapterLength(v: Int): Int = i(v)
        @JvmStatic fun adjustWidth(v: Float): Int = v.roundToInt()
        /** Pixels to whole pixels, keeping the sign. */
        @JvmStatic fun toPxOffset(v: Float): Int = v.roundToInt()
        @JvmStatic fun round(v: Float): Int = v.roundToInt()
        /** Rounds to whole units; unlike round, NaN gives 0. */
        @JvmStatic fun roundToUnits(v: Float): Int = Math.round(v)
        @JvmStatic fun pxFloat(v: Float): Float = f(v)
        @JvmStatic fun scaleValue(v: Number): Float = f(v)
        @JvmStatic fun getScaleSize(v: Number): Float = f(v)
        @JvmStatic fun getScaledWidth(v: Number): Float = f(v)
        @JvmStatic fun getScaledHeight(v: Number): Float = f(v)
        @JvmStatic fun getUnitSize(v: Number): Float = f(v)
        @JvmStatic fun getRealSize(v: Number): Float = f(v)
        @JvmStatic fun autoSize(v: Number): Float = f(v)
        @JvmStatic fun pt2px(v: Number): Float = f(v)
        @JvmStatic fun adjust(v: Number): Float = f(v)

        @JvmField val adjuster = Adjuster()
    }

    /** The same conversions under the names and types the adjuster's callers use. */
    class Adjuster {
        fun scale(v: Number): Float = f(v)
        fun dp(v: Float): Int = i(v)
        fun scaleHeight(v: Float): Float = f(v)
        fun toPixelSize(v: Float): Int = i(v)
        fun setMargins(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
    }

    object Scale {
        @JvmStatic fun toPx(v: Float): Int = i(v)
    }

    object AutoLayoutAdjuster {
        @JvmStatic fun applyMargins(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = setSizeAndMargins(view, w, h, l, t, r, b)
        @JvmStatic fun adjustTop(view: View, w: Number, h: Number) = setSize(view, w, h)
    }
}

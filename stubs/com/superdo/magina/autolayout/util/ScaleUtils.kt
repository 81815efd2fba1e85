// Stand-in for the closed autolayout library: the smaller helper objects its callers use, all design units times AutoLayout's scale.
package com.superdo.magina.autolayout.util

import android.graphics.Outline
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider
import com.superdo.magina.autolayout.AutoLayout
import kotlin.math.roundToInt

private fun f(v: Number) = v.toFloat() * AutoLayout.getScale()
private fun i(v: Number) = f(v).roundToInt()

object ScreenScaleUtil {
    @JvmStatic fun toScaledPx(v: Float): Int = i(v)
    @JvmStatic fun toScaledPxFloat(v: Number): Float = f(v)
}

object ViewCornerUtil {
    /** Clips the view to a rounded rectangle of the given radius in design units. */
    @JvmStatic
    fun setRoundCorner(view: View, radius: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, f(radius))
        }
        view.clipToOutline = true
    }
}

object AutoSizeUtil {
    @JvmStatic fun scaleSize(view: View, v: Number): Int = i(v)
    @JvmStatic fun toPx(v: Float): Int = i(v)
    @JvmStatic fun getTextSize(v: Number): Float = f(v)
    @JvmStatic fun setViewSize(view: View, w: Number, h: Number) = AutoLayoutUtils.setSize(view, w, h)
}

object AutoLayoutUtil {
    @JvmStatic fun autoSizeFloat(view: View, v: Number): Float = f(v)
    @JvmStatic fun autoSizeInt(view: View, v: Number): Int = i(v)

    /** Sets left and top margins plus extra margins, and padding, all in design units. */
    @JvmStatic @JvmOverloads
    fun applyAutoOffsets(view: View, left: Float, top: Float, margins: RectF?, padding: RectF? = null) {
        val m = margins ?: RectF()
        AutoLayoutUtils.setSizeAndMargins(view, 0, 0, left + m.left, top + m.top, m.right, m.bottom)
        if (padding != null) AutoLayoutUtils.setPadding(view, padding.left, padding.top, padding.right, padding.bottom)
    }
}

object ViewLayoutUtil {
    /** Moves the view by design units. */
    @JvmStatic fun setOffset(view: View, x: Number, y: Number) {
        view.translationX = f(x)
        view.translationY = f(y)
    }
    @JvmStatic fun setMargins(view: View, w: Number, h: Number, l: Number, t: Number, r: Number, b: Number) = AutoLayoutUtils.setSizeAndMargins(view, w, h, l, t, r, b)
}

object LayoutUtil {
    /** Horizontal margins on both sides, vertical margins on top and bottom. */
    @JvmStatic fun setMargins(view: View, horizontal: Number, vertical: Number) =
        AutoLayoutUtils.setSizeAndMargins(view, 0, 0, horizontal, vertical, horizontal, vertical)
    @JvmStatic fun getScaledSize(v: Number): Float = f(v)
    @JvmStatic fun adapterView4LL(view: View, w: Number, h: Number) = AutoLayoutUtils.setSize(view, w, h)
}

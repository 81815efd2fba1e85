/*
 * Sets a GradientDrawable's corner radii from design units scaled to the screen, either for all
 * corners at once or for each corner separately.
 */
package com.ralbetec.jalnoren.pc.core.utils

import android.graphics.drawable.GradientDrawable
import com.superdo.magina.autolayout.util.AutoLayoutUtils

/** Corner radii given in design units, scaled to the screen. */
object DrawableUtil {
    fun autoRadius(drawable: GradientDrawable, radius: Float) {
        drawable.cornerRadius = AutoLayoutUtils.scale(radius).toFloat()
    }

    fun autoRadius(drawable: GradientDrawable, tl: Float, tr: Float, br: Float, bl: Float) {
        // GradientDrawable takes an x and a y radius per corner, so each value appears twice in
        // the list.
        val r = listOf(tl, tl, tr, tr, br, br, bl, bl).map { AutoLayoutUtils.scale(it).toFloat() }
        drawable.cornerRadii = r.toFloatArray()
    }
}

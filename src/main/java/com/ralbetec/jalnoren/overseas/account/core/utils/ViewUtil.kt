/*
 * Gives two views the same width, the larger of the two measured widths.
 */
package com.ralbetec.jalnoren.overseas.account.core.utils

import android.view.View
import android.widget.TextView
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import kotlin.math.max

object ViewUtil {

    private fun doAdapterViewWidthBoth(v1: View, v2: View) {
        // A TextView is measured from its text and horizontal padding, so it needs no layout pass.
        // Other views use their laid-out width, which is 0 until measured. Each result is raised
        // to the view's minimum width.
        val width1 = when (v1) {
            is TextView -> (AutoLayoutUtils
                .adjustWidth(v1.paint.measureText(v1.text.toString())) +
                    v1.paddingStart + v1.paddingEnd)
            else -> v1.width
        }.coerceAtLeast(v1.minimumWidth)

        val width2 = when (v2) {
            is TextView -> (AutoLayoutUtils
                .adjustWidth(v2.paint.measureText(v2.text.toString())) +
                    v2.paddingStart + v2.paddingEnd)
            else -> v2.width
        }.coerceAtLeast(v2.minimumWidth)

        val width = max(width1, width2)

        // Reassigning layoutParams makes the view request a new layout with the new width.
        v1.layoutParams = v1.layoutParams.also { layoutParams -> layoutParams.width = width }
        v2.layoutParams = v2.layoutParams.also { layoutParams -> layoutParams.width = width }
    }

    /**
     * 设置固定宽度（两个View中较宽的宽度）
     */
    fun adapterViewWidthBoth(v1: View, v2: View) {

        // Any non-TextView is read from its laid-out width, so the work is posted through
        // HandlerUtil instead of running now.
        if (v1 !is TextView || v2 !is TextView) {
            HandlerUtil.post {
                doAdapterViewWidthBoth(v1, v2)
            }
        } else {
            doAdapterViewWidthBoth(v1, v2)
        }
    }

}

/*
 * Gives two auto-layout containers the same background: a white fill, a scaled 24-unit corner
 * radius and a scaled 3-unit stroke whose colour depends on a style number. The relative layout
 * can be restyled later through setStyle, which replaces the whole background. The linear layout
 * keeps style 0.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/** A white card with a rounded border; style 2 gives the VIP border, anything else the plain one. */
open class BorderRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AutoRelativeLayout(context, attrs) {
    init {
        // Applied during construction, so a background given in layout XML is replaced.
        setStyle(0)
    }

    fun setStyle(style: Int) {
        applyBorder(this, style)
    }
}

class BorderLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AutoLinearLayout(context, attrs) {
    init {
        applyBorder(this, 0)
    }
}

internal fun applyBorder(view: View, style: Int) {
    // Each call builds a new drawable, so any background set on the view before is discarded.
    view.background = GradientDrawable().apply {
        setColor(Color.WHITE)
        cornerRadius = AutoLayoutUtils.scale(24f).toFloat()
        // Only style 2 gives the other stroke colour. Every other value, including the default 0,
        // gives the same one.
        setStroke(AutoLayoutUtils.scale(3f), Color.parseColor(if (style == 2) "#FFF1C27D" else "#FFE3E8EE"))
    }
}

/*
 * Styles a text view at construction with centred white text and a solid rounded fill.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoTextView

/** A rounded blue button with white text. */
class CommonButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AutoTextView(context, attrs) {
    /**
     * This runs after the superclass constructor has applied XML attributes, so it overrides any
     * gravity, text colour or background set in layout XML.
     */
    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#FF3FBCF6"))
            cornerRadius = AutoLayoutUtils.scale(50f).toFloat()
        }
    }
}

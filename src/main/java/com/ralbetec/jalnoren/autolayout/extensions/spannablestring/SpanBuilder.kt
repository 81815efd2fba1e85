package com.ralbetec.jalnoren.autolayout.extensions.spannablestring

import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Builds a TextView's text piece by piece; a piece can be made clickable.
 */
class SpanBuilder private constructor(private val textView: TextView) {
    private val builder = SpannableStringBuilder()
    private var pieceStart = 0

    fun append(text: CharSequence): SpanBuilder {
        pieceStart = builder.length
        builder.append(text)
        return this
    }

    /**
     * Makes the last piece clickable, in the colour [colorRes], underlined when [underline], with
     * the pressed highlight [highlightColor] and an underline [underlineHeight] pixels thick.
     */
    fun clickable(onClick: () -> Unit, underline: Boolean, colorRes: Int, highlightColor: Int, underlineHeight: Int): SpanBuilder {
        val color = ContextCompat.getColor(textView.context, colorRes)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
                if (underline && Build.VERSION.SDK_INT >= 29) ds.underlineThickness = underlineHeight.toFloat()
            }
        }, pieceStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.highlightColor = if (highlightColor == 0) Color.TRANSPARENT else highlightColor
        return this
    }

    /** Sets the text; [clickable] lets the clickable pieces take taps. */
    fun build(clickable: Boolean) {
        if (clickable) textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = builder
    }

    companion object {
        @JvmStatic
        fun with(textView: TextView) = SpanBuilder(textView)
    }
}

package com.ralbetec.jalnoren.autolayout.extensions.spannablestring

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Builds a text with clickable ranges and sets it on a TextView.
 */
class SpanBuilder private constructor(private val textView: TextView) {
    private val text = SpannableStringBuilder()

    fun append(part: CharSequence) = apply { text.append(part) }

    /**
     * Makes [start, end) of the text built so far clickable, in the given colour.
     */
    fun clickable(onClick: () -> Unit, underline: Boolean, @ColorRes color: Int, start: Int, end: Int) = apply {
        val linkColor = ContextCompat.getColor(textView.context, color)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = underline
            }
        }, start, minOf(end, text.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Sets the text; with linkClicks the view also hands taps to the clickable ranges.
     */
    fun build(linkClicks: Boolean) {
        textView.text = text
        if (linkClicks) textView.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        @JvmStatic
        fun with(textView: TextView) = SpanBuilder(textView)
    }
}

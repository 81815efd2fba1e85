/*
 * Shows an unread count as text and hides the view when the count isn't positive.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.widget

import android.content.Context
import android.util.AttributeSet
import com.superdo.magina.autolayout.widget.AutoTextView

/** A badge with the unread count: hidden at 0, "99+" above 99. */
class UnReadNumberTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AutoTextView(context, attrs) {

    fun setUnReadNumber(number: Int) {
        // Zero or a negative count hides the view, though its text is still set. For example, 0
        // sets "0" while hidden.
        visibility = if (number > 0) VISIBLE else GONE
        // 100 shows "99+"; 99 shows "99".
        text = if (number > 99) "99+" else number.toString()
    }
}

/*
 * Hides the soft keyboard for the window that the given view is attached to.
 */
package com.ralbetec.jalnoren.pc.core.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object ViewUtil {
    fun hideSoftInput(view: View) {
        // as? gives null when the service isn't an InputMethodManager, and then nothing happens.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

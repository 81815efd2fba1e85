/*
 * Hides the keyboard for the view's window, then clears the view's focus; without an input
 * service, only the focus is cleared.
 */
package com.ralbetec.jalnoren.overseas.account.core.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    fun hideSoftInput(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }
}

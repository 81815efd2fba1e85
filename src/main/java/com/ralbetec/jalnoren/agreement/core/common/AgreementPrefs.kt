/*
 * Reads and clears flags in the private shared preferences file named bb_agreement, opened from
 * the app context on each call.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper

/**
 * The library's saved flags.
 */
object AgreementPrefs {
    private fun prefs() = BBHelper.getContext().getSharedPreferences("bb_agreement", Context.MODE_PRIVATE)

    fun getBoolean(key: String, def: Boolean): Boolean = prefs().getBoolean(key, def)

    fun remove(vararg keys: String) {
        val editor = prefs().edit()
        keys.forEach { editor.remove(it) }
        // All keys go out in one edit, which apply writes in the background.
        editor.apply()
    }
}

/*
 * Each access fetches the preferences again from the app context, so no instance is held between
 * calls.
 */
package com.ralbetec.jalnoren.pc.core.utils

import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper

/** The parent center's own key-value store. */
object SpUtil {
    private val sp get() = BBHelper.getContext().getSharedPreferences("parent_center", Context.MODE_PRIVATE)

    /**
     * The default is also returned when the stored value comes back null.
     */
    fun getString(key: String, default: String): String = sp.getString(key, default) ?: default

    fun putString(key: String, value: String) {
        // apply writes to disk later, but getString sees the new value at once.
        sp.edit().putString(key, value).apply()
    }
}

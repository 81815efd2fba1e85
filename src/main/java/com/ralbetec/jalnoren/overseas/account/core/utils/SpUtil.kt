package com.ralbetec.jalnoren.overseas.account.core.utils

import android.content.Context
import android.content.SharedPreferences
import com.ralbetec.jalnoren.base.BBHelper

/**
 * Preferences of the account SDK. The global file keeps data that belongs to the device (such as
 * the order binding) apart from the account's own values.
 */
object SpUtil {
    private fun sp(global: Boolean): SharedPreferences =
        BBHelper.getContext().getSharedPreferences(if (global) "bb_account_global" else "bb_account", Context.MODE_PRIVATE)

    @JvmOverloads
    fun getString(key: String, def: String?, global: Boolean = false): String? = sp(global).getString(key, def)

    @JvmOverloads
    fun putString(key: String, value: String?, global: Boolean = false) {
        sp(global).edit().putString(key, value).apply()
    }

    fun getLong(key: String, def: Long): Long = sp(false).getLong(key, def)

    fun putLong(key: String, value: Long) {
        sp(false).edit().putLong(key, value).apply()
    }
}

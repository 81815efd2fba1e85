package com.jalnoren.base

import android.util.Log
import com.jalnoren.app.App

/**
 * The app's flow and event log: "[tag] message (sub tag)" in the system log, verbose ones only in
 * debug builds (after init).
 */
object AppLog {
    private var verbose = true

    fun init() {
        verbose = App.getInstance()?.isDebugMode ?: true
    }

    @JvmOverloads
    fun log(tag: String, msg: String, subTag: String? = null) {
        if (verbose) Log.d("AppLog", format(tag, msg, subTag))
    }

    fun logI(tag: String, msg: String, subTag: String?) {
        Log.i("AppLog", format(tag, msg, subTag))
    }

    fun logFlow(tag: String, msg: String) {
        Log.i("AppLog", format(tag, msg, null))
    }

    fun logEvent(tag: String, content: String?, position: String?) {
        Log.i("AppLog", format(tag, content ?: "", position))
    }

    fun logToChannel(tag: String, msg: String, subTag: String?, channel: String) {
        Log.i("AppLog", format(tag, "$channel: $msg", subTag))
    }

    private fun format(tag: String, msg: String, subTag: String?) =
        if (subTag.isNullOrEmpty()) "[$tag] $msg" else "[$tag] $msg ($subTag)"
}

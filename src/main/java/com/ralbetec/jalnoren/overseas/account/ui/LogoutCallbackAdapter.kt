/*
 * Adapts LogoutCallback events to a RequestCallback<Any>, running the base behaviour first and
 * then reporting a message on failure or an empty string on success.
 */
package com.ralbetec.jalnoren.overseas.account.ui

import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.LogoutCallback

internal class LogoutCallbackAdapter(private val callback: RequestCallback<Any>) : LogoutCallback() {

    override fun fail(error: ErrorBean) {
        super.fail(error)
        // Falls back to fallbackMessage when message is null or empty.
        callback.onFail(if (error.message.isNullOrEmpty()) error.fallbackMessage else error.message)
    }

    override fun logoutSuccess() {
        super.logoutSuccess()
        callback.onSuccess("")
    }
}

/*
 * Adapts the core logout callback to a ResultCallback. Each outcome first runs the base class
 * handling, then reports true for success or false for failure. A null callback gets only the base
 * handling.
 */
package com.ralbetec.jalnoren.overseas.account.core

import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.callback.ResultCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.LogoutCallback as CoreLogoutCallback

object LoginBusiness {
    /**
     * Reports a logout as true on success and false on failure.
     */
    open class LogoutCallback(private val callback: ResultCallback<Boolean?>?) : CoreLogoutCallback() {
        override fun logoutSuccess() {
            super.logoutSuccess()
            callback?.onResult(true)
        }

        override fun fail(error: ErrorBean) {
            super.fail(error)
            callback?.onResult(false)
        }
    }
}

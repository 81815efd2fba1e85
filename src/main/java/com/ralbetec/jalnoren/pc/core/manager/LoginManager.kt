/*
 * Holds one account set by init, which replaces any earlier one. Each call forwards to it, or
 * falls back when none is set.
 */
package com.ralbetec.jalnoren.pc.core.manager

import android.app.Activity
import com.ralbetec.jalnoren.pc.core.interfaces.IAccount
import com.ralbetec.jalnoren.pc.core.interfaces.PCLoginCallback

/**
 * Forwards to the account set by [init]; without one nobody is logged in.
 */
object LoginManager {

    private var account: IAccount? = null

    fun init(account: IAccount) {
        this.account = account
    }

    fun isLogin(): Boolean = account?.isLogin() ?: false

    /**
     * Without an account the login does nothing, and the callback is never called.
     */
    fun login(activity: Activity, source: String, callback: PCLoginCallback? = null) {
        account?.login(activity, source, callback)
    }

    fun submitAccountData() {
        account?.submitAccountData()
    }

    fun getUserContent(): String? = account?.getUserContent()
}

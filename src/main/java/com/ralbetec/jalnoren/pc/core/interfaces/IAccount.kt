package com.ralbetec.jalnoren.pc.core.interfaces

import android.app.Activity

/** The account that the parent center works with, handed in by the account unit. */
interface IAccount {
    fun getUserContent(): String?

    fun submitAccountData()

    fun isMember(): Boolean

    fun isLogin(): Boolean

    fun login(activity: Activity, source: String, callback: PCLoginCallback?)
}

/*
 * After a successful email change, this logs the event and refreshes login state through
 * LoginResultManger. Every other hook keeps CommonCallback's empty defaults.
 */
package com.ralbetec.jalnoren.overseas.account.core.callback

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.EmailCallback
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager
import com.ralbetec.jalnoren.overseas.account.core.manager.LoginResultManger

open class ModifyCallback : CommonCallback(), EmailCallback {
    override fun modifySuccess() {
        LogManager.log("modifySuccess")
        LoginResultManger.onLoginStateChange()
    }
}

/*
 * Refreshes login state through LoginResultManger both after a successful logout and after any
 * full error report, so local state is re-evaluated whether logout succeeds or fails.
 */
package com.ralbetec.jalnoren.overseas.account.core.callback

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.LogoutCallback2
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.core.manager.LoginResultManger

open class LogoutCallback : CommonCallback(), LogoutCallback2 {
    override fun deleteAccountSuccess() {
    }

    override fun logoutSuccess() {
        LoginResultManger.onLoginStateChange()
    }

    override fun fullErrorInfo(error: ErrorBean) {
        // CommonCallback's version runs first, so a "Login" code triggers its own refresh and
        // toast before the extra refresh below.
        super<CommonCallback>.fullErrorInfo(error)
        LoginResultManger.onLoginStateChange()
    }
}

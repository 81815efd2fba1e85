/*
 * Adds empty AccountCallback2 hooks on top of CommonCallback and delays the success signal.
 * loginSuccess refreshes login state through LoginResultManger and calls allDataUpdateSuccess only
 * inside its completion lambda.
 */
package com.ralbetec.jalnoren.overseas.account.core.callback

import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.AccountCallback2
import com.ralbetec.jalnoren.overseas.account.core.manager.LoginResultManger

open class LoginCallback : CommonCallback(), AccountCallback2 {
    override fun needBindPhone() {

    }

    override fun accountApplyDelete(msg: String?) {

    }

    override fun seviceDeleting(msg: String?) {

    }

    override fun onNewAccount(account: String?) {
    }

    override fun onImportAccount(account: String?) {
    }

    override fun unRegister(msg: String?) {

    }

    override fun loginSuccess(userBean: UserBean) {
        LoginResultManger.onLoginStateChange {
            allDataUpdateSuccess(userBean)
        }
    }

    /**
     * Empty by default. Subclasses override this to act on the user once the login state refresh
     * has finished.
     */
    open fun allDataUpdateSuccess(userBean: UserBean) {
    }
}

/*
 * Used for third-party sign-in. The returned user is saved through AccountManager2 before the
 * inherited login state refresh. handleError routes ApplyDelete, AccountDeleted and Email_Exists
 * codes to accountApplyDelete when an email is known, sends every other case to fail, and then
 * runs fullErrorInfo in both cases.
 */
package com.ralbetec.jalnoren.overseas.account.core.callback

import android.text.TextUtils

import com.ralbetec.android.account.base.AccountManager2
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.network.bean.ErrorBean

/**
 *
 * 第三方登录callback
 */
open class ThirdLoginCallback : LoginCallback() {
    open fun onAuthorize() {

    }

    open fun cancel() {
        //取消登录
    }

    /**
     * With a null email the deletion branch can never match, so this overload always ends in fail
     * followed by fullErrorInfo.
     */
    fun handleError(error: ErrorBean) {
        handleError(null, error)
    }

    override fun loginSuccess(userBean: UserBean) {
        // The user is stored before super starts the LoginResultManger refresh that leads to
        // allDataUpdateSuccess.
        AccountManager2.getInstance().saveUserBean(userBean)
        super.loginSuccess(userBean)
    }

    fun handleError(email: String?, error: ErrorBean) {
        val errCode = error.code
        // The detail message is used when it is not empty, and the plain message is the fallback.
        var msg = if (!TextUtils.isEmpty(error.detailMessage)) error.detailMessage else error.message
        if ((errCode == "ApplyDelete" || errCode == "AccountDeleted" || errCode == "Email_Exists")
            && !email.isNullOrEmpty()
        ) {
            accountApplyDelete(email, msg)
        } else {
            fail(error)
        }
        fullErrorInfo(error)
    }

    /**
     * Empty by default. It receives the non-empty email together with the chosen message.
     */
    open fun accountApplyDelete(email: String, msg: String?) {
    }

}

/*
 * Gives every BaseCallback hook an empty default, so subclasses override only what they need. The
 * one real behaviour is in fullErrorInfo.
 */
package com.ralbetec.jalnoren.overseas.account.core.callback

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.core.manager.LoginResultManger
import com.ralbetec.jalnoren.utils.ToastUtil

open class CommonCallback : BaseCallback {
    override fun hideLoadingDialog() {
    }

    override fun showLoadingDialog() {
    }

    override fun onAfter() {
    }

    override fun showToast(toast: String?) {
    }

    override fun needSmsCodeCheckLogin() {
    }

    override fun reLogin() {

    }

    override fun fail(error: ErrorBean) {
    }

    /**
     * The base handling runs first. For a "Login" code the login state is then refreshed, and only
     * after that refresh completes is a non-null detailMessage shown as a short toast.
     */
    override fun fullErrorInfo(error: ErrorBean) {
        super.fullErrorInfo(error)
        if (error.code == "Login") {
            LoginResultManger.onLoginStateChange(false, true) {
                error.detailMessage?.let {
                    ToastUtil.showToastShort(it)
                }
            }
        }
    }


}

/*
 * Carries the email, password and result listener from a LoginViewBuilder into the login and
 * password dialogs. The callSuccess, callFail and callCancel methods each null the listener after
 * calling it, so the listener fires at most once. Any later call only writes a log line.
 */
package com.ralbetec.jalnoren.overseas.account.ui.bean

import com.ralbetec.jalnoren.overseas.account.base.builder.LoginViewBuilder
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.overseas.account.core.manager.LogManager

class EnterInfoBean(builder: LoginViewBuilder) {

    var email: String? = builder.email
    var pwd: String? = builder.pwd
    /**
     * showView in AccountUIImpl sets this to a ModifyPasswordDialog type constant; it stays 0 for
     * login dialogs.
     */
    var modifyPasswordDialogType = 0
    var isTest = false
    var callback: RequestCallback<Any>? = builder.listener

    init {
        LogManager.log("init callback ${callback != null}")
    }

    fun callCancel() {
        LogManager.log("callFail ${callback != null}")
        callback?.onCancel()
        callback = null
    }

    fun callFail(messageToast: String?) {
        LogManager.log("callFail ${callback != null}")
        callback?.onFail(messageToast)
        callback = null
    }

    fun callSuccess(createPassword: Boolean = false) {
        LogManager.log("callSuccess ${callback != null}")
        callback?.onSuccess(createPassword)
        callback = null
    }


}

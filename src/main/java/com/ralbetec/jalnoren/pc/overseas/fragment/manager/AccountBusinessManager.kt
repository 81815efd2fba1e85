/*
 * Adapts the overseas account library to the parent center's IAccount interface. init registers
 * this object with LoginManager, and every query reads the current account data from
 * AccountManager at call time.
 */
package com.ralbetec.jalnoren.pc.overseas.fragment.manager

import android.app.Activity
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.pc.core.interfaces.IAccount
import com.ralbetec.jalnoren.pc.core.interfaces.PCLoginCallback
import com.ralbetec.jalnoren.pc.core.manager.LoginManager

object AccountBusinessManager: IAccount {
    fun init(){
        LoginManager.init(this)
    }

    override fun getUserContent(): String? {
        //返回使用的帐号
        return AccountManager.getData().getEmail()
    }

    override fun submitAccountData() {}

    override fun isMember(): Boolean {
        return AccountManager.getData().isMembers()
    }

    override fun isLogin(): Boolean {
        return AccountManager.getData().isLogin()
    }

    /**
     * 唤起登录页面
     */
    override fun login(activity: Activity, source: String, callback: PCLoginCallback?) {

        // The login agent is shown whether or not a callback was given. A failed login reaches the
        // caller as onCancel, so the caller sees failure and cancellation alike.
        val loginAgent = AccountManager.getUi().login(activity)
        callback?.let {
            loginAgent.setListener(object : RequestCallback<Any> {
                override fun onCancel() {
                    // The interface's default onCancel runs first, then the caller's.
                    super.onCancel()
                    callback.onCancel()
                }

                override fun onSuccess(data: Any) {
                    callback.onSuccess()
                }

                override fun onFail(errorMsg: String?) {
                    callback.onCancel()
                }
            })
        }
        loginAgent.show()
    }

}

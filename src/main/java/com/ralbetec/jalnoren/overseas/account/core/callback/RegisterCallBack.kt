/*
 * Leaves the activity-related RegisterCallback hooks empty. On a successful registration it
 * refreshes login state through LoginResultManger, and subclasses override only the hooks they
 * need.
 */
package com.ralbetec.jalnoren.overseas.account.core.callback

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.RegisterCallback
import com.ralbetec.jalnoren.overseas.account.core.manager.LoginResultManger

open class RegisterCallBack : CommonCallback(), RegisterCallback {
    override fun getActivitySuccess() {

    }

    override fun getActivityFail() {

    }

    override fun hideActivityEnter() {

    }

    override fun registerSuccess() {
        LoginResultManger.onLoginStateChange()
    }


}

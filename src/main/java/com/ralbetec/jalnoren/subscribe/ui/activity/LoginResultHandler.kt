package com.ralbetec.jalnoren.subscribe.ui.activity

import com.ralbetec.jalnoren.subscribe.helper.SubscribeConfig

/**
 * Handles the result of a login started from the page's account button: 1 means logged in.
 */
class LoginResultHandler(activity: SubscribeActivity, result: Int) {
    init {
        if (result == 1 && !activity.isFinishing) {
            activity.updateLoginButton()
            if (activity.accountProvider.isMember) {
                SubscribeConfig.showAccountDialog(activity, activity.accountProvider, activity.accountAction)
            }
        }
    }
}

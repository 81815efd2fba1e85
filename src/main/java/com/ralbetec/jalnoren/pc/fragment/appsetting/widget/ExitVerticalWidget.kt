/*
 * Shows a logout button row in the settings list, present only while an account is logged in.
 * getCustomView inflates the binding, adds click scale and sound, and starts the account UI's
 * logout flow on click. When that flow reports success or failure, the row hides itself if the
 * account data no longer shows a login, so a failed call that still ended the session also removes
 * it.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingCustomExitVerticalBinding
import com.ralbetec.jalnoren.utils.BBAnimatorUtil

class ExitVerticalWidget : BaseWidget() {

    override fun getCustomView(context: Context): View = PcSettingCustomExitVerticalBinding.inflate(LayoutInflater.from(context)).apply {
        BBAnimatorUtil.setClickScaleAndSound(exitButton)
        exitButton.setOnClickListener { onLogoutClick(context, this, it) }
    }.root

    /**
     * 退出登录
     * */
    private fun onLogoutClick(context: Context, binding: PcSettingCustomExitVerticalBinding, view: View) {
        AccountManager.getUi().logout(context).setListener(object : RequestCallback<Any> {
            override fun onSuccess(data: Any) {
                if (!AccountManager.getData().isLogin()) {
                    binding.root.visibility = View.GONE
                }
            }

            override fun onFail(msg: String?) {
                if (!AccountManager.getData().isLogin()) {
                    binding.root.visibility = View.GONE
                }
            }
        }).show()
    }

    override fun enable(): Boolean {
        // Checked against the current login state.
        return AccountManager.getData().isLogin()
    }
}

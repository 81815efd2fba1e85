/*
 * Provides the account UI object that turns view builders into dialogs and forwards a few UI
 * decisions to an optional AccountViewInitCallback. init stores that callback and then registers
 * this object with AccountManager, so the callback is in place before any dialog request can reach
 * showView. The login, logout, modifyPassword, register and syncOrder overrides each return a
 * builder from an inherited helper. showView later reads the builder's type and opens the matching
 * dialog.
 */
package com.ralbetec.jalnoren.overseas.account.ui

import android.content.Context

import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.base.BaseUI
import com.ralbetec.jalnoren.overseas.account.base.builder.BaseViewBuilder
import com.ralbetec.jalnoren.overseas.account.base.builder.LoginViewBuilder
import com.ralbetec.jalnoren.overseas.account.ui.bean.EnterInfoBean
import com.ralbetec.jalnoren.overseas.account.ui.callback.AccountViewInitCallback
import com.ralbetec.jalnoren.overseas.account.ui.dialog.CommonErrorDialog
import com.ralbetec.jalnoren.overseas.account.ui.dialog.LoginDialog
import com.ralbetec.jalnoren.overseas.account.ui.dialog.LogoutDialog
import com.ralbetec.jalnoren.overseas.account.ui.dialog.ModifyPasswordDialog
import com.ralbetec.jalnoren.overseas.account.ui.dialog.SyncOrderCheckDialog

internal object AccountUIImpl : BaseUI() {

    /**
     * Null until init runs; every method that reads it uses a safe call, so calls made before init
     * are quietly skipped or fall back to defaults.
     */
    var viewInitCallback: AccountViewInitCallback? = null

    override fun commonWaringDialog(context: Context, errorMsg: String?) {
        val dialog = CommonErrorDialog(context)
        dialog.setTitleStr(errorMsg)
        dialog.show()
    }

    /**
     * Forwards the email to the registered callback; AccountApplyDeleteDialog calls it when its
     * confirm button is pressed.
     */
    fun doDrawDeleteAccount(email: String){
        viewInitCallback?.doDrawDeleteAccount(email)
    }

    fun init(viewInitCallback: AccountViewInitCallback) {
        this.viewInitCallback = viewInitCallback
        AccountManager.setUi(this)
    }

    /**
     * With no callback registered, this returns true, so the privacy option starts checked by
     * default.
     */
    fun isLoginPrivacyDefaultChecked(): Boolean {
        return viewInitCallback?.isLoginPrivacyDefaultChecked() ?: true
    }

    override fun login(context: Context): LoginViewBuilder {
        return loginViewBuilder(context)
    }

    override fun logout(context: Context): BaseViewBuilder {
        return logoutViewBuilder(context)
    }

    override fun modifyPassword(context: Context): LoginViewBuilder {
        return modifyPasswordViewBuilder(context)
    }

    override fun register(context: Context): LoginViewBuilder {
        return registerViewBuilder(context)
    }

    override fun syncOrder(context: Context): BaseViewBuilder {
        return syncOrderViewBuilder(context)
    }

    /**
     * Maps the builder type to a dialog. Logout wraps a non-null listener in
     * LogoutCallbackAdapter, or passes null. Sync order ignores the listener. Login, register and
     * every other type are cast to LoginViewBuilder, so those types must be created through
     * LoginViewBuilder.
     */
    override fun showView(builder: BaseViewBuilder) {
        val context = builder.context
        when (builder.type) {
            BaseViewBuilder.LOGOUT -> LogoutDialog(context, builder.listener?.let { LogoutCallbackAdapter(it) }).show()
            BaseViewBuilder.SYNC_ORDER -> SyncOrderCheckDialog(context).show()
            BaseViewBuilder.LOGIN -> LoginDialog(context, EnterInfoBean(builder as LoginViewBuilder)).show()
            else -> ModifyPasswordDialog(context, EnterInfoBean(builder as LoginViewBuilder).apply {
                // REGISTER selects the register mode, and any other type that reaches this branch
                // selects the modify-password mode.
                modifyPasswordDialogType = if (builder.type == BaseViewBuilder.REGISTER) {
                    ModifyPasswordDialog.TYPE_REGISTER
                } else {
                    ModifyPasswordDialog.TYPE_MODIFY_PASSWORD
                }
            }).show()
        }
    }


}

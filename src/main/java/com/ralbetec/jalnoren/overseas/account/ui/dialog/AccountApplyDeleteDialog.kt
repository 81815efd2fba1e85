/*
 * Shows a notice for an account that is pending deletion, built on CommonErrorDialog with a close
 * button and a confirm button. Confirm hands the email to AccountUIImpl.doDrawDeleteAccount, and
 * both buttons dismiss the dialog. Showing, closing and each button press send analytics events.
 */
package com.ralbetec.jalnoren.overseas.account.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View

import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.ui.AccountUIImpl
import com.ralbetec.jalnoren.overseas.account.ui.R
import com.ralbetec.jalnoren.overseas.account.ui.helper.AnalysisHelper
import com.ralbetec.jalnoren.utils.BBSoundUtil

class AccountApplyDeleteDialog(context: Context, val email: String): CommonErrorDialog(context) {


    /**
     * The parent dismiss sends its own app-state report first, so closing this dialog produces two
     * reports.
     */
    override fun dismiss() {
        super.dismiss()
        AnalysisBusiness.reportAppState("账号冻结弹窗关闭")
    }

    /**
     * The icon, title and description set here still take effect, because CommonErrorDialog.show
     * applies them after super.show has run onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("账号冻结弹窗展示")
        setIcon(R.drawable.account_overseas_error_account_delete)
        setTitleStr(R.string.account_overseas_important_note)
        setDesStr(context.getString(R.string.account_overseas_important_note_des , email))
        binding.closeView.visibility = View.VISIBLE
        binding.closeView.setOnClickListener{
            BBSoundUtil.get().playClickSound()
            AnalysisHelper.reportFrozenDialogExploreEvent("关闭")
            dismiss()
        }
        // Runs after the parent onCreate, so this text and click listener replace the parent's
        // plain dismiss-only confirm button.
        binding.confirmText.setText(R.string.account_overseas_important_note_confirm)
        binding.confirmText.setOnClickListener{
            BBSoundUtil.get().playClickSound()
            AnalysisHelper.reportFrozenDialogExploreEvent("撤回")
            AccountUIImpl.doDrawDeleteAccount(email)
            dismiss()
        }
    }

    override fun show() {
        super.show()
        AnalysisHelper.reportFrozenDialogExploreEvent()
    }
}

/*
 * Shows a confirmation dialog after a password change, reusing the sync-order error layout with
 * its image, title and confirm-button background replaced. Showing and closing each report an
 * app-state event, and every dismiss, including the one from the confirm button, also invokes the
 * entry bean's cancel callback.
 */
package com.ralbetec.jalnoren.overseas.account.ui.dialog

import android.content.Context
import android.os.Bundle
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.ui.R
import com.ralbetec.jalnoren.overseas.account.ui.bean.EnterInfoBean
import com.ralbetec.jalnoren.overseas.account.ui.databinding.AccountOverseasDialogSyncOrderErrorBinding
import com.ralbetec.jalnoren.utils.BBSoundUtil

class ModifyPasswordSuccessDialog(context: Context, private val enterInfo: EnterInfoBean) :
    BaseDialog(context) {

    private val binding =
        AccountOverseasDialogSyncOrderErrorBinding.inflate(layoutInflater)

    override fun dismiss() {
        AnalysisBusiness.reportAppState("修改成功弹窗关闭")
        super.dismiss()
        // Runs after the base dismissal and the analytics report, and it runs on every call to
        // dismiss.
        enterInfo.callCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("修改成功弹窗展示")
        setContentView(binding.root)
        // The image and title are set after setContentView, so they override whatever the shared
        // layout defines.
        binding.tipImage.setBackgroundResource(R.drawable.account_overseas_tip_modify_pwd_success)
        binding.titleText.setText(R.string.account_overseas_modify_password_success)
        binding.confirmText.background = DrawableUtil.createConformDrawable()

        binding.confirmText.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            dismiss()
        }
    }
}

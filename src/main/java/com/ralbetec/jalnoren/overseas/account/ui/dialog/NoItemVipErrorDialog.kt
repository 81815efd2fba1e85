/*
 * Shows the no-content dialog used for members. It reports an app-state event when created and
 * another when dismissed, and its confirm button plays the click sound, then dismisses.
 */
package com.ralbetec.jalnoren.overseas.account.ui.dialog

import android.content.Context
import android.os.Bundle
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.ui.databinding.AccountOverseasDialogSyncOrderErrorVipBinding
import com.ralbetec.jalnoren.utils.BBSoundUtil

open class NoItemVipErrorDialog(context: Context) : BaseDialog(context) {
    var binding = AccountOverseasDialogSyncOrderErrorVipBinding.inflate(layoutInflater)

    override fun dismiss() {
        super.dismiss()
        // Reported after the base dismissal, so any call to dismiss sends this event, not only the
        // confirm button.
        AnalysisBusiness.reportAppState("无内容VIP弹窗关闭")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("无内容VIP弹窗展示")
        setContentView(binding.root)
        binding.confirmText.background = DrawableUtil.createConformDrawable()
        binding.confirmText.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            dismiss()
        }
    }
}

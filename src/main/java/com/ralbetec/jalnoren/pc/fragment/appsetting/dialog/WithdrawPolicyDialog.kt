/*
 * Shows a dialog offering to withdraw policy consent. Its withdraw button clears all of the app's
 * user data through ActivityManager, and its close button only dismisses. The layout is inflated
 * and styled in onCreate, so the binding exists only after the dialog is created.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.dialog

import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter
import com.ralbetec.jalnoren.pc.core.utils.UIUtil
import com.ralbetec.jalnoren.pc.core.widget.BaseDialog
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingDialogWithdrawPolicyBinding
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils

/**
 * WithdrawPolicyDialog
 * @description 撤回同意政策弹框
 */
class WithdrawPolicyDialog(context: Context) : BaseDialog<BasePresenter<*>>(context) {

    private lateinit var binding: PcSettingDialogWithdrawPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PcSettingDialogWithdrawPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //xxx:撤回并清空数据
        binding.withdrawText.let { withdrawText ->
            val bg = GradientDrawable()
            bg.setColor(UIUtil.getColor(R.color.pc_common_btn_cancel_bg_normal))
            bg.setStroke(AutoLayoutUtils.scale(1f), UIUtil.getColor(R.color.pc_common_btn_cancel_bg_stroke))
            // Stroke width and corner radius go through AutoLayoutUtils scaling rather than being
            // used as raw pixel values.
            bg.cornerRadius = AutoLayoutUtils.scaleWithDefault(53f).toFloat()
            withdrawText.background = bg
            BBAnimatorUtil.setClickScaleAndSound(withdrawText)
            withdrawText.setOnClickListener { onWithdrawClick(this, it) }
        }
        //xxx:关闭
        binding.cancelButton.let { cancelButton ->
            BBAnimatorUtil.setClickScaleAndSound(cancelButton)
            cancelButton.setOnClickListener { onDismissClick(this, it) }
        }
    }

    private fun onDismissClick(dialog: WithdrawPolicyDialog, view: View) {
        dialog.dismiss()
    }

    private fun onWithdrawClick(dialog: WithdrawPolicyDialog, view: View) {
        // The dialog is not dismissed here; a successful clearApplicationUserData ends the app
        // process.
        dialog.clearAppDataAsync()
    }

    private fun clearAppDataAsync() {
        // The clearing call is handed to ThreadManager.run instead of running inline in the click
        // handler.
        ThreadManager.run {
            clearAppData(this@WithdrawPolicyDialog)
        }
    }

    private fun clearAppData(dialog: WithdrawPolicyDialog) {
        try {
            val activityManager = dialog.context
                .getSystemService(Context.ACTIVITY_SERVICE)
            // The type check skips clearing when the service lookup returns anything other than an
            // ActivityManager, including null.
            if (activityManager is ActivityManager) {
                activityManager.clearApplicationUserData()
            }
        } catch (t: Throwable) {
            // Any Throwable is caught and printed, so a failed clear leaves the dialog open.
            t.printStackTrace()
        }
    }
}

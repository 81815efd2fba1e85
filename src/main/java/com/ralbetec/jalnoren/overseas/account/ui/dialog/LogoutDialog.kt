/*
 * Asks the user to confirm logout. Back simply dismisses. Confirm shows loading and calls
 * AccountRequestBusiness.logout with an inner callback. On success or failure, that callback posts
 * to the UI thread to hide loading, forward the outcome to the optional outer logoutCallback, and
 * dismiss. showLoading and hideLoading come from BaseRequestDialog.
 */
package com.ralbetec.jalnoren.overseas.account.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.LogoutCallback
import com.ralbetec.jalnoren.overseas.account.core.utils.ClickUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.ViewUtil
import com.ralbetec.jalnoren.overseas.account.ui.databinding.AccountOverseasDialogLogoutBinding
import com.ralbetec.jalnoren.overseas.account.ui.helper.AnalysisHelper
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * logoutCallback may be null. The outcome is then only reported to analytics and the dialog still
 * closes.
 */
internal class LogoutDialog(context: Context, private val logoutCallback: LogoutCallback?) :
    BaseRequestDialog(context),
    View.OnClickListener {

    private val binding = AccountOverseasDialogLogoutBinding.inflate(layoutInflater)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AnalysisBusiness.reportAppState("登出弹窗展示")
        setContentView(binding.root)
        binding.tvBack.background = DrawableUtil.createCancelDrawable()
        binding.tvBack.setOnClickListener(this)
        binding.tvConfirm.background = DrawableUtil.createConformDrawable()
        binding.tvConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped before any sound or request, so one tap sends at most one
        // logout request.
        if (ClickUtil.isFastDoubleClick()) {
            return
        }
        BBSoundUtil.get().playClickSound()
        if (v == binding.tvBack) {
            dismiss()
        } else if (v == binding.tvConfirm) {
            AnalysisBusiness.reportBBAppState("登出弹窗", "state", "开始请求")
            showLoading()
            // The inner callback is separate from the caller's. Each override calls super first,
            // keeping LogoutCallback's base behavior before forwarding.
            AccountRequestBusiness.logout(context, object : LogoutCallback() {
                override fun logoutSuccess() {
                    super.logoutSuccess()
                    AnalysisBusiness.reportBBAppState("登出弹窗", "state", "退出成功")
                    AnalysisHelper.reportLogoutSuccessEvent()
                    // The result may arrive off the main thread, so view work and the outer
                    // callback are posted to the UI thread.
                    HandlerUtil.runOnUiThread {
                        hideLoading()
                        logoutCallback?.logoutSuccess()
                        dismiss()
                    }
                }

                override fun fullErrorInfo(error: ErrorBean) {
                    super.fullErrorInfo(error)
                    AnalysisBusiness.reportBBAppState("登出弹窗", "state", "退出失败")
                    HandlerUtil.runOnUiThread {
                        hideLoading()
                        logoutCallback?.fail(error)
                        // Failure also closes the dialog, so a retry means opening it again.
                        dismiss()
                    }
                }

                override fun onAfter() {
                    super.onAfter()
                }
            })
        }
    }

    /**
     * The close event is reported after super.dismiss(), while LoginSuccessDialog reports before
     * it.
     */
    override fun dismiss() {
        super.dismiss()
        AnalysisBusiness.reportAppState("登出弹窗关闭")
    }

    override fun show() {
        super.show()
        // This runs after super.show(), which calls onCreate on the first show, so the content
        // view is set before the two buttons are passed in.
        ViewUtil.adapterViewWidthBoth(binding.tvBack, binding.tvConfirm)
    }
}

package com.ralbetec.jalnoren.overseas.account.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.annotation.StringRes
import com.ralbetec.android.account.base.AccountManager2
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.LoginCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.ModifyCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.RegisterCallBack
import com.ralbetec.jalnoren.overseas.account.core.callback.SendCodeCallback
import com.ralbetec.jalnoren.overseas.account.core.utils.ClickUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.KeyboardUtils
import com.ralbetec.jalnoren.overseas.account.core.utils.StringUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.ViewUtil
import com.ralbetec.jalnoren.overseas.account.ui.R
import com.ralbetec.jalnoren.overseas.account.ui.bean.EnterInfoBean
import com.ralbetec.jalnoren.overseas.account.ui.databinding.AccountOverseasDialogModifyPasswordBinding
import com.ralbetec.jalnoren.overseas.account.ui.helper.AnalysisHelper
import com.ralbetec.jalnoren.overseas.account.ui.helper.LoginHelper
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil

/**
 * 修改密码弹窗
 */
class ModifyPasswordDialog(
    context: Context,
    val enterInfo: EnterInfoBean
) : BaseRequestDialog(context), View.OnClickListener {
    /**
     * Inflated when the dialog is constructed, so every view reference exists before onCreate runs
     * and before show() uses the two buttons.
     */
    private val binding = AccountOverseasDialogModifyPasswordBinding.inflate(layoutInflater)

    /**
     * The value of enterInfo.modifyPasswordDialogType picks one of these modes, and every when
     * block below branches on it. A value outside 0 to 4 matches no branch, so no tip text is set
     * and the confirm button does nothing.
     */
    companion object {
        const val TYPE_REGISTER = 0//注册弹窗
        const val TYPE_REGISTER_LOGIN = 1//登录页注册
        const val TYPE_FORGET_PASSWORD = 2//忘记密码
        const val TYPE_MODIFY_PASSWORD = 3//修改密码
        const val TYPE_CAPTCHA_LOGIN = 4 //验证码登录
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("修改密码弹窗展示")
        // Reports the mode as a string, for example "3" for TYPE_MODIFY_PASSWORD.
        AnalysisBusiness.reportBBAppState(
            "修改密码弹窗",
            "type",
            enterInfo.modifyPasswordDialogType.toString()
        )
        setContentView(binding.root)
        initViews()
    }

    override fun show() {
        super.show()
        // Runs after super.show() so that tvBack and tvConfirm are handed to ViewUtil only once
        // the dialog is being shown.
        ViewUtil.adapterViewWidthBoth(binding.tvBack, binding.tvConfirm)
    }

    override fun dismiss() {
        super.dismiss()
        // Runs for both the back path and cancel(), because cancel() is followed by this dismiss
        // override as well.
        AnalysisBusiness.reportAppState("修改密码弹窗关闭")
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        binding.rootLayout.setOnClickListener(this)
        binding.closeView.setOnClickListener(this)
        // One watcher is shared by all four inputs, so any edit recomputes the confirm button
        // state from every field together.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkConfirmBtnStatus()
            }
        }
        // The mode is mapped to a captcha type number before the code input is set up. The
        // callback reads the address from the email field when a code is requested, so the send
        // uses whatever is typed at that moment.
        binding.codeInput.initCaptchaType(
            getEmailCaptchaType(enterInfo.modifyPasswordDialogType),
            object : SendCodeCallback {
                override fun getEmailAddress(): String {
                    return binding.emailInput.getText()
                }

                override fun onStartSend() {
                    reportStartSendCodeEvent()
                }

                override fun onSendSuccess() {}
                override fun onSendFail(errMessage: String?) {
                    // Send failures are shown through the String overload of showErrorTip.
                    HandlerUtil.runOnUiThread { showErrorTip(errMessage) }
                }
            })
        binding.codeInput.addTextChangedListener(textWatcher)
        // The address given by the caller takes priority. Only when it is null or empty does the
        // code fall back to the current user's email, and an empty result from there is turned
        // into null so the field is left untouched.
        var userEmail: String? = enterInfo.email
        if (TextUtils.isEmpty(userEmail)) {
            val bean: UserBean? = AccountManager2.getInstance().getUserBean()
            userEmail = bean?.getEmail()
            if (TextUtils.isEmpty(userEmail)) userEmail = null
        }
        if (!userEmail.isNullOrEmpty()) {
            binding.emailInput.setText(userEmail)
        }
        // The text watchers are attached after the prefill, so filling in the email or password
        // does not itself run checkConfirmBtnStatus.
        binding.emailInput.addTextChangedListener(textWatcher)
        val pwd: String? = enterInfo.pwd
        if (!pwd.isNullOrEmpty()) {
            binding.password1Input.setText(pwd)
        }
        binding.password1Input.addTextChangedListener(textWatcher)
        binding.password2Input.addTextChangedListener(textWatcher)
        binding.tvBack.setOnClickListener(this)
        binding.tvBack.background = DrawableUtil.createCancelDrawable()
        binding.tvConfirm.setOnClickListener(this)
        binding.tvConfirm.background = DrawableUtil.createConformDrawable()
        when (enterInfo.modifyPasswordDialogType) {
            TYPE_REGISTER -> {
                AnalysisHelper.reportRegisterDialogExploreEvent()
                binding.topTipText.setText(R.string.account_overseas_register_top_tip_2)
            }
            TYPE_REGISTER_LOGIN -> {
                AnalysisHelper.reportRegisterDialogExploreEvent()
                binding.topTipText.setText(R.string.account_overseas_register_top_tip_1)
            }
            TYPE_FORGET_PASSWORD -> {
                AnalysisHelper.reportModifyPwdDialogExploreEvent("找回密码")
                AnalysisHelper.reportForgetPwdDialogExploreEvent()
                binding.topTipText.setText(R.string.account_overseas_modify_password_top_tip)
            }
            TYPE_MODIFY_PASSWORD -> {
                AnalysisHelper.reportModifyPwdDialogExploreEvent("修改密码")
                // Email is locked in modify mode, so the code is requested for the prefilled
                // address.
                binding.emailInput.isEnabled = false
                binding.topTipText.setText(R.string.account_overseas_modify_password_top_tip)
            }
            TYPE_CAPTCHA_LOGIN -> {
                // Captcha login hides both password fields, so checkConfirmBtnStatus only waits
                // for email and code. It also locks email and, unless enterInfo.isTest is set,
                // requests a code right away for the prefilled address.
                binding.password1Input.visibility = View.GONE
                binding.password2Input.visibility = View.GONE
                binding.emailInput.isEnabled = false
                binding.topTipText.setText(R.string.account_overseas_captcha_login_tip)
                //测试号
                if (!enterInfo.isTest) {
                    binding.codeInput.sendCode(binding.emailInput.getText())
                }
            }
        }
    }

    /**
     * 检查确认按钮是否可点击
     */
    private fun checkConfirmBtnStatus() {
        // checkPassword becomes true when any visible field is empty, and confirm is enabled only
        // when it stays false. For example, in captcha login with email filled and code empty, the
        // code clause makes it true and confirm is disabled. Hidden password fields are skipped
        // because their visibility is GONE.
        var checkPassword: Boolean =
            binding.emailInput.visibility == View.VISIBLE && TextUtils.isEmpty(binding.emailInput.getText())
        checkPassword = checkPassword or
                (binding.codeInput.visibility == View.VISIBLE && TextUtils.isEmpty(binding.codeInput.getText()))
        checkPassword = checkPassword or
                (binding.password1Input.visibility == View.VISIBLE && TextUtils.isEmpty(binding.password1Input.getText()))
        checkPassword = checkPassword or
                (binding.password2Input.visibility == View.VISIBLE && TextUtils.isEmpty(binding.password2Input.getText()))
        binding.tvConfirm.setEnabled(!checkPassword)
    }

    /**
     * Register maps to 4, forget and modify password map to 1, and register-from-login and captcha
     * login fall through to 0.
     */
    private fun getEmailCaptchaType(loginDialogType: Int): Int {
        when (loginDialogType) {
            TYPE_REGISTER -> return 4
            TYPE_FORGET_PASSWORD, TYPE_MODIFY_PASSWORD -> return 1
        }
        return 0
    }

    private fun reportClickEvent(btn: String) {
        // Captcha login has no branch here, so its clicks are not reported through AnalysisHelper.
        when (enterInfo.modifyPasswordDialogType) {
            TYPE_REGISTER, TYPE_REGISTER_LOGIN -> AnalysisHelper.reportRegisterDialogClickEvent(btn)
            TYPE_FORGET_PASSWORD -> {
                AnalysisHelper.reportModifyPwdDialogClickEvent(btn)
                AnalysisHelper.reportForgetPwdDialogClickEvent(btn)
            }
            TYPE_MODIFY_PASSWORD -> AnalysisHelper.reportModifyPwdDialogClickEvent(btn)
        }
    }

    private fun reportStartSendCodeEvent() {
        var purpose: String? = null
        // purpose stays null only for an unknown mode, and then nothing is reported.
        when (enterInfo.modifyPasswordDialogType) {
            TYPE_REGISTER, TYPE_REGISTER_LOGIN -> purpose = "注册"
            TYPE_FORGET_PASSWORD, TYPE_MODIFY_PASSWORD -> purpose = "找回密码"
            TYPE_CAPTCHA_LOGIN -> purpose = "验证登录（踢设备）"
        }
        if (purpose == null) return
        AnalysisHelper.reportSendCodeEvent(purpose)
    }

    override fun onClick(v: View?) {
        // The double-click guard comes before the sound and the handlers, so a rapid second tap
        // neither plays a sound nor sends a second request.
        if (ClickUtil.isFastDoubleClick()) return
        BBSoundUtil.get().playClickSound()
        if (v === binding.tvConfirm) {
            reportClickEvent("提交")
            when (enterInfo.modifyPasswordDialogType) {
                // Only the confirm button starts a request; register and reset share validation
                // through checkData.
                TYPE_REGISTER,
                TYPE_REGISTER_LOGIN -> register()
                TYPE_FORGET_PASSWORD,
                TYPE_MODIFY_PASSWORD -> resetPassword()
                TYPE_CAPTCHA_LOGIN -> captchaLogin()
            }
        } else if (v === binding.tvBack) {
            reportClickEvent("返回")
            // back() may open LoginDialog before this dialog is dismissed. This path calls
            // dismiss() rather than cancel(), so enterInfo.callCancel() is not triggered.
            back()
            dismiss()
        } else if (v === binding.closeView) {
            reportClickEvent("关闭")
            // cancel() is overridden below to notify enterInfo, so close counts as a cancellation
            // while back does not.
            cancel()
        } else {
            // Only rootLayout reaches this branch among the registered views, so tapping the
            // background hides the keyboard.
            KeyboardUtils.hideSoftInput(context, binding.rootLayout)
        }
    }

    private fun back() {
        // Modify and plain register modes were not opened from the login dialog here, so back just
        // closes. The other modes carry the typed email into enterInfo so LoginDialog can show it
        // again.
        if (enterInfo.modifyPasswordDialogType == TYPE_MODIFY_PASSWORD
            || enterInfo.modifyPasswordDialogType == TYPE_REGISTER
        ) {
            return
        }
        enterInfo.email = binding.emailInput.getText()
        LoginDialog(context, enterInfo).show()
    }

    private fun register() {
        if (!NetUtil.isNetActive()) {
            showErrorTip(R.string.account_overseas_error_no_net)
            return
        }
        val email: String = binding.emailInput.getText()
        val pwd1: String = binding.password1Input.getText()
        val pwd2: String = binding.password2Input.getText()
        val captcha: String = binding.codeInput.getText()
        // checkData stops at the first failure, so the empty-captcha message appears only after
        // email and passwords pass.
        if (!checkData(email, pwd1, pwd2)) return
        if (captcha.isEmpty()) {
            showErrorTip(R.string.account_overseas_error_code_empty)
            return
        }
        AnalysisBusiness.reportBBAppState("修改密码弹窗", "state", "开始请求")
        // The cast selects the String overload, whose null case hides the error text and shows the
        // spacer.
        showErrorTip(null as String?)
        // The email is stored before the request so later dialogs sharing enterInfo see the
        // submitted address.
        enterInfo.email = email
        showLoading()
        AccountRequestBusiness.register(context, email, pwd1, captcha, object : RegisterCallBack() {
            override fun registerSuccess() {
                super.registerSuccess()
                AnalysisBusiness.reportBBAppState("修改密码弹窗", "state", "修改成功")
                AnalysisHelper.reportRegisterDialogResultEvent(true)
                // Analytics for success are sent even if the dialog was closed during the request,
                // but the UI steps are then skipped, including hideLoading.
                if (!isShowing) return
                HandlerUtil.runOnUiThread {
                    hideLoading()
                    ToastUtil.showToastShort(R.string.account_oversea_login_success)
                    // showLoginSuccessDialog copies the email field into enterInfo and opens
                    // LoginSuccessDialog before this dialog is dismissed.
                    showLoginSuccessDialog()
                    dismiss()
                }
            }

            override fun fullErrorInfo(err: ErrorBean) {
                AnalysisBusiness.reportBBAppState("修改密码弹窗", "state", "修改失败")
                // An empty or null server message falls back to defaultMessage. For example, an
                // ErrorBean with message "" shows defaultMessage instead.
                val message: String =
                    if (err.message == null || err.message.isEmpty()) err.defaultMessage
                    else err.message
                HandlerUtil.runOnUiThread {
                    AnalysisHelper.reportRegisterDialogResultEvent(false, message)
                    hideLoading()
                    showErrorTip(message)
                }
            }
        })
    }

    private fun checkData(email: String?, pwd1: String?, pwd2: String?): Boolean {
        val error: Int
        // The checks run in order: network, email format, password format, then password match.
        // For email "a@" with passwords "abc1" and "abc2", only the email-format error is shown.
        error = if (!NetUtil.isNetActive()) {
            R.string.account_overseas_error_no_net
        } else if (!StringUtil.matcherEmail(email.orEmpty())) {
            R.string.account_overseas_error_email_format
        } else if (!StringUtil.matcherNumberOrLetter(pwd1.orEmpty())) {
            R.string.account_overseas_error_password_format
        } else if (!TextUtils.equals(pwd1, pwd2)) {
            R.string.account_overseas_error_password_check
        } else {
            return true
        }
        showErrorTip(error)
        return false
    }

    private fun resetPassword() {
        if (!NetUtil.isNetActive()) {
            showErrorTip(R.string.account_overseas_error_no_net)
            return
        }
        val email: String = binding.emailInput.getText()
        val pwd1: String = binding.password1Input.getText()
        val pwd2: String = binding.password2Input.getText()
        val captcha: String = binding.codeInput.getText()
        if (!checkData(email, pwd1, pwd2)) return
        if (captcha.isEmpty()) {
            showErrorTip(R.string.account_overseas_error_code_empty)
            return
        }
        AnalysisBusiness.reportBBAppState("修改密码弹窗", "state", "开始请求")
        showErrorTip(null as String?)
        showLoading()
        // The email field is passed as typed. In modify mode it is disabled, so this is the
        // prefilled address.
        AccountRequestBusiness.resetPassword(
            context, email, pwd1, captcha,
            object : ModifyCallback() {
                override fun modifySuccess() {
                    super.modifySuccess()
                    AnalysisBusiness.reportBBAppState("修改密码弹窗", "state", "修改成功")
                    AnalysisHelper.reportModifyPwdDialogResultEvent(true)
                    HandlerUtil.runOnUiThread {
                        hideLoading()
                        // The success dialog receives the same enterInfo, and this dialog closes
                        // right after it opens.
                        ModifyPasswordSuccessDialog(context, enterInfo).show()
                        dismiss()
                    }
                }

                override fun fullErrorInfo(err: ErrorBean) {
                    super.fullErrorInfo(err)
                    AnalysisBusiness.reportBBAppState("修改密码弹窗", "state", "修改失败")
                    val message =
                        if (err.message == null || err.message.isEmpty()) err.defaultMessage
                        else err.message
                    // Unlike register, the failure is reported before switching threads, with the
                    // same message fallback.
                    AnalysisHelper.reportModifyPwdDialogResultEvent(false, message)
                    HandlerUtil.runOnUiThread {
                        hideLoading()
                        showErrorTip(message)
                    }
                }
            })
    }

    /**
     * 显示登录成功
     */
    private fun showLoginSuccessDialog() {
        enterInfo.email = binding.emailInput.getText()
        LoginSuccessDialog(context, enterInfo).show()
    }

    /**
     * Shows a resource message by swapping the spacer out for the error text, on the UI thread.
     */
    private fun showErrorTip(@StringRes messageId: Int) {
        HandlerUtil.runOnUiThread {
            binding.errorSpaceView.visibility = View.GONE
            binding.errorText.visibility = View.VISIBLE
            binding.errorText.setText(messageId)
        }
    }

    /**
     * Null or empty hides the error text and restores the spacer, so the layout keeps its height
     * either way.
     */
    private fun showErrorTip(message: String?) {
        HandlerUtil.runOnUiThread {
            if (TextUtils.isEmpty(message)) {
                binding.errorSpaceView.visibility = View.VISIBLE
                binding.errorText.visibility = View.GONE
            } else {
                binding.errorSpaceView.visibility = View.GONE
                binding.errorText.visibility = View.VISIBLE
                binding.errorText.text = message
            }
        }
    }

    //验证码登录
    private fun captchaLogin() {
        if (!NetUtil.isNetActive()) {
            showErrorTip(R.string.account_overseas_error_no_net)
            return
        }
        val email: String = binding.emailInput.getText()
        val captcha: String = binding.codeInput.getText()
        // Email is not validated here because captcha login locks the email field to its prefilled
        // value.
        if (captcha.isEmpty()) {
            showErrorTip(R.string.account_overseas_error_code_empty)
            return
        }
        // Captcha login passes no password hash, only the code.
        login(email, null, captcha)
    }

    private fun login(email: String, pwdMd5: String?, captcha: String?) {
        showLoading()
        AccountRequestBusiness.login(context, email, pwdMd5, captcha, object : LoginCallback() {
            override fun allDataUpdateSuccess(userBean: UserBean) {
                super.allDataUpdateSuccess(userBean)
                //校验订单
                LoginHelper.checkOrder()
                if (!isShowing) return
                HandlerUtil.runOnUiThread {
                    hideLoading()
                    ToastUtil.showToastShort(R.string.account_oversea_login_success)
                    // The caller is notified of success through enterInfo before the dialog is
                    // dismissed.
                    enterInfo.callSuccess()
                    dismiss()
                }
            }

            override fun fullErrorInfo(error: ErrorBean) {
                super.fullErrorInfo(error)
                // Uses the same empty-message fallback to defaultMessage as the other requests.
                val message =
                    if (error.message == null || error.message.isEmpty()) error.defaultMessage
                    else error.message
                HandlerUtil.runOnUiThread {
                    hideLoading()
                    showErrorTip(message)
                }
            }
        })
    }

    override fun cancel() {
        super.cancel()
        // Called after super.cancel(), so the caller's cancel handler runs once the dialog has
        // started closing.
        enterInfo.callCancel()
    }
}

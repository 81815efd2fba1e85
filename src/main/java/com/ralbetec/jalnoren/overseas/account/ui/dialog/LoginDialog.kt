/*
 * Runs the email-and-password login dialog and hands its result to the caller's EnterInfoBean or
 * to the next account dialog. initViews fills in any email and password already held in enterInfo,
 * then keeps the login button background in step with the two inputs and the consent checkbox
 * through checkLoginBtnState. A tap goes from onClick to login() or thirdLogin(). Each of these
 * checks consent and the network, starts an asynchronous request, and handles the callbacks by
 * posting UI work through HandlerUtil. On success, pending account deletion, device verification
 * or an unregistered email, the dialog opens the matching follow-up dialog and dismisses itself.
 * dismiss() cancels any third-party login still in flight and any running consent animation.
 */
package com.ralbetec.jalnoren.overseas.account.ui.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CancellationSignal
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.core.base.BaseThirdAccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AccountBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness
import com.ralbetec.jalnoren.overseas.account.core.business.AnalysisBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.LoginCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.ThirdLoginCallback
import com.ralbetec.jalnoren.overseas.account.core.utils.ClickUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.KeyboardUtils
import com.ralbetec.jalnoren.overseas.account.core.utils.StringUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.ViewUtil
import com.ralbetec.jalnoren.overseas.account.ui.AccountUIImpl
import com.ralbetec.jalnoren.overseas.account.ui.R
import com.ralbetec.jalnoren.overseas.account.ui.bean.EnterInfoBean
import com.ralbetec.jalnoren.overseas.account.ui.databinding.AccountOverseasDialogLoginBinding
import com.ralbetec.jalnoren.overseas.account.ui.helper.AnalysisHelper
import com.ralbetec.jalnoren.overseas.account.ui.helper.LoginHelper
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils

/**
 * @desc 账号登录
 */
class LoginDialog(context: Context, private val enterInfo: EnterInfoBean) :
    BaseRequestDialog(context), View.OnClickListener {
    /**
     * Inflated when the dialog is constructed, so every view exists before onCreate attaches
     * binding.root as the content view.
     */
    private val binding = AccountOverseasDialogLoginBinding.inflate(layoutInflater)
    /**
     * Caches the last result of checkLoginBtnState; login() reads this flag instead of checking
     * the inputs again.
     */
    private var loginEnabled = true
    /**
     * Holds the signal of the latest third-party login, replaced on each thirdLogin() call, so
     * that dismiss() can cancel a login that has not finished.
     */
    private var cancellationSignal: CancellationSignal? = null
    /**
     * Kept so that playPrivacyViewAnim can skip a new pulse while one is running and dismiss() can
     * stop it.
     */
    private var privacyAnimator: ObjectAnimator? = null

    /**
     * The order matters here. The email is set before any watcher is attached, and the password is
     * set after, so it fires checkLoginBtnState before initTipView has applied the checkbox
     * default.
     */
    private fun initViews() {
        // Tapping the empty area around the fields hides the soft keyboard.
        binding.rootContainer.setOnClickListener {
            KeyboardUtils.hideSoftInput(context, binding.rootContainer)
        }
        binding.closeView.setOnClickListener(this)
        val email = enterInfo.email
        if (!email.isNullOrEmpty()) {
            binding.emailInput.setText(email)
        }
        // One watcher serves both inputs, and only afterTextChanged does any work.
        val textChangeCallback = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkLoginBtnState()
            }
        }
        binding.emailInput.addTextChangedListener(textChangeCallback)
        binding.emailInput.showEmailTip()
        binding.passwordInput.addTextChangedListener(textChangeCallback)
        enterInfo.pwd?.let {
            binding.passwordInput.setText(it)
        }
        binding.tvLogin.setOnClickListener(this)
        binding.forgetPasswordText.paint.isUnderlineText = true
        binding.forgetPasswordText.setOnClickListener(this)
        initTipView()
        // This call is needed because the prefilled email did not trigger the watcher, and the
        // checkbox default only exists after initTipView.
        checkLoginBtnState()
        initThirdAccountEnterView()
    }


    /**
     * The third-party entry is shown only when a non-default business is configured and it
     * supplies both a logo and a tip resource. Otherwise layoutThirdLogin is left as it was
     * inflated, with no click listener.
     */
    private fun initThirdAccountEnterView() {
        val thirdAccountBusiness = AccountBusiness.thirdAccountBusiness
        if (thirdAccountBusiness == BaseThirdAccountBusiness.DEFAULT) {
            return
        }
        val logoResId = thirdAccountBusiness.logoResId
        val loginTipResId = thirdAccountBusiness.loginTipResId
        // A value of -1 is taken to mean that no resource was supplied.
        if (logoResId == -1 || loginTipResId == -1) {
            return
        }
        val tipBgColor = Color.parseColor("#FF36D18E")
        binding.layoutThirdLogin.background = DrawableUtil.createDrawable(
            tipBgColor,
            52f
        )
        binding.layoutThirdLogin.isVisible = true
        binding.thirdLoginIconView.setImageResource(logoResId)
        binding.thirdLoginTipText.setText(loginTipResId)
        binding.layoutThirdLogin.setOnClickListener(this)
    }

    /**
     * The template is split on "%s". The privacy-policy link follows the first piece and the terms
     * link follows the second. For example, "A %s and %s." gives ["A ", " and ", "."], which
     * becomes "A " + policy + " and " + terms + ".". A template with no "%s" gets the policy link
     * at its end.
     */
    private fun initTipView() {
        val tipTextContent = context.getString(R.string.account_overseas_login_tip)
        val split = tipTextContent.split("%s")
        val serviceText = context.getString(R.string.account_overseas_privacy_policy)
        val serviceSpannable = StringUtil.addLinkStr(serviceText, Color.WHITE) {
            AnalysisHelper.reportLoginDialogClickEvent("隐私政策")
            AccountManager.getAgreementBusiness().showPrivacyPolicy(context)
        }
        val privacyText = context.getString(R.string.account_overseas_terms_of_service)
        val privacySpannable = StringUtil.addLinkStr(privacyText, Color.WHITE) {
            AnalysisHelper.reportLoginDialogClickEvent("服务协议")
            AccountManager.getAgreementBusiness().showUserAgreement(context)
        }
        val finalSpannable = SpannableStringBuilder()
        split.forEachIndexed { index, s ->
            finalSpannable.append(s)
            if (index == 0) {
                finalSpannable.append(serviceSpannable)
            } else if (index == 1) {
                finalSpannable.append(privacySpannable)
            }
        }
        // Without LinkMovementMethod, the link spans would not receive taps.
        binding.loginTipText.movementMethod = LinkMovementMethod.getInstance()
        binding.loginTipText.text = finalSpannable
        binding.checkBoxLayout.background = DrawableUtil.createDrawable(
            Color.TRANSPARENT,
            12f,
            4f,
            Color.WHITE
        )
        // The checkbox is toggled between VISIBLE and INVISIBLE, so the layout keeps its space.
        // The button state is then checked again, because consent is part of it.
        binding.checkBoxLayout.setOnClickListener {
            if (binding.checkView.isVisible) {
                binding.checkView.visibility = View.INVISIBLE
            } else {
                binding.checkView.visibility = View.VISIBLE
            }
            checkLoginBtnState()
        }
        // The initial checked state comes from the AccountUIImpl setting, not from earlier user
        // input.
        binding.checkView.visibility =
            if (AccountUIImpl.isLoginPrivacyDefaultChecked()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Login counts as enabled only when both fields are non-empty and the check mark is visible.
     * Only the background changes and the click listener stays in place, so login() must look at
     * loginEnabled itself.
     */
    private fun checkLoginBtnState() {
        val email = binding.emailInput.getText()
        val password = binding.passwordInput.getText()
        loginEnabled = !TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)
                && binding.checkView.isVisible
        binding.tvLogin.background = if (loginEnabled) {
            getLoginEnableDrawable()
        } else {
            getLoginDisableDrawable()
        }
    }

    /**
     * Both drawables are created lazily on first use and then reused on every state change.
     */
    private var loginEnableDrawable: Drawable? = null
    private var loginDisableDrawable: Drawable? = null

    private fun getLoginEnableDrawable(): Drawable {
        var drawable = loginEnableDrawable
        if (drawable == null) {
            drawable = DrawableUtil.createConformDrawable()
            loginEnableDrawable = drawable
        }
        return drawable
    }

    private fun getLoginDisableDrawable(): Drawable {
        var drawable = loginDisableDrawable
        if (drawable == null) {
            drawable = DrawableUtil.createConformDisableDrawable()
            loginDisableDrawable = drawable
        }
        return drawable
    }

    /**
     * The checks run in a fixed order: consent, which pulses even when the fields are empty; then
     * the enabled flag, which returns silently; then the network; then the email format; then the
     * password format. Each of the last three failures shows its own error tip.
     */
    private fun login() {
        if (!binding.checkView.isVisible) {
            playPrivacyViewAnim()
            return
        }
        if (!loginEnabled) {
            return
        }
        AnalysisHelper.reportLoginDialogClickEvent("登录")
        if (!NetUtil.isNetActive()) {
            showErrorTip(R.string.account_overseas_error_no_net)
            return
        }
        val email = binding.emailInput.getText()
        if (!StringUtil.matcherEmail(email)) {
            showErrorTip(R.string.account_overseas_error_email_format)
            return
        }
        val password = binding.passwordInput.getText()
        if (!StringUtil.matcherNumberOrLetter(password)) {
            showErrorTip(R.string.account_overseas_error_password_format)
            return
        }
        // Any previous error is cleared before the request. The email is also stored in enterInfo
        // so that follow-up dialogs receive it.
        showLoading()
        showErrorTip(null as String?)
        enterInfo.email = email
        AnalysisBusiness.reportBBAppState("账号登录弹窗", "state", "开始登录")
        // Every callback reports analytics first. It then skips UI work if the dialog is no longer
        // showing, and posts the remaining steps through HandlerUtil.runOnUiThread.
        AccountRequestBusiness.login(context, email, password, null, object : LoginCallback() {
            override fun allDataUpdateSuccess(userBean: UserBean) {
                super.allDataUpdateSuccess(userBean)
                AnalysisBusiness.reportBBAppState("账号登录弹窗", "state", "登录成功")
                AnalysisHelper.reportLoginDialogResultEvent("登录成功")
                if (!isShowing) {
                    return
                }
                // LoginHelper.checkOrder runs before the posted block, which hides the loading
                // view, notifies success and closes the dialog.
                LoginHelper.checkOrder()
                HandlerUtil.runOnUiThread {
                    hideLoading()
                    ToastUtil.showToastShort(R.string.account_oversea_login_success)
                    enterInfo.callSuccess()
                    dismiss()
                }
            }

            // For an account waiting for deletion, AccountApplyDeleteDialog opens with the typed
            // email, and the caller receives a failure marked "SKIP_RESULT" before this dialog
            // closes.
            override fun accountApplyDelete(deletedTime: String?) {
                super.accountApplyDelete(deletedTime)
                AnalysisBusiness.reportBBAppState("账号登录弹窗", "state", "账号注销")
                AnalysisHelper.reportLoginDialogResultEvent("登录失败", deletedTime)
                if (!isShowing) {
                    return
                }
                HandlerUtil.runOnUiThread {
                    AccountApplyDeleteDialog(context, email).show()
                    enterInfo.callFail("SKIP_RESULT")
                    dismiss()
                }
            }

            // The typed password and the dialog type used for this case are stored in enterInfo
            // before it is handed to ModifyPasswordDialog, so the next dialog can reuse both.
            override fun needSmsCodeCheckLogin() {
                super.needSmsCodeCheckLogin()
                AnalysisHelper.reportLoginDialogResultEvent("验证登录踢设备")
                AnalysisBusiness.reportBBAppState("账号登录弹窗", "state", "验证登录")
                if (!isShowing) {
                    return
                }
                HandlerUtil.runOnUiThread {
                    enterInfo.modifyPasswordDialogType = 4
                    enterInfo.pwd = binding.passwordInput.getText()
                    ModifyPasswordDialog(context, enterInfo).show()
                    dismiss()
                }
            }

            // Only the code "Email_Not_Registered" leads to registration. Every other error shows
            // its message under the inputs.
            override fun fullErrorInfo(error: ErrorBean) {
                super.fullErrorInfo(error)
                AnalysisBusiness.reportBBAppState("账号登录弹窗", "state", "登录失败")
                if (!isShowing) {
                    return
                }
                HandlerUtil.runOnUiThread {
                    hideLoading()
                    if (TextUtils.equals(
                            error.code,
                            "Email_Not_Registered"
                        )
                    ) {
                        AnalysisHelper.reportLoginDialogResultEvent("进入注册")
                        showRegisterDialog()
                    } else {
                        AnalysisHelper.reportLoginDialogResultEvent("登录失败", error.message)
                        showErrorTip(error.message)
                    }
                }
            }
        })
    }

    /**
     * A running pulse is not restarted. The pivot sits AutoLayoutUtils.scale(100) from the right
     * edge and scale(13) from the top. With repeatCount 3 and REVERSE mode, the pulse runs four
     * passes of 150 ms (up, down, up, down), about 600 ms in total, and ends back at scale 1.
     */
    private fun playPrivacyViewAnim() {
        privacyAnimator?.apply {
            if (isRunning) {
                return
            }
        }
        binding.checkBoxRootLayout.scaleX = 1f
        binding.checkBoxRootLayout.scaleY = 1f
        binding.checkBoxRootLayout.pivotX =
            binding.checkBoxRootLayout.width - AutoLayoutUtils.scale(100)
                .toFloat()
        binding.checkBoxRootLayout.pivotY = AutoLayoutUtils.scale(13).toFloat()
        privacyAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.checkBoxRootLayout,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.05f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.05f)
        )
        privacyAnimator?.duration = 150
        privacyAnimator?.repeatCount = 3
        privacyAnimator?.repeatMode = ObjectAnimator.REVERSE
        privacyAnimator?.start()
    }

    /**
     * A null or empty message hides errorText and shows errorSpaceView in its place. The work is
     * posted to the UI thread, so request callbacks can call it from any thread.
     */
    private fun showErrorTip(error: String?) {
        HandlerUtil.runOnUiThread {
            if (error.isNullOrEmpty()) {
                binding.errorSpaceView.isVisible = true
                binding.errorText.isVisible = false
            } else {
                binding.errorSpaceView.isVisible = false
                binding.errorText.isVisible = true
                binding.errorText.text = error
            }
        }
    }

    /**
     * This resource-id overload always shows the error text.
     */
    private fun showErrorTip(error: Int) {
        HandlerUtil.runOnUiThread {
            binding.errorSpaceView.isVisible = false
            binding.errorText.isVisible = true
            binding.errorText.setText(error)
        }
    }

    /**
     * The currently typed email is carried over, and the registration type is set before
     * ModifyPasswordDialog opens and this dialog closes.
     */
    private fun showRegisterDialog() {
        val email = binding.emailInput.getText()
        enterInfo.email = email
        enterInfo.modifyPasswordDialogType = 1
        ModifyPasswordDialog(context, enterInfo).show()
        dismiss()
    }

    /**
     * This works like showForgetPasswordDialog's sibling for registration, but with its own dialog
     * type and with a click event reported first.
     */
    private fun showForgetPasswordDialog() {
        AnalysisHelper.reportLoginDialogClickEvent("找回密码")
        val email = binding.emailInput.getText()
        enterInfo.email = email
        enterInfo.modifyPasswordDialogType = 2
        ModifyPasswordDialog(context, enterInfo).show()
        dismiss()
    }

    /**
     * Unlike login(), this path checks the network before consent, and it does not check the input
     * fields.
     */
    private fun thirdLogin() {
        AnalysisHelper.reportLoginDialogClickEvent("谷歌登录")
        showErrorTip(null as String?)
        if (!NetUtil.isNetActive()) {
            showErrorTip(R.string.account_overseas_error_no_net)
            return
        }
        if (!binding.checkView.isVisible) {
            playPrivacyViewAnim()
            return
        }
        showErrorTip(null as String?)
        // showLoading receives a callback that shows the authorization-failure toast.
        showLoading {
            ToastUtil.showToastShort(R.string.account_overseas_authorization_fail)
        }
        // When the signal is canceled, its listener posts cancelLoading. dismiss() cancels the
        // stored signal, so closing the dialog also clears the loading state.
        val cancelSign = CancellationSignal()
        cancelSign.setOnCancelListener {
            HandlerUtil.runOnUiThread {
                cancelLoading()
            }
        }
        AnalysisBusiness.reportBBAppState("账号登录弹窗", "state", "第三方登录")
        cancellationSignal = cancelSign
        AccountBusiness.thirdAccountBusiness
            .login(context, cancelSign, object : ThirdLoginCallback() {
                // dismiss() is called directly here, outside the posted work. It therefore cancels
                // cancellationSignal at once, which fires the cancel listener.
                override fun allDataUpdateSuccess(userBean: UserBean) {
                    super.allDataUpdateSuccess(userBean)
                    AnalysisHelper.reportLoginDialogResultEvent("登录成功")
                    if (!isShowing) {
                        return
                    }
                    handleThirdLoginSuccess()
                    dismiss()
                }

                override fun accountApplyDelete(email: String, deletedTime: String?) {
                    super.accountApplyDelete(email, deletedTime)
                    AnalysisHelper.reportLoginDialogResultEvent("登录失败", deletedTime)
                    if (!isShowing) {
                        return
                    }
                    HandlerUtil.runOnUiThread {
                        AccountApplyDeleteDialog(context, email).show()
                        enterInfo.callFail("SKIP_RESULT")
                        dismiss()
                    }
                }

                // errorStr prefers the message and falls back to the description. It is only
                // reported to analytics; the UI always shows the generic authorization-failure
                // text.
                override fun fail(error: ErrorBean) {
                    super.fail(error)
                    val errorStr = if (error.message.isNullOrEmpty()) {
                        error.description
                    } else {
                        error.message
                    }
                    AnalysisHelper.reportLoginDialogResultEvent("登录失败", errorStr)
                    if (!isShowing) {
                        return
                    }
                    HandlerUtil.runOnUiThread {
                        cancelLoading()
                        showErrorTip(R.string.account_overseas_authorization_fail)
                    }
                }

                // A user cancellation is handled in the UI the same way as a failure.
                override fun cancel() {
                    super.cancel()
                    AnalysisHelper.reportLoginDialogResultEvent("登录失败", "授权取消")
                    if (!isShowing) {
                        return
                    }
                    HandlerUtil.runOnUiThread {
                        cancelLoading()
                        showErrorTip(R.string.account_overseas_authorization_fail)
                    }
                }
            })
    }

    /**
     * If the stored userInfo is a UserBean with isRegister equal to 1, LoginSuccessDialog opens
     * with that user's email. Otherwise the caller is told of success and LoginHelper.checkOrder
     * runs. Both branches then hide loading and show the success toast.
     */
    private fun handleThirdLoginSuccess() {
        HandlerUtil.runOnUiThread {
            val userInfo = AccountManager.getData().userInfo
            if (userInfo is UserBean && userInfo.isRegister == 1) {
                enterInfo.email = userInfo.email
                LoginSuccessDialog(context, enterInfo).show()
            } else {
                enterInfo.callSuccess()
                LoginHelper.checkOrder()
            }
            hideLoading()
            ToastUtil.showToastShort(R.string.account_oversea_login_success)
        }
    }

    /**
     * The widths are matched after super.show(), once the views are attached to the window.
     */
    override fun show() {
        super.show()
        AnalysisHelper.reportLoginDialogExploreEvent()
        ViewUtil.adapterViewWidthBoth(binding.tvLogin, binding.layoutThirdLogin)
    }

    /**
     * Every way out of the dialog ends here, including switching to another dialog. So the
     * third-party login is cancelled only if it has not already been cancelled, and the pulse is
     * stopped only while it runs.
     */
    override fun dismiss() {
        cancellationSignal?.apply {
            if (!isCanceled) {
                cancel()
            }
        }
        privacyAnimator?.apply {
            if (isRunning) {
                cancel()
            }
        }
        AnalysisBusiness.reportAppState("账号登录弹窗关闭")
        super.dismiss()
    }

    /**
     * The close button and Dialog cancellation both land here: analytics are reported and the
     * caller is notified, and then Dialog.cancel goes on to dismiss, which runs the cleanup above.
     */
    override fun cancel() {
        AnalysisHelper.reportLoginDialogClickEvent("关闭")
        enterInfo.callCancel()
        super.cancel()
    }

    /**
     * The content view must be set before initViews, which touches the views and their listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalysisBusiness.reportAppState("账号登录弹窗展示")
        setContentView(binding.root)
        initViews()
    }

    /**
     * Fast repeat taps are dropped before the click sound plays. The handler is chosen by
     * comparing the clicked view with the binding's views.
     */
    override fun onClick(v: View?) {
        if (ClickUtil.isFastDoubleClick()) {
            return
        }
        BBSoundUtil.get().playClickSound()
        when (v) {
            binding.closeView -> {
                cancel()
            }

            binding.tvLogin -> {
                login()
            }

            binding.forgetPasswordText -> {
                showForgetPasswordDialog()
            }

            binding.layoutThirdLogin -> {
                thirdLogin()
            }
        }
    }
}

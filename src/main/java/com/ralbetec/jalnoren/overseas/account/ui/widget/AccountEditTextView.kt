package com.ralbetec.jalnoren.overseas.account.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.network.bean.ErrorBean
import com.ralbetec.jalnoren.overseas.account.core.business.AccountRequestBusiness
import com.ralbetec.jalnoren.overseas.account.core.callback.SendCodeCallback
import com.ralbetec.jalnoren.overseas.account.core.callback.SmsCodeCallback
import com.ralbetec.jalnoren.overseas.account.core.helper.SendCodeHelper
import com.ralbetec.jalnoren.overseas.account.core.utils.ClickUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.core.utils.KeyboardUtils
import com.ralbetec.jalnoren.overseas.account.core.utils.StringUtil
import com.ralbetec.jalnoren.overseas.account.ui.R
import com.ralbetec.jalnoren.overseas.account.ui.databinding.AccountOverseasEditTextBinding
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * A compound input field that inflates its own layout and picks one mode from the inputType
 * attribute. Email mode shows a clear button when there is text, password mode shows an eye toggle
 * and allows at most 16 characters, and captcha mode shows a send-code link driven by
 * SendCodeHelper. The rounded background follows the focus and enabled states.
 */
class AccountEditTextView : AutoRelativeLayout {
    companion object {
        /**
         * These values match the inputType XML attribute. Zero (TYPE_TEXT) is the default and sets
         * up no extra behaviour.
         */
        const val TYPE_TEXT = 0
        const val TYPE_EMAIL = 1
        const val TYPE_PASSWORD = 2
        const val TYPE_CAPTCHA = 3
    }

    private lateinit var binding: AccountOverseasEditTextBinding

    /**
     * Created on first read and then cached in the backing field, so each view builds each
     * background at most once.
     */
    private var selectDrawable: Drawable? = null
        get() {
            if (field == null) {
                field = DrawableUtil.createDrawable(Color.WHITE, 24f, 4f, Color.parseColor("#FF86D1FF"))
            }
            return field
        }

    private var unSelectDrawable: Drawable? = null
        get() {
            if (field == null) {
                field = DrawableUtil.createDrawable(Color.WHITE, 24f, 4f, Color.parseColor("#FFDCDCDC"))
            }
            return field
        }

    private var disableDrawable: Drawable? = null
        get() {
            if (field == null) {
                field = DrawableUtil.createDrawable(Color.WHITE, 24f)
            }
            return field
        }

    private var passwordVisible: Boolean = false
    /**
     * Read once from the attributes and never changed afterwards. It stays 0 (TYPE_TEXT) when the
     * view is built from code without attributes, so checkBtnState and onDetachedFromWindow then
     * treat the view as plain text.
     */
    private var inputType: Int = 0
    private var captchaType: Int = 0
    /**
     * Set only by initCaptchaType. While it is null, tapping the send link only hides the keyboard
     * and sendCode reports nothing.
     */
    private var callback: SendCodeCallback? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun getPasswordInputType(isVisible: Boolean): Int {
        return if (isVisible) (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        else (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Attaches the inflated children directly to this layout. Every later step goes through
        // binding, so this must run first.
        binding = AccountOverseasEditTextBinding.inflate(LayoutInflater.from(context), this, true)
        binding.contentLayout.background = unSelectDrawable
        if (attrs != null) {
            val ta = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AccountEditTextView,
                0, 0
            )
            val icon = ta.getDrawable(R.styleable.AccountEditTextView_icon)
            if (icon != null) setIcon(icon)
            val hint = ta.getString(R.styleable.AccountEditTextView_hint)
            if (hint != null) setHint(hint)
            // Any value other than 1, 2 or 3 leaves the field in plain text mode.
            inputType = ta.getInt(R.styleable.AccountEditTextView_inputType, 0)
            when (inputType) {
                TYPE_EMAIL -> setEmailType()
                TYPE_PASSWORD -> setPasswordType()
                TYPE_CAPTCHA -> setCaptchaType()
            }
            // Recycled only after all attributes have been read.
            ta.recycle()
        }
        binding.inputEdit.setSingleLine()
        // A disabled field always gets the disabled background, whatever its focus state.
        binding.inputEdit.setOnFocusChangeListener { v, hasFocus ->
            if (v.isEnabled) {
                if (hasFocus) {
                    binding.contentLayout.background = selectDrawable
                } else {
                    binding.contentLayout.background = unSelectDrawable
                }
            } else {
                binding.contentLayout.background = disableDrawable
            }
        }
    }

    private fun setCaptchaType() {
        // SendCodeHelper is used as a shared object, so any countdown already running is stopped
        // before this field wires its own link.
        SendCodeHelper.stopCountdown()
        binding.sendCodeText.visibility = VISIBLE
        binding.sendCodeText.paint.isUnderlineText = true
        binding.sendCodeText.setOnClickListener {
            // Repeated fast taps are dropped so that only one send request starts.
            if (ClickUtil.isFastDoubleClick()) {
                return@setOnClickListener
            }
            KeyboardUtils.hideSoftInput(context, binding.inputEdit)
            callback?.apply {
                val emailAddress = this.getEmailAddress()
                // The checks run in order: network, then email format, then send. For example, an
                // offline device with a malformed address reports only the no-network error.
                if (!NetUtil.isNetActive()) {
                    this.onSendFail(BBHelper.getContext().getString(R.string.account_overseas_error_no_net))
                } else if (!StringUtil.matcherEmail(emailAddress)) {
                    this.onSendFail(BBHelper.getContext()
                        .getString(R.string.account_overseas_error_email_format))
                } else {
                    sendCode(this.getEmailAddress())
                }
            }
        }
        // Posted so that it runs after initView has finished, including setSingleLine. Only the
        // characters in the account_overseas_password_limit string resource are accepted.
        binding.inputEdit.post {
            val acceptedChars = context.getString(R.string.account_overseas_password_limit).toCharArray()
            // only the characters listed in the resource may be typed
            val digitsKeyListener = object : DigitsKeyListener() {
                override fun getAcceptedChars(): CharArray = acceptedChars
            }
            binding.inputEdit.keyListener = digitsKeyListener
        }
    }

    private fun setEmailType() {
        // Only empties the text. Whether the button is visible is decided by checkBtnState.
        binding.cleanView.setOnClickListener {
            binding.inputEdit.setText("")
        }
    }

    private fun setHint(hint: String) {
        binding.inputEdit.hint = hint
    }

    private fun setIcon(icon: Drawable) {
        binding.iconView.visibility = VISIBLE
        binding.iconView.background = icon
    }

    private fun setPasswordType() {
        // Starts as true, and each tap on the eye flips it. The same flag chooses the eye icon and
        // the input type.
        passwordVisible = true
        binding.eyeView.visibility = VISIBLE
        // Posted so the input type is applied after the setSingleLine call later in initView.
        binding.inputEdit.post {
            binding.inputEdit.inputType = getPasswordInputType(passwordVisible)
        }
        // Replaces any existing filters with a single 16-character limit. Longer pasted text is
        // cut to 16 characters.
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(16))
        binding.eyeView.setOnClickListener {
            passwordVisible = !passwordVisible
            if (passwordVisible) {
                binding.eyeView.setBackgroundResource(R.drawable.account_overseas_input_hide)
            } else {
                binding.eyeView.setBackgroundResource(R.drawable.account_overseas_input_explore)
            }
            binding.inputEdit.inputType = getPasswordInputType(passwordVisible)
            // Puts the caret back at the end of the text after the input type changes.
            binding.inputEdit.setSelection(binding.inputEdit.text.length)
        }
    }

    /**
     * Wraps the caller's watcher and runs checkBtnState after it on every change. The clear button
     * therefore updates only once at least one watcher has been added here, and each call adds
     * another wrapper.
     */
    fun addTextChangedListener(watcher: TextWatcher) {
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                watcher.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                watcher.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                watcher.afterTextChanged(s)
                checkBtnState()
            }

        })
    }

    /**
     * Has effect only in email mode and only while enabled. For example, an empty text hides the
     * clear button and the text "a" shows it.
     */
    internal fun checkBtnState() {
        if (!isEnabled) return
        val text = binding.inputEdit.text
        if (inputType != TYPE_EMAIL) {
            return
        }
        if (!text.isNullOrEmpty()) {
            binding.cleanView.visibility = VISIBLE
        } else {
            binding.cleanView.visibility = GONE
        }
    }

    fun getText(): String {
        return binding.inputEdit.text.toString()
    }

    /**
     * Must be called before the send link is tapped. The captchaType value is passed unchanged to
     * AccountRequestBusiness.sendCode.
     */
    fun initCaptchaType(captchaType: Int, callback: SendCodeCallback) {
        this.captchaType = captchaType
        this.callback = callback
    }

    /**
     * The enabled state is taken from the inner EditText, not from this layout.
     */
    override fun isEnabled(): Boolean {
        return binding.inputEdit.isEnabled
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the shared helper only for captcha fields, so other modes leave it alone.
        if (inputType == TYPE_CAPTCHA) {
            SendCodeHelper.release()
        }
    }

    /**
     * Does not check the network or the email format itself; that happens only on the send-link
     * path. The call returns at once while a countdown is running. On each new attempt the
     * callback first gets onSendFail(null) and then onStartSend.
     */
    fun sendCode(email: String) {
        if (SendCodeHelper.isRunning()) {
            return
        }
        SendCodeHelper.startCountdown { enabled, text -> changeCodeText(enabled, text) }
        callback?.onSendFail(null)
        callback?.onStartSend()
        AccountRequestBusiness.sendCode(context,
            email,
            captchaType,
            object : SmsCodeCallback() {
                // An empty or null result shows a success toast. Any other string is passed to
                // onSendFail as the message, and the countdown is stopped.
                override fun sendSmsCodeSuccess(s: String?) {
                    super.sendSmsCodeSuccess(s)
                    // an empty result means the code was sent
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showToastShort(R.string.account_overseas_send_code_success)
                    } else {
                        callback?.onSendFail(s)
                        SendCodeHelper.stopCountdown()
                    }
                }

                // A request error passes its message to the callback and stops the countdown.
                override fun fullErrorInfo(error: ErrorBean) {
                    super.fullErrorInfo(error)
                    callback?.onSendFail(error.errorMessage)
                    SendCodeHelper.stopCountdown()
                }
            })
    }

    override fun setEnabled(enabled: Boolean) {
        if (enabled) {
            // When enabled, the background depends on this layout's own focusable flag, not on
            // whether the EditText has focus.
            if (isFocusable) {
                binding.contentLayout.background = selectDrawable
            } else {
                binding.contentLayout.background = unSelectDrawable
            }
        } else {
            binding.contentLayout.background = disableDrawable
        }
        // Both flags follow the argument, so a disabled field can neither take focus nor accept
        // input.
        binding.inputEdit.isFocusable = enabled
        binding.inputEdit.isEnabled = enabled
        // isEnabled already reflects inputEdit's new state here, so the clear button follows
        // checkBtnState when enabled and is hidden when disabled.
        if (isEnabled) checkBtnState() else binding.cleanView.visibility = GONE
    }

    fun setText(text: String) {
        binding.inputEdit.setText(text)
    }

    /**
     * Only shows the tip. Nothing in this class hides it again.
     */
    fun showEmailTip() {
        binding.emailTipLayout.visibility = VISIBLE
    }

    /**
     * Called from the countdown started in sendCode. It switches the send link on or off and sets
     * its label to the text supplied by the countdown.
     */
    internal fun changeCodeText(enabled: Boolean, text: String) {
        binding.sendCodeText.isEnabled = enabled
        binding.sendCodeText.text = text
    }
}

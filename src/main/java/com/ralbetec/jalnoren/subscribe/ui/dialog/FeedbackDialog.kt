/*
 * Shows a form for a contact email and free-text feedback, validates both when the submit row is
 * tapped, and posts them as JSON to the subscription API. onCreate builds the binding and the
 * initial border styles, then bindListeners wires up the focus borders, the character counter and
 * the submit background refresh. A submit that passes validation opens a loading dialog, stores it
 * in loadingDialog and hands the request to FeedbackObserver, which closes the loading dialog and,
 * on success, this dialog too. Analytics events are recorded when the dialog is shown, when it is
 * closed and for each submit outcome.
 */
package com.ralbetec.jalnoren.subscribe.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import com.google.gson.Gson
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.SubscribeService
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeEventType
import com.ralbetec.jalnoren.subscribe.databinding.SubscribeInputBinding
import com.ralbetec.jalnoren.subscribe.helper.SubscribeApiManager
import com.ralbetec.jalnoren.subscribe.manager.SubscribeManager
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.widget.AutoEditText
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jonathanfinerty.once.Once
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 签约反馈对话框
 */
class FeedbackDialog(context: Context) :
    BaseDialog(context, R.style.Common_Animation_Dialog), View.OnClickListener {

    /**
     * Kept on the dialog so FeedbackObserver can dismiss it when the request ends; each accepted
     * submit replaces it with a new instance.
     */
    var loadingDialog: TipDialog? = null
    /**
     * Assigned in onCreate; any click, focus callback or getDialogMainView call before that
     * throws, because the property is lateinit.
     */
    lateinit var binding: SubscribeInputBinding


    /**
     * Handles only the close icon and the submit row; any other view falls through the when and
     * only refreshes the debounce mark.
     */
    override fun onClick(v: View) {
        // 500 毫秒内的重复点击忽略
        if (Once.beenDone(500L, "CommonUtil")) {
            return
        }
        // The mark is set before the branch, so a rejected submit also starts the 500 ms window,
        // and a second tap right after a validation toast is dropped.
        Once.markDone("CommonUtil")
        when (v) {
            binding.ivClear -> {
                BBSoundUtil.get().playClickSound()
                AnalysisManager.aiolos().recordEvent(
                    "Q27E68739_ED5F_CA39_6473_28C88403ACF2", SubscribeActionType.CLOSE.des
                )
                dismiss()
            }

            binding.rlFirstInput -> {
                val contact = binding.etFirst.text.toString()
                // The email check only requires non-empty text that contains "@": "a@b" passes,
                // while "abc" and "" go to the else branch below.
                if (!TextUtils.isEmpty(contact) && contact.contains("@")) {
                    // 验证成功
                    val content = binding.etSecond.text.toString()
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToastShort(
                            context.resources.getString(R.string.subs_feedback_enter_sug)
                        )
                        AnalysisManager.aiolos().recordEvent(
                            "Q27E68739_ED5F_CA39_6473_28C88403ACF2",
                            "提交失败",
                            "反馈文本错误"
                        )
                        return
                    } else {
                        // The limit is inclusive: 999 characters are sent, but 1000 are rejected
                        // and logged with the same event as empty text.
                        if (content.length > 999) {
                            ToastUtil.showToastShort(
                                context.resources.getString(R.string.subs_feedback_words_most)
                            )
                            AnalysisManager.aiolos().recordEvent(
                                "Q27E68739_ED5F_CA39_6473_28C88403ACF2",
                                "提交失败",
                                "反馈文本错误"
                            )
                            return
                        }
                        //loading
                        val loadingDialog = TipDialog(context, R.style.SubscribeLoadingDialog)
                        loadingDialog.setCanceledOnTouchOutside(false)
                        loadingDialog.setContentView(R.layout.subs_layout_dialog_loading)
                        loadingDialog.tipView = loadingDialog.findViewById(R.id.tv)
                        loadingDialog.show()
                        this@FeedbackDialog.loadingDialog = loadingDialog
                        // 提交反馈
                        val map = hashMapOf(
                            "contract" to contact,
                            "content" to content
                        )
                        val requestBody = RequestBody.create(
                            MediaType.parse("application/json;charset=utf-8"),
                            Gson().toJson(map)
                        )
                        // 懒加载并缓存接口服务实例
                        val service = synchronized(SubscribeApiManager.lock) {
                            if (SubscribeApiManager.service == null) {
                                SubscribeApiManager.service =
                                    SubscribeApiManager().create(SubscribeService::class.java)
                            }
                            SubscribeApiManager.service!!
                        }
                        // The request runs on the IO scheduler and the result is delivered on the
                        // main thread, where FeedbackObserver dismisses dialogs and shows toasts.
                        service.postFeedback(requestBody).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(FeedbackObserver(this))
                    }
                } else {
                    // 验证失败
                    ToastUtil.showToastShort(
                        context.resources.getString(R.string.subs_feedback_enter_email)
                    )
                    AnalysisManager.aiolos().recordEvent(
                        "Q27E68739_ED5F_CA39_6473_28C88403ACF2",
                        "提交失败",
                        "邮箱格式错误"
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.subs_layout_dialog_feedback, null, false)
        // 逐个查找布局中的必需控件，缺失时抛出异常
        var id = R.id.etContact
        binding = run bind@{
            val etFirst = ViewBindings.findChildViewById<AutoEditText>(view, id) ?: return@bind null
            id = R.id.etDes
            val etSecond = ViewBindings.findChildViewById<AutoEditText>(view, id) ?: return@bind null
            id = R.id.ivClose
            val ivClear = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = R.id.mark_layout
            // mark_layout is not kept in the binding; it is looked up only so that, like the other
            // views, its absence throws.
            ViewBindings.findChildViewById<AutoRelativeLayout>(view, id) ?: return@bind null
            id = R.id.rl_btn
            val rlFirstInput =
                ViewBindings.findChildViewById<AutoRoundRelativeLayout>(view, id) ?: return@bind null
            id = R.id.rlContact
            val llFirstRow = ViewBindings.findChildViewById<AutoLinearLayout>(view, id) ?: return@bind null
            id = R.id.rl_content
            val rlSecondInput =
                ViewBindings.findChildViewById<AutoRoundRelativeLayout>(view, id) ?: return@bind null
            id = R.id.rlDes
            val llSecondRow = ViewBindings.findChildViewById<AutoLinearLayout>(view, id) ?: return@bind null
            id = R.id.tv_btn
            val tvSubmit = ViewBindings.findChildViewById<AutoTextView>(view, id) ?: return@bind null
            id = R.id.tvNumberWords
            val tvTip = ViewBindings.findChildViewById<AutoTextView>(view, id) ?: return@bind null
            // The inflated root must be an AutoRelativeLayout, or this cast throws.
            SubscribeInputBinding(
                view as AutoRelativeLayout, etFirst, etSecond, ivClear, rlFirstInput, llFirstRow,
                rlSecondInput, llSecondRow, tvSubmit, tvTip
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        setContentView(view)
        setCanceledOnTouchOutside(false)
        // Logged-in users get their email prefilled, or an empty field if the account has none;
        // this runs before the text watchers are added, so it does not call updateSubmitButton.
        if (SubscribeManager.getAccountProvider().isLogin) {
            binding.etFirst.setText(SubscribeManager.getAccountProvider().userInfo?.email ?: "")
        }

        // 设置邮箱输入框初始边框样式
        updateEmailBorder(false)
        // 设置内容输入框初始边框样式
        GradientShapeBuilder.create()
            .solidColorRes(R.color.subs_feedback_bg)
            .stroke(2.0f, R.color.subs_feedback_border)
            .cornerRadius(24.0f)
            .applyTo(binding.llSecondRow)

        // Listeners are attached last because their callbacks read binding, which is only assigned
        // above.
        bindListeners()
    }

    override fun getDialogMainView(): View {
        return binding.rlSecondInput
    }

    override fun isEnablePendingTransition(): Boolean {
        return true
    }

    /**
     * 更新邮箱输入框边框样式
     */
    private fun updateEmailBorder(hasFocus: Boolean) {
        // When focused, the stroke is 4.0 wide in the input color; when unfocused, it is 2.0 wide
        // in the border color. The fill and the 24.0 corner radius never change.
        val updatedShape = GradientShapeBuilder.create()
            .solidColorRes(R.color.subs_feedback_bg)
            .stroke(if (hasFocus) 4.0f else 2.0f, if (hasFocus) R.color.subs_dialog_feedback_input else R.color.subs_feedback_border)
            .cornerRadius(24.0f)
        updatedShape.applyTo(binding.llFirstRow)
    }

    /**
     * 更新内容输入框边框样式
     */
    private fun updateContentBorder(hasFocus: Boolean) {
        // Works like updateEmailBorder, except that the unfocused stroke is 1.0 wide.
        val updatedShape = GradientShapeBuilder.create()
            .solidColorRes(R.color.subs_feedback_bg)
            .stroke(
                if (hasFocus) 4.0f else 1.0f, if (hasFocus) R.color.subs_dialog_feedback_input else R.color.subs_feedback_border
            ).cornerRadius(24.0f)
        updatedShape.applyTo(binding.llSecondRow)
    }

    /**
     * 绑定事件
     */
    private fun bindListeners() {
        binding.ivClear.setOnClickListener(this)
        // Both views route to onClick, which tells them apart by comparing the clicked view with
        // the binding fields.
        binding.rlFirstInput.setOnClickListener(this)

        // 提交按钮的点击缩放与音效
        BBAnimatorUtil.setClickScaleAndSound(binding.rlFirstInput)

        // 邮箱输入框
        binding.etFirst!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Every edit of the email recomputes the submit button background.
                updateSubmitButton()
            }
        })

        binding.etFirst!!.setOnFocusChangeListener { v, hasFocus ->
            updateEmailBorder(hasFocus)
        }

        // 填写内容的输入框
        binding.etSecond!!.setOnFocusChangeListener { v, hasFocus ->
            updateContentBorder(hasFocus)
        }
        binding.etSecond!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The counter shows the raw length against 999, for example "12/999" for 12
                    // characters; this code does not clamp it, so longer text shows a number above
                    // 999.
                    binding.tvTip.text = "${it.length}/999"
                }
                updateSubmitButton()
            }
        })
        // Returning true consumes the Done action when the text is over 999 characters; otherwise
        // returning false lets the editor handle the action as usual.
        binding.etSecond!!.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 按下完成键时，内容超过 999 字则提示
                if (binding.etSecond!!.text.length > 999) {
                    ToastUtil.showToastShort(
                        binding.etSecond!!.context.resources.getString(R.string.subs_feedback_words_most)
                    )
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        // Sets the counter before any typing, since afterTextChanged only fires on later edits.
        binding.tvTip.text = "0/999"
    }

    /**
     * 更新提交按钮的状态，根据邮箱和内容的输入情况
     */
    private fun updateSubmitButton() {
        val emailText = binding.etFirst.text
        val contentText = binding.etSecond.text

        // Enabled only means both fields are non-empty; it changes backgrounds and does not block
        // clicks, so onClick still runs its own email and length checks.
        val enable = emailText.isNotEmpty() && contentText.isNotEmpty()

        // 根据是否可提交设置按钮背景
        val shape = GradientShapeBuilder.create()
            .solidColorRes(
                if (enable) {
                    R.color.subs_dialog_submit_bg
                } else {
                    R.color.subs_dialog_un_submit_bg
                }
            )
            .cornerRadius(20.0f)
        shape.applyTo(binding.rlFirstInput)
        // When enabled, the label gets a left-to-right gradient; when disabled, it gets a shape
        // with only the corner radius.
        val shape1 = if (enable) {
            GradientShapeBuilder.create()
                .gradientWithStops(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(Color.parseColor("#333AE1FF"), Color.parseColor("#330078FF")),
                    null
                )
                .cornerRadius(20.0f)
        } else {
            GradientShapeBuilder.create()
                .cornerRadius(20.0f)
        }
        shape1.applyTo(binding.tvSubmit)
    }

    override fun show() {
        super.show()
        // Records the exposure event on every show, after the base class has displayed the dialog.
        AnalysisManager.aiolos().recordEvent(
            "L2220E4F8_9D94_AA23_EF4D_64FAE50FE44F", SubscribeEventType.EXPOSURE.des
        )
    }
}

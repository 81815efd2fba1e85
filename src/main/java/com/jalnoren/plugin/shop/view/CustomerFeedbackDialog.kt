/*
 * Shows a two-field feedback form (feedback text and contact), caps the feedback at maxLength
 * characters with a live counter, and posts it to the server. onCreate inflates the binding, then
 * initBackgrounds styles the views and hands off to bindListeners, so the binding must exist
 * before either of them runs. Taps on cancel and submit pass through a one-second debounce for
 * each view in onClick. Submit sends the form on an IO thread and handles the reply on the main
 * thread, replacing this dialog with FeedbackSuccessDialog when the server reports success.
 */
package com.jalnoren.plugin.shop.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.jalnoren.plugin.shop.R
import com.jalnoren.plugin.shop.api.ServiceProvider
import com.jalnoren.plugin.shop.databinding.MemberDialogCustomerFeedbackBinding
import com.jalnoren.utils.downloadutils.RequestBodyBuilder
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.utils.ApkUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jonathanfinerty.once.Once
import retrofit2.Response

/**
 * 用户反馈会员弹框
 */
class CustomerFeedbackDialog(context: Context) : BaseDialog(context, R.style.Dialog),
    View.OnClickListener {
    /**
     * Character limit for the feedback field, used both by the trimming watcher and by the counter
     * text.
     */
    val maxLength = 300
    private lateinit var mBinding: MemberDialogCustomerFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MemberDialogCustomerFeedbackBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initBackgrounds()
    }

    /**
     * 设置输入框和按钮的背景样式
     */
    private fun initBackgrounds() {
        // Both input backgrounds share these colour resources, stroke width and corner radius, so
        // they look identical.
        val fillColor = R.color.member_customer_feedback_bg
        val strokeColor = R.color.member_customer_feedback_border
        val strokeWidth = 1f
        val bigCornerRadius = 20f

        // 反馈输入框背景（填充 + 边框）
        GradientShapeBuilder.create()
            .solidColorRes(fillColor)
            .stroke(strokeWidth, strokeColor)
            .cornerRadius(bigCornerRadius)
            .applyTo(mBinding.feedbackBackground)

        // 联系方式输入框背景（填充 + 边框）
        GradientShapeBuilder.create()
            .solidColorRes(fillColor)
            .stroke(strokeWidth, strokeColor)
            .cornerRadius(bigCornerRadius)
            .applyTo(mBinding.contactBackground)

        // 提交按钮背景（渐变）
        GradientShapeBuilder.create()
            .gradientWithStops(
                GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                    Color.parseColor("#F7C575"),
                    Color.parseColor("#F2BF6B"),
                    Color.parseColor("#FFD086"),
                    Color.parseColor("#FDDF96")
                ), null
            )
            .cornerRadius(53f)
            .applyTo(mBinding.submitButton)

        // Listeners are bound here, after styling, rather than in onCreate; both steps depend on
        // mBinding having been set in onCreate.
        bindListeners()
    }

    private fun bindListeners(){
        mBinding.apply {
            cancelButton.setOnClickListener(this@CustomerFeedbackDialog)
            submitButton.setOnClickListener(this@CustomerFeedbackDialog)

            // 输入文字监听
            feedbackInput.addTextChangedListener(object : TextWatcher {
                // Captured in onTextChanged so that afterTextChanged can compare the new length
                // against maxLength; it is always set before afterTextChanged runs, which the !!
                // below relies on.
                private var lastText: CharSequence? = null
                private var selectionStart = 0
                private var selectionEnd = 0

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    lastText = s
                }

                override fun afterTextChanged(s: Editable) {
                    // 更新文字数量
                    showWordCount(s.length)

                    // The cursor position after the edit marks where the last inserted character
                    // sits.
                    selectionStart = mBinding.feedbackInput.selectionStart
                    selectionEnd = mBinding.feedbackInput.selectionEnd
                    // 检查输入字符长度
                    if (lastText!!.length > maxLength) {
                        // Removes the character just before the cursor. For example, typing at
                        // position 120 when the field already holds 300 characters gives 301
                        // characters and selectionStart 121, so the range 120..121 is deleted and
                        // the length returns to 300.
                        s.delete(selectionStart - 1, selectionEnd)
                        // 保持光标位置
                        val tempSelection = selectionStart - 1
                        mBinding.feedbackInput.text = s
                        mBinding.feedbackInput.setSelection(tempSelection)
                    }
                }
            })
            // Shows "0/300字" before anything is typed, since the watcher only updates the counter
            // on edits.
            showWordCount(0)
        }
    }

    override fun onClick(v: View) {
        // Ignores a second click on the same view id within 1000 ms of the last accepted one, so a
        // double tap cannot send the feedback twice. The id is marked only when a click is
        // accepted.
        if (!Once.beenDone(1000L, v.id.toString())) {
            Once.markDone(v.id.toString())
            when (v) {
                mBinding.cancelButton -> {
                    this.dismiss()
                }

                mBinding.submitButton -> {
                    submitFeedback()
                }
            }
        }
    }

    private fun submitFeedback() {
        // Empty feedback is rejected locally with the hint toast and no request is sent; the
        // contact field may be left empty.
        if (TextUtils.isEmpty(mBinding.feedbackInput.text.toString())) {
            ToastUtil.showToastShort(context.resources.getString(R.string.eshop_user_feedback_hint))
            return
        }
        // The account email is sent under the tel key and the feedback text under discription.
        val param = RequestBodyBuilder.builder()
            .add("tel", AccountManager.getData().email)
            .add("app_name", ApkUtil.getAppName())
            .add("contact", mBinding.contactInput.text.toString())
            .add("discription", mBinding.feedbackInput.text.toString())
            .build()
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // dismiss, the new dialog and the toasts must run.
        ServiceProvider.api
            .postVipFeedback(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BBResponseObserver<BBListResponse<Any>>() {
                override fun onSuccess(data: BBListResponse<Any>) {
                    super.onSuccess(data)
                    // Success closes this dialog and opens the success dialog. Otherwise the
                    // server message is toasted if there is one, falling back to a fixed failure
                    // text.
                    when {
                        data.isSuccess() -> {
                            dismiss()
                            // 反馈成功
                            FeedbackSuccessDialog(context).show()
                        }

                        !TextUtils.isEmpty(data.getMessage()) -> {
                            ToastUtil.showToastShort(data.getMessage())
                        }

                        else -> {
                            ToastUtil.showToastShort("提交反馈失败")
                        }
                    }
                }

                override fun onFail(
                    response: Response<BBListResponse<Any>>?,
                    error: Throwable
                ) {
                    // Called when the request itself fails rather than returning a result. The
                    // user sees the fixed failure text, and the dialog stays open so the input can
                    // be sent again.
                    super.onFail(response, error)
                    ToastUtil.showToastShort("提交反馈失败")
                }
            })
    }

    private fun showWordCount(wordCount: Int) {
        // Formats the counter as current/maximum; for example, 42 characters gives "42/300字".
        mBinding.wordCount.text = "${wordCount}/${maxLength}字"
    }
}

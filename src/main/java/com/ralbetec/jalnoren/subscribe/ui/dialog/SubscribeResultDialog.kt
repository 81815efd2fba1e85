/*
 * Shows a result dialog after a subscription purchase or restore, choosing between two layouts by
 * the integer variant in mType and setting texts, icons and visibility for each variant. onCreate
 * sets the stub layout as content and then inflates exactly one ViewStub. Variants 0 and 7 go to
 * the success/login layout filled by setupWaitViews; every other value, null included, goes to the
 * normal layout filled by setupNormalViews. show() records an exposure analytics event. The click
 * handlers record a click event through recordActionEvent, dismiss the dialog, and may forward the
 * tap to mExtraClickListener.
 */
package com.ralbetec.jalnoren.subscribe.ui.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.autolayout.extensions.spannablestring.SpanBuilder
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeEventType
import com.ralbetec.jalnoren.subscribe.databinding.SubscribeDialogBinding
import com.ralbetec.jalnoren.subscribe.databinding.SubscribeStubBinding
import com.ralbetec.jalnoren.subscribe.databinding.SubscribeSuccessBinding
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import jonathanfinerty.once.Once

/**
 * mMessage is read only by the normal layout, where a non-empty value becomes the description. The
 * success/login layout never shows it.
 */
internal class SubscribeResultDialog(private val mContext: Context,
                                     private val mMessage: String?,
                                     @ResultType private val mType: Int?) : BaseDialog(mContext, R.style.Common_Animation_Dialog) {

    /**
     * Holds frameContent and the two ViewStubs. It is assigned in onCreate, so reading it before
     * that throws.
     */
    private lateinit var mBind: SubscribeStubBinding
    /**
     * Assigned only when onCreate picks the normal layout, and mBindW then stays uninitialised.
     * Reading a binding whose layout was not inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var mBindN: SubscribeDialogBinding
    /**
     * Assigned only for variants 0 and 7.
     */
    private lateinit var mBindW: SubscribeSuccessBinding
    /**
     * Set by the caller. onConfirmClick and onLoginClick call it after dismiss(), passing the
     * tapped button as the view. When it is null, those buttons only dismiss.
     */
    var mExtraClickListener: View.OnClickListener? = null

    /**
     * Uses isInitialized to tell which layout onCreate inflated. Since onCreate always inflates
     * one of them, null comes back only before onCreate has run.
     */
    override fun getDialogMainView(): View? {
        return if (this::mBindW.isInitialized) mBindW.rlRoot else if (this::mBindN.isInitialized) mBindN.rlContent else null
    }

    override fun isEnablePendingTransition(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stub layout must be the content before either ViewStub inflates, because inflate()
        // swaps the stub for its layout inside this hierarchy.
        mBind = SubscribeStubBinding.inflate(layoutInflater)
        setContentView(mBind.root)
        // Null and unlisted codes fall to else. For example, mType = 5 inflates stubFirst and runs
        // setupNormalViews.
        when (mType) {
            ResultType.SUBS_SUCCESS, 7 -> {
                // bind() wraps the view that inflate() returns, so mBindW points at the views now
                // placed in the dialog.
                mBindW = SubscribeSuccessBinding.bind(mBind.stubSecond.inflate())
                setupWaitViews()
            }
            else -> {
                mBindN = SubscribeDialogBinding.bind(mBind.stubFirst.inflate())
                setupNormalViews()
            }
        }
    }

    override fun show() {
        // Each call to show() logs one exposure after the dialog is shown. Variants 2, 5, 6 and
        // null match no branch and log nothing.
        super.show()
        when (mType) {
            1 -> AnalysisManager.aiolos()
                .recordEvent("HD901161A_98EB_E776_A137_73ABDD402586", SubscribeEventType.EXPOSURE.des)
            4 -> AnalysisManager.aiolos()
                .recordEvent("W9EABE173_D7AE_780B_BDF1_C8B8EDB752BA", SubscribeEventType.EXPOSURE.des)
            3 -> AnalysisManager.aiolos()
                .recordEvent("R08770936_5A29_97D7_5FE9_922AA3A71441", SubscribeEventType.EXPOSURE.des)
            ResultType.SUBS_SUCCESS -> AnalysisManager.aiolos()
                .recordEvent("XD1A238AF_6061_3A18_BA85_A2591B55D142", SubscribeEventType.EXPOSURE.des)
            // Variant 7 is recorded with the id alone, without the exposure event type the other
            // variants pass.
            7 -> AnalysisManager.aiolos()
                .recordEvent("HF8093D56_F986_94A4_5F80_FD8D8E64A619")
        }
    }

    /**
     * Gives the top view 60-radius white corners, makes the feedback text clickable, applies
     * per-variant content, and then wires the click listeners.
     */
    private fun setupNormalViews() {
        GradientShapeBuilder.create()
                .cornerRadius(60F)
                .solidColorRes(R.color.subs_white)
                .applyTo(mBindN.viewTop)

        // Tapping the span records FEEDBACK and plays the click sound. It then dismisses this
        // dialog before opening a FeedbackDialog on the same context.
        SpanBuilder.with(mBindN.tvFeedback)
                .append(mContext.resources.getString(R.string.subs_user_feedback))
                .clickable({
                    recordActionEvent(SubscribeActionType.FEEDBACK)
                    BBSoundUtil.get().playClickSound()
                    dismiss()
                    FeedbackDialog(mContext).show()
                }, true, R.color.subs_text_underline, 0, 3)
                .build(true)

        // Across the branches, the close icon shows only for 1 and 2, the retry title is used only
        // for 1 and 2, and the feedback link shows only for 4. For variants 1, 2, 4, 5 and 6, a
        // non-empty mMessage replaces the description.
        when (mType) {
            ResultType.SUBS_SUCCESS -> {
                mBindN.ivIcon.setImageResource(R.drawable.subs_ic_dialog_success)
                mBindN.ivBanner.visibility = View.VISIBLE
                mBindN.tvTitle.text = context.resources.getString(R.string.subs_dialog_confirm)
                mBindN.tvDesc.visibility = View.GONE
                mBindN.tvNextTime.setText(R.string.subs_purchase_successfully)
                mBindN.tvFeedback.visibility = View.GONE
                mBindN.ivClose.visibility = View.GONE
            }
            1 -> {
                // An empty or null mMessage hides the description; otherwise the description shows
                // the message.
                if (TextUtils.isEmpty(mMessage)) mBindN.tvDesc.visibility = View.GONE else {
                    mBindN.tvDesc.visibility = View.VISIBLE
                    mBindN.tvDesc.text = mMessage
                }
                mBindN.ivIcon.setImageResource(R.drawable.subs_ic_dialog_fail)
                mBindN.ivBanner.visibility = View.GONE
                mBindN.tvNextTime.setText(R.string.subs_purchase_failed)
                mBindN.tvFeedback.visibility = View.GONE
                mBindN.ivClose.visibility = View.VISIBLE
                mBindN.tvTitle.text = context.resources.getString(R.string.subs_retry)
                if (!TextUtils.isEmpty(mMessage)) {
                    mBindN.tvDesc.text = mMessage
                    mBindN.tvDesc.visibility = View.VISIBLE
                }
            }
            4 -> {
                mBindN.ivIcon.setImageResource(R.drawable.subs_ic_dialog_restore_fail)
                mBindN.ivBanner.visibility = View.GONE
                mBindN.tvTitle.text = context.resources.getString(R.string.subs_dialog_confirm)
                mBindN.tvFeedback.visibility = View.VISIBLE
                mBindN.tvNextTime.setText(R.string.subs_restored_fail)
                mBindN.ivClose.visibility = View.GONE
                if (!TextUtils.isEmpty(mMessage)) {
                    mBindN.tvDesc.text = mMessage
                    mBindN.tvDesc.visibility = View.VISIBLE
                }
            }
            5 -> {
                mBindN.ivIcon.setImageResource(R.drawable.subs_ic_dialog_restore_fail)
                mBindN.ivBanner.visibility = View.GONE
                mBindN.tvTitle.text = context.resources.getString(R.string.subs_dialog_confirm)
                mBindN.tvFeedback.visibility = View.GONE
                mBindN.tvNextTime.setText(R.string.subs_google_error)
                mBindN.ivClose.visibility = View.GONE
                if (!TextUtils.isEmpty(mMessage)) {
                    mBindN.tvDesc.text = mMessage
                    mBindN.tvDesc.visibility = View.VISIBLE
                }
            }
            3 -> {
                mBindN.ivIcon.setImageResource(R.drawable.subs_ic_dialog_success)
                mBindN.ivBanner.visibility = View.VISIBLE
                mBindN.tvTitle.text = context.resources.getString(R.string.subs_dialog_confirm)
                mBindN.tvDesc.visibility = View.GONE
                mBindN.tvFeedback.visibility = View.GONE
                mBindN.tvNextTime.setText(R.string.subs_restored_success)
                mBindN.ivClose.visibility = View.GONE
            }
            2 -> {
                mBindN.tvDesc.visibility = View.GONE
                mBindN.ivIcon.setImageResource(R.drawable.subs_ic_dialog_fail)
                mBindN.ivBanner.visibility = View.GONE
                mBindN.tvNextTime.setText(R.string.subs_google_error)
                mBindN.tvFeedback.visibility = View.GONE
                mBindN.ivClose.visibility = View.VISIBLE
                mBindN.tvTitle.text = context.resources.getString(R.string.subs_retry)
                if (!TextUtils.isEmpty(mMessage)) {
                    mBindN.tvDesc.text = mMessage
                    mBindN.tvDesc.visibility = View.VISIBLE
                }
            }
            6 -> {
                mBindN.tvDesc.visibility = View.GONE
                mBindN.ivIcon.setImageResource(R.drawable.subs_ic_dialog_fail)
                mBindN.ivBanner.visibility = View.GONE
                mBindN.tvTitle.text = context.resources.getString(R.string.subs_dialog_confirm)
                mBindN.tvNextTime.setText(R.string.subs_purchase_failed)
                mBindN.tvFeedback.visibility = View.GONE
                mBindN.ivClose.visibility = View.GONE
                if (!TextUtils.isEmpty(mMessage)) {
                    mBindN.tvDesc.text = mMessage
                    mBindN.tvDesc.visibility = View.VISIBLE
                }
            }
            else -> {
                // Reached for null and any code not listed above. tvFeedback is not set here, so
                // it keeps whatever the layout gives it.
                mBindN.ivIcon.setImageResource(R.drawable.subs_ic_dialog_success)
                mBindN.ivBanner.visibility = View.VISIBLE
                mBindN.tvTitle.text = context.resources.getString(R.string.subs_dialog_confirm)
                mBindN.tvDesc.visibility = View.GONE
                mBindN.tvNextTime.setText(R.string.subs_purchase_successfully)
                mBindN.ivClose.visibility = View.GONE
            }
        }

        // frameContent covers the area around the card, so a tap there dismisses. The empty
        // listener on shadowContent consumes taps on the card itself so they never reach
        // frameContent.
        mBind.frameContent.setOnClickListener { onBlankClick() }
        mBindN.shadowContent.setOnClickListener { onIgnoreBlankClick() }
        mBindN.ivClose.setOnClickListener { onCloseClick() }
        // Adds the press scale and sound before the click listener is set, so the banner both
        // animates and confirms.
        BBAnimatorUtil.setClickScaleAndSound(mBindN.rlBanner)
        mBindN.rlBanner.setOnClickListener { onConfirmClick() }
    }

    /**
     * Fills the layout used for variants 0 and 7. This method sets no listener on frameContent, so
     * here the dialog closes only through the button or the next-time link.
     */
    private fun setupWaitViews() {
      GradientShapeBuilder.create()
              .cornerRadius(60F)
              .solidColorRes(R.color.subs_white)
              .applyTo(mBindW.viewTop)
        // The next-time link records NEXT_TIME, plays the sound and dismisses, but never calls
        // mExtraClickListener.
        SpanBuilder.with(mBindW.tvNextTime)
              .append(mContext.resources.getString(R.string.subs_next_time))
              .clickable({
                  recordActionEvent(SubscribeActionType.NEXT_TIME)
                  BBSoundUtil.get().playClickSound()
                  dismiss()
              }, true, R.color.subs_text_underline, 0, 3)
              .build(true)
        // Debug logging of the variant and of the helper's success text.
        LogUtil.d("Robin","type: "+mType)
        LogUtil.d("Robin","successText: "+SubscribeBusinessHelper.getSubSuccessTxt())
        // Variant 7 shows the login text, a fixed description and the next-time link. Variant 0
        // shows the confirm text, shows the helper's success text when it is non-empty, and hides
        // the next-time link.
        when (mType) {
            7 -> {
                mBindW.ivTop.setImageResource(R.drawable.subs_ic_dialog_success)
                mBindW.ivTopSuccess.visibility = View.VISIBLE
                mBindW.tvButton.text = context.resources.getString(R.string.subs_login)
                mBindW.tvDes.visibility = View.VISIBLE
                mBindW.tvDes.setText(R.string.subs_login_to_shared)
                mBindW.tvTitle.setText(R.string.subs_purchase_successfully)
                mBindW.tvNextTime.visibility = View.VISIBLE
            }
            ResultType.SUBS_SUCCESS -> {
                mBindW.ivTop.setImageResource(R.drawable.subs_ic_dialog_success)
                mBindW.ivTopSuccess.visibility = View.VISIBLE
                mBindW.tvButton.text = context.resources.getString(R.string.subs_dialog_confirm)
                mBindW.tvDes.visibility = View.VISIBLE
                LogUtil.d("Robin","type: "+"visibility")
                // getSubSuccessTxt is read here and again at setText below. An empty or null
                // result hides the description instead of showing blank text.
                if(TextUtils.isEmpty(SubscribeBusinessHelper.getSubSuccessTxt())){
                    LogUtil.d("Robin","type: "+"GONE")
                    mBindW.tvDes.visibility = View.GONE
                } else {
                    LogUtil.d("Robin","type: "+"VISIBLE")
                    mBindW.tvDes.setText(SubscribeBusinessHelper.getSubSuccessTxt())
                    LogUtil.d("Robin","type: "+"VISIBLE")
                    mBindW.tvDes.visibility = View.VISIBLE
                }
                mBindW.tvTitle.setText(R.string.subs_purchase_successfully)
                mBindW.tvNextTime.visibility = View.GONE
            }
            else -> {
                mBindW.ivTop.setImageResource(R.drawable.subs_ic_dialog_success)
                mBindW.ivTopSuccess.visibility = View.VISIBLE
                mBindW.tvButton.text = context.resources.getString(R.string.subs_dialog_confirm)
                mBindW.tvDes.visibility = View.GONE
                mBindW.tvTitle.setText(R.string.subs_purchase_successfully)
            }
        }
        // The empty listener consumes taps on the scroll content.
        mBindW.svContent.setOnClickListener { onIgnoreCloseClick() }
        BBAnimatorUtil.setClickScaleAndSound(mBindW.rlButton)
        // In this layout, only this button reaches mExtraClickListener.
        mBindW.rlButton.setOnClickListener { onLoginClick() }
    }

    /**
     * Dismisses on a tap outside the card and records BLANK. Unlike the close icon, it plays no
     * click sound.
     */
    private fun onBlankClick() {
        // Ignores repeated taps within 500 ms
        if (Once.beenDone(500L, "CommonUtil")) {
            return
        }
        Once.markDone("CommonUtil")
        recordActionEvent(SubscribeActionType.BLANK)
        dismiss()
    }

    // Swallows clicks on the dialog body
    private fun onIgnoreBlankClick() {
    }

    /**
     * Reached only from the normal layout's close icon, which is visible for variants 1 and 2.
     */
    private fun onCloseClick() {
        if (Once.beenDone(500L, "CommonUtil")) {
            return
        }
        Once.markDone("CommonUtil")
        recordActionEvent(SubscribeActionType.CLOSE)
        BBSoundUtil.get().playClickSound()
        dismiss()
    }

    // Swallows clicks on the dialog body
    private fun onIgnoreCloseClick() {
    }

    /**
     * mType 1 records RETRY under variant 1's id, and mType 3 records OK. mType 2 also picks
     * RETRY, but recordActionEvent logs nothing for it. The dialog is dismissed before the
     * listener runs.
     */
    private fun onConfirmClick() {
        if (Once.beenDone(500L, "CommonUtil")) {
            return
        }
        Once.markDone("CommonUtil")
        recordActionEvent(if (mType == 1 || mType == 2) SubscribeActionType.RETRY else SubscribeActionType.OK)
        dismiss()
        if (mExtraClickListener != null) {
            mExtraClickListener!!.onClick(mBindN.rlBanner)
        }
    }

    private fun onLoginClick() {
        if (Once.beenDone(500L, "CommonUtil")) {
            return
        }
        Once.markDone("CommonUtil")
        // mType 7 records LOGIN and mType 0 records OK, each under its own id.
        recordActionEvent(if (mType == 7) SubscribeActionType.LOGIN else SubscribeActionType.OK)
        dismiss()
        if (mExtraClickListener != null) {
            mExtraClickListener!!.onClick(mBindW.rlButton)
        }
    }

    /**
     * Picks the analytics id by mType, reusing the same ids show() uses for 0, 1, 3 and 4, and
     * records it with the CLICK event type and the action.
     */
    private fun recordActionEvent(type: SubscribeActionType?) {
        val eventType = SubscribeEventType.CLICK
        var event = ""
        when (mType) {
            ResultType.SUBS_SUCCESS -> event = "XD1A238AF_6061_3A18_BA85_A2591B55D142"
            1 -> event = "HD901161A_98EB_E776_A137_73ABDD402586"
            4 -> event = "W9EABE173_D7AE_780B_BDF1_C8B8EDB752BA"
            3 -> event = "R08770936_5A29_97D7_5FE9_922AA3A71441"
            7 -> {
                // The share variant has its own event ids and records no event type
                val shareEvent = if (eventType == SubscribeEventType.EXPOSURE) "HF8093D56_F986_94A4_5F80_FD8D8E64A619" else "GE9BDB5DC_5076_A0E8_1DB3_77690FFCCDC3"
                if (type == null) {
                    AnalysisManager.aiolos().recordEvent(shareEvent)
                } else {
                    AnalysisManager.aiolos().recordEvent(shareEvent, type.des)
                }
                return
            }
        }
        // Variants 2, 5, 6 and null leave event empty, so no click is recorded for them. For
        // example, mType 4 with CLOSE calls recordEvent with variant 4's id, CLICK.des and
        // CLOSE.des.
        if (TextUtils.isEmpty(event)) {
            return
        } else if (type == null) {
            AnalysisManager.aiolos().recordEvent(event, eventType.des)
        } else {
            AnalysisManager.aiolos().recordEvent(event, eventType.des, type.des)
        }
    }

    /**
     * Dialog variant: 0 purchase succeeded, 1 purchase failed, 2 store error during purchase,
     * 3 restore succeeded, 4 restore failed, 5 store error during restore,
     * 6 purchase failed without retry, 7 purchase succeeded with login to share.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ResultType {
        /**
         * Only code 0 has a named constant; the other variants appear as integer literals
         * throughout the class.
         */
        companion object {
            const val SUBS_SUCCESS = 0
        }
    }
}

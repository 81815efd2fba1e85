/*
 * Receives the result of the feedback POST on the main thread and closes the loading dialog that
 * FeedbackDialog stored before subscribing. A successful response records success, closes the
 * feedback dialog and shows a success toast. A failed response shows the server message if there
 * is one, and a generic failure toast otherwise. onFail covers requests that produce no usable
 * response and always records and reports a failure.
 */
package com.ralbetec.jalnoren.subscribe.ui.dialog

import android.text.TextUtils
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.utils.ToastUtil
import retrofit2.Response

/**
 * 反馈提交结果回调
 */
class FeedbackObserver(val dialog: FeedbackDialog) : BBResponseObserver<BBListResponse<*>>() {
    override fun onSuccess(response: BBListResponse<*>) {
        super.onSuccess(response)
        dialog.loadingDialog?.let {
            it.dismiss()
        }
        // The outcome depends on isSuccess, not on delivery alone, so a response that arrives can
        // still end in the failure branches.
        if (response.isSuccess) {
            //提示成功
            AnalysisManager.aiolos().recordEvent(
                "Q27E68739_ED5F_CA39_6473_28C88403ACF2",
                "提交成功"
            )
            // This is the only path that closes the feedback form; after any failure the form
            // stays open so the user can submit again.
            dialog.dismiss()
            ToastUtil.showToastShort(
                dialog.context.resources.getString(R.string.subs_feedback_submit_success)
            )
        } else if (!TextUtils.isEmpty(response.message)) {
            // Reached only when the server sent a non-empty message, which is both logged with the
            // event and shown as the toast.
            val message = response.message
            if (message == null) {
                AnalysisManager.aiolos().recordEvent(
                    "Q27E68739_ED5F_CA39_6473_28C88403ACF2",
                    "提交失败"
                )
            } else {
                AnalysisManager.aiolos().recordEvent(
                    "Q27E68739_ED5F_CA39_6473_28C88403ACF2",
                    "提交失败",
                    message
                )
            }
            ToastUtil.showToastShort(response.message)
        } else {
            AnalysisManager.aiolos().recordEvent(
                "Q27E68739_ED5F_CA39_6473_28C88403ACF2",
                "提交失败"
            )
            ToastUtil.showToastShort(
                dialog.context.resources.getString(R.string.subs_feedback_submit_fail)
            )
        }
    }

    override fun onFail(response: Response<BBListResponse<*>>?, e: Throwable) {
        super.onFail(response, e)
        // The loading dialog is dismissed before the toast, so the form can be used again.
        dialog.loadingDialog?.let {
            it.dismiss()
        }
        AnalysisManager.aiolos().recordEvent(
            "Q27E68739_ED5F_CA39_6473_28C88403ACF2",
            "提交失败"
        )
        ToastUtil.showToastShort(
            dialog.context.resources.getString(R.string.subs_feedback_submit_fail)
        )
    }


}

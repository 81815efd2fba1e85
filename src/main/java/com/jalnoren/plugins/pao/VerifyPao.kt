/*
 * Shows the parent verification dialog on the current activity and reports its outcome through an
 * optional VerifyCallback.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.managers.verify.ParentVerifyDialog
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 家长验证：广告跳出应用前弹出家长验证，结果交给回调。
 */
object VerifyPao {

    interface VerifyCallback {
        fun onSuccess()
        fun onFail()
    }

    @JvmStatic
    fun showVerify(titleKind: Int, requestCode: Int, place: String, callback: VerifyCallback?) {
        val activity = BBHelper.getCurrentActivity()
        // With no activity to show the dialog on, the request counts as failed and the callback
        // gets onFail at once.
        if (activity == null) {
            callback?.onFail()
            return
        }
        ParentVerifyDialog.create()
            .setTitleKind(titleKind)
            .setRequestCode(requestCode)
            .setPlace(place)
            .addSuccessListener { callback?.onSuccess() }
            .addFailListener { callback?.onFail() }
            .show(activity)
    }
}

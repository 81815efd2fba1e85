/*
 * Adds a reusable loading overlay to BaseDialog for dialogs that make requests. Every loading
 * operation is posted through HandlerUtil.runOnUiThread. The overlay is created on first use and
 * then kept in loadingDialog. Dismissing the host dialog also hides the overlay.
 */
package com.ralbetec.jalnoren.overseas.account.ui.dialog

import android.content.Context
import android.content.DialogInterface

import com.ralbetec.jalnoren.overseas.account.core.dialog.BaseDialog
import com.ralbetec.jalnoren.overseas.account.core.dialog.LoadingDialog
import com.ralbetec.jalnoren.utils.HandlerUtil

open class BaseRequestDialog(
    context: Context,
) :
    BaseDialog(context) {


    var loadingDialog: LoadingDialog? = null

    /**
     * Unlike hideLoading, this uses cancel, which fires any OnCancelListener registered through
     * showLoading.
     */
    fun cancelLoading() {


        HandlerUtil.runOnUiThread {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.cancel()
            }
        }
    }



    override fun dismiss() {
        super.dismiss()
        // Hides the overlay as well, so it does not stay on screen after its host dialog closes.
        hideLoading()
    }

    /**
     * 隐藏loading弹窗
     */
    fun hideLoading() {


        HandlerUtil.runOnUiThread {
            loadingDialog?.let {
                if (it.isShowing) {
                    // The listener is detached before dismissing, so closing the overlay this way
                    // does not count as a cancellation.
                    it.setOnCancelListener(null)
                    it.dismiss()
                }
            }
        }
    }


    /**
     * 显示loading弹窗
     */
    fun showLoading() {


        HandlerUtil.runOnUiThread {
            hideLoading()
            // Reuses the existing overlay if there is one. The field is written only when the
            // overlay is shown here.
            val mLoadingDialog = loadingDialog ?: LoadingDialog(context)
            // Clears any listener left from the other showLoading overload.
            mLoadingDialog.setOnCancelListener(null)
            if (mLoadingDialog.isShowing.not()) {

                mLoadingDialog.show()
                loadingDialog = mLoadingDialog
            }
        }
    }

    /**
     * 显示loading弹窗
     */
    fun showLoading(onCancelListener: DialogInterface.OnCancelListener) {

        HandlerUtil.runOnUiThread {
            hideLoading()
            val mLoadingDialog = loadingDialog ?: LoadingDialog(context)
            // The listener runs when the overlay is cancelled, for example through cancelLoading.
            mLoadingDialog.setOnCancelListener(onCancelListener)
            if (mLoadingDialog.isShowing.not()) {
                mLoadingDialog.show()
                loadingDialog = mLoadingDialog
            }
        }
    }
}

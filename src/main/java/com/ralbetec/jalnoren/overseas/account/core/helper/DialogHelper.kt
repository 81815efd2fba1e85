/*
 * Shows dialogs one at a time from a queue of weak references. show() enqueues a dialog and wraps
 * its dismiss listener so that dismissing it triggers the next dialog. It shows the head of the
 * queue only when no current dialog is still alive.
 */
package com.ralbetec.jalnoren.overseas.account.core.helper

import android.app.Dialog
import android.content.DialogInterface
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * @description 弹窗帮助类
 */
object DialogHelper {

    private var currentDialog: WeakReference<Dialog>? = null
    private val pendingDialogs = LinkedList<WeakReference<Dialog>>()

    /**
     * 显示下一个弹窗，销毁前一个弹窗
     */
    private fun showNext() {
        currentDialog = null
        show(null)
    }

    /**
     * 销毁当前弹窗及待显示的弹窗
     */
    fun destroy() {
        // Drops references only, so a dialog that is showing is not dismissed.
        currentDialog = null
        pendingDialogs.clear()
    }

    /**
     * 关闭当前弹窗
     */
    fun dismissCurrentDialog() {
        currentDialog?.get()?.dismiss()
    }

    /**
     * 显示弹窗
     * @param dialog
     * @param listener
     */
    fun show(dialog: Dialog?, listener: DialogInterface.OnDismissListener? = null) {
        dialog?.run {
            // LinkedList.first throws on an empty list, hence the check, and a dialog already at
            // the head of the queue is not queued again.
            val firstDialog = if (pendingDialogs.isNotEmpty()) pendingDialogs.first?.get() else null
            if (firstDialog != dialog) {
                pendingDialogs.offer(WeakReference(this))
                // Replaces any listener set on the dialog directly, so callers pass theirs as
                // listener instead.
                setOnDismissListener {
                    listener?.onDismiss(it)
                    showNext()
                }
            }
        }
        if (currentDialog?.get() == null && pendingDialogs.isNotEmpty()) {
            currentDialog = pendingDialogs.poll()
            //取出并删除第一个弹窗
            val currDialog = currentDialog?.get()
            // The queued dialog has been garbage collected, so the next entry is tried.
            if (currDialog == null) {
                showNext()
                return
            }
            if (currDialog == dialog) {
                currDialog.setOnDismissListener {
                    listener?.onDismiss(it)
                    showNext()
                }
            }
            if (currDialog.isShowing.not()) {
                currDialog.show()
            }
        }
    }
}

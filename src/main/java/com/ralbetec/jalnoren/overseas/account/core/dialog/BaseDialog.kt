/*
 * Gives every account dialog a centered window that is cancelled by an outside touch or the back
 * key. Unless BBHelper.isDebugOrForced() returns true, it also sets FLAG_SECURE, which keeps the
 * dialog's content out of screenshots and screen recordings. A workaround object is created in
 * onCreate, is given the decor view when the window attaches, and is cleared when the window
 * detaches. show() first unwraps the context to its Activity and does nothing if there is none or
 * if it is finishing or destroyed.
 */
package com.ralbetec.jalnoren.overseas.account.core.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.overseas.account.core.R
import com.ralbetec.jalnoren.overseas.account.core.utils.AndroidBug5497Workaround

/**
 * @description 同 [com.ralbetec.jalnoren.baseservice.template.BaseDialog.java]
 * @param context Context
 */
open class BaseDialog(context: Context) : com.ralbetec.jalnoren.baseservice.template.BaseDialog(context, R.style.AccountDialogStyle) {

    private var keyboardWorkaround: AndroidBug5497Workaround? = null

    private fun initSize() {
        with(window!!) {
            setGravity(Gravity.CENTER)//位置居中
            if (BBHelper.isDebugOrForced().not()) {
                addFlags(WindowManager.LayoutParams.FLAG_SECURE)//防录屏
            }
        }
        setCanceledOnTouchOutside(true) //设置点击非dialog区域时取消显示
        setCancelable(true) //设置按返回键时取消显示
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        keyboardWorkaround?.assist(window!!.decorView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyboardWorkaround = AndroidBug5497Workaround()
        initSize()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        keyboardWorkaround?.clear()
    }

    override fun show() {
        if (isContextInvalid(context)) {
            return
        }
        super.show()
    }

    companion object {

        /**
         * 递归拿到BaseContext，找到Activity
         * @param context Context
         * @return Activity?
         */
        private fun handleContext(context: Context): Activity? {
            // Follows baseContext links through any chain of ContextWrappers, so a chain that ends
            // in a plain Context, as the application context does, yields null.
            return when (context) {
                is Activity -> context
                is ContextWrapper -> {
                    handleContext(context.baseContext)
                }
                else -> null
            }
        }

        /**
         * 判断弹窗Context是否不合法
         * @param context Context
         * @return Boolean
         */
        fun isContextInvalid(context: Context): Boolean {
            // A missing Activity counts as invalid, so show() silently skips a dialog built on a
            // non-Activity context.
            return handleContext(context)?.run { isFinishing || isDestroyed } ?: true
        }
    }
}

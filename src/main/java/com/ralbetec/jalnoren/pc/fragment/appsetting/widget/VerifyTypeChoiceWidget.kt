package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.content.Context
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.BaseCustomLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.VerifyTypeChoiceLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.VerifyTypeChoiceVLayout

abstract class VerifyTypeChoiceWidget : BaseWidget() {

    var des: String? = null
        set(value) {
            field = value
        }

    abstract fun getVerifyType(): Int
    /**
     * The outcome comes back through block instead of a return value.
     */
    abstract fun setVerifyType(verifyType: Int, block: (Boolean) -> Unit)
    abstract fun modifyPassword()

    /**
     * Both orientations offer the same three verify types; only the order differs, and vertical
     * mode lists type 1 first.
     */
    open fun getVerifyTypeList(): IntArray {
        return if (ParentCenterConfigManager.isHorizontal()) {
            intArrayOf(0, 1, 2)
        } else {
            intArrayOf(1, 0, 2)
        }
    }

    override fun getCustomView(context: Context): BaseCustomLayout {
        return if (ParentCenterConfigManager.isHorizontal()) {
            VerifyTypeChoiceLayout(context, this)
        } else {
            VerifyTypeChoiceVLayout(context, this)
        }
    }
}

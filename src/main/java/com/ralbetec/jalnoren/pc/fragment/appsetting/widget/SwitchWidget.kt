package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.BaseCustomLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.SwitchCustomLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.SwitchCustomVLayout

abstract class SwitchWidget(
    @DrawableRes private val iconResId: Int,
    @StringRes private val titleResId: Int,
    @StringRes private val desResId: Int
) : BaseWidget() {

    fun getIconResId(): Int {
        return iconResId
    }

    fun getTitleResId(): Int {
        return titleResId
    }

    fun getDesResId(): Int {
        return desResId
    }

    abstract fun isSelected(): Boolean

    /**
     * The default accepts every change and returns true.
     */
    open fun onSelectedChange(isChecked: Boolean): Boolean {
        return true
    }

    /**
     * Callback variant of the change hook. By default it reports success through block at once, on
     * the calling thread.
     */
    open fun onSelectedChange(isChecked: Boolean, block: (Boolean) -> Unit) {
        block(true)
    }

    /**
     * The layout is chosen from the current orientation on every call.
     */
    override fun getCustomView(context: Context): BaseCustomLayout {
        return if (ParentCenterConfigManager.isHorizontal()) {
            SwitchCustomLayout(context, this)
        } else {
            SwitchCustomVLayout(context, this)
        }
    }
}

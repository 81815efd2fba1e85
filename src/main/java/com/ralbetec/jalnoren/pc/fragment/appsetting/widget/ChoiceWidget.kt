/*
 * Base for a setting with a selectable value, shown by ChoiceLayout. Subclasses report the
 * selected index and react to value changes.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.content.Context
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.ChoiceLayout

/**
 * Unlike the button widgets, the ids here are stored unresolved. desResId defaults to -1.
 */
abstract class ChoiceWidget(@DrawableRes val iconResId: Int, @StringRes val titleResId: Int, @StringRes val desResId: Int = -1) : BaseWidget() {

    var orientation = LinearLayout.VERTICAL

    override fun getCustomView(context: Context): ChoiceLayout {
        return ChoiceLayout(context, this)
    }

    open fun getValues(): Array<CharSequence>? {
        return null
    }

    @Deprecated("")
    abstract fun getValueStrings(): Array<String>

    abstract fun getSelectIndex(): Int

    abstract fun onValueChange(value: Int)

    /**
     * Returns true for any index unless a subclass overrides it to return false.
     */
    open fun onStartTracking(index: Int) : Boolean {
        return true
    }
}

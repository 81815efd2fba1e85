package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.content.Context
import androidx.annotation.StringRes
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.SeekBarLayout

abstract class SeekBarWidget(@StringRes private val titleResId: Int) : BaseWidget() {

    fun getTitleResId(): Int {
        return titleResId
    }

    abstract fun onValueChange(index: Int)
    abstract fun getSelectIndex(): Int
    @Deprecated("")
    abstract fun getValueStrings(): Array<String>
    open fun onStartTracking(): Boolean {
        return true
    }

    /**
     * Unlike the sibling widgets, one layout serves both orientations.
     */
    override fun getCustomView(context: Context): SeekBarLayout {
        return SeekBarLayout(context, this)
    }

    /**
     * Returns null unless a subclass supplies the values.
     */
    open fun getValues(): Array<CharSequence>? {
        return null
    }
}

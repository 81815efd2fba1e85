package com.ralbetec.jalnoren.pc.core

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.ralbetec.jalnoren.base.BBHelper

/**
 * A menu entry of the parent center; its tabs are shown when the entry is selected.
 */
abstract class BaseMenuUnit(val tag: String) {

    val tabFragmentInfos = arrayListOf<TabFragmentInfo<*>>()

    abstract fun getMenuID(): Int

    abstract fun getIconResID(): Int

    abstract fun getTitleResID(): Int

    open fun isEnable(): Boolean = true

    open fun onClick(activity: Activity) {}

    open fun onMainCreate(context: Context) {}

    open fun onMainFinish(context: Context) {}

    open fun onMainDestroy(context: Context) {}

    /** A view that replaces the default icon and title of the menu entry, or null. */
    open fun createMainTabCustomView(): View? = null

    fun addTabInfo(info: TabFragmentInfo<*>) {
        tabFragmentInfos.add(info)
    }

    open class TabFragmentInfo<T : Fragment>(val name: String, val tag: String, val clz: Class<T>) {
        /** [nameResId] 0 gives an empty name. */
        constructor(nameResId: Int, tag: String, clz: Class<T>) :
                this(if (nameResId > 0) BBHelper.getContext().getString(nameResId) else "", tag, clz)
    }
}

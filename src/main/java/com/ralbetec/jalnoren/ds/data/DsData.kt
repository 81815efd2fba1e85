package com.ralbetec.jalnoren.ds.data

import android.view.View
import androidx.annotation.DrawableRes

/**
 * An icon action of a side bar; subclasses override onClick or execute.
 */
abstract class ScrollAction(@DrawableRes var iconRes: Int, var label: String) {
    var touchListener: View.OnTouchListener? = null
    var onBind: ((View) -> Unit)? = null

    fun setIcon(@DrawableRes iconRes: Int) {
        this.iconRes = iconRes
    }

    fun setTitle(title: String) {
        label = title
    }

    open fun onClick() = execute()

    open fun execute() {}

    fun perform() = onClick()
}

/**
 * An icon action that toggles on and off.
 */
abstract class CheckableIconMenuItem(@DrawableRes val iconRes: Int, val label: String, var isChecked: Boolean) {
    abstract fun onToggle(checked: Boolean)

    fun notifyCheckedChanged(checked: Boolean) = onToggle(checked)
}

/**
 * What the module list shows of one module.
 */
class DsModuleData {
    var className: String? = null
    var desc: String? = null
    var clsName: String? = null
    var packageName: String? = null
    var grpName: String? = null
    var groupName: String? = null
    var textNew: String? = null
    var textTip: String? = null
}

/**
 * A route and its paths.
 */
class RouteData(val path: String, val tags: MutableList<String>)

/*
 * Base for settings widgets. Each subclass builds its own view in getCustomView and may expose
 * nested widgets. The lifecycle hooks do nothing by default, and enable() returns true unless
 * overridden.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.ralbetec.jalnoren.base.BBHelper

abstract class BaseWidget {

    var isAddToGroup = false

    var forVip = false

    var isHideDes = false

    abstract fun getCustomView(context: Context): View?

    open fun getChildWidgets(): List<BaseWidget>? {
        return null
    }

    open fun onCreateView() {

    }

    open fun onExposure() {

    }

    open fun onDestroy() {

    }

    open fun enable(): Boolean {
        return true
    }

    protected fun getString(@StringRes resId: Int): String {
        // A resId of -1 stands for no string and returns an empty string without any resource
        // lookup.
        if (resId == -1) {
            return ""
        }
        return BBHelper.getContext().getString(resId)
    }
}

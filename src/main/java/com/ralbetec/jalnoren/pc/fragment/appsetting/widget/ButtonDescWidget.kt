/*
 * Holds an icon, title, description, bottom text and click listener for one settings entry, taken
 * from string resource ids or from ready strings. getCustomView passes this widget to a horizontal
 * or vertical layout, chosen by ParentCenterConfigManager.isHorizontal(), and that layout receives
 * these values through the widget.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.BaseCustomLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.ButtonDescCustomLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.ButtonDescCustomVLayout

open class ButtonDescWidget : BaseWidget {

    val title: String
    val des: String?
    val bottomDesc: String?
    @DrawableRes
    val iconResId: Int
    val listener: View.OnClickListener?



    constructor(@DrawableRes iconResId: Int, @StringRes titleResId: Int, @StringRes desResId: Int,
                @StringRes bottomDescResId: Int, listener: View.OnClickListener? = null) {
        this.iconResId = iconResId
        // Strings are resolved at construction, so the context from BBHelper must be available
        // when the widget is built. An id of -1 gives an empty string rather than null.
        this.title = getString(titleResId)
        this.des = getString(desResId)
        this.bottomDesc = getString(bottomDescResId)
        this.listener = listener
    }

    constructor(@DrawableRes iconResId: Int, title: String, des: String? = null,
                bottomDesc: String? = null, listener: View.OnClickListener? = null) {
        this.iconResId = iconResId
        this.title = title
        this.des = des
        this.bottomDesc = bottomDesc
        this.listener = listener
    }

    override fun getCustomView(context: Context): BaseCustomLayout {
        return if (ParentCenterConfigManager.isHorizontal())  {
            ButtonDescCustomLayout(context, this)
        } else {
            ButtonDescCustomVLayout(context, this)
        }
    }

    /**
     * Returns no extra view by default. Subclasses can override it to build one inside the given
     * root.
     */
    open fun getCustomEnterView(rootView: RelativeLayout): View? {
        return null
    }

}

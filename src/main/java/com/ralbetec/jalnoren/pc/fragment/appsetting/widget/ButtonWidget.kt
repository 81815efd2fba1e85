/*
 * Holds an icon, title, optional description and listener for one settings entry, without the
 * bottom text of the description variant. The values come from resource ids or strings. Each time
 * a view is requested, ButtonCustomLayout or ButtonCustomVLayout is picked by
 * ParentCenterConfigManager.isHorizontal().
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralbetec.jalnoren.pc.core.ParentCenterConfigManager
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.BaseCustomLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.ButtonCustomLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.ButtonCustomVLayout

open class ButtonWidget : BaseWidget {

    val title: String
    val des: String?
    @DrawableRes
    val iconResId: Int
    val listener: View.OnClickListener?

    constructor(@DrawableRes iconResId: Int, @StringRes titleResId: Int, @StringRes desResId: Int,
                listener: View.OnClickListener? = null) {
        this.iconResId = iconResId
        this.title = getString(titleResId)
        // With a desResId of -1, des becomes an empty string. The string constructor leaves des
        // null by default, so the layouts may see either value.
        this.des = getString(desResId)
        this.listener = listener
    }

    constructor(@DrawableRes iconResId: Int, title: String, des: String? = null,
                listener: View.OnClickListener? = null) {
        this.iconResId = iconResId
        this.title = title
        this.des = des
        this.listener = listener
    }

    override fun getCustomView(context: Context): BaseCustomLayout {
        // The orientation is read on every call, so a change affects only views built after it.
        return if (ParentCenterConfigManager.isHorizontal())  {
            ButtonCustomLayout(context, this)
        } else {
            ButtonCustomVLayout(context, this)
        }
    }
}

/*
 * Base for a settings row that groups child widgets under one icon, title and description, drawn
 * by a GroupLayout built from this instance. Children go in through addWidget, which marks them as
 * grouped.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.widget

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom.GroupLayout

abstract class GroupWidget(
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val desResId: Int
) : BaseWidget() {

    /**
     * 添加 Item
     * */
    fun addWidget(widget: BaseWidget) {
        // Flag set before adding, marking the child as part of a group.
        widget.isAddToGroup = true
        widgets.add(widget)
    }

    /**
     * 持有的 Widget
     * */
    val widgets = arrayListOf<BaseWidget>()

    /**
     * 是否被选中
     * */
    open fun isSelected(): Boolean? = null

    /**
     * 选中状态变化通知
     * @return true - 代表接受这次切换需求 false - 代表拒绝这次切换需求
     * */
    open fun onSelectedChange(selected: Boolean): Boolean {
        // By default every change is refused.
        return false
    }

    override fun getCustomView(context: Context): GroupLayout {
        return GroupLayout(context, this)
    }
}

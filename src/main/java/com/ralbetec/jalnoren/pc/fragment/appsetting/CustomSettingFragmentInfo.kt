/*
 * Describes a SimpleSettingFragment tab that carries its own widget list. addWidget returns this
 * so calls can be chained, and by default the tab uses the same tag as the standard app-setting
 * page.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting

import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.fragment.appsetting.fragment.SimpleSettingFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.BaseWidget

/**
 * 定制项的自定义设置页
 */
class CustomSettingFragmentInfo(
    name: String = "产品设置",
    tag: String = "protect_appSetting"
) : BaseMenuUnit.TabFragmentInfo<SimpleSettingFragment>(
    name = name, tag = tag, clz = SimpleSettingFragment::class.java
) {
    val widgets = arrayListOf<BaseWidget>()

    fun addWidget(widget: BaseWidget): CustomSettingFragmentInfo {
        widgets.add(widget)
        return this
    }
}

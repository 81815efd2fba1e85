/*
 * Builder for a custom app-setting menu. Setters record an optional icon, title and tag, which
 * stay null until set. The add methods append tabs in call order, so the order of calls decides
 * the tab order. build() makes sure there is at least one tab, adding a default
 * CustomSettingFragmentInfo when none was added, and then returns the owning AppSettingConfig.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting

import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.fragment.appsetting.fragment.RestTipFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.fragment.TimeConventionFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.fragment.TrafficProtectionFragment

/**
 * 定制项
 */
class CustomTypeConfig(config: AppSettingConfig) : BaseTypeConfig(config) {

    /**
     * 图标
     */
    private var menuIconResId: Int? = null

    /**
     * 名称
     */
    private var menuNameResId: Int? = null

    /**
     * TAB标识
     */
    private var tag: String? = null

    fun getMenuIconResId(): Int? {
        return menuIconResId
    }

    /**
     * Returns this so calls chain, e.g. setMenuIconResId(icon).setTag(t).addEyeCarePage().build().
     */
    fun setMenuIconResId(menuIconResId: Int): CustomTypeConfig {
        this.menuIconResId = menuIconResId
        return this
    }

    fun getMenuNameResId(): Int? {
        return menuNameResId
    }

    fun setMenuNameResId(menuNameResId: Int): CustomTypeConfig {
        this.menuNameResId = menuNameResId
        return this
    }

    fun getTag(): String? {
        return tag
    }

    fun setTag(tag: String): CustomTypeConfig {
        this.tag = tag
        return this
    }

    /**
     * 添加页面
     */
    fun addEyeCarePage(): CustomTypeConfig {
        tabFragmentInfos.add(
            BaseMenuUnit.TabFragmentInfo(
                name = "护眼设置",
                tag = "protect_restWarn",
                clz = RestTipFragment::class.java
            )
        )
        return this
    }

    /**
     * 添加页面
     */
    fun addTimeControlPage() {
        tabFragmentInfos.add(
            BaseMenuUnit.TabFragmentInfo(
                name = "时间控制",
                tag = "protect_timeControl",
                clz = TimeConventionFragment::class.java
            )
        )
    }

    /**
     * 添加页面
     */
    fun addNormalPage(): CustomTypeConfig {
        tabFragmentInfos.add(
            BaseMenuUnit.TabFragmentInfo(
                name = "产品设置",
                tag = "protect_appSetting",
                clz = TrafficProtectionFragment::class.java
            )
        )
        return this
    }

    /**
     * 添加自定义Tab项
     */
    fun addCustomTabPage(info: CustomSettingFragmentInfo): CustomTypeConfig {
        // Appends the info as given; adding the same info twice gives two tabs.
        tabFragmentInfos.add(info)
        return this
    }

    override fun build(): AppSettingConfig {
        // Example: asCustomType().build() with no pages added ends with exactly one tab, a
        // SimpleSettingFragment page with no widgets.
        if (tabFragmentInfos.isEmpty()) {
            addCustomTabPage(CustomSettingFragmentInfo())
        }
        return super.build()
    }
}

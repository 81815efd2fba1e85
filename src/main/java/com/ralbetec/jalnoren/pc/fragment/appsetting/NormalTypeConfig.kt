/*
 * Preset type config that fills the tab list at construction with three fixed pages, in the order
 * time control, eye-care settings and product settings. It keeps the optional callback passed from
 * AppSettingConfig.asNormalType in a mutable property. build() is not overridden, so it just
 * returns the owning config.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting

import com.ralbetec.jalnoren.pc.core.BaseMenuUnit
import com.ralbetec.jalnoren.pc.fragment.appsetting.fragment.RestTipFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.fragment.TimeConventionFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.fragment.TrafficProtectionFragment
import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.NormalTypeConfigCallback

/**
 * 常规订制项
 */
class NormalTypeConfig(config: AppSettingConfig, normalTypeConfigCallback: NormalTypeConfigCallback?) : BaseTypeConfig(config) {

    /**
     * 回调
     */
    var normalTypeConfigCallback: NormalTypeConfigCallback? = normalTypeConfigCallback

    /**
     * The tabs are added in init, so any tab added to the list later comes after these three.
     */
    init {
        tabFragmentInfos.add(
            BaseMenuUnit.TabFragmentInfo(
                name = "时间控制",
                tag = "protect_timeControl",
                clz = TimeConventionFragment::class.java
            )
        )
        tabFragmentInfos.add(
            BaseMenuUnit.TabFragmentInfo(
                name = "护眼设置",
                tag = "protect_restWarn",
                clz = RestTipFragment::class.java
            )
        )
        tabFragmentInfos.add(
            BaseMenuUnit.TabFragmentInfo(
                name = "产品设置",
                tag = "protect_appSetting",
                clz = TrafficProtectionFragment::class.java
            )
        )
    }
}

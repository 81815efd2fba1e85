/*
 * Holds the tab list that a type config builds up, and build() returns the AppSettingConfig that
 * owns it.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting

import com.ralbetec.jalnoren.pc.core.BaseMenuUnit

/**
 * 自定义项基类
 */
open class BaseTypeConfig(private val config: AppSettingConfig) {

    val tabFragmentInfos = arrayListOf<BaseMenuUnit.TabFragmentInfo<*>>()

    /**
     * 开始构建
     */
    open fun build(): AppSettingConfig {
        return config
    }
}

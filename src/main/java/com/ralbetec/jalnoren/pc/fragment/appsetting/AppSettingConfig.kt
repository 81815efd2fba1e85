/*
 * Builds an app-setting configuration. Each static factory creates a new AppSettingConfig, makes
 * the matching type config and stores it in typeConfig, so the config and its type config refer to
 * each other. Callers then chain calls on the type config and call build() to get the config back.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting

import com.ralbetec.jalnoren.pc.fragment.appsetting.interfaces.NormalTypeConfigCallback

/**
 * 自定义设置
 */
class AppSettingConfig {

    var typeConfig: BaseTypeConfig? = null

    /**
     * 创建常规订制项
     */
    private fun createNormalType(callback: NormalTypeConfigCallback?): NormalTypeConfig {
        val normalTypeConfig = NormalTypeConfig(this, callback)
        typeConfig = normalTypeConfig
        return normalTypeConfig
    }

    /**
     * 创建自定义项
     */
    private fun createCustomType(): CustomTypeConfig {
        val customTypeConfig = CustomTypeConfig(this)
        typeConfig = customTypeConfig
        return customTypeConfig
    }

    companion object {

        /**
         * init config with normal type
         */
        @JvmStatic
        fun asNormalType(customTimeControl: NormalTypeConfigCallback?): NormalTypeConfig {
            return AppSettingConfig().createNormalType(customTimeControl)
        }

        /**
         * init config with custom type
         */
        @JvmStatic
        fun asCustomType(): CustomTypeConfig {
            return AppSettingConfig().createCustomType()
        }
    }
}

/*
 * A welcome insert switch that the game layer sets; true until changed.
 */
package com.ralbetec.jalnoren.baseservice.manager

/**
 * 游戏层下发的业务开关。
 */
object GameBusinessConfigManager {
    /** 游戏层是否允许展示欢迎页插屏 */
    @JvmStatic
    var supportShowWelcomeInsert = true

    @JvmStatic
    fun isSupportShowWelcomeInsert() = supportShowWelcomeInsert
}

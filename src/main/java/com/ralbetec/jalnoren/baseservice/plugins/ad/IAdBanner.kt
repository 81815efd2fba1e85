/*
 * Banner ad contract: show it on an activity or remove it, remove every banner, and read or set a
 * flag from the game layer.
 */
package com.ralbetec.jalnoren.baseservice.plugins.ad

import android.app.Activity

/**
 * banner 广告：在页面上展示 / 移除。
 */
interface IAdBanner {
    fun isCanLoad(): Boolean
    fun show(activity: Activity?): Boolean
    fun remove(activity: Activity?)
    fun removeAll()

    /** 是否由游戏层要求展示 banner */
    fun isGameAddBanner(): Boolean
    fun setGameAddBanner(isAdd: Boolean)
}

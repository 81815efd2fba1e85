/*
 * Uses the same read-or-store pattern as AdShowRecord, in its own preferences file. The first call
 * saves the current time, and later calls return it. AdConfigManager.canLoadAd and AdCore.start
 * read it.
 */
package com.jalnoren.plugin.adbase.core

import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 应用第一次激活的时间（首次启动时记下，之后不变），用于"激活后 N 分钟内不展示广告"。
 */
object AppActivateManager {
    private const val SP_NAME = "adbase_activate"
    private const val KEY = "first_activate_time"

    @JvmStatic
    fun getAppFirstActivateTime(): Long {
        val sp = BBHelper.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        var time = sp.getLong(KEY, 0L)
        if (time == 0L) {
            time = System.currentTimeMillis()
            sp.edit().putLong(KEY, time).apply()
        }
        return time
    }
}

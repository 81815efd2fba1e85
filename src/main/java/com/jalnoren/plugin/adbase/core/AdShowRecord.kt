/*
 * Keeps one timestamp in shared preferences. The first call to getFirstShowTime stores the current
 * time, and later calls return that stored value. A stored 0 counts as unset, so it would be
 * replaced.
 */
package com.jalnoren.plugin.adbase.core

import android.content.Context
import com.ralbetec.jalnoren.base.BBHelper

/**
 * 广告第一次被检查展示的时间（interstitialFirstTime：从这时起的这段时间内插屏不预加载）。
 */
object AdShowRecord {
    private const val SP_NAME = "adbase_show_record"
    private const val KEY = "first_show_time"

    /** 第一次读取时记下当前时间 */
    @JvmStatic
    fun getFirstShowTime(): Long {
        val sp = BBHelper.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val time = sp.getLong(KEY, 0L)
        if (time != 0L) return time
        val now = System.currentTimeMillis()
        sp.edit().putLong(KEY, now).apply()
        return now
    }
}

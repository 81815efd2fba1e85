/*
 * Turns end times and remaining durations into display values: a localized remaining-days string,
 * a rounded-up minute count and a day, hour and minute text.
 */
package com.ralbetec.jalnoren.eshop.utils

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.eshop.R
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

object TimeUtil {

    fun getRemainingDays(endTime:Long?): String {
        var limitKey = 0
        try {
            val currentTimeMillis = System.currentTimeMillis()
            if (endTime != null && endTime != 0L && currentTimeMillis <= endTime){
                // Partial days round up: 36 hours left gives 1.5, so 2 days. A null, zero or past
                // end time leaves 0.
                limitKey = ceil((endTime - currentTimeMillis) / 3600000f / 24).toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            limitKey = 0
        }
        // Only counts above 1 use the plural resource, so 0 and 1 both take the singular one.
        val limitFormat = if (limitKey > 1) R.string.eshop_limit_x_days else R.string.eshop_limit_x_day
        return BBHelper.getContext().resources.getString(limitFormat,limitKey)
    }

    fun getRemainingMinute(endTime: Long?): Int {
        try {
            if (endTime != null && endTime != 0L){
                return ceil((endTime / 60f)).toInt()
            }
            return 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Expects milliseconds. For example, 90,061,000 ms is 90,061 s, rounded up to 1,502 minutes.
     * That gives 1 day, 25 - 24 = 1 hour and 1,502 - 1,500 = 2 minutes.
     */
    fun getRemainTime(remainTime : Long):String {
        val remainMinute = getRemainingMinute(remainTime / 1000).toLong()
        val day: Long = TimeUnit.MINUTES.toDays(remainMinute)
        val hour: Long = TimeUnit.MINUTES.toHours(remainMinute) - TimeUnit.DAYS.toHours(day)
        val minute: Long = remainMinute - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(remainMinute))
        return "${day}天${hour}时${minute}分"
    }
}

/*
 * Formats a millisecond timestamp as a year-month-day string, using the device's default locale
 * and time zone.
 */
package com.ralbetec.jalnoren.pc.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DataUtil {
    /** [time] in milliseconds, as yyyy-MM-dd. */
    fun getDateStr(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
}

/*
 * Formats epoch-millisecond times as local date and time down to milliseconds, with US digits.
 */
package com.ralbetec.jalnoren.ds.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    fun formatDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(time))

    fun format(time: Long): String = formatDate(time)
}

package com.ralbetec.jalnoren.pc.core.utils

object StringUtil {
    /** Length with each Chinese character counted twice. */
    fun chineseLength(text: String): Int = text.length + text.count { it in '\u4e00'..'\u9fa5' }
}

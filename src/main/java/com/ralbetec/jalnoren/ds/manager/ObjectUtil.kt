package com.ralbetec.jalnoren.ds.manager

import com.ralbetec.jalnoren.base.proxy.JsonUtil

/**
 * Log arguments as the JSON list the log table keeps.
 */
object ObjectUtil {
    fun object2String(objects: Array<out Any?>): String =
        JsonUtil.toJson(objects.map { if (it == null || it is Number || it is Boolean) it else it.toString() })
}

package com.jalnoren.plugins.pao

import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.bean.WeMediaData
import java.util.concurrent.ConcurrentHashMap

/**
 * Makes the promoted apps a wall shows known ahead of a click: each app is noted once per process
 * and its showing recorded, by app key and place.
 */
object PaoPreloader {
    private val preloaded = ConcurrentHashMap.newKeySet<String>()

    @JvmStatic
    fun preload(list: List<WeMediaData>) {
        list.filter { it.appKey != null && preloaded.add(it.appKey) }
            .forEach { AnalysisManager.recordEvent("wall_app_preload", it.appKey, it.places) }
    }
}

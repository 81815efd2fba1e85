package com.jalnoren.plugin.ninelogo.view

import com.ralbetec.jalnoren.baseservice.bean.WeMediaData

/**
 * Hears the wall's loaded list; may be called off the main thread.
 */
interface MediaListCallback {
    fun onMediaLoaded(list: List<WeMediaData>)
}

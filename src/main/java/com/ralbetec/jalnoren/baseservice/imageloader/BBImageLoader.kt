package com.ralbetec.jalnoren.baseservice.imageloader

import android.widget.ImageView
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizBase

/**
 * The modules' image loading: handed to the base module (BizBase), which owns the loader.
 */
object BBImageLoader {

    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?, errorResId: Int) {
        loadImage(imageView, url, BBImageLoaderConfig.Builder().setErrorResId(errorResId).build(), null)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(imageView: ImageView?, url: String?, config: BBImageLoaderConfig?, listener: BBImageLoaderListener? = null) {
        if (imageView == null) return
        BizBase.getInstance().loadImage(imageView, url, config, listener)
    }

    /**
     * ".gif", ".webp"... of the url's path (lower case), or null.
     */
    fun getUrlSuffix(url: String?): String? {
        val path = url?.substringBefore('?')?.substringBefore('#') ?: return null
        val dot = path.lastIndexOf('.')
        return if (dot < 0 || dot < path.lastIndexOf('/')) null else path.substring(dot).lowercase()
    }
}

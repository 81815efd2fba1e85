/*
 * Loads the first non-empty URL of a list into an image view with Glide and reports problems to
 * the render listener. Code 50003 means no usable URL and 50006 a failed load. Success reports
 * nothing.
 */
package com.jalnoren.plugin.adbase.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener

/**
 * 加载广告素材图：取列表里第一张，失败时回调渲染失败。
 */
object ImageLoader2 {
    @JvmStatic
    fun loadImage(view: ImageView, urls: List<String?>?, listener: IBaseNativeViewListener?) {
        // Skips null and empty entries: [null, "", "a"] picks "a". A null or all-empty list gives
        // null.
        val url = urls?.firstOrNull { !it.isNullOrEmpty() }
        if (url == null) {
            listener?.onRenderFail(50003, "no image")
            return
        }
        // The request uses the application context, so it is not bound to the view's activity
        // lifecycle.
        Glide.with(view.context.applicationContext).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                listener?.onRenderFail(50006, "image load failed: $url")
                // Returning false lets Glide carry on with its normal error handling for the
                // target.
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean = false
        }).into(view)
    }
}

/*
 * Loads an image URL through the shop service's image loader and shows it on a view, recording
 * each load outcome with EshopAioManager. An ImageView gets the result as its drawable and a
 * ViewGroup as its background; other views are left unchanged.
 */
package com.ralbetec.jalnoren.eshop.utils

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.util.Consumer
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager
import com.ralbetec.jalnoren.eshop.feature.ShopService

object ImgUtil {

    fun initImage(context: Context, view: View, url: String?, cache: Boolean = true) {
        try {
            if (url.isNullOrEmpty()) {
                return
            }
            // The success callback records a success even when the bitmap is null, and then the
            // drawable or background is set to null.
            ShopService.get().imageLoader.loadBitmap(context, url, Consumer { bitmap ->
                var d: Drawable? = null
                if (bitmap != null) {
                    d = BitmapDrawable(context.resources, bitmap)
                }
                EshopAioManager.recordImageLoad(true, "${url}_加载成功")
                if (view is ImageView) { //ImageView
                    view.setImageDrawable(d)
                } else if (view is ViewGroup) { //其他View
                    view.background = d
                }
            }, Runnable {
                EshopAioManager.recordImageLoad(false, url)
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions thrown while starting the load are recorded with their message after the
            // URL.
            EshopAioManager.recordImageLoad(false, "${url}_${e.message}")
        }
    }
}

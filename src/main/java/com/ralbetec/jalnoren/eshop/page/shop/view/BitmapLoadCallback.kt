/*
 * Carries an image URL and its item view from a load request to the bitmap's arrival. Loads not
 * served from cache are recorded as successful. Then, on the UI thread, the placeholder is swapped
 * for the image and a shadow is drawn from the bitmap.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.graphics.Bitmap
import android.view.View
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.ralbetec.jalnoren.utils.HandlerUtil

internal class BitmapLoadCallback(private val url: String, private val view: GoodsItemView) {

    fun onBitmapLoaded(bitmap: Bitmap?, isCache: Boolean) {
        if (!isCache) {
            EshopAioManager.recordImageLoad(true, "${url}_加载成功")
        }
        HandlerUtil.runOnUiThread {
            applyShadowImage(view, url, bitmap)
        }
    }

    companion object {

        private fun applyShadowImage(view: GoodsItemView, url: String, bitmap: Bitmap?) {
            view.imageLoaded = true
            view.placeholderBox.visibility = View.GONE
            view.goodsImage.visibility = View.VISIBLE
            view.goodsShadowImage.visibility = View.VISIBLE
            // For blank URLs, URLs ending in gif, or a null bitmap, the shadow view stays visible
            // but gets no image.
            if (url.isBlank() || url.endsWith("gif") || bitmap == null) {
                return
            }
            UIUtils.setImageShadow(bitmap, view.goodsShadowImage)
        }

    }

}

/*
 * View helpers for text width, tablet detection, a press-scale touch effect, image-or-color
 * backgrounds, an alpha shadow and layout sizes. The background helpers prefer an image URL and
 * fall back to a parsed color, swallowing exceptions.
 */
package com.ralbetec.jalnoren.eshop.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader
import com.ralbetec.jalnoren.utils.LanguageUtil

object UIUtils {

    private val TAG = UIUtils::class.java.simpleName
    private var runningPhoneLevel = 0
    private var phoneLevel = 0
    private var totalMem: Long = -1

    fun calculateTextWidth(text: String, size: Float): Float {
        val paint: TextPaint = TextPaint()
        // Texts longer than 10 characters are measured one size larger, so a 12-character text at
        // 14 is measured at 15.
        paint.setTextSize(if (text.length > 10) size + 1 else size)
        return paint.measureText(text)
    }

    fun isTablet(context: Context): Boolean {
        // The infix and binds tighter than >=, so the masked size class is compared with the large
        // class, which counts xlarge too.
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setButtonAni(view: View) {
        // Scales the view to 95% on press and back on release or cancel, over 100 ms. It then
        // passes the event to the view's own onTouchEvent so clicks still work, and returning true
        // consumes the event.
        view.setOnTouchListener { v, event ->
            when {
                event.action == MotionEvent.ACTION_DOWN -> { //按下状态
                    v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
                }
                event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP -> { //普通状态
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
                }
            }
            v.onTouchEvent(event)
            true
        }
    }

    fun setButtonAniClear(view: View) {
        view.setOnTouchListener(null)
    }

    fun setDetailImageBackground(imgBg: String?, colorBg: String?, imageView: ImageView) {
        try {
            if (!TextUtils.isEmpty(imgBg)) {
                ShopImageLoader.loadShopImage(imageView, imgBg!!)
                return
            }
            // With no image, the color string goes through ColorUtils.getColor with a white
            // fallback; setImageBackground differs only in its fallback color.
            imageView.setBackgroundColor(Color.parseColor(ColorUtils.getColor(colorBg, "#FFFFFF")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setImageBackground(imgBg: String?, colorBg: String?, imageView: ImageView) {
        try {
            if (!TextUtils.isEmpty(imgBg)) {
                ShopImageLoader.loadShopImage(imageView, imgBg!!)
                return
            }
            imageView.setBackgroundColor(Color.parseColor(ColorUtils.getColor(colorBg, "#EDF8FC")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setImageShadow(bitmap: Bitmap, imageShadowView: ImageView) {
        bitmap.apply {
            val targetBitmap = extractAlpha()
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.parseColor("#000000")
            Canvas(targetBitmap).drawBitmap(targetBitmap, 0f, 0f, paint)
            imageShadowView.setImageBitmap(targetBitmap)
        }
    }

    fun getLanguage(): String? {
        return LanguageUtil.getLanguage()
    }

    fun setViewHeight(view: View, height: Int) {
        setViewWidthAndHeight(view, 0, height)
    }

    fun setViewWidth(view: View, width: Int) {
        setViewWidthAndHeight(view, width, 0)
    }

    fun setViewWidthAndHeight(view: View, width: Int, height: Int) {
        // A zero width or height leaves that dimension unchanged, so 0 cannot be set. The view
        // must already have layout params.
        view.layoutParams = view.layoutParams.apply {
            if (height != 0) {
                this.height = height
            }
            if (width != 0) {
                this.width = width
            }
        }
    }

}

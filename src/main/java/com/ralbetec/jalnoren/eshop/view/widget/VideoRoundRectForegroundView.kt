/*
 * Draws an overlay in a solid color over the whole view, with a transparent rounded-rectangle hole
 * where content beneath shows through. The radius and color are read from XML attributes during
 * init. onSizeChanged allocates an offscreen ARGB bitmap the size of the view, with a Canvas bound
 * to it. onDraw repaints that bitmap and copies it onto the view's canvas, so no overlay appears
 * before the first size change.
 */
package com.ralbetec.jalnoren.eshop.view.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.eshop.R
import com.superdo.magina.autolayout.AutoLayout
import kotlin.jvm.JvmOverloads

/**
 * VideoView播放器圆角矩形前景面板View
 */
class VideoRoundRectForegroundView @JvmOverloads constructor(
    val mContext: Context,
    val mAttrs: AttributeSet? = null,
    val mDefStyleAttr: Int = 0
) :
    View(
        mContext, mAttrs, mDefStyleAttr
    )
{

    private var cornerRadius = 0f // 圆角的半径
    val defaultBgColor = Color.parseColor("#FFFFFF");
    private var bgColor = defaultBgColor

    init {
        parseAttributes(mContext, mAttrs)
    }

    /**
     * The radius attribute is read as an integer and scaled by AutoLayout.getScale(); for example,
     * 10 at scale 1.5 gives 15px. Missing attributes fall back to radius 0 and white.
     */
    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        val a: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable
                .VideoRoundRectForegroundView,
            0,
            0
        )
        // 圆角半径按自适应布局的缩放比例换算
        cornerRadius =
            a.getInt(R.styleable.VideoRoundRectForegroundView_videoroundrectforegroundview_radius, 0)
                .toFloat() * AutoLayout
                .getScale();
        bgColor = a.getColor(
            R.styleable.VideoRoundRectForegroundView_videoroundrectforegroundview_bg_color,
            defaultBgColor
        );
        a.recycle() // 记得回收

    }

    private val clearPaint: Paint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = 0xffffffff.toInt()
        // SRC_OUT keeps this paint's color only where the destination is transparent, so painting
        // it over the opaque background leaves transparent pixels inside the shape.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

        paint
    }


    private val paint: Paint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        paint
    }

    private var roundRect: RectF = RectF()
    private var bitmap: Bitmap? = null
    private var canvas: Canvas? = null


    companion object {
        const val TAG: String = "RoundRectangleProgressView_TAG"
    }


    private fun log(msg: String) {
        LogUtil.d(TAG, "$msg")
    }


    /**
     * Erasing first stops the previous frame's pixels from mixing with the new fill.
     */
    override fun onDraw(uncheckedCanvas: Canvas?) {
        super.onDraw(uncheckedCanvas)

        uncheckedCanvas?.save()

        // scanvas的相关方法可以生成一个Bitmap image

        bitmap?.eraseColor(Color.TRANSPARENT);
        // 将原点移到View正中
        canvas?.save()
        // roundRect is centered on the origin, so this translate maps it onto the whole bitmap;
        // for a 200x100 view, (-100,-50,100,50) becomes (0,0,200,100).
        canvas?.translate(width / 2f, height / 2f)
        // 设置原alpha颜色
        canvas?.drawColor(bgColor);
        // 用clearPaint绘制圆角矩形
        canvas?.drawRoundRect(roundRect, cornerRadius, cornerRadius, clearPaint)
        // 恢复到开始状态
        canvas?.restore()


        // The bitmap stays null until onSizeChanged has created it.
        bitmap?.let {
            // 把生成的image绘制到真正的view的画布上
            uncheckedCanvas?.drawBitmap(it, 0f, 0f, paint)
        }

        uncheckedCanvas?.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 在onSizeChanged方法里面来初始化scanvas
        if (oldw != w || oldh != h) {
            // 原点迁移到View的正中
            roundRect = RectF(-(width / 2f),  -(height / 2f), width / 2f, height / 2f )

            // 这个和canvas, xfermode应该是配合使用的
            // 生成scanvas
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            // The canvas is tied to one bitmap, so a new bitmap needs a new canvas, or drawing
            // would go to the old one.
            bitmap?.let {
                canvas = Canvas(it)
            }
        }
    }

}

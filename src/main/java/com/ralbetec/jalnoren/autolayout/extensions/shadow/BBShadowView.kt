/*
 * Custom layout that paints an outer shadow, a filled shape and an inner shadow behind its
 * children, as described by a ShadowModel. The constructor reads XML attributes into that model,
 * multiplying each size by the auto_scale_all factor. Each onDraw call updates the model's size to
 * the view's current size, then draws the outer shadow, fills the shape and clips to it, draws the
 * even-odd inner shadow, and optionally draws a grid. The model is the single shared state.
 * getData exposes it, and setData or setViewColor change it and request a redraw. The view is
 * forced onto a software layer because BlurMaskFilter is not honoured by hardware-accelerated
 * drawing.
 */
package com.ralbetec.jalnoren.autolayout.extensions.shadow

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.ralbetec.jalnoren.autolayout.extensions.R
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.AutoSizeUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * BBShadowView
 * 使用方式：
 * <com.ralbetec.jalnoren.autolayout.extensions.shadow.BBShadowView
 *     android:layout_width="match_parent"
 *     android:layout_height="match_parent"
 *     app:show_grid="false"
 *     app:view_color="#e8f4f8"
 *     app:view_height="1536px"
 *     app:view_width="2048px" />
 */
open class BBShadowView : AutoRelativeLayout {
    /**
     * One Paint serves every pass. It is reset before each use so that a blur mask from a shadow
     * does not carry over to the shape fill.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Stays null when the view is created without attributes. Nothing is drawn until setData
     * supplies a model.
     */
    private var shadowData: ShadowModel? = null
    /**
     * Blocks a nested drawShadow while one is already running. It is cleared in a finally block,
     * so an exception cannot leave it stuck at true.
     */
    private var isDrawing = false

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)//调用onDraw
        // Software rendering is what lets the BlurMaskFilter shadows below actually blur.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)//关闭硬件加速
        if (attrs != null) {
            parseAttributes(attrs)
        }
    }

    private fun parseAttributes(attrs: AttributeSet) {
        // Released at the end of this method. autoTa below is released as soon as its single value
        // is read.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BBShadowView)
        val builder = ShadowModel.ShadowModelBuilder()
        val autoTa = context.obtainStyledAttributes(attrs, R.styleable.AutoView)
        val autoScaleAll = autoTa.getString(R.styleable.AutoView_auto_scale_all)
        autoTa.recycle()
        // A missing auto_scale_all is passed as "". Every size attribute below is multiplied by
        // this factor, so a round_shadow_all of 10 with a factor of 2 becomes 20.
        val bbAutoView_auto_scale_all = AutoLayout.parseScale(autoScaleAll ?: "")
        // Argument order is left-top, right-top, right-bottom, left-bottom, then the all-corners
        // value. Absent attributes default to 0.
        val shadowCorners = ShadowModel.ShadowCorners(
            ta.getInteger(R.styleable.BBShadowView_round_shadow_left_top, 0) * bbAutoView_auto_scale_all,
            ta.getInteger(R.styleable.BBShadowView_round_shadow_right_top, 0) * bbAutoView_auto_scale_all,
            ta.getInteger(R.styleable.BBShadowView_round_shadow_right_bottom, 0) * bbAutoView_auto_scale_all,
            ta.getInteger(R.styleable.BBShadowView_round_shadow_left_bottom, 0) * bbAutoView_auto_scale_all,
            ta.getInteger(R.styleable.BBShadowView_round_shadow_all, 0) * bbAutoView_auto_scale_all
        )
        builder.setCorners(shadowCorners)

        // Inner shadow: x, y, blur, expand, then a colour that defaults to transparent.
        val shadowData = ShadowModel.ShadowLayer(
            ta.getInteger(R.styleable.BBShadowView_inner_shadow_x, 0) * bbAutoView_auto_scale_all,
            ta.getInteger(R.styleable.BBShadowView_inner_shadow_y, 0) * bbAutoView_auto_scale_all,
            ta.getInteger(R.styleable.BBShadowView_inner_shadow_blur, 0) * bbAutoView_auto_scale_all,
            ta.getInteger(R.styleable.BBShadowView_inner_shadow_expand, 0) * bbAutoView_auto_scale_all,
            ta.getColor(R.styleable.BBShadowView_inner_shadow_color, Color.TRANSPARENT)
        )

        val outerShadows = ShadowModel.ShadowLayer(
            ta.getInteger(R.styleable.BBShadowView_outer_shadow_x, 0) * bbAutoView_auto_scale_all,
            ta.getInteger(R.styleable.BBShadowView_outer_shadow_y, 0) * bbAutoView_auto_scale_all,
            ta.getInteger(R.styleable.BBShadowView_outer_shadow_blur, 0) * bbAutoView_auto_scale_all,
            ta.getInteger(R.styleable.BBShadowView_outer_shadow_expand, 0) * bbAutoView_auto_scale_all,
            ta.getColor(R.styleable.BBShadowView_outer_shadow_color, Color.TRANSPARENT)
        )
        // The outer shadow is passed first and the inner shadow second.
        builder.setShadows(outerShadows, shadowData)

        val viewColor = ta.getColor(R.styleable.BBShadowView_view_color, Color.TRANSPARENT)
        builder.setViewColor(viewColor)

        val showDebugGrid = ta.getBoolean(R.styleable.BBShadowView_show_grid, false)
        builder.setShowGrid(showDebugGrid)

        //viewWidth
        val viewWidth = ta.getInteger(R.styleable.BBShadowView_view_width, 0) * bbAutoView_auto_scale_all
        //viewHeight
        val viewHeight = ta.getInteger(R.styleable.BBShadowView_view_height, 0) * bbAutoView_auto_scale_all
        // Both values are scaled like the other sizes, so a view_width of 2048 with a factor of 1
        // stays 2048.
        builder.setSize(viewWidth, viewHeight)

        this.shadowData = builder.build()

        ta.recycle()
    }

    /**
     * 画阴影
     */
    private fun drawShadow(canvas: Canvas) {
        shadowData?.let { shadowData ->
            shadowData.setSize(width, height)
            canvas.drawFilter = PaintFlagsDrawFilter(
                0,
                Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
            )

            this.shadowData?.let { ui ->

                //外阴影
                val shadowPath = ui.buildPath()
                // The outer shadow is drawn first so the shape fill covers its inner part. A blur
                // of 0 leaves no mask filter, giving a hard edge.
                if (shadowPath != null && ui.getOuterShadow() != null) {
                    paint.reset()
                    paint.color = ui.getOuterShadow()!!.color
                    paint.style = Paint.Style.FILL
                    if (ui.getOuterShadow()?.blur != 0f) {
                        paint.maskFilter = BlurMaskFilter(ui.getOuterShadow()!!.blur, BlurMaskFilter.Blur.NORMAL)
                    }
                    canvas.drawPath(shadowPath, paint)
                }

                //画形状
                paint.reset()
                paint.color = ui.getViewColor()
                paint.style = Paint.Style.FILL
                canvas.drawPath(ui.getShapePath(),paint)
                // Clipping after the fill keeps the inner shadow inside the shape. There is no
                // save/restore, so the clip also applies to the grid.
                canvas.clipPath(ui.getShapePath())

                val shaderPath = ui.buildInnerPath()
                if (shaderPath != null && ui.getInnerShadow() != null) {
                    // 内阴影
                    shaderPath.fillType = Path.FillType.EVEN_ODD
                    paint.reset()
                    paint.color = ui.getInnerShadow()!!.color
                    paint.style = Paint.Style.FILL
                    if (ui.getInnerShadow()?.blur != 0f) {
                        paint.maskFilter = BlurMaskFilter(ui.getInnerShadow()!!.blur, BlurMaskFilter.Blur.NORMAL)
                    }
                    canvas.drawPath(shaderPath, paint)
                }
            }

            // 辅助线
            if (shadowData.isShowGrid()) {
                drawGrid(canvas)
            }
        }
    }

    private fun drawGrid(canvas: Canvas) {
        val data = shadowData ?: return
        paint.reset()
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#E8F4F8")
        paint.strokeWidth = AutoSizeUtil.scaleSize(this, 2).toFloat()
        paint.isAntiAlias = true
        // Grid start and step values are reset from scaled sizes on every call, because the loops
        // below move them forward inside the shared model.
        data.setGridX(AutoSizeUtil.scaleSize(this, 36))
        data.setGridY(AutoSizeUtil.scaleSize(this, 13))
        data.setGridStepY(AutoSizeUtil.scaleSize(this, 27))
        data.setGridStepX(AutoSizeUtil.scaleSize(this, 18))
        // With a scale of 1, horizontal lines fall at y = 13, 40, 67 and so on until y passes the
        // height. Because this is a do-while, at least one line is drawn even when the start
        // already lies beyond the view.
        do {
            canvas.drawLine(0f, data.getGridY(), width.toFloat(), data.getGridY(), paint)
            data.setGridY(data.getGridY() + data.getGridStepY())
        } while (data.getGridY() <= height)
        do {
            canvas.drawLine(data.getGridX(), 0f, data.getGridX(), height.toFloat(), paint)
            data.setGridX(data.getGridX() + data.getGridStepX())
        } while (data.getGridX() <= width)
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw runs first. Any exception from shadow drawing is printed and swallowed, so
        // that frame simply lacks the shadow.
        super.onDraw(canvas)
        try {
            if (!isDrawing) {
                isDrawing = true
                try {
                    drawShadow(canvas)
                } finally {
                    isDrawing = false
                }
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    ////////////////////////
    //////  Public method
    ////////////////////////

    fun getData(): ShadowModel? {
        return shadowData
    }

    fun setData(ui: ShadowModel) {
        // Replaces the whole model. postInvalidate can be called from off the UI thread.
        shadowData = ui
        postInvalidate()
    }

    fun setViewColor(viewColor: Int) {
        // When no model exists the colour is dropped, but a redraw is still requested.
        shadowData?.setViewColor(viewColor)
        postInvalidate()
    }

}

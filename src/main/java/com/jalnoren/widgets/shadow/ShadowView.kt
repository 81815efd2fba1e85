/*
 * Draws a filled shape with optional outer and inner shadows, and optionally a grid, as the
 * background of a relative layout. The shape values come either from XML attributes, read once in
 * the constructor into a ShadowData, or from setData. Every onDraw calls drawShadow, which sizes
 * the data to the view and paints the outer shadow. It then fills the view path, clips to that
 * path, and paints the inner shadow and the grid. setData and setViewColor change the shared data
 * and schedule a redraw.
 */
package com.jalnoren.widgets.shadow

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.jalnoren.R
import com.jalnoren.app.App
import com.jalnoren.widgets.shadow.ShadowData.CornerRadius
import com.jalnoren.widgets.shadow.ShadowData.ShadowDataBuilder
import com.jalnoren.widgets.shadow.ShadowData.ShadowStyle
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * Description: 阴影布局View
 */
class ShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AutoRelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Null when no attributes were given and setData was never called, and drawing then does
     * nothing.
     */
    private var shadowData: ShadowData?
    private var drawing: Boolean
    private val paint: Paint

    val data: ShadowData?
        get() = this.shadowData

    init {
        this.shadowData = null
        this.drawing = false

        // A ViewGroup skips onDraw by default, and this makes it run. The software layer is needed
        // because BlurMaskFilter is not applied under hardware acceleration.
        setWillNotDraw(false)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        this.paint = Paint(Paint.ANTI_ALIAS_FLAG)
        if (attrs != null) {
            this.readAttributes(attrs)
        }
    }

    private fun drawGrid(canvas: Canvas) {
        this.shadowData?.let { data ->
            this.paint.reset()
            this.paint.style = Paint.Style.FILL
            this.paint.color = Color.parseColor("#E8F4F8")
            this.paint.strokeWidth = AutoLayoutUtils.adjust(2)
            this.paint.isAntiAlias = true
            // The start positions are reset on every draw because the loops below move them
            // forward. A do-while always draws at least one line. For example, with gridY starting
            // at 13, a step of 20 and a height of 60, lines fall at 13, 33 and 53, and 73 ends the
            // loop.
            data.gridX = AutoLayoutUtils.adjust(36)
            data.gridY = AutoLayoutUtils.adjust(13)
            do {
                canvas.drawLine(
                    0f,
                    data.gridY,
                    getWidth().toFloat(),
                    data.gridY,
                    this.paint
                )
                data.gridY += data.gridStepY
            } while (data.gridY <= getHeight())
            do {
                canvas.drawLine(
                    data.gridX,
                    0f,
                    data.gridX,
                    getHeight().toFloat(),
                    this.paint
                )
                data.gridX += data.gridStepX
            } while (data.gridX <= getWidth())
        }
    }

    private fun readAttributes(attrs: AttributeSet) {
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowView)
        val builder = ShadowDataBuilder()
        // Every integer attribute below is multiplied by this factor before it becomes a float, so
        // with a factor of 2 a value of 10 becomes 20f. A missing integer gives 0, and a missing
        // color gives 0, which is fully transparent.
        val scale = AutoLayout.getScaleFactor(App.getInstance().getString(R.string.home_scale_2x_key))
        builder.cornerRadius(
            CornerRadius(
                (array.getInteger(
                    R.styleable.ShadowView_round_shadow_left_top,
                    0
                ) * scale).toFloat(),
                (array.getInteger(
                    R.styleable.ShadowView_round_shadow_right_top,
                    0
                ) * scale).toFloat(),
                (array.getInteger(
                    R.styleable.ShadowView_round_shadow_right_bottom,
                    0
                ) * scale).toFloat(),
                (array.getInteger(
                    R.styleable.ShadowView_round_shadow_left_bottom,
                    0
                ) * scale).toFloat(),
                (array.getInteger(
                    R.styleable.ShadowView_round_shadow_all,
                    0
                ) * scale).toFloat()
            )
        )
        val innerShadow = ShadowStyle(
            (array.getInteger(R.styleable.ShadowView_inner_shadow_x, 0) * scale).toFloat(),
            (array.getInteger(R.styleable.ShadowView_inner_shadow_y, 0) * scale).toFloat(),
            (array.getInteger(R.styleable.ShadowView_inner_shadow_blur, 0) * scale).toFloat(),
            (array.getInteger(R.styleable.ShadowView_inner_shadow_expand, 0) * scale).toFloat(),
            array.getColor(R.styleable.ShadowView_inner_shadow_color, 0)
        )
        builder.shadows(
            ShadowStyle(
                (array.getInteger(R.styleable.ShadowView_outer_shadow_x, 0) * scale).toFloat(),
                (array.getInteger(R.styleable.ShadowView_outer_shadow_y, 0) * scale).toFloat(),
                (array.getInteger(R.styleable.ShadowView_outer_shadow_blur, 0) * scale).toFloat(),
                (
                        array.getInteger(
                            R.styleable.ShadowView_outer_shadow_expand,
                            0
                        ) * scale
                        ).toFloat(),
                array.getColor(R.styleable.ShadowView_outer_shadow_color, 0)
            ), innerShadow
        )
        builder.viewColor(array.getColor(R.styleable.ShadowView_view_color, 0))
        builder.showGrid(array.getBoolean(R.styleable.ShadowView_show_grid, false))
        builder.viewSize(
            (array.getInteger(R.styleable.ShadowView_view_width, 0) * scale).toFloat(),
            (array.getInteger(R.styleable.ShadowView_view_height, 0) * scale).toFloat()
        )
        this.shadowData = builder.build()
        array.recycle()
    }

    private fun drawShadow(canvas: Canvas) {
        if (this.shadowData == null) {
            return
        }
        // The paths are built from the current width and height, so they follow layout changes on
        // each draw.
        this.shadowData!!.updateSize(getWidth(), getHeight())
        // Adds anti-aliasing and bitmap filtering to every paint drawn on this canvas.
        canvas.setDrawFilter(
            PaintFlagsDrawFilter(
                0,
                Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
            )
        )
        if (shadowData != null) {
            val outerPath = shadowData!!.buildOuterPath()
            if (outerPath != null && shadowData!!.outerShadow != null) {
                paint.reset()
                paint.color = shadowData!!.outerShadow?.color!!
                paint.style = Paint.Style.FILL
                // A zero blur is skipped because BlurMaskFilter needs a positive radius, and the
                // shadow then keeps a hard edge.
                if (shadowData!!.outerShadow?.blur != 0f) {
                    paint.maskFilter =
                        BlurMaskFilter(shadowData!!.outerShadow?.blur!!, BlurMaskFilter.Blur.NORMAL)
                }
                canvas.drawPath(outerPath, paint)
            }
            paint.reset()
            paint.color = shadowData!!.viewColor
            paint.style = Paint.Style.FILL
            // The view fill goes over the outer shadow, so only the part of the shadow outside the
            // view path stays visible.
            canvas.drawPath(shadowData!!.viewPath, paint)
            // From here on, drawing is limited to the view path, which keeps the inner shadow and
            // the grid inside the shape.
            canvas.clipPath(shadowData!!.viewPath)
            val innerPath = shadowData!!.buildInnerPath()
            if (innerPath != null && shadowData!!.innerShadow != null) {
                // With EVEN_ODD, areas covered by two nested subpaths stay empty, so only the band
                // between them is painted.
                innerPath.fillType = Path.FillType.EVEN_ODD
                paint.reset()
                paint.color = shadowData!!.innerShadow?.color!!
                paint.style = Paint.Style.FILL
                if (shadowData!!.innerShadow?.blur != 0f) {
                    paint.maskFilter =
                        BlurMaskFilter(shadowData!!.innerShadow?.blur!!, BlurMaskFilter.Blur.NORMAL)
                }
                canvas.drawPath(innerPath, paint)
            }
        }
        if (this.shadowData?.showGrid == true) {
            this.drawGrid(canvas)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The finally clears the flag even when drawShadow throws, and the outer catch prints the
        // error instead of letting it escape onDraw.
        try {
            if (!this.drawing) {
                this.drawing = true
                try {
                    drawShadow(canvas)
                } finally {
                    this.drawing = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setData(ui: ShadowData) {
        this.shadowData = ui
        // postInvalidate only schedules the redraw, and it may be called from a thread other than
        // the UI thread.
        postInvalidate()
    }

    fun setViewColor(color: Int) {
        // When there is no data the color is dropped, but a redraw is still scheduled.
        this.shadowData?.updateViewColor(color)
        postInvalidate()
    }
}

/*
 * Paints a layered, rounded button face in software. The layers are a white base, an orange border
 * band, a middle fill clipped to an inner rounded path, a blurred glow shifted upward, and a thin
 * highlight bar near the top. draw and drawShadow share one Paint and one RectF, and each resets
 * the paint before use. DialogButtonLayout calls drawShadow on its own canvas before this view
 * draws. The clip path is cached and rebuilt on the first draw after a size change.
 */
package com.ralbetec.jalnoren.eshop.view.widget

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.superdo.magina.autolayout.util.ScreenScaleUtil

// 对话框按钮背景，高中低三层立体UI
class DialogButtonView : View {

    /**
     * Scratch objects shared by draw and drawShadow. bounds must be set before every
     * drawRoundRect.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds: RectF = RectF()
    /**
     * The cached clip path. Null means it is rebuilt on the next draw.
     */
    private var roundPath: Path? = null

    private var backgroundColor: Int = Color.WHITE
    private var outerColor: Int = Color.parseColor("#FF9B00")
    private var shadowColor: Int = Color.parseColor("#22000000")
    private var middleColor: Int = Color.parseColor("#FFA928")
    private var glowColor: Int = Color.parseColor("#FFD04D")
    private var highlightColor: Int = Color.parseColor("#FFDF69")

    private var shadowOffset: Float = 0f
    private var innerInset: Float = 0f
    private var cornerRadius: Float = 0f
    private var highlightInset: Float = 0f


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // All four sizes are in scaled pixels. At a scale of 1 they are 9, 2, 53 and 23.
        shadowOffset = ScreenScaleUtil.toScaledPx(9.0f).toFloat()
        innerInset = ScreenScaleUtil.toScaledPx(2.0f).toFloat()
        cornerRadius = ScreenScaleUtil.toScaledPx(53.0f).toFloat()
        highlightInset = ScreenScaleUtil.toScaledPx(23.0f).toFloat()
        setWillNotDraw(false)
        // The glow uses BlurMaskFilter, which hardware-accelerated canvases do not render, so this
        // view draws through a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Traces the rectangle clockwise from the left edge, r below the top. It goes through the
     * top-right, bottom-right and bottom-left arcs, each joined by a straight edge. When r <= 0
     * the arcs are skipped and the corners are square. The final moveTo starts an empty contour,
     * so the left edge is closed implicitly when the path is filled or clipped.
     */
    private fun buildRoundRectPath(r: Float, bounds: RectF): Path {
        val path = Path()
        path.reset()
        path.moveTo(bounds.left, bounds.top + r) // left top

        if (r > 0f) {
            path.arcTo(
                RectF(bounds.left, bounds.top, bounds.left + r * 2, bounds.top + r * 2),
                180f,
                90f
            )
        }
        path.lineTo(bounds.right - r, bounds.top) //  top

        if (r > 0f) {
            path.arcTo(
                RectF(
                    bounds.right - r * 2,
                    bounds.top,
                    bounds.right,
                    bounds.top + r * 2
                ), 270f, 90f
            )
        }

        path.lineTo(bounds.right, bounds.bottom - r) // right
        if (r > 0f) {
            path.arcTo(
                RectF(
                    bounds.right - r * 2,
                    bounds.bottom - r * 2,
                    bounds.right,
                    bounds.bottom
                ), 0f, 90f
            )
        }

        path.lineTo(bounds.left + r, bounds.bottom) // bottom

        if (r > 0f) {

            path.arcTo(
                RectF(
                    bounds.left,
                    bounds.bottom - r * 2,
                    bounds.left + r * 2,
                    bounds.bottom
                ), 90f, 90f
            )
        }
        path.moveTo(bounds.left, bounds.top + r) // left top
        return path
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Drops the cached path so the next draw rebuilds it for the new size.
        roundPath = null
    }

    override fun draw(canvas: Canvas) {
        // Adds bitmap filtering and anti-aliasing to every paint drawn on this canvas. No flags
        // are cleared.
        canvas.drawFilter = PaintFlagsDrawFilter(
            0,
            Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG
        )

        val width = width.toFloat()
        val height = height.toFloat()

        // The reset clears the BlurMaskFilter left over from the previous draw. Without it, the
        // base and border layers would come out blurred.
        paint.reset()

        // draw back

        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        paint.color = backgroundColor
        bounds.set(0f, 0f, width, height)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)

        // draw border line
        paint.color = outerColor
        // The border is inset by innerInset, and its radius shrinks by the same amount so the
        // curves stay concentric. For example, 53 - 2 gives 51.
        bounds.set(innerInset, innerInset, width - innerInset, height - innerInset)
        val round = cornerRadius - innerInset
        canvas.drawRoundRect(bounds, round, round, paint)

        // draw CLipPath
        val inset = innerInset + innerInset
        // Built on the first draw after each size change, from the border rectangle currently in
        // bounds with radius cornerRadius - 2 * innerInset. Later draws reuse it until the size changes.
        if (roundPath == null) {
            roundPath = buildRoundRectPath(cornerRadius - inset, bounds)
        }

        // No save or restore wraps this clip, so it also applies to the layers below and to
        // super.draw.
        canvas.clipPath(roundPath!!)

        // draw middle
        paint.color = middleColor
        // The middle fill is inset by twice innerInset, leaving an outer-colour band innerInset
        // wide around it.
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawRoundRect(bounds, cornerRadius - inset, cornerRadius - inset, paint)

        // draw light
        paint.maskFilter = BlurMaskFilter(20.0f, BlurMaskFilter.Blur.NORMAL)
        paint.color = glowColor
        // This is the middle shape raised by shadowOffset. With shadowOffset 9, a strip about 9 px
        // tall at the bottom keeps the middle colour, softened by the 20 px blur.
        bounds.set(inset, inset - shadowOffset, width - inset, height - inset - shadowOffset)
        canvas.drawRoundRect(bounds, cornerRadius - inset, cornerRadius - inset, paint)

        // draw line
        paint.color = highlightColor
        // The bar is indented highlightInset from each side and from the top, and is
        // highlightInset tall. Its corner radius equals its height, so the ends are fully rounded.
        // The blur mask from the glow is still set, so the bar is blurred too.
        bounds.set(
            inset + highlightInset,
            inset + highlightInset,
            width - inset - highlightInset,
            inset + highlightInset * 2
        )
        canvas.drawRoundRect(
            bounds,
            highlightInset,
            highlightInset,
            paint
        )

        super.draw(canvas)
    }

    /**
     * Called by the parent layout with its own size. It fills a rounded rectangle with the same
     * radius, shifted down by shadowOffset, in the translucent shadow colour.
     */
    fun drawShadow(canvas: Canvas, width: Float, height: Float) {
        paint.reset()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = shadowColor
        bounds.set(0f, shadowOffset, width, height + shadowOffset)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
    }

}

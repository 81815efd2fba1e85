/*
 * Layout that paints a pill-shaped background behind its children: a rounded outline in
 * strokeColor and an inset rounded fill in fillColor. draw rebuilds both rectangles only when the
 * view size changes, and caches width and height for the check. The shared paint is reset before
 * the stroke pass.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

class ButtonRelativeLayout(context: Context, attributeSet: AttributeSet) : AutoRelativeLayout(context, attributeSet) {

  companion object {
    private const val DEFAULT_STROKE_WIDTH = 2f
  }

  private object Constants {
    const val DEFAULT_VALUE = 1
  }

  private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

  private var outerRect: RectF? = null
  private var innerRect: RectF? = null

  var path: Path = Path()
  var strokeColor: Int = Color.parseColor("#22955D2E")
  var fillColor: Int = Color.parseColor("#77FFFFFF")

  /**
   * Serves both as the stroke width and as the inset of innerRect on every side. Example: if
   * scaleSize gives 3, a 100x40 view gets innerRect (3,3,97,37).
   */
  private val borderRadius
    get() = AutoLayoutUtils.scaleSize(DEFAULT_STROKE_WIDTH).toFloat()

  private var cachedHeight = 0f
  private var cachedWidth = 0f

  init {
    // Without this, a ViewGroup may skip its own draw, so the background would never be painted.
    setWillNotDraw(false)
  }

  override fun draw(canvas: Canvas) {
    val width = width.toFloat()
    val height = height.toFloat()
    updateRects(width,height)
    // 边框画笔
    paint.apply {
      reset()
      isAntiAlias = true
      style = Paint.Style.STROKE
      color = strokeColor
      strokeWidth = borderRadius
    }
    // A corner radius of half the height makes both ends semicircular.
    outerRect?.run { canvas.drawRoundRect(this, height / 2, height / 2, paint) }

    // 填充内部
    paint.apply {
      style = Paint.Style.FILL
      color = fillColor

    }
    innerRect?.run { canvas.drawRoundRect(this, height / 2, height / 2, paint) }
    // super.draw runs after the shapes, so children appear on top of the background.
    super.draw(canvas)
  }

  private fun updateRects(width: Float, height: Float) {
    var sizeChanged = outerRect == null || innerRect == null
    sizeChanged = sizeChanged or !(cachedWidth == width && cachedHeight == height)
    if (sizeChanged) {
      cachedHeight = height
      cachedWidth = width
      // 外部rect
      outerRect = RectF(0f, 0f, width, height)
      innerRect = RectF(borderRadius, borderRadius, width - borderRadius,
          height - borderRadius)
    }
  }
}

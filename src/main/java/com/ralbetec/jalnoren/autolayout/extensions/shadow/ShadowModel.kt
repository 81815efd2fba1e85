package com.ralbetec.jalnoren.autolayout.extensions.shadow

import android.graphics.Path
import android.graphics.RectF

/**
 * Shape and shadows of a BBShadowView: a rounded rectangle of the view size (or the given size,
 * centred), an outer shadow beneath it and an inner shadow inside it.
 */
class ShadowModel private constructor(
    private val corners: ShadowCorners,
    private val outerShadow: ShadowLayer?,
    private val innerShadow: ShadowLayer?,
    private var viewColor: Int,
    private val showGrid: Boolean,
    private val viewWidth: Float,
    private val viewHeight: Float
) {
    /** Offsets in pixels; a blur of 0 draws a sharp shadow. */
    class ShadowLayer(val x: Float, val y: Float, val blur: Float, val expand: Float, val color: Int)

    /** Corner radii in pixels; a non-zero [all] applies to every corner. */
    class ShadowCorners(val leftTop: Float, val rightTop: Float, val rightBottom: Float, val leftBottom: Float, val all: Float) {
        fun radii(): FloatArray {
            val r = if (all != 0f) floatArrayOf(all, all, all, all) else floatArrayOf(leftTop, rightTop, rightBottom, leftBottom)
            return floatArrayOf(r[0], r[0], r[1], r[1], r[2], r[2], r[3], r[3])
        }
    }

    class ShadowModelBuilder {
        private var corners = ShadowCorners(0f, 0f, 0f, 0f, 0f)
        private var outer: ShadowLayer? = null
        private var inner: ShadowLayer? = null
        private var color = 0
        private var grid = false
        private var w = 0f
        private var h = 0f
        fun setCorners(c: ShadowCorners) = apply { corners = c }
        fun setShadows(outer: ShadowLayer?, inner: ShadowLayer?) = apply { this.outer = outer; this.inner = inner }
        fun setViewColor(c: Int) = apply { color = c }
        fun setShowGrid(show: Boolean) = apply { grid = show }
        fun setSize(width: Float, height: Float) = apply { w = width; h = height }
        fun build() = ShadowModel(corners, outer, inner, color, grid, w, h)
    }

    private val shape = RectF()
    private var gridX = 0f
    private var gridY = 0f
    private var gridStepX = 0f
    private var gridStepY = 0f

    fun setSize(width: Int, height: Int) {
        val w = if (viewWidth > 0) viewWidth else width.toFloat()
        val h = if (viewHeight > 0) viewHeight else height.toFloat()
        shape.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    }

    fun getShapePath(): Path = roundRect(shape, 0f, 0f, 0f)

    /** The outer shadow: the shape moved by its offset and grown by its expand; null without one. */
    fun buildPath(): Path? = outerShadow?.takeIf { it.color != 0 }?.let { roundRect(shape, it.x, it.y, it.expand) }

    /** A frame around the shape with a hole of the shape moved and shrunk, for an even-odd fill. */
    fun buildInnerPath(): Path? = innerShadow?.takeIf { it.color != 0 }?.let {
        val margin = it.blur + Math.abs(it.x) + Math.abs(it.y) + Math.abs(it.expand) + 1
        val path = Path()
        path.addRect(RectF(shape.left - margin, shape.top - margin, shape.right + margin, shape.bottom + margin), Path.Direction.CW)
        path.addPath(roundRect(shape, it.x, it.y, -it.expand))
        path
    }

    private fun roundRect(r: RectF, dx: Float, dy: Float, grow: Float): Path {
        val path = Path()
        path.addRoundRect(RectF(r.left + dx - grow, r.top + dy - grow, r.right + dx + grow, r.bottom + dy + grow), corners.radii(), Path.Direction.CW)
        return path
    }

    fun getOuterShadow() = outerShadow
    fun getInnerShadow() = innerShadow
    fun getViewColor() = viewColor
    fun setViewColor(color: Int) { viewColor = color }
    fun isShowGrid() = showGrid
    fun getGridX() = gridX
    fun setGridX(v: Number) { gridX = v.toFloat() }
    fun getGridY() = gridY
    fun setGridY(v: Number) { gridY = v.toFloat() }
    fun getGridStepX() = gridStepX
    fun setGridStepX(v: Number) { gridStepX = v.toFloat() }
    fun getGridStepY() = gridStepY
    fun setGridStepY(v: Number) { gridStepY = v.toFloat() }
}

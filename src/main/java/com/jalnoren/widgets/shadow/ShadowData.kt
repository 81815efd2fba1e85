/*
 * Holds a built ShadowModel together with the outer and inner shadow styles and the grid flag.
 * ShadowDataBuilder records these beside the model builder so they stay readable after building.
 * The view color and shape path are read from the model on each access, not stored here.
 */
package com.jalnoren.widgets.shadow

import android.graphics.Path
import com.ralbetec.jalnoren.autolayout.extensions.shadow.ShadowModel
import com.superdo.magina.autolayout.AutoLayout

/**
 * ShadowView's data, in ShadowView's names; the shape and shadow paths come from ShadowModel.
 */
class ShadowData private constructor(private val model: ShadowModel, val outerShadow: ShadowStyle?, val innerShadow: ShadowStyle?, val showGrid: Boolean) {
    class CornerRadius(val leftTop: Float, val rightTop: Float, val rightBottom: Float, val leftBottom: Float, val all: Float)

    class ShadowStyle(val x: Float, val y: Float, val blur: Float, val expand: Float, val color: Int) {
        fun layer() = ShadowModel.ShadowLayer(x, y, blur, expand, color)
    }

    class ShadowDataBuilder {
        private val builder = ShadowModel.ShadowModelBuilder()
        private var outer: ShadowStyle? = null
        private var inner: ShadowStyle? = null
        private var grid = false
        fun cornerRadius(c: CornerRadius) = apply { builder.setCorners(ShadowModel.ShadowCorners(c.leftTop, c.rightTop, c.rightBottom, c.leftBottom, c.all)) }
        /**
         * Both styles are set in one call, so passing null for one clears it in the data and in
         * the model alike.
         */
        fun shadows(outer: ShadowStyle?, inner: ShadowStyle?) = apply { this.outer = outer; this.inner = inner; builder.setShadows(outer?.layer(), inner?.layer()) }
        fun viewColor(color: Int) = apply { builder.setViewColor(color) }
        /**
         * The flag is kept locally and also passed to the model builder.
         */
        fun showGrid(show: Boolean) = apply { grid = show; builder.setShowGrid(show) }
        fun viewSize(width: Float, height: Float) = apply { builder.setSize(width, height) }
        fun build() = ShadowData(builder.build(), outer, inner, grid)
    }

    var gridX = 0f
    var gridY = 0f
    /**
     * Grid steps scale with AutoLayout's scale; at scale 1.5 they are 27 by 40.5.
     */
    var gridStepX = 18 * AutoLayout.getScale()
    var gridStepY = 27 * AutoLayout.getScale()
    val viewColor: Int get() = model.getViewColor()
    val viewPath: Path get() = model.getShapePath()

    /**
     * Changes the model in place after building. These sizes are ints, while the builder's
     * viewSize takes floats.
     */
    fun updateSize(width: Int, height: Int) = model.setSize(width, height)
    fun updateViewColor(color: Int) = model.setViewColor(color)
    /**
     * May return null; the model decides when there is no path to build.
     */
    fun buildOuterPath(): Path? = model.buildPath()
    fun buildInnerPath(): Path? = model.buildInnerPath()
}

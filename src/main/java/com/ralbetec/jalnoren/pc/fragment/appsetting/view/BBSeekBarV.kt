/*
 * Renders a stepped seek bar in which each step has a dot and a text label beneath it, drawn by
 * hand before the base SeekBar draws. setStr() supplies the labels and sets max to the last label
 * index, so progress runs from 0 to labels.size - 1. Until setStr() is called, nothing custom is
 * drawn. Horizontal insets come from the BBSeekBar paddingLeft and paddingRight attributes as
 * unscaled numbers and are scaled through AutoLayoutUtils at draw time, like the other sizes.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.ralbetec.jalnoren.pc.core.utils.UIUtil
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import kotlin.math.min

class BBSeekBarV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatSeekBar(context,attrs,defStyleAttr) {

    /**
     * Sizes here are design units scaled when drawing, and trackPadding is used as the track's
     * corner radius. The colors live in the companion, so every instance shares them, and
     * selectedLabelColor is resolved once when the class is first used.
     */
    companion object {
        private const val trackPadding = 24
        private const val trackTop = 6.0f
        private const val trackHeight = 48

        private const val defaultMax = 9
        private const val smallDotRadius = 15f
        private const val bigDotRadius = 30f
        private const val labelOffset = 18f
        private val labelTextSize = 36f
        private const val maxLabelWidth = 250f

        private var progressColor = Color.parseColor("#1E85ED")
        private val selectedDotColor = Color.parseColor("#1E85ED")
        private val activeDotHaloColor = Color.parseColor("#CCE7FF")
        private var passedDotColor = Color.parseColor("#4299F0")
        private var unpassedDotColor = Color.WHITE
        private val trackColor = Color.parseColor("#EEEFF0")
        private val labelColor = Color.parseColor("#95A4B7")
        private val selectedLabelColor = UIUtil.getColor(R.color.pc_comm_text_focus_v)

    }

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val trackRect = RectF()

    private var paddingStart = 0f
    private var paddingEnd = 0f


    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BBSeekBar)
            paddingStart = typedArray.getInt(R.styleable.BBSeekBar_paddingLeft, 0).toFloat()
            paddingEnd = typedArray.getInt(R.styleable.BBSeekBar_paddingRight, 0).toFloat()
            typedArray.recycle()
        }
    }


    private var maxIndex : Int = 4
    private var labels: Array<String>? = null

    /**
     * Draws a grey track, then a progress fill up to the current step, then one dot and one label
     * for each step from 0 to maxIndex.
     */
    private fun drawContent(canvas: Canvas) {
        if (width == 0 || height == 0 || labels == null) {
            return
        }

        val newProgress = progress
        val newMax = maxIndex
        val w = width.toFloat()

        val adjuster = AutoLayoutUtils
        val trackLeft = adjuster.getScaledWidth(paddingStart)
        val trackRight = w - adjuster.getScaledWidth(paddingEnd)
        val top = adjuster.getScaledWidth(trackTop)
        val bottom = top + adjuster.getScaledHeight(trackHeight)
        val trackRadius = adjuster.getScaledHeight(trackPadding)

        // 底色
        dotPaint.color = trackColor
        trackRect.set(trackLeft, top, trackRight, bottom)
        canvas.drawRoundRect(trackRect, trackRadius, trackRadius, dotPaint)

        val dotPadding = adjuster.getScaledWidth(24f)
        val dotCount = newMax
        // Dots sit at firstDotX + i * dotSpace. For example, a scaled track from 0 to 1000 with
        // dotPadding 24 and five labels gives dotSpace (1000 - 48) / 4 = 238, so the dots fall at
        // 24, 262, 500, 738 and 976.
        val dotSpace = (trackRight - trackLeft - dotPadding * 2) / dotCount
        val firstDotX = trackLeft + dotPadding

        // 计算进度条位置
        val value = newProgress
        val valueX = firstDotX + value * dotSpace
        // At the last step the fill stretches by dotPadding to reach the track's right end (976 +
        // 24 = 1000 in the example). At any other step it stops at the selected dot's center.
        val valueWidth = if (value == dotCount) {
            valueX + dotPadding //最后一段，往右多延伸一点
        } else {
            valueX
        }

        // 进度色
        dotPaint.color = progressColor
        trackRect.set(trackLeft, top, valueWidth, bottom)
        canvas.drawRoundRect(trackRect, trackRadius, trackRadius, dotPaint)

        // 小圆点
        val centerY = top + adjuster.getScaledHeight(trackHeight) * 0.5f
        val smallRadius = adjuster.getScaledWidth(smallDotRadius)
        val bigRadius = adjuster.getScaledWidth(bigDotRadius)

        // 标签
        val labelY = bottom + adjuster.getScaledWidth(labelOffset)
        labelPaint.textSize = adjuster.getScaledWidth(labelTextSize)
        val labelWidth = adjuster.getScaledWidth(maxLabelWidth)
        for (i in 0..newMax) {
            val valueCenterX = firstDotX + i * dotSpace
            // The current step gets a large halo circle under a small filled dot. Earlier steps
            // use the passed color and later steps the unpassed color.
            if (i == value) {
                dotPaint.color = activeDotHaloColor
                canvas.drawCircle(valueCenterX, centerY, bigRadius, dotPaint)
                dotPaint.color = selectedDotColor
                canvas.drawCircle(valueCenterX, centerY, smallRadius, dotPaint)
            }
            else if (i < value) {
                dotPaint.color = passedDotColor
                canvas.drawCircle(valueCenterX, centerY, smallRadius, dotPaint)
            }
            else {
                dotPaint.color = unpassedDotColor
                canvas.drawCircle(valueCenterX, centerY, smallRadius, dotPaint)
            }

            if (value == i) {
                labelPaint.color = selectedLabelColor
                labelPaint.isFakeBoldText = true
            }
            else {
                labelPaint.color = labelColor
                labelPaint.isFakeBoldText = false
            }

            // Each label width is capped at the scaled maxLabelWidth and rounded to whole pixels.
            // That same width is the StaticLayout wrap width below, so longer text breaks onto
            // more lines.
            var currentLabelWidth = labelPaint.measureText(labels!![i], 0, labels!![i].length)
            val roundedLabelWidth = adjuster.round(min(currentLabelWidth, labelWidth))
            currentLabelWidth = roundedLabelWidth.toFloat()

            //左右贴边问题
            var left = valueCenterX - currentLabelWidth / 2
            // The label is pulled back inside the track, right edge first. The left clamp runs
            // last, so a label wider than the track sticks to the left edge.
            if (left + currentLabelWidth > trackRight) {
                left = trackRight - currentLabelWidth
            }
            if (left < trackLeft) {
                left = trackLeft
            }
            canvas.save()
            canvas.translate(left, labelY)

            //超过最大宽度要换行
            val textView = StaticLayout(
                labels!![i],
                labelPaint,
                roundedLabelWidth,
                Layout.Alignment.ALIGN_CENTER,
                1f,
                0f,
                true
            )
            textView.draw(canvas)

            canvas.restore()
        }
    }


    /**
     * The custom content is drawn before super.onDraw, so the base SeekBar's own drawing lands on
     * top of it.
     */
    override fun onDraw(canvas: Canvas) {
        drawContent(canvas)
        super.onDraw(canvas)
    }

    /**
     * The click sound plays once per press, on ACTION_DOWN. The event still goes to the base
     * class, which handles dragging.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            BBSoundUtil.get().playClickSound()
        }
        return super.onTouchEvent(event)
    }

    /**
     * A null array leaves maxIndex and max at 0, and drawContent then draws nothing.
     */
    fun setStr(array: Array<String>?){
        labels = array
        maxIndex = if (labels != null) (labels!!.size - 1) else 0
        max = maxIndex
    }
}

/*
 * Draws a horizontal seek bar on top of an image view: a rounded background track, a filled
 * progress segment (solid or vertical gradient) and an optional bitmap thumb. Sizes and colors are
 * read once from styled attributes and scaled by AutoLayout. onLayout fixes the track, progress
 * and thumb rectangles, and onDraw then only moves the progress right edge and the thumb sideways.
 * Touches set progress straight from the finger x and report it to the listener on release, and
 * outside setProgress calls are ignored during a drag. The thumb bitmap is recycled on detach and
 * decoded again on attach.
 */
package com.jalnoren.plugin.videool.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.jalnoren.plugin.videool.R
import com.superdo.magina.autolayout.AutoLayout

class VideoSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * Only touch release calls this, always with fromUser true; setProgress never reports through
     * it.
     */
    interface OnSeekBarChangeListener {
        fun onProgressChanged(progress: Long, fromUser: Boolean)
    }

    private var trackHeight: Float = 0f
    private var cornerRadius: Float = 0f
    private var backgroundColor: Int = 0
    private var progressColor: Int = 0
    private var gradientStartColor: Int = 0
    private var gradientEndColor: Int = 0
    private var thumbWidth: Float = 0f
    private var thumbHeight: Float = 0f
    private var thumbPadding: Float = 0f
    private var thumbBitmap: Bitmap? = null
    private var thumbResId: Int = 0
    private var thumbTop: Float = 0f
    private var progressGradient: LinearGradient? = null

    /**
     * Progress shares the unit of maxProgress; while maxProgress is 0 the bar draws empty and
     * every touch clamps to 0.
     */
    private var maxProgress: Long = 0
    private var progress: Long = 0

    private val paint = Paint()
    private val trackRect = RectF()
    private val progressRect = RectF()
    private val thumbRect = RectF()
    /**
     * True from ACTION_DOWN until UP or CANCEL, and while true setProgress is ignored so playback
     * updates do not pull the bar away from the finger.
     */
    private var dragging = false
    private var listener: OnSeekBarChangeListener? = null

    init {
        initAttributes(context, attrs)
    }

    private fun notifyListener(progress: Long, fromUser: Boolean) {
        listener?.onProgressChanged(progress, fromUser)
    }

    /**
     * RGB_565 decodes without an alpha channel, and use closes the raw stream even if decoding
     * throws.
     */
    private fun loadBitmap(context: Context, resId: Int): Bitmap? {
        val option = BitmapFactory.Options()
        option.inPreferredConfig = Bitmap.Config.RGB_565
        option.inPurgeable = true
        option.inInputShareable = true
        val `is` = context.resources.openRawResource(resId)
        return `is`.use { BitmapFactory.decodeStream(it, null, option) }
    }

    /**
     * With null attrs every size and color stays 0. Size attributes are read as plain floats, not
     * dimensions, then multiplied by the AutoLayout scale.
     */
    fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Without this the view may skip onDraw, and no bar would be painted.
        setWillNotDraw(false)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.VideoSeekBar)
            trackHeight = AutoLayout.getScale() * ta.getFloat(R.styleable.VideoSeekBar_vsb_height, 0f)
            cornerRadius = AutoLayout.getScale() * ta.getFloat(R.styleable.VideoSeekBar_vsb_round, 0f)
            backgroundColor = ta.getColor(R.styleable.VideoSeekBar_vsb_bg_color, 0)
            progressColor = ta.getColor(R.styleable.VideoSeekBar_vsb_progress_color, 0)
            gradientStartColor = ta.getColor(R.styleable.VideoSeekBar_vsb_progress_gradient_color1, 0)
            gradientEndColor = ta.getColor(R.styleable.VideoSeekBar_vsb_progress_gradient_color2, 0)
            thumbWidth = AutoLayout.getScale() * ta.getFloat(R.styleable.VideoSeekBar_vsb_thumb_width, 0f)
            thumbHeight = AutoLayout.getScale() * ta.getFloat(R.styleable.VideoSeekBar_vsb_thumb_height, 0f)
            thumbPadding = AutoLayout.getScale() * ta.getFloat(R.styleable.VideoSeekBar_vsb_thumb_padding, 0f)
            val resId = ta.getResourceId(R.styleable.VideoSeekBar_vsb_thumb_res, 0)
            thumbResId = resId
            // A resId of 0 means no thumb: the bitmap stays null and onDraw skips it.
            if (resId != 0) {
                thumbBitmap = loadBitmap(context, resId)
            }
            ta.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the bitmap recycled in onDetachedFromWindow; on first attach the one decoded in
        // initAttributes is kept.
        if (thumbBitmap == null && thumbResId != 0) {
            thumbBitmap = loadBitmap(context, thumbResId)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The bitmap is reloaded in onAttachedToWindow when the view is attached again.
        thumbBitmap?.recycle()
        thumbBitmap = null
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        paint.color = backgroundColor
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint)

        // Thumb travel is track width minus thumbWidth plus twice thumbPadding. Example: width
        // 500, thumbWidth 40, padding 5, progress 50 of 100 gives 0 + 50 * 470 / 100 = 235.
        val dx: Int = if (maxProgress > 0 && progress > 0) {
            (trackRect.left + progress * (trackRect.width() - thumbWidth + thumbPadding * 2) / maxProgress).toInt()
        } else {
            trackRect.left.toInt()
        }
        // Left, top and bottom were fixed in onLayout; only the right edge follows progress.
        progressRect.right = dx.toFloat()

        // The gradient wins over progressColor, and the shader is cleared so the next background
        // fill uses its plain color.
        if (progressGradient != null) {
            paint.shader = progressGradient
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
            paint.shader = null
        } else {
            paint.color = progressColor
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint)
        }

        // The thumb's left edge sits thumbPadding before the progress end, so at dx 235 with
        // padding 5 it starts at 230.
        thumbRect.offsetTo(dx - thumbPadding, thumbTop)
        thumbBitmap?.let {
            canvas.drawBitmap(it, null, thumbRect, null)
        }

        // Called last so the image view's own drawable paints over the bar.
        super.onDraw(canvas)
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Centres the track vertically, e.g. height 40 and trackHeight 8 give top 16.
        var tTop = (height - trackHeight) / 2f
        trackRect.set(0f, tTop, width.toFloat(), tTop + trackHeight)
        progressRect.set(0f, tTop, 0f, tTop + trackHeight)

        // Both colors must be nonzero, so a color value of 0 cannot serve as a gradient end. The
        // gradient runs vertically over the track height and mirrors beyond it.
        if (gradientStartColor != 0 && gradientEndColor != 0) {
            progressGradient = LinearGradient(
                0f, 0f, 0f, trackRect.height(),
                gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR
            )
        }

        // The thumb is centred on its own height, independent of the track.
        tTop = (height - thumbHeight) / 2f
        thumbTop = tTop
        thumbRect.set(0f, tTop, thumbWidth, tTop + thumbHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Maps the touch x onto the range: x 250 on a 500 px view with max 100 gives 50. Both
        // ends are clamped.
        var newProgress = (event.x * maxProgress / width).toLong()
        if (newProgress >= maxProgress) newProgress = maxProgress
        if (newProgress < 0) newProgress = 0

        // ACTION_MOVE falls through: progress still updates and redraws, but the listener hears
        // only on UP.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> dragging = true
            MotionEvent.ACTION_CANCEL -> dragging = false
            MotionEvent.ACTION_UP -> {
                dragging = false
                notifyListener(newProgress, true)
            }
        }

        progress = newProgress
        invalidate()
        return true
    }

    /**
     * Does not redraw; the new range shows at the next invalidate.
     */
    fun setMaxProgress(maxProgress: Long) {
        this.maxProgress = maxProgress
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        this.listener = listener
    }

    fun setProgress(progress: Long) {
        if (dragging) return
        this.progress = progress
        invalidate()
    }
}

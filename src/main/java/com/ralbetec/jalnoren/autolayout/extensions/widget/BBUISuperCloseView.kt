/*
 * A frame view that shows a close control either as an image or as a countdown number, over a
 * background whose corner radii and solid color come from XML attributes. Construction inflates
 * the layout, reads the attributes and applies the shape. Assigning closeType switches which child
 * is visible and stops any timer. restartCountdown and resumeCountdown each build a fresh
 * CountdownTimer in startCountdown and then start it. tempCountdownTime carries the last shown
 * value from stopCountdown to resumeCountdown, and countdownOverAction fires when a timer finishes
 * or a countdown is started with nothing left.
 */
package com.ralbetec.jalnoren.autolayout.extensions.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.ralbetec.jalnoren.autolayout.extensions.R
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.autolayout.extensions.utils.CountdownTimer
import com.superdo.magina.autolayout.util.AutoLayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 关闭倒计时view
 */
class BBUISuperCloseView @JvmOverloads constructor(
    private val mContext: Context, private val attrs: AttributeSet? = null, private val defStyleAttr: Int = 0
) : AutoFrameLayout(mContext, attrs, defStyleAttr) {
    /**
     * These are the values the closeType setter acts on; any other value leaves both children's
     * visibility as it was.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class CloseType {
        companion object {
            const val TEXT = 1
            const val IMAGE = 16
        }
    }

    /**
     * These are set in init from the inflated layout before initView runs, because readAttributes
     * and the closeType setter use them.
     */
    private lateinit var parentLayout: AutoLinearLayout
    private lateinit var closeImageView: ImageView
    private lateinit var countdownTextView: AutoTextView

    //radius
    var radiusArray = floatArrayOf(0f, 0f, 0f, 0f)
        set(value) {
            // Arrays compare by reference here, so assigning any new array reapplies the shape
            // even if its contents are equal, while editing the current array in place does not.
            if (field != value) {
                field = value
                applyShape()
                invalidate()
            }
        }

    //背景颜色色值
    var solid: Int = defaultSolidColor
        set(value) {
            // Setting the same color skips the redraw; setupShapeAndClick applies the shape at
            // construction either way.
            if (field != value) {
                field = value
                applyShape()
                invalidate()
            }
        }

    //关闭按钮回调
    var clickAction: (() -> Unit)? = null

    //button类型
    @CloseType
    var closeType: Int = CloseType.IMAGE
        set(value) {
            // There is no equality check, so every assignment refreshes the matching child and
            // stops the timer, even when the type is unchanged.
            field = value
            when (value) {
                CloseType.IMAGE -> {
                    updateCloseImage()
                    countdownTextView?.visibility = View.GONE
                    closeImageView?.visibility = View.VISIBLE
                }

                CloseType.TEXT -> {
                    updateCountdownText()
                    countdownTextView?.visibility = View.VISIBLE
                    closeImageView?.visibility = View.GONE
                }

                else -> {
                }
            }
            // This only cancels the timer, so tempCountdownTime is left for resumeCountdown.
            stopCountdownTimer()
        }

    private var closeImageWidth: Float = defaultImageWidth
    private var closeImageHeight: Float = defaultImageHeight
    private var closeImageDrawable: Drawable? = null

    private var countdownTextSize: Float = defaultCountdownTextSize
    private var countdownTextColor: Int = defaultCountdownTextColor
    //倒计时时间
    var countdownTime: Long = defaultCountdownTime

    //临时保存下当前时间，用于中断计时后继续计时使用
    var tempCountdownTime: Long = 0

    //倒计时结束回调
    var countdownOverAction: (() -> Unit)? = null

    //倒计时timer
    private var countdownTimer: CountdownTimer? = null

    /**
     * The property initializers above run before this block, so the defaults exist when
     * readAttributes overwrites them.
     */
    init {
        val inflate = inflate(mContext, R.layout.bbui_super_close_view, this)
        parentLayout = inflate.findViewById(R.id.parentFl)
        closeImageView = inflate.findViewById(R.id.iv)
        countdownTextView = inflate.findViewById(R.id.tv)
        initView()
    }

    private fun applyShape() {
        GradientShapeBuilder.create().cornerRadii(
            radiusArray[0], radiusArray[1], radiusArray[2], radiusArray[3]
        ).solidColor(solid).applyTo(parentLayout)
    }

    private fun setupShapeAndClick() {
        GradientShapeBuilder.create().cornerRadii(
            radiusArray[0], radiusArray[1], radiusArray[2], radiusArray[3]
        ).solidColor(solid).applyTo(parentLayout)
        // Clicks anywhere on the view reach clickAction only in IMAGE mode; in TEXT mode a tap is
        // taken but does nothing.
        setOnClickListener { view ->
            if (closeType == CloseType.IMAGE) clickAction?.let { it() }
        }
    }

    private fun readAttributes() {
        val typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.BBUISuperCloseView)
        typedArray?.run {
            parentLayout?.run {
                context?.let {
                    val obtainStyledAttributes = it.obtainStyledAttributes(attrs, R.styleable.AutoView)
                    obtainStyledAttributes?.run {
                        // parentLayout is sized from the AutoView auto_width and auto_height
                        // attributes, which default to 20 each and are scaled by AutoLayoutUtil
                        // against parentLayout. This only happens if the layout already has layout
                        // params.
                        val auto_width = getInt(R.styleable.AutoView_auto_width, defaultImageWidth.toInt())
                        val auto_height = getInt(R.styleable.AutoView_auto_height, defaultImageHeight.toInt())
                        recycle()
                        layoutParams?.run {
                            width = AutoLayoutUtil.autoSizeInt(parentLayout, auto_width).toInt()
                            height = AutoLayoutUtil.autoSizeInt(parentLayout, auto_height).toInt()
                        }
                    }
                }
            }

            // The array holds index 0 left, 1 top, 2 right and 3 bottom, as the attribute names
            // place them. bbui_radius fills all four. Otherwise vertical sets 1 and 3 or falls
            // back to top and bottom, and horizontal sets 0 and 2 or falls back to left and right.
            // For example, bbui_radius_vertical 8 with bbui_radius_left 4 gives [4, 8, 0, 8].
            val radius =
                this@BBUISuperCloseView.context?.obtainStyledAttributes(attrs, R.styleable.BBUI)?.run {
                    floatArrayOf(0f, 0f, 0f, 0f).apply {
                        if (hasValue(R.styleable.BBUI_bbui_radius)) {
                            fill(getFloat(R.styleable.BBUI_bbui_radius, 0f))
                        } else {
                            when {
                                hasValue(R.styleable.BBUI_bbui_radius_vertical) -> {
                                    val vertical = getFloat(R.styleable.BBUI_bbui_radius_vertical, 0f)
                                    set(1, vertical)
                                    set(3, vertical)
                                }

                                else -> {
                                    set(1, getFloat(R.styleable.BBUI_bbui_radius_top, 0f))
                                    set(3, getFloat(R.styleable.BBUI_bbui_radius_bottom, 0f))
                                }
                            }
                            when {
                                hasValue(R.styleable.BBUI_bbui_radius_horizontal) -> {
                                    val horizontal = getFloat(R.styleable.BBUI_bbui_radius_horizontal, 0f)
                                    set(2, horizontal)
                                    set(0, horizontal)
                                }

                                else -> {
                                    set(0, getFloat(R.styleable.BBUI_bbui_radius_left, 0f))
                                    set(2, getFloat(R.styleable.BBUI_bbui_radius_right, 0f))
                                }
                            }
                        }
                    }.also {
                        recycle()
                    }
                } ?: floatArrayOf(
                    0f, 0f, 0f, 0f
                )
            // This is a new array, so the setter always reapplies the shape, using the solid color
            // current at this point.
            radiusArray = radius
            solid = getColor(R.styleable.BBUISuperCloseView_bbui_solid, defaultSolidColor)
            closeImageWidth = getFloat(R.styleable.BBUISuperCloseView_bbui_colose_image_width, defaultImageWidth)
            closeImageHeight = getFloat(R.styleable.BBUISuperCloseView_bbui_colose_image_height, defaultImageHeight)
            closeImageDrawable = getDrawable(R.styleable.BBUISuperCloseView_bbui_colose_image_drawable)
            countdownTextSize =
                getFloat(R.styleable.BBUISuperCloseView_bbui_countdown_text_size, defaultCountdownTextSize)
            countdownTextColor =
                getColor(R.styleable.BBUISuperCloseView_bbui_countdown_text_color, defaultCountdownTextColor)
            countdownTime =
                getInt(R.styleable.BBUISuperCloseView_bbui_countdown_time, defaultCountdownTime.toInt()).toLong()
            // Resume starts from the full time until a countdown has posted a count.
            tempCountdownTime = countdownTime
            // This is assigned last so that its setter sizes the image and styles the text with
            // the values read above.
            closeType = getInt(R.styleable.BBUISuperCloseView_bbui_close_type, CloseType.IMAGE)
            recycle()
        }
    }

    private fun startCountdown(countdownTime: Long) {
        // With nothing left, the view shows 0, drops the timer and reports the end at once without
        // starting anything. For example, resumeCountdown with tempCountdownTime 0 calls
        // countdownOverAction immediately.
        if (countdownTime <= 0) {
            countdownTextView?.text = "0"
            tempCountdownTime =0
            countdownTimer?.cancel()
            countdownTimer =null
            countdownOverAction?.let { it() }
            return
        }
        // Any previous timer is cancelled before it is replaced. The new timer is only built and
        // stored here; the callers start it.
        countdownTimer?.cancel()
        CountdownTimer.newInstance(countdownTime)?.also { timer ->
            timer.setOnCountListener(object : CountdownTimer.CountdownListener {
                override fun onFinish() {
                    countdownOverAction?.let { it() }
                }

                override fun onCount(millisUntilFinished: Long, countdown: Long, progressMills: Long, progress: Float) {
                    // Posting writes the text and tempCountdownTime on the UI thread, whatever
                    // thread calls onCount.
                    post {
                        countdownTextView?.text = progress.toLong().toString()
                        // This keeps the remaining value so a paused countdown resumes from here.
                        tempCountdownTime = progress.toLong()
                    }
                }
            })
        }.also {
            // The result is stored even if newInstance returned null, in which case the caller's
            // start() call does nothing.
            countdownTimer = it
        }
    }

    private fun updateCloseImage() {
        closeImageView?.let { close ->
            close.layoutParams?.run {
                // Sizes are scaled by AutoLayoutUtil relative to this view. Without a drawable
                // attribute, the image from the layout stays.
                width = closeImageWidth.let { AutoLayoutUtil.autoSizeFloat(this@BBUISuperCloseView, it) } .toInt()
                height = closeImageHeight.let { AutoLayoutUtil.autoSizeFloat(this@BBUISuperCloseView, it) } .toInt()
            }
            closeImageDrawable?.let {
                close.setImageDrawable(it)
            }
        }
    }

    private fun updateCountdownText() {
        countdownTextView?.let {
            it.setUnitTextSize(countdownTextSize)
            it.setTextColor(countdownTextColor)
            // This shows the full countdownTime, not tempCountdownTime, until the timer posts its
            // first count.
            it.text = countdownTime.toString()
        }
    }

    //关闭倒计时,暂停倒计时调用
    fun stopCountdown() {
        stopCountdownTimer()
    }

    //恢复倒计时
    fun resumeCountdown() {
        // This builds a new timer from the last posted value rather than restarting the cancelled
        // one. For example, if stopped while showing 3, it counts again from 3.
        startCountdown(tempCountdownTime)
        countdownTimer?.start()
    }

    //取消上次倒计时，开始新的倒计时
    fun restartCountdown() {
        // This always begins from countdownTime and ignores tempCountdownTime.
        startCountdown(countdownTime = countdownTime)
        countdownTimer?.start()
    }

    private fun initView() {
        readAttributes()
        setupShapeAndClick()
    }

    override fun onDetachedFromWindow() {
        // Nulling the timer means a view detached mid-count keeps no timer, though
        // tempCountdownTime is kept.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDetachedFromWindow()
    }

    fun stopCountdownTimer() {
        countdownTimer?.cancel()
    }

    companion object {
        private const val defaultSolidColor = Color.WHITE
        private const val defaultImageWidth = 20f
        private const val defaultImageHeight = 20f
        private const val defaultCountdownTextSize = 48f
        private const val defaultCountdownTextColor = Color.BLACK
        private const val defaultCountdownTime =5L
    }
}

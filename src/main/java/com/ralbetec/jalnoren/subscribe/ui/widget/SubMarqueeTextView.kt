/*
 * Shows a single line of text and, only when startMarquee is called and the text is wider than the
 * padded content area, scrolls it once from 0 to the overflow width at a linear pace, then snaps
 * back to 0. Size, layout and text changes only recompute the two widths and never start
 * scrolling. Each start builds a fresh ValueAnimator, which stopMarquee cancels and drops. The
 * animator's listeners keep isMarqueeRunning in step and fire the start and end callbacks. Pause
 * and resume act on that same animator, so resume only works after a pause of a run that has
 * started.
 */
package com.ralbetec.jalnoren.subscribe.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 需要跑马灯时滚动的TextView
 */
class SubMarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AutoTextView(context, attrs, defStyleAttr) {
    private var scrollAnimator: ValueAnimator? = null
    /**
     * textWidth and viewWidth are compared by needMarquee, startMarquee and resumeMarquee, and
     * both stay 0 until calculateDimensions runs with non-empty text.
     */
    private var textWidth = 0f
    private var viewWidth = 0f
    private var currentScrollX = 0f
    private var scrollSpeed = 8f // 滚动速度系数，数值越大滚动越慢
    private var onMarqueeEndListener: (() -> Unit)? = null
    private var onMarqueeStartListener: (() -> Unit)? = null

    /**
     * Set true only by the animator's start callback and by resumeMarquee. It is cleared by pause,
     * stop, cancel and end, and by calculateDimensions when the text fits.
     */
    var isMarqueeRunning = false
        private set


    /**
     * Measures the whole string on one line with a new Paint that copies this view's text size and
     * typeface. Empty text returns early and keeps the widths from the previous measurement.
     */
    private fun calculateDimensions() {
        if (text.isEmpty()) return
        textWidth =
            Paint(Paint.ANTI_ALIAS_FLAG).also { it.textSize = this.textSize;it.typeface = typeface }
                .measureText(text.toString())
        // Before the first layout width is 0, so viewWidth is 0 or negative and any non-empty text
        // counts as overflowing until onSizeChanged measures again.
        viewWidth = (width - paddingLeft - paddingRight).toFloat()

        // 只计算尺寸，不触发滚动
        if (textWidth <= viewWidth) {
            isMarqueeRunning = false
        }
    }

    private fun resetToStart() {
        scrollX = 0
        currentScrollX = 0f
        // The end listener fires on every reset, including a stop with reset when no animation was
        // running.
        onMarqueeEndListener?.invoke()
    }

    /**
     * With reset false, cancelling a running animator still calls resetToStart through
     * onAnimationEnd, so the scroll returns to 0 and the end listener fires.
     */
    fun stopMarquee(reset: Boolean = true) {
        // This is captured before cancel because cancelling a started animator reaches
        // onAnimationEnd, which already resets; the direct reset only runs when nothing was in
        // flight, so the end listener fires once.
        val wasStarted = scrollAnimator?.isStarted == true
        scrollAnimator?.cancel()
        scrollAnimator = null
        isMarqueeRunning = false
        if (reset && !wasStarted) {
            resetToStart()
        }
    }

    /**
     * For example, 300 px of text in a 200 px content area gives true.
     */
    fun needMarquee() = textWidth > viewWidth

    /**
     * 视图从窗口分离时，停止跑马灯动画
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 移除
        stopMarquee(false)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 布局发生变化时更新尺寸
        if (changed) {
            calculateDimensions()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateDimensions()
        // 不触发滚动
    }

    override fun onTextChanged(
        text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        calculateDimensions()
        // 不触发滚动
    }

    fun pauseMarquee() {
        // Pausing keeps the animator and the current scroll offset; clearing the flag lets
        // resumeMarquee get past its guard.
        scrollAnimator?.pause()
        isMarqueeRunning = false
    }

    fun resumeMarquee() {
        // This needs a paused animator, so after stopMarquee, which nulls it, resume does nothing.
        if (!isMarqueeRunning && textWidth > viewWidth && scrollAnimator?.isPaused == true) {
            scrollAnimator?.resume()
            isMarqueeRunning = true
        }
    }

    fun setOnMarqueeEndListener(listener: () -> Unit) {
        this.onMarqueeEndListener = listener
    }

    fun setOnMarqueeStartListener(listener: () -> Unit) {
        this.onMarqueeStartListener = listener
    }

    /**
     * 设置滚动速度
     * @param float 速度
     */
    fun setScrollSpeed(float: Float) {
        scrollSpeed = float
    }

    override fun startMarquee() {
        // 如果正在滚动或者没有滚动距离，则不执行后续操作
        if (isMarqueeRunning || textWidth <= viewWidth) {
            return
        }
        // 先停止现有动画
        stopMarquee(false)

        // 确保视图位置重置
        scrollX = 0
        currentScrollX = 0f

        // 计算实际需要滚动的距离（文本宽度减去视图宽度）
        val scrollDistance = textWidth - viewWidth

        // 创建或重用动画
        if (scrollAnimator == null) {
            // stopMarquee has just set scrollAnimator to null, so this branch builds a new
            // animator on every start.
            scrollAnimator = ValueAnimator.ofFloat(0f, scrollDistance).apply {
                // 根据滚动距离和速度调整动画时长，确保移动速度均匀
                duration =
                    (scrollDistance / AutoLayoutUtils.adjuster.scale(1) * scrollSpeed).toLong()
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    currentScrollX = animation.animatedValue as Float
                    // The float offset is cut to whole pixels for scrollTo.
                    scrollTo(currentScrollX.toInt(), 0)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        isMarqueeRunning = true
                        onMarqueeStartListener?.invoke()
                    }

                    // By the Animator contract, onAnimationEnd follows a cancel, so the reset
                    // happens there.
                    override fun onAnimationCancel(animation: Animator) {
                        isMarqueeRunning = false
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // On a natural finish this snaps the text back to 0 and fires the end
                        // listener.
                        resetToStart()
                        isMarqueeRunning = false
                    }
                })
            }
        }
        scrollAnimator?.start()
    }
}

/*
 * Draws two round dots in a horizontal row that slide across each other and back without end.
 * initView reads colour, size, offset and duration from XML attributes, falling back to scaled
 * defaults. It then adds both dots, placing the right one after a start margin of dotOffset. It
 * also builds two TranslateAnimations, the left moving +dotOffset and the right -dotOffset, each
 * reversing on every repeat. The same two animation objects restart whenever visibility becomes
 * VISIBLE and are cleared on any other visibility and on detach.
 */
package com.ralbetec.jalnoren.subscribe.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView
import com.ralbetec.jalnoren.subscribe.R
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoLinearLayout

class SubscribeButtonLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AutoLinearLayout(context, attrs, defStyleAttr) {
    // 两个圆点视图
    private var leftDot: AutoRoundImageView? = null
    /**
     * These are set once in initView and stay non-null afterwards.
     */
    private var rightDot: AutoRoundImageView? = null

    // 存储创建好的左右两个圆向内收起的移动动画
    private var animatorLeft: TranslateAnimation? = null
    private var animatorRight: TranslateAnimation? = null

    // 初始化
    init {
        initView(context, attrs)
    }

    /**
     * 关闭Loading
     */
    private fun hideLoading() {
        // 终止视图动画
        leftDot?.clearAnimation()
        rightDot?.clearAnimation()
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        // 默认样式
        this.orientation = HORIZONTAL
        this.gravity = Gravity.CENTER
        // 可配置样式-默认样式值
        var dotColor = ContextCompat.getColor(context, R.color.subs_dot)
        // dotRadius is used as both the width and the height of each dot, so it is the diameter;
        // half of it as the corner radius makes a circle.
        var dotRadius = AutoLayoutUtils.adjuster.dp(24f)
        var dotDurationTime = 2000
        //剩余的点距离
        var dotOffset = AutoLayoutUtils.adjuster.scaleHeight(280f)
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SubscribeButtonLoadingView)
            // 点颜色值
            dotColor = typedArray.getColor(
                R.styleable.SubscribeButtonLoadingView_dot_color,
                ContextCompat.getColor(context, R.color.subs_dot)
            )
            // 点半径值
            dotRadius =
                typedArray.getInteger(R.styleable.SubscribeButtonLoadingView_dot_radius,  AutoLayoutUtils.adjuster.dp(24f))
            // 点偏差
            dotOffset =
                typedArray.getFloat(
                    R.styleable.SubscribeButtonLoadingView_dot_offset,
                    AutoLayoutUtils.adjuster.scaleHeight(280f)
                )
            // 点动画
            dotDurationTime =
                typedArray.getInteger(R.styleable.SubscribeButtonLoadingView_dot_duration, 2000)
        }


        // 创建左边小圆点视图,并添加以添加动画
        leftDot = AutoRoundImageView(context).apply {
            setBackgroundColor(dotColor)
            alpha = 0.9f
            setRound(dotRadius * 0.5f)
        }
        this@SubscribeButtonLoadingView.addView(
            leftDot, LinearLayout.LayoutParams(dotRadius, dotRadius).apply {
                marginStart = 0
            })

        // 创建右边小圆点视图,并添加以添加动画
        rightDot = AutoRoundImageView(context).apply {
            setBackgroundColor(dotColor)
            alpha = 0.6f
            setRound(dotRadius * 0.5f)
        }
        this@SubscribeButtonLoadingView.addView(
            rightDot, LinearLayout.LayoutParams(dotRadius, dotRadius).apply {
                // The gap equals the travel distance, so at full travel each dot sits where the
                // other began.
                marginStart = dotOffset.toInt()
            })

        // 存储-动画
        // 存储-动画，左边动画停止开始
        animatorLeft = TranslateAnimation(
            0f,
            dotOffset,
            0f,
            0f
        )
        // REVERSE with INFINITE makes each cycle go out over dotDurationTime and back over the
        // same time.
        animatorLeft?.apply {
            duration = dotDurationTime.toLong()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        // 存储-动画，右边动画停止开始
        animatorRight = TranslateAnimation(
            0f,
            -dotOffset,
            0f,
            0f
        )
        animatorRight?.apply {
            duration = dotDurationTime.toLong()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
    }


    /**
     * 显示Loading
     */
    private fun showLoading() {
        if (animatorLeft != null) {
            // Clearing first restarts the shared animation from its start, even if it is already
            // attached.
            leftDot?.clearAnimation()
            leftDot?.startAnimation(animatorLeft)
        }
        if (animatorRight != null) {
            rightDot?.clearAnimation()
            rightDot?.startAnimation(animatorRight)
        }
    }

    /**
     * 关闭视图的时候，要停止动画
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideLoading()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This also runs when an ancestor's visibility changes, so hiding a parent stops the dots
        // and showing it starts them again.
        if (visibility == VISIBLE) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Only the colour of the existing dots changes; their alpha and size are kept.
     */
    fun setDotColor(dotColor: Int) {
        leftDot?.setBackgroundColor(dotColor)
        rightDot?.setBackgroundColor(dotColor)
    }
}

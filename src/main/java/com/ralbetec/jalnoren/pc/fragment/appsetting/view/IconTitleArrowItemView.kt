/*
 * Displays a rounded, outlined white settings card with an optional icon, title and description
 * taken from XML attributes, plus hooks for clicks and one-time exposure reporting. The
 * constructor styles the card and fills the views. Callers then attach onReportExposureFunction
 * and a click action through setItemClick, and call reportExposure whenever the card may have come
 * into view.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.pc.core.utils.ClickUtils
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcViewIconTitleArrowItemBinding
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout

/**
 * 带图标,标题的的箭头
 */
class IconTitleArrowItemView @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null , defStyleAttr: Int = 0) : AutoFrameLayout(
    mContext, attrs, defStyleAttr
) {

    private val binding = PcViewIconTitleArrowItemBinding.inflate(LayoutInflater.from(context), this,true)
    var isReport = false  //是否已经上报过曝光

    var onReportExposureFunction: (() -> Unit)? = null

    init {
        init(mContext, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.IconTitleArrowItemView, 0, 0
        )

        GradientShapeBuilder.create().cornerRadius(20f).stroke(1f, R.color.pc_setting_board_shadow)
            .solidColorRes(android.R.color.white).applyTo(binding.parentLayout)

        val iconResId = typedArray.getDrawable(R.styleable.IconTitleArrowItemView_itaiv_icon)
        val title = typedArray.getString(R.styleable.IconTitleArrowItemView_itaiv_title)
        val describe = typedArray.getString(R.styleable.IconTitleArrowItemView_itaiv_describe)

        // The icon and the description are made visible only when given. The title goes through
        // setTitle, which hides it when it is null or empty.
        if (iconResId != null){
            binding.icon.apply {
                background = iconResId
                visibility = View.VISIBLE
            }
        }
        setTitle(title)
        if (!describe.isNullOrEmpty()){
            binding.description.apply {
                text = describe
                visibility = View.VISIBLE
            }

        }
        typedArray.recycle()
    }

    /**
     * 上报曝光
     */
    fun reportExposure() {
        // getGlobalVisibleRect is true when any part of the view is visible on screen. Once
        // isReport is set, later calls do nothing, so the callback runs at most once unless a
        // caller resets isReport.
        if (!isReport && getGlobalVisibleRect(Rect())) {
            isReport = true
            onReportExposureFunction?.invoke()
        }
    }

    /**
     * 设置点击监听
     */
    fun setItemClick(function: (() -> Unit)?) {
        // Each call replaces the previous listener. A click that ClickUtils.isFastDoubleClick
        // flags is ignored, and an accepted click plays the sound even when function is null.
        binding.parentLayout.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick(binding.parentLayout)){
                BBSoundUtil.get().playClickSound()
                function?.invoke()
            }
        }
    }

    fun setTitle(s: String?) {
        if (!s.isNullOrEmpty()){
            binding.title.apply {
                text = s
                visibility = View.VISIBLE
            }
        }else{
            binding.title.visibility = View.GONE
        }
    }
}

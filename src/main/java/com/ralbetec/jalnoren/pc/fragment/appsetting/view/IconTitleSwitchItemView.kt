/*
 * A settings row with an optional icon, title and description, plus a switch that flips on each
 * accepted tap. Its labels come from XML attributes, and setTitle can change the title later.
 * setIsSelect keeps the private isSelect flag and the switch's selected state in step, and the
 * click handler reads that flag to decide the new state. reportExposure calls
 * onReportExposureFunction the first time the row is found on screen, and isReport stops any later
 * calls.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.pc.core.utils.ClickUtils
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcViewIconTitleSwitchItemBinding
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout

class IconTitleSwitchItemView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AutoFrameLayout(mContext, attrs, defStyleAttr) {
    /**
     * Kotlin runs property initializers and init blocks in source order, so this binding is
     * inflated and attached before init() needs its views.
     */
    private val binding: PcViewIconTitleSwitchItemBinding =
        PcViewIconTitleSwitchItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is the source of truth for the toggle; the switch view only shows it, and the click
     * handler flips it.
     */
    private var isSelect = false

    /**
     * Once true, reportExposure does nothing; a caller has to set it back to false before the row
     * can report again.
     */
    var isReport = false

    var onReportExposureFunction: (() -> Unit)? = null

    init {
        init(mContext, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The attributes are read through the IconTitleArrowItemView styleable, so XML for this
        // view must use the itaiv_ attribute names.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTitleArrowItemView, 0, 0)
        GradientShapeBuilder.create()
            .cornerRadius(20f)
            .stroke(1f, R.color.pc_setting_board_shadow)
            .solidColorRes(android.R.color.white)
            .applyTo(binding.parentLayout)
        //icon
        val icon = typedArray.getDrawable(R.styleable.IconTitleArrowItemView_itaiv_icon)
        //标题
        val title = typedArray.getString(R.styleable.IconTitleArrowItemView_itaiv_title)
        //描述
        val describe = typedArray.getString(R.styleable.IconTitleArrowItemView_itaiv_describe)
        // Without an icon attribute, the icon keeps the visibility set in the layout.
        if (icon != null) {
            binding.icon.background = icon
            binding.icon.visibility = VISIBLE
        }
        // A missing or empty title hides the title view entirely.
        setTitle(title)
        if (!TextUtils.isEmpty(describe)) {
            binding.description.text = describe
            binding.description.visibility = VISIBLE
        }
        typedArray.recycle()
    }

    /**
     * Callers use this to set the starting state without firing the click callback.
     */
    fun setIsSelect(isSelect: Boolean) {
        this.isSelect = isSelect
        binding.switchView.isSelected = isSelect
    }

    fun setTitle(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            binding.title.text = title
            binding.title.visibility = VISIBLE
        } else {
            binding.title.visibility = GONE
        }
    }

    /**
     * Each call replaces the previous listener on parentLayout. A null callback still toggles the
     * switch. Example: with isSelect false, a tap sets it to true and then calls click(true). A
     * fast double tap is ignored entirely: no sound, no toggle and no callback.
     */
    fun setItemClick(click: ((isSelect: Boolean) -> Unit)?) {
        binding.parentLayout.setOnClickListener { v: View? ->
            if (!ClickUtils.isFastDoubleClick(binding.parentLayout)) {
                BBSoundUtil.get().playClickSound()
                setIsSelect(!isSelect)
                click?.invoke(isSelect)
            }
        }
    }

    fun reportExposure() {
        // getGlobalVisibleRect is true when any part of the view is visible on screen. The flag is
        // set before the callback runs, so the callback fires at most once per reset.
        if (!isReport && getGlobalVisibleRect(Rect())) {
            isReport = true
            onReportExposureFunction?.invoke()
        }
    }

}

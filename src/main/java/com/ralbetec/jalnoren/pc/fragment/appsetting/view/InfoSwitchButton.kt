/*
 * A settings row that shows an icon, a title and an HTML-formatted description, all taken from
 * optional XML attributes, next to a switch. Click listeners and the selected state are sent to
 * the inner switch instead of the row itself, so only the switch responds and shows the state.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutInfoSwitchButtonBinding
import com.superdo.magina.autolayout.widget.AutoFrameLayout

/**
 * 信息开关按钮
 */
class InfoSwitchButton : AutoFrameLayout {
    /**
     * Every constructor assigns this through initView, so the overrides below need initView to
     * have run first.
     */
    private lateinit var binding:PcSettingLayoutInfoSwitchButtonBinding
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        binding= PcSettingLayoutInfoSwitchButtonBinding.inflate(LayoutInflater.from(context),this,true)
        // With no attributes, the inflated layout keeps its default icon and texts.
        if (attrs == null) return
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InfoSwitchButton)
        val icon = typedArray.getDrawable(R.styleable.InfoSwitchButton_btn_icon)
        icon?.let {
            binding.iconView.background = it
        }
        val title = typedArray.getString(R.styleable.InfoSwitchButton_btn_title)
        title?.let {
            binding.title.text = it
        }
        val des = typedArray.getString(R.styleable.InfoSwitchButton_btn_des)
        des?.let {
            // The description is parsed as HTML, so markup in the attribute shows up as formatted
            // text.
            binding.description.text = Html.fromHtml(it)
        }
        typedArray.recycle()
    }

    /**
     * The listener goes on the switch only, so taps elsewhere on the row do not trigger it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.switchView.setOnClickListener(l)
    }

    /**
     * super is not called, so this container's own selected flag never changes; only the switch
     * shows the state.
     */
    override fun setSelected(selected: Boolean) {
        binding.switchView.isSelected = selected
    }


}

/*
 * Renders a GroupWidget as a card that stacks each child widget's custom view, with 1-unit
 * dividers between them. It shows a switch only when the widget reports a non-null selected state.
 * The checked state lives in vSwitch, which isSelected and setSelected read and write directly.
 * refreshData pushes the widget's state into the switch and then calls refreshData on every child
 * BaseCustomLayout.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutCustomGroupBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.GroupWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils

@SuppressLint("ViewConstructor")
open class GroupLayout(context: Context, widget: GroupWidget) : BaseCustomLayout(context, widget) {

    private val widget3 = widget
    protected val binding =
        PcSettingLayoutCustomGroupBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A null isSelected() means the group has no switch: no click handler is attached and the
        // switch's visibility is left untouched.
        widget.isSelected()?.let { selected ->
            binding.vSwitch.visibility = View.VISIBLE
            setSelected(selected)

            binding.vSwitch.setOnClickListener {
                // 固定的回调点击事件
                BBSoundUtil.get().playClickSound()
                // The state is read from the widget again at click time, and the switch flips only
                // when onSelectedChange accepts the new value by returning true.
                widget3.isSelected()?.let {
                    if (widget3.onSelectedChange(!it)) {
                        setSelected(!it)
                    }
                }
            }
        }

        // 默认背景
        initNormalBackground(binding.layoutRoot)


        initHeadView(
            binding.layoutHead,
            widget.iconResId,
            widget.titleResId,
            widget.desResId
        )

        populateWidgets(widget)
    }

    /**
     * 获取对应的widget
     */
    fun getWidget(): GroupWidget {
        return widget3
    }


    /**
     * Overrides the view's own selection so that both reading and setting it go to the switch
     * instead.
     */
    override fun isSelected(): Boolean {
        return binding.vSwitch.isSelected
    }

    override fun refreshData() {
        super.refreshData()

        widget3.isSelected()?.let {
            setSelected(it)
        }

        val childCount = binding.layoutContent.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val view = binding.layoutContent.getChildAt(i)
                // Dividers are plain Views and are skipped; only child layouts are refreshed.
                if (view is BaseCustomLayout) {
                    view.refreshData()
                }
            }
        }
    }

    override fun setSelected(selected: Boolean) {
        binding.vSwitch.isSelected = selected
    }

    protected open fun populateWidgets(group: GroupWidget) {
        binding.layoutContent.removeAllViews()

        val list = group.widgets
        if (list.isEmpty()) {
            this@GroupLayout.visibility = View.GONE
            return
        }

        list.forEach { widget ->
            val layout = widget.getCustomView(context)
            // A divider goes before every child except the first, so n widgets produce n - 1
            // dividers.
            if (binding.layoutContent.childCount != 0) {
                addDivider()
            }
            binding.layoutContent.addView(layout)
        }
    }

    protected fun addDivider() {
        val divider = View(context)
        divider.setBackgroundResource(R.color.pc_common_border_stroke_color)
        binding.layoutContent.addView(
            divider,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                AutoLayoutUtils.p(1f)
            ).apply {
                setMargins(AutoLayoutUtils.p(100f - 40), 0, 0, 0)
            }
        )
    }

}

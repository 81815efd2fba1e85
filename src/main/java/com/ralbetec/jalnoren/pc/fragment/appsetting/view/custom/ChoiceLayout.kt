/*
 * Renders a ChoiceWidget as a single-choice list. Each value becomes an ItemViewHolder row with a
 * check icon and a title. Rows are laid out horizontally with equal weights, or vertically with
 * dividers between them. A tap asks the widget to start tracking that index; only if this succeeds
 * is the value change reported and the check moved. Each row's root carries its holder as its tag,
 * which lets updateSelection re-sync the checks from the widget's current index without keeping a
 * separate list.
 */
package com.ralbetec.jalnoren.pc.fragment.appsetting.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbetec.jalnoren.pc.core.utils.UIUtil
import com.ralbetec.jalnoren.pc.fragment.appsetting.R
import com.ralbetec.jalnoren.pc.fragment.appsetting.databinding.PcSettingLayoutCustomGroupBinding
import com.ralbetec.jalnoren.pc.fragment.appsetting.widget.ChoiceWidget
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils

@SuppressLint("ViewConstructor")
class ChoiceLayout(context: Context, widget: ChoiceWidget) :
    BaseCustomLayout(context, widget) {

    /**
     * Owns one option row. index is the option's position in the values list, and both the click
     * callback and the selection check compare against it.
     */
    private class ItemViewHolder(
        context: Context,
        value: CharSequence,
        val index: Int,
        orientation: Int,
        onClick: (Int) -> Unit
    ) {
        val root: View
        private val iconView: View
        private val titleView: TextView

        init {
            if (orientation == LinearLayout.HORIZONTAL) {
                root = View.inflate(context, R.layout.pc_setting_layout_custom_choice_h, null)
                // Width 0 with weight 1 splits the horizontal row evenly; for example, three
                // options each get a third of the width.
                root.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        weight = 1f
                    }
            } else {
                root = View.inflate(context, R.layout.pc_setting_layout_custom_choice, null)
            }
            iconView = root.findViewById(R.id.ivChoice)
            titleView = root.findViewById(R.id.tvChoiceTitle)
            titleView.text = value
            root.setOnClickListener {
                // 固定的回调点击事件
                BBSoundUtil.get().playClickSound()
                onClick.invoke(index)
            }
            // Tagging the root with its holder is how updateSelection finds the holders again;
            // dividers carry no tag.
            root.tag = this
        }

        fun setSelectState(selected: Boolean) {
            if (selected) {
                iconView.setBackgroundResource(R.drawable.pc_iv_button_check)
                titleView.setTextColor(COLOR_TEXT_SELECT)
            } else {
                iconView.setBackgroundResource(R.drawable.pc_iv_button_uncheck)
                titleView.setTextColor(COLOR_TEXT_UN_SELECT)
            }
        }

        /**
         * The colors are read once, when the companion is first used, and are shared by all
         * holders.
         */
        companion object {
            val COLOR_TEXT_SELECT =
                UIUtil.getColor(R.color.pc_comm_text_focus)
            val COLOR_TEXT_UN_SELECT =
                UIUtil.getColor(R.color.pc_comm_text_normal)
        }
    }

    private val widget2: ChoiceWidget = widget

    private val binding = PcSettingLayoutCustomGroupBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        initNormalBackground(binding.layoutRoot)
        initHeadView(
            binding.layoutHead,
            widget.iconResId,
            widget.titleResId,
            widget.desResId
        )

        populateItems()
    }

    override fun refreshData() {
        super.refreshData()

        // The index is re-read from the widget, so a selection changed elsewhere shows up here; an
        // index matching no item leaves every row unchecked.
        updateSelection(widget2.getSelectIndex())
    }


    /**
     * 获取对应的widget
     */
    fun getWidget(): ChoiceWidget {
        return widget2
    }

    /**
     * 填充所有item
     */
    private fun populateItems() {
        binding.layoutContent.removeAllViews()

        // getValues() takes precedence, and the string list is used only when it returns null. An
        // empty result hides the whole layout and adds no rows.
        val values = widget2.getValues() ?: widget2.getValueStrings()
        if (values.isEmpty()) {
            this@ChoiceLayout.visibility = View.GONE
            return
        }

        binding.layoutContent.orientation = widget2.orientation

        // Horizontal lists get side padding of AutoLayoutUtils.p(114f); vertical lists keep the
        // layout's own padding.
        if (widget2.orientation == LinearLayout.HORIZONTAL) {
            val padding = AutoLayoutUtils.p(114f)
            binding.layoutContent.setPadding(padding, 0, padding, 0)
        }

        // 选中项
        val selectIndex = widget2.getSelectIndex()

        // 渲染多项
        values.forEachIndexed { index, s ->

            if (widget2.orientation == LinearLayout.VERTICAL
                && binding.layoutContent.childCount != 0
            ) {
                // 渲染中间的间隔线
                addDivider()
            }

            // 渲染每一个Item
            addItemView(s, index, index == selectIndex)
        }
    }


    /**
     * 添加item到布局中
     */
    private fun addItemView(s: CharSequence, index: Int, selected: Boolean) {
        // The callback calls getWidget() at click time. If onStartTracking returns false, neither
        // onValueChange nor the check update happens.
        val holder =
            ItemViewHolder(context, s, index, widget2.orientation) { position: Int ->
                val working = getWidget().onStartTracking(position)
                if (working) {
                    // 启动成功
                    getWidget().onValueChange(position)
                    updateSelection(position)
                }
            }

        // 设置选中状态
        holder.setSelectState(selected)

        binding.layoutContent.addView(holder.root)
    }

    /**
     * 添加item间的分割线
     */
    private fun addDivider() {
        val divider = View(context)
        divider.setBackgroundResource(R.color.pc_common_border_stroke_color)
        binding.layoutContent.addView(
            divider,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                AutoLayoutUtils.p(1f)
            ).apply {
                // The left margin is p(100 - 40), that is p(60) design units; the other margins
                // are zero.
                setMargins(AutoLayoutUtils.p(100f - 40), 0, 0, 0)
            }
        )
    }

    /**
     * 更新选中项
     */
    private fun updateSelection(index: Int) {
        binding.layoutContent.run {
            // Walks every child, dividers included; only ItemViewHolder-tagged rows are updated,
            // so only the row whose index matches ends up checked.
            for (i in 0 until childCount) {
                val holder = getChildAt(i).tag
                if (holder is ItemViewHolder) {
                    holder.setSelectState(holder.index == index)
                }
            }
        }
    }
}

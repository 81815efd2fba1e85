/*
 * Binds a SwitchWidget2 to a row with a name and a switch that starts at the widget's value.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import com.ralbetec.jalnoren.ds.base.widget.SwitchWidget2
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetSwitchBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

/**
 * 切换类ViewHolder
 * */
class WidgetSwitchViewHolder(
    private val binding: DsItemWidgetSwitchBinding
) : BaseViewHolder(binding.root) {
    override fun bind(data: Any?) {
        super.bind(data)
        when (data) {
            is SwitchWidget2 -> {
                binding.tvName.text = data.name
                binding.switchView.isChecked = data.value
                itemView.setOnClickListener {
                    // A click on the row flips the switch first and then reports the new state;
                    // e.g. from unchecked, the click checks it and calls changeSwitch(true).
                    binding.switchView.isChecked = !binding.switchView.isChecked
                    data.changeSwitch(binding.switchView.isChecked)
                }
            }
        }
    }
}

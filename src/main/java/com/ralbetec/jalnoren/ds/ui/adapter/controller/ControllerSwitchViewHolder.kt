/*
 * Binds a ControllerSwitchData to a row with a title, an optional description and a switch that
 * writes its state back to the data's value.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.View
import com.ralbetec.jalnoren.ds.base.controller.ControllerSwitchData
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerSwitchBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class ControllerSwitchViewHolder(private val binding: DsAdapterControllerSwitchBinding) :
    BaseViewHolder(binding.root) {
    override fun bind(data: Any?) {
        super.bind(data)
        if (data !is ControllerSwitchData) return
        binding.apply {
            tvTitle.text = data.title
            if (!data.desc.isNullOrEmpty()) {
                tvDesc.text = data.desc
                tvDesc.visibility = View.VISIBLE
            } else {
                tvDesc.visibility = View.GONE
            }
            // Detaches the previous listener first, because it still holds the previously bound
            // data and setting isChecked would otherwise write this row's state into it.
            switchValue.setOnCheckedChangeListener(null)
            switchValue.isChecked = data.value
            switchValue.setOnCheckedChangeListener { _, isChecked ->
                data.value = isChecked
                // Sets the switch again from data.value so it shows what the data holds after the
                // assignment.
                switchValue.isChecked = data.value
            }
        }
    }
}

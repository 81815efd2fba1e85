/*
 * Binds a MenuWidget to a row that shows its name; tapping the row calls the widget's
 * performClick.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import com.ralbetec.jalnoren.ds.base.widget.MenuWidget
import com.ralbetec.jalnoren.ds.core.databinding.DsItemWidgetMenuBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

/**
 * 菜单类ViewHolder
 * */
class WidgetMenuViewHolder(
    private val binding: DsItemWidgetMenuBinding
) : BaseViewHolder(binding.root) {
    override fun bind(data: Any?) {
        super.bind(data)
        when (data) {
            is MenuWidget -> {
                binding.tvName.text = data.name
                // Each bind replaces the previous listener, so a reused holder calls only the
                // current item; data of other types leaves the old listener in place.
                itemView.setOnClickListener { data.performClick() }
            }
        }
    }
}

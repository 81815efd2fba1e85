/*
 * Shows a ControllerMessagesData as a collapsible card whose body lists each message as a
 * key/value row. Each bind copies the messages map into PairWidget entries and hands them to the
 * nested CommonAdapter. That adapter is created once, then kept in the list's tag for reuse by a
 * recycled holder. Tapping the row toggles the data's isExpanded flag.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.base.controller.ControllerMessagesData
import com.ralbetec.jalnoren.ds.base.widget.PairWidget
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerMessagesBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

class ControllerMessagesViewHolder(private val binding: DsAdapterControllerMessagesBinding) :
    BaseViewHolder(binding.root) {
    var adapter: CommonAdapter? = null
    fun setContentVisible(isShow: Boolean) {
        binding.contentLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun bind(data: Any?) {
        super.bind(data)
        if (data !is ControllerMessagesData) return
        binding.apply {
            tvTitle.text = data.title
            if (!data.desc.isNullOrEmpty()) {
                tvDesc.text = data.desc
                tvDesc.visibility = View.VISIBLE
            } else {
                tvDesc.visibility = View.GONE
            }
            if (rvList.tag is CommonAdapter) {
                adapter = rvList.tag as CommonAdapter
            }
            // One PairWidget per map entry, in the map's iteration order; an empty map yields an
            // empty list.
            val map = mutableListOf<PairWidget>()
            data.messages.forEach {
                map.add(PairWidget(it.key, it.value))
            }
            adapter?.setData(map) ?: run {
                adapter = CommonAdapter(map)
                rvList.let {
                    it.layoutManager =
                        LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                    it.adapter = adapter
                    it.tag = adapter
                }
            }

            // Expansion state is kept on the data object, so the final setContentVisible call
            // restores it when the row is rebound.
            itemView.setOnClickListener {
                data.isExpanded = !data.isExpanded
                setContentVisible(data.isExpanded)
            }
            setContentVisible(data.isExpanded)
        }
    }


}

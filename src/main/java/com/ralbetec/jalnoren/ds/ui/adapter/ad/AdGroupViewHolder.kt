/*
 * Binds an AdGroup to a collapsible card with a title, an optional description, one button per
 * action and a nested vertical list of the group's items. Each bind rebuilds the buttons and
 * passes the items to a CommonAdapter. That adapter is created once, kept in the list's tag and
 * reused by a recycled holder. A row click flips the group's isExpanded flag and shows or hides
 * the content area.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.ad

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.base.ad.AdGroup
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterAdListBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.CommonAdapter

class AdGroupViewHolder(private val binding: DsAdapterAdListBinding) :
    BaseViewHolder(binding.root) {
    /**
     * Nested list adapter, taken from rvList.tag on each bind so a recycled holder keeps using the
     * adapter already attached to its list.
     */
    private var adapter: CommonAdapter? = null
    fun setContentVisible(isShow: Boolean) {
        binding.contentLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun bind(data: Any?) {
        super.bind(data)
        if (data !is AdGroup) return
        binding.apply {
            tvTitle.text = data.title
            if (!data.desc.isNullOrEmpty()) {
                tvDesc.text = data.desc
                tvDesc.visibility = View.VISIBLE
            } else {
                tvDesc.visibility = View.GONE
            }
            // Clears buttons left from the previously bound group; without this a recycled row
            // would stack old and new buttons.
            llButtons.removeAllViews()
            // Each entry's key becomes a button label and its value that button's click listener,
            // so two entries give two buttons in the map's iteration order.
            data.getActions().let {
                for ((key, value) in it) {
                    val button = Button(itemView.context)
                    button.text = key
                    button.setOnClickListener(value)
                    llButtons.addView(button, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                }
            }

            var dataArray: MutableList<Any> = mutableListOf()
            if (rvList.tag is CommonAdapter){
                adapter = rvList.tag as CommonAdapter
            }
            data.getItems().let {
                dataArray = it.toMutableList<Any>()
            }
            adapter?.let{
                it.setData(dataArray)
            }?:run {
                adapter = CommonAdapter(dataArray)
                rvList.let {
                    it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                    it.adapter = adapter
                    it.tag = adapter
                }
            }

            // Expansion lives on the AdGroup rather than the holder, so it survives recycling, and
            // the listener toggles the data of this bind.
            itemView.setOnClickListener {
                data.isExpanded = !data.isExpanded
                setContentVisible(data.isExpanded)
            }
            setContentVisible(data.isExpanded)
        }
    }
}

/*
 * Shows a ControllerRadioButtonData as a collapsible card with a single-choice list of its
 * options. Option keys become row labels and their map values become descriptions. The nested
 * TagAdapter is created once per list and kept in the list's tag; later binds update it with new
 * options and controller. Tapping an option reports it to the controller's select and redraws
 * every row so only the controller's selectedPosition is highlighted. The reset button calls reset
 * and redraws.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.controller

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralbetec.jalnoren.ds.base.BaseAdapter
import com.ralbetec.jalnoren.ds.base.controller.ControllerRadioButtonData
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterControllerRadioButtonBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class ControllerRadioButtonViewHolder(private val binding: DsAdapterControllerRadioButtonBinding) :
    BaseViewHolder(binding.root) {
    /**
     * Options of the bound data, key to description, replaced at the start of every bind.
     */
    lateinit var radioDatas: Map<String, String>
    var tagAdapter: TagAdapter? = null
    fun setNewVisibility(isShow: Boolean) {
        binding.contentLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun bind(data: Any?) {
        super.bind(data)
        if (data !is ControllerRadioButtonData) return
        binding.apply {
            radioDatas = data.options
            tvTitle.text = data.title
            tvDesc.text = data.desc
            if (rvList.tag is BaseAdapter<*>) {
                tagAdapter = rvList.tag as TagAdapter
            }
            if (tagAdapter == null) {
                tagAdapter = TagAdapter(radioDatas).apply { controller = data }
                rvList.let {
                    it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
                    it.adapter = tagAdapter
                    it.tag = tagAdapter
                }
            } else {
                tagAdapter?.updateData(radioDatas, data)
            }
            // Redraws after reset so highlight colors follow whatever selectedPosition reset
            // leaves.
            btnReset.setOnClickListener {
                data.reset()
                tagAdapter?.notifyDataSetChanged()
            }
            itemView.setOnClickListener {
                data.isExpanded = !data.isExpanded
                setNewVisibility(data.isExpanded)
            }
            setNewVisibility(data.isExpanded)

        }
    }

    /**
     * Lists option keys in the map's iteration order; descriptions are looked up by key at draw
     * time, so a missing key shows an empty description.
     */
    class TagAdapter(var radioDatas: Map<String, String>) : BaseAdapter<String>(R.layout.ds_adapter_controller_radio_button_item, radioDatas.keys.toMutableList()) {
        var controller: ControllerRadioButtonData? = null
        fun updateData(
            radioDatas: Map<String, String>,
            controllerRadioButton: ControllerRadioButtonData
        ) {
            this.radioDatas = radioDatas
            setData(radioDatas.keys.toMutableList())
            controller = controllerRadioButton
        }

        override fun convert(holder: com.ralbetec.jalnoren.ds.base.BaseViewHolder, item: String) {

            holder.itemView.apply {
                this.setOnClickListener {
                    controller?.let {
                        // Passes the tapped row's position, key and description; the full refresh
                        // that follows recolors both the old and the new selection.
                        it.select(holder.layoutPosition, item, radioDatas[item] ?: "")
                    }
                    notifyDataSetChanged()
                }
                findViewById<TextView>(R.id.tvItemName).text = item
                findViewById<TextView>(R.id.tvItemDes).text = radioDatas[item] ?: ""
            }
            // The local copy lets the null check smart-cast the mutable property. Example: with
            // selectedPosition 2, only the third row gets the custom colors and all others the
            // default ones.
            val controller = controller
            holder.itemView.apply {
                if (controller != null && holder.layoutPosition == controller.selectedPosition){
                    findViewById<TextView>(R.id.tvItemName).setTextColor(resources.getColor(R.color.ds_color_text_custom1))
                    findViewById<TextView>(R.id.tvItemDes).setTextColor(resources.getColor(R.color.ds_color_text_custom2))
                } else {
                    findViewById<TextView>(R.id.tvItemName).setTextColor(resources.getColor(R.color.ds_color_text1))
                    findViewById<TextView>(R.id.tvItemDes).setTextColor(resources.getColor(R.color.ds_color_text2))

                }

            }

        }
    }
}

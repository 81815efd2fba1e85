/*
 * Shows a row of text labels whose selection is toggled by tapping. Each bind colors a label from
 * its isSelected flag. A tap flips that flag directly on the LabelData object held in the list,
 * redraws every row and then calls onSelectionChanged, so the list objects themselves carry the
 * selection state.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterLabelBinding

/**
 * 标签列表
 */
class LabelAdapter(var list: List<LabelData>) :
    RecyclerView.Adapter<LabelAdapter.LabelViewHolder>() {

    /**
     * Called after each tap, once the flag has been flipped and the redraw requested, so a
     * listener reading the list sees the new state.
     */
    var onSelectionChanged: (() -> Unit)? = null

    data class LabelData(var name: String?, var isSelected: Boolean = false,var isTypeLabel:Boolean = true)


    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val binding = DsAdapterLabelBinding.inflate(LayoutInflater.from(parent.context))
        return LabelViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<LabelData>) {
        this.list = list
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    inner class LabelViewHolder(var binding: DsAdapterLabelBinding)
        : RecyclerView.ViewHolder(binding.root) {

        var data:LabelData? = null

        fun bind(data:LabelData){
            binding.labelText.text = data.name
            if (data.isSelected){
                binding.labelText.setTextColor(itemView.context.resources.getColor(R.color.ds_color_label_text_select))
                binding.card.setCardBackgroundColor(itemView.context.resources.getColor(R.color.ds_color_label_bg_select))
            }else{
                binding.labelText.setTextColor(itemView.context.resources.getColor(R.color.ds_color_label_text))
                binding.card.setCardBackgroundColor(itemView.context.resources.getColor(R.color.ds_color_label_bg))
            }

            // The click listener is replaced on each bind, so a recycled row always toggles the
            // item it currently shows.
            binding.card.setOnClickListener {
                onItemClick(data,this@LabelAdapter,it)
            }
        }

        private fun onItemClick(data:LabelData,adapter:LabelAdapter,view:View){
            // Selection is a per-label toggle and other labels are left alone, so several labels
            // can be selected at once; tapping a selected label clears it.
            data.isSelected = !data.isSelected
            adapter.notifyDataSetChanged()
            adapter.onSelectionChanged?.invoke()
        }
    }
    
}

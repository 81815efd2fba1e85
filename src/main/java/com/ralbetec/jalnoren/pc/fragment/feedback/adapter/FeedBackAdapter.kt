/*
 * Shows a list of strings as radio buttons in a RecyclerView with at most one checked.
 * selectedPosition, starting at -1 for none, decides which button is checked. Each click stores
 * the row's position, rebinds every row so only that one reads as checked, and then reports the
 * position to the OnItemOnClick listener.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.pc.fragment.feedback.R
import com.ralbetec.jalnoren.pc.fragment.feedback.common.LayoutUtil
import com.ralbetec.jalnoren.pc.fragment.feedback.widget.BBRadioButton

class FeedBackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val context: Context
    private val items: List<String>
    private val inflater:LayoutInflater
    private var onItemClick:OnItemOnClick?= null
    /**
     * -1 matches no position, so nothing is checked until the first click.
     */
    private var selectedPosition = -1

    constructor(context: Context, list: List<String>) : super() {
        this.context = context
        this.items = list
        inflater = LayoutInflater.from(context)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ViewHolder){
            // The checked state is reset from selectedPosition on every bind, so a recycled button
            // does not keep an old check.
            holder.rbType.isChecked = selectedPosition == position
            holder.rbType.text = items[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView:View = inflater.inflate(R.layout.item_radiobutton, parent, false)
        return ViewHolder(itemView)
    }

    fun setItemOnClick(itemClick:OnItemOnClick?){
        this.onItemClick = itemClick
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener{
        var rbType: BBRadioButton
        init {
            rbType = itemView.findViewById(R.id.rb_type) as BBRadioButton
            LayoutUtil.setAutoPadding(rbType, 90f, 15f, 30f, 15f)
            rbType.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition can be RecyclerView.NO_POSITION, which is -1, while the row is being
            // removed; storing it leaves no row checked.
            selectedPosition = adapterPosition
            // The previously selected row is only unchecked when it is rebound, which this full
            // refresh triggers.
            notifyDataSetChanged()
            onItemClick?.let {
                // The listener runs after the refresh is requested and receives the stored
                // position, which may be -1.
                it.item(selectedPosition)
            }
        }
    }

    interface OnItemOnClick{
        fun item(position: Int)
    }
}

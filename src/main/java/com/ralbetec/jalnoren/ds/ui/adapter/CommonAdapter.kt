/*
 * Drives a RecyclerView over a mixed list of items. DebugType chooses the view type for each item
 * and creates the matching holder. Before each holder's bind call, the adapter may reset the row
 * view and always clears two view tags. It also forwards window attach and detach events to the
 * holder hooks, and tracks the RecyclerView only while attached to it.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.core.R
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerMessagesViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerRadioButtonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.controller.ControllerSwitchViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.page.PageWidgetGroupViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetDownloadViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetJsonViewHolder
import com.ralbetec.jalnoren.ds.ui.adapter.widget.WidgetPairViewHolder
import com.ralbetec.jalnoren.ds.utils.ViewHelper

class CommonAdapter(list: List<Any?>) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * The list is kept by reference, not copied. setItems changes it without notifying, so the
     * caller must notify the adapter afterwards or use setData instead.
     */
    private var items: List<Any?> = list
    private var clickable: Boolean = false

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    fun isClickable(): Boolean {
        return clickable
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<Any?>) {
        this.items = list
        notifyDataSetChanged()
    }

    fun getItems(): List<Any?> {
        return items
    }

    fun setItems(items: List<Any?>) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type depends on the item itself, which may be null, as decided by DebugType.
        // Equal types let RecyclerView reuse holders across positions.
        return DebugType.getViewType(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = DebugType.createViewHolder(parent, viewType)
        holder.itemView.setTag(R.id.ds_adapter, null)
        holder.itemView.setTag(R.id.ds_adapter_recyclerView, null)
        return holder
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.setTag(R.id.ds_adapter, null)
        holder.itemView.setTag(R.id.ds_adapter_recyclerView, null)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Holders of the seven types listed are bound without ViewHelper.reset. Any other holder's
        // item view goes through ViewHelper.reset first, so a recycled view is reset before it
        // gets new data.
        when (holder) {
            is PageWidgetGroupViewHolder, is ControllerRadioButtonViewHolder, is ControllerSwitchViewHolder -> {}
            is ControllerMessagesViewHolder, is WidgetJsonViewHolder, is WidgetDownloadViewHolder -> {}
            is WidgetPairViewHolder -> {}
            else -> {
                holder.itemView.let { ViewHelper.reset(it) }
            }
        }
        // The tags are cleared before bind, not after, so a holder whose bind sets them, for
        // example through bindRecyclerView, keeps the value it set.
        holder.itemView.setTag(R.id.ds_adapter, null)
        holder.itemView.setTag(R.id.ds_adapter_recyclerView, null)
        holder.bind(items[position])
    }

    /**
     * These forward to the holder's onAttach and onDetach hooks, which run each time a row scrolls
     * onto or off the screen, not once per bind.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }
}

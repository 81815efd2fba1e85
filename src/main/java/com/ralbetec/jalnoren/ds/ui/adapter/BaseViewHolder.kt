/*
 * Base holder for CommonAdapter rows. bind or setData stores the item and getData returns it,
 * while onAttach and onDetach are empty hooks that the adapter calls when the view enters or
 * leaves the window.
 */
package com.ralbetec.jalnoren.ds.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.ds.core.R

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var data: Any? = null

    open fun onAttach() {}
    open fun onDetach() {}

    /**
     * CommonAdapter clears this tag on create, before each bind and on recycle, so it survives
     * only if set during or after bind.
     */
    fun bindRecyclerView(recyclerView: RecyclerView) {
        itemView.setTag(R.id.ds_adapter_recyclerView, recyclerView)
    }

    fun setData(data: Any?) {
        this.data = data
    }

    fun getData(): Any? {
        return data
    }

    /**
     * RecyclerView.Adapter的onBindViewHolder()调用
     */
    open fun bind(data: Any?) {
        this.data = data
    }

}

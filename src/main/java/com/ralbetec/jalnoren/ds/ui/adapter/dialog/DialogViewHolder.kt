/*
 * Binds a dialog list row: any DialogWidget shows its name, and only a DialogItem is made
 * clickable, showing a short toast with its data serialized to JSON.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.dialog

import android.view.View
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.ds.base.base.DialogWidget
import com.ralbetec.jalnoren.ds.base.dialog.DialogItem
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterDialogBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder
import com.ralbetec.jalnoren.utils.ToastUtil

internal class DialogViewHolder(private val binding: DsAdapterDialogBinding) :
    BaseViewHolder(binding.root) {
    override fun bind(o: Any?) {
        super.bind(o)
        if (o is DialogWidget) {
            binding.nameText.text = o.name
            if (o is DialogItem) {
                itemView.setOnClickListener { view: View? ->
                    ToastUtil.showToastShort(JsonUtil.toJson(o.data))
                }
            } else {
                // Holders are recycled, so the listener is cleared here; otherwise a row that once
                // showed a DialogItem would keep toasting the old item's data.
                itemView.setOnClickListener(null)
            }
        }
    }
}

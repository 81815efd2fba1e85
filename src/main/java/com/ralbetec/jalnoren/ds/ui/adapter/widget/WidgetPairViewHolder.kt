/*
 * Shows a PairWidget either as a name line above a description or, when either part is missing, as
 * one merged line.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.View
import com.ralbetec.jalnoren.ds.base.widget.PairWidget
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterWidgetPairBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

/**
 * 涉及到上下结构
 * */
class WidgetPairViewHolder(
    private val binding: DsAdapterWidgetPairBinding
) : BaseViewHolder(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        if (data is PairWidget) {
            if (!data.name.isNullOrEmpty() && !data.describe.isNullOrEmpty()) {
                binding.tvName.text = data.name
                binding.tvDescribe.text = data.describe
                binding.divider.visibility = View.VISIBLE
                binding.tvName.visibility = View.VISIBLE
            } else {
                binding.tvDescribe.text = "${data.name}${data.describe}"
                binding.divider.visibility = View.GONE
                binding.tvName.visibility = View.GONE
            }
        }
    }

}

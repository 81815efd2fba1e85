/*
 * Shows a titled row holding a JSON viewer for a JsonWidget.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.widget

import android.view.View
import com.ralbetec.jalnoren.ds.base.widget.JsonWidget
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterWidgetJsonBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

/**
 * Json布局组件
 * */
class WidgetJsonViewHolder(
    private val binding: DsAdapterWidgetJsonBinding
) : BaseViewHolder(binding.root) {

    override fun bind(data: Any?) {
        super.bind(data)
        if (data is JsonWidget) {
            binding.tvName.text = data.name
            //json显示
            data.json?.run {
                try {
                    binding.jsonView.showJson(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.divider.visibility = View.VISIBLE
            binding.tvName.visibility = View.VISIBLE
        }
    }

}

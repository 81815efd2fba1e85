/*
 * Binds an AdItem of any type argument by showing only its title; other data types leave the row
 * as the base bind left it.
 */
package com.ralbetec.jalnoren.ds.ui.adapter.ad

import com.ralbetec.jalnoren.ds.base.ad.AdItem
import com.ralbetec.jalnoren.ds.core.databinding.DsAdapterAdItemBinding
import com.ralbetec.jalnoren.ds.ui.adapter.BaseViewHolder

class AdItemViewHolder(private val binding: DsAdapterAdItemBinding) :
    BaseViewHolder(binding.root) {
    override fun bind(data: Any?) {
        super.bind(data)
        if (data !is AdItem<*>) return
        binding.apply {
            tvTitle.text = data.title
        }
    }
}

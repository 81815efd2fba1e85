/*
 * Feeds a RecyclerView with purchased in-app orders, one row per InAppOrderBean, showing the order
 * name on a bordered background. Callers replace the whole list through setData, which triggers a
 * full refresh. Until setData is called, the list has zero items.
 */
package com.ralbetec.jalnoren.overseas.account.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import com.ralbetec.jalnoren.overseas.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.overseas.account.core.utils.DrawableUtil
import com.ralbetec.jalnoren.overseas.account.ui.databinding.AccountOverseasLayoutPurchasedItemBinding

class PurchasedItemDialogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The colours are parsed once and shared by every holder instead of being parsed on each bind.
     */
    companion object {
        @ColorInt
        val backgroundColor = Color.parseColor("#FFFFFBEF")

        @ColorInt
        val borderColor = Color.parseColor("#FFFDDFB8")
    }


    class PurchaseItemHolder(private val binding: AccountOverseasLayoutPurchasedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Builds a new background drawable on every bind from the shared colours and fixed numeric
         * arguments, so recycled rows keep the same look.
         */
        fun setData(bean: InAppOrderBean) {
            binding.itemLayout.background = DrawableUtil.createDrawable(
                backgroundColor,
                24f,
                1f,
                borderColor
            )
            binding.nameText.text = bean.name
        }


    }


    /**
     * Holds the list reference passed to setData; null means no data yet.
     */
    private var data: List<InAppOrderBean>? = null


    override fun getItemCount(): Int {
        return data?.size ?: 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound, and nothing is bound while data is null.
        if (holder is PurchaseItemHolder) {
            data?.let {
                holder.setData(it[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AccountOverseasLayoutPurchasedItemBinding.inflate(LayoutInflater.from(parent.context))
        return PurchaseItemHolder(binding)
    }

    /**
     * The previous list is replaced outright, and the adapter redraws every row rather than
     * computing a diff.
     */
    fun setData(list: List<InAppOrderBean>) {
        data = list
        notifyDataSetChanged()
    }

}

/*
 * Shows the area tabs as a RecyclerView strip with a single selected tab. The first tab bound
 * starts out selected. Clicking a tab moves the selection, calls onTabSelected with the selected
 * position and records navigation click events. Moving the selection unhighlights every view
 * created so far, then rebinds the new position so that onBindViewHolder highlights it.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNavigationTabItemView

class GoodsTabAdapter(val tabs: List<GoodsAreaTab>, val onTabSelected: (Int) -> Unit) : RecyclerView.Adapter<GoodsTabAdapter.GoodsTabViewHolder>() {
    /**
     * Holds every created item view in creation order, for clearSelection.
     */
    private val tabItemViews = mutableListOf<GoodsNavigationTabItemView>()
    private var selectedPosition = -1  // 当前选中的 position

    inner class GoodsTabViewHolder(val tabItemView: GoodsNavigationTabItemView) : RecyclerView.ViewHolder(tabItemView) {
        fun bindData(data: GoodsAreaTab) {
            tabItemView.setData(data)
        }
    }

    override fun getItemCount(): Int = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsTabViewHolder {
        // Views are appended here and never removed, so the list grows with each holder the
        // RecyclerView creates.
        val itemView = GoodsNavigationTabItemView(parent.context).also { tabItemViews.add(it) }
        return GoodsTabViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: GoodsTabViewHolder, position: Int) {
        holder.bindData(tabs[position])

        //默认选中当前选中
        if (selectedPosition == -1) {
            holder.tabItemView.showClickedState()
            selectedPosition = holder.adapterPosition
        } else if (position == selectedPosition) {
            holder.tabItemView.showClickedState()
        } else {
            // A recycled view may still show the state of the position it held before.
            holder.tabItemView.showUnClickedState()
        }
        holder.tabItemView.setOnClickListener {
            // 更新选中状态
            selectTab(holder.adapterPosition)
            // This still fires when selectTab returned early, for a click on the already selected
            // tab or on an invalid position, and then it passes the unchanged selection.
            onTabSelected(selectedPosition)
            reportTabClick(tabs[position])
        }
    }

    fun reportTabClick(data: GoodsAreaTab) {
        val sourceDes = ConfigRepository.getInstance().eshopConfig?.sharjahConfig?.sourceDes

        val map = hashMapOf<String, String>()
        map["style"] = data.style.headerTitle
        // International builds add the subscribe type only when the callback reports a
        // subscription; other builds always add the member type.
        if (ShopManager.INSTANCE.isInternationalApp()) {
            if (ShopManager.INSTANCE.callback.haveSubscribe()) {
                map["selectType"] = "订阅"
            }
        } else {
            map["selectType"] = "会员"
        }
        map["selectStyle"] = "导航栏分栏"
        // The same map and source go to both the click record and the click feedback record;
        // sourceDes is null when the config or its sharjah config is missing.
        SharjahEventManager.get().recordNavigationClick(sourceDes, map)
        SharjahEventManager.get().recordNavigationClickFeedback(sourceDes, map)
    }

    /**
     * 选中指定位置的 Tab，并更新 UI
     */
    fun selectTab(position: Int) {
        // Out-of-range positions, including RecyclerView's -1 for no position, and reselecting the
        // current tab change nothing.
        if (position < 0 || position >= tabs.size || selectedPosition == position) return
        clearSelection()
        selectedPosition = position
        // Views are listed in creation order, not by position, so the bound view is found by
        // binding the position again.
        notifyItemChanged(position)
    }

    /**
     * 清除所有选中
     */
    private fun clearSelection() {
        for (tabItemView in tabItemViews) {
            tabItemView.showUnClickedState()
        }
    }
}

/*
 * Lays out the shop's goods groups as RecyclerView rows, choosing each row's view by the group's
 * viewTypeCode. The constructor copies the groups into displayList and decides once whether
 * banners show. When they don't, it drops the first type-1 group, and it may prepend an empty
 * header group. getItemCount adds one footer row past the list. getItemViewType maps positions to
 * codes (4 header, 3 footer, otherwise the group's code), onCreateViewHolder builds the matching
 * view, and the holder passes the group to views that are BaseGoodsGroupView.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData
import com.ralbetec.jalnoren.eshop.page.shop.view.BaseGoodsGroupView
import com.ralbetec.jalnoren.eshop.page.shop.view.CommonGoodsView
import com.ralbetec.jalnoren.eshop.page.shop.view.FootView
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsBannerView
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNavigationView
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNoBannerView
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil

/**
 * @Description: 商品列表adapter
 */
@Deprecated("弃用，kt代码不好排查问题")
class GoodsGroupAdapter(val groups: List<GoodsGroupData>,
                        val listener: GoodsActionListener) : RecyclerView.Adapter<GoodsGroupAdapter.GoodsGroupViewHolder>() {

    /**
     * displayList is a copy, so inserting the header or removing the banner group leaves the
     * caller's groups untouched.
     */
    private val displayList = ArrayList<GoodsGroupData>(groups)

    var headerShow = false
    private var showBanner = true

    //所有二级商品列表公用一个对象池
    var recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Order matters: eligibility is judged on the full list, then the banner group is removed,
     * then the header check sees the trimmed list.
     */
    init {
        showBanner = checkBannerEligible()
        if (!showBanner) {
            removeBannerGroup()
        }
        addHeaderIfNeeded()
    }

    /** 判断是否显示Banner：类型为0的分组中标签数都少于3时显示 */
    private fun checkBannerEligible(): Boolean {
        for (data in displayList) {
            // For example, a single type-0 group with 3 tabs turns banners off for the whole
            // adapter.
            if (data.viewTypeCode == 0 && data.areaTab.size >= 3) {
                return false
            }
        }
        return true
    }

    private fun removeBannerGroup() {
        // Only the first group with code 1 is removed.
        val group = displayList.find {
            it.viewTypeCode == 1
        }
        group?.run {
            displayList.removeAt(displayList.indexOf(this))
        }
    }

    /** 添加顶部占位 */
    private fun addHeaderIfNeeded() {
        // A header is added when the list is empty, or when the first remaining group is not type
        // 0 and the first original group was not type 1.
        if (displayList.isEmpty() || (displayList.first().viewTypeCode != 0 && groups.first().viewTypeCode != 1)) {
            displayList.add(0, GoodsGroupData())
            headerShow = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsGroupViewHolder {
        EshopLogUtil.test("onCreateViewHolder$viewType")
        val view = when (viewType) {
            // Codes 1 and 0 trade places. With banners on, type 1 gets the banner view and type 0
            // an empty View; with banners off, type 1 is an empty View and type 0 gets the
            // navigation view.
            1 -> {
                if (showBanner) GoodsBannerView(parent.context, listener) else View(parent.context)
            }
            0 -> {
                if (showBanner) View(parent.context) else GoodsNavigationView(parent.context, listener)
            }
            2 -> {
                CommonGoodsView(parent.context, listener).apply {
                    setRecycledViewPool(recycledViewPool)
                }
            }
            4 -> {
                GoodsNoBannerView(parent.context, listener)
            }
            3 -> {
                FootView(parent.context, listener)
            }
            else -> {
                View(parent.context)
            }
        }
        return GoodsGroupViewHolder(view)
    }

    override fun getItemCount(): Int {
        return displayList.size + 1 //最后添加一个占位
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && headerShow) {
            4
        } else if (position == displayList.size) {
            3
        } else {
            displayList[position].viewTypeCode
        }
    }

    override fun onBindViewHolder(holder: GoodsGroupViewHolder, position: Int) {
        // The footer row has no group behind it, so it is never bound.
        if (position < displayList.size) {
            holder.bindData(displayList[position])
        }
    }

    inner class GoodsGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(data: GoodsGroupData) {
            // Plain Views created for hidden or unknown types are skipped, since only
            // BaseGoodsGroupView takes data.
            if (itemView is BaseGoodsGroupView) {
                (itemView as BaseGoodsGroupView).setData(data)
            }
        }
    }
}

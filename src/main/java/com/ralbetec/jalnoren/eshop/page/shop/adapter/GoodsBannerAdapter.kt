/*
 * Feeds a ViewPager with one GoodsBannerItemView per goods item of a group, looping when there are
 * two or more. getCount reports a very large page count and instantiateItem maps each position
 * back with a modulo, so swiping wraps around. Each item shown is tagged with the group's areaID
 * and the banner flag, and a click passes it to the listener.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsBannerItemView

/**
 * @Description:    商品Banner
 */
class GoodsBannerAdapter(private val group: GoodsGroupData,
                         private val listener: GoodsActionListener?) : PagerAdapter() {

    val goodsCount: Int
        get() = group.goodsData.size


    override fun getCount(): Int {
        return if (group.goodsData.size > 1) {
            // For example, with 3 goods the pager has 3,000,000 pages, and page 4 shows goods
            // index 1 (4 % 3).
            group.goodsData.size * 1000000
        } else {
            1  //只有一个商品保持一个
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page key returned by instantiateItem is the view itself, so identity comparison is
        // enough.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = group.goodsData[position % goodsCount]
        item.setGroupName(group.areaID)
        item.setGroupName(group.areaID)
        item.isBanner = true
        val view = GoodsBannerItemView(container.context, item)
        view.setOnClickListener { v: View? -> listener?.onGoodsClick(item) }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removes only the page view; the goods item keeps the group name and banner flag set on
        // it.
        container.removeView(obj as View)
    }

}

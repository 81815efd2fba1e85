/*
 * Binds one area tab's goods to a RecyclerView, using a gift item view for goods whose id contains
 * the gift route and a standard goods view for all others. Each bind writes the tab's group id and
 * name onto the goods object in the tab's own list and clears its banner flag and local product
 * place. It then sizes the item view through adjustLayoutParams. Gift items are hidden and
 * collapsed when the config does not enable the gift entrance. Every other item gets 673 by 561,
 * with a 214 margin on the outer side of the first and last items.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.bean.config.EshopGiftConfigBean
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNavigationGiftItemView
import com.ralbetec.jalnoren.eshop.page.shop.view.GoodsNavigationItemView
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.AutoLayoutUtils

class GoodsAreaAdapter(private val areaTab: GoodsAreaTab, private val action: GoodsActionListener) : RecyclerView.Adapter<GoodsAreaAdapter.GoodsItemViewHolder>() {
    /**
     * View type ids returned by getItemViewType and read back in onCreateViewHolder.
     */
    private val viewTypeGoods = 1
    private val viewTypeGift = 2

    override fun onBindViewHolder(holder: GoodsItemViewHolder, position: Int) {
        // apply runs on the element held in areaTab.data, so these values stay on the shared goods
        // object after binding.
        val goods = getGoodsData(position).apply {
            setGroupId(areaTab.areaTabID)
            setGroupName(areaTab.areaTabName)
            isBanner = false
            localProductPlace = ""
        }
        val goodsNavigationItemView = holder.navigationItemView
        // Only a gift view can be hidden here; a gift item with the entrance enabled falls through
        // to normal sizing. Hidden items keep a 214 edge margin when first or last, and a lone
        // item gets both, e.g. margins (214, 0, 214, 0).
        if (!isShowGift() && goodsNavigationItemView is GoodsNavigationGiftItemView) {
            goodsNavigationItemView.visibility = View.GONE
            adjustLayoutParams(holder.navigationItemView,0.1f,561f,214f.takeIf {
                 holder.adapterPosition == 0
            } ?:0f,0f,214f.takeIf {
                holder.adapterPosition == itemCount-1}?:0f,0f)
        }else{
            // Visibility is reset because a recycled gift view may have been hidden by an earlier
            // bind.
            holder.navigationItemView.visibility = View.VISIBLE
            applyItemMargins(holder)
        }
        holder.bindData(goods, areaTab.style.headerTitle)
    }

    
    /**
     * Reads ConfigRepository on every call, so a config change applies from the next bind on. A
     * missing config, a missing gift config, or a showEntrance that is null or false all give
     * false.
     */
    fun isShowGift(): Boolean {
        if (ConfigRepository.getInstance().eshopConfig==null) {
            EshopLogUtil.d("gift", "isShowGift = false configBean is null")
            return false
        }
        if(ConfigRepository.getInstance().eshopConfig?.giftConfig == null) {
            EshopLogUtil.d("gift", "isShowGift = false configBean.getGiftConfig() is null")
            return false
        }
        EshopLogUtil.d("gift", "showEntrance is  ${ConfigRepository.getInstance().eshopConfig?.giftConfig?.showEntrance}")

        EshopLogUtil.d("gift", "isShowGift = ${ConfigRepository.getInstance().eshopConfig?.giftConfig?.showEntrance==true}")

        return ConfigRepository.getInstance().eshopConfig?.giftConfig?.showEntrance==true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsItemViewHolder {
        EshopLogUtil.d("gift", "onCreateViewHolder type = ${if(viewType==viewTypeGift) "gift" else "goods"}")
        // GoodsNavigationGiftItemView is passed where a GoodsNavigationItemView is expected, so it
        // is a subtype, and one holder class serves both view types.
        return if(viewType == viewTypeGift){
            GoodsItemViewHolder(GoodsNavigationGiftItemView(parent.context, action))
        }else{
            GoodsItemViewHolder(GoodsNavigationItemView(parent.context, action))
        }
    }

    override fun getItemCount(): Int = areaTab.data.size

    override fun getItemViewType(position: Int): Int {
        return if (isGiftGoods(getGoodsData(position))) viewTypeGift else viewTypeGoods
    }

    private fun isGiftGoods(data: GoodsData): Boolean {
        // Substring match: an id containing the route anywhere counts as a gift.
        return data.id.contains(EshopGiftConfigBean.route)
    }

    private fun getGoodsData(position: Int): GoodsData = areaTab.data[position]

    /**
     * 调整View的LayoutParams
     * @param view 需要调整的View
     * @param widthDp 宽度
     * @param heightDp 高度
     * @param marginLeft 左边距
     * @param marginTop 上边距
     * @param marginRight 右边距
     * @param marginBottom 下边距
     */
    private fun adjustLayoutParams(view: View, widthDp: Float, heightDp: Float, marginLeft: Float, marginTop: Float, marginRight: Float, marginBottom: Float) {
        // An existing params object must be a RecyclerView.LayoutParams or the cast throws; a
        // missing one starts at 0 by 0.
        val params = if (view.layoutParams == null) RecyclerView.LayoutParams(0, 0) else view.layoutParams as RecyclerView.LayoutParams

        val dpToPixel = AutoLayout.dpToPixel(null)
        // A width or height of 0 leaves the current value unchanged, which is why the hidden gift
        // item passes 0.1 rather than 0 as its width.
        if (widthDp != 0f) params.width = AutoLayoutUtils.adjuster.toPixelSize(widthDp * dpToPixel)
        if (heightDp != 0f) params.height = AutoLayoutUtils.adjuster.toPixelSize(heightDp * dpToPixel)
        // Margins are always written, zeros included, so a recycled view drops edge margins left
        // over from a position it held before.
        params.setMargins(
            AutoLayoutUtils.adjuster.toPixelSize(marginLeft * dpToPixel),
            AutoLayoutUtils.adjuster.toPixelSize(marginTop * dpToPixel),
            AutoLayoutUtils.adjuster.toPixelSize(marginRight * dpToPixel),
            AutoLayoutUtils.adjuster.toPixelSize(marginBottom * dpToPixel)
        )
        view.layoutParams = params
    }

    private fun applyItemMargins(holder: GoodsItemViewHolder) {
        // Position 0 is tested first, so when the list holds a single item it gets only the left
        // margin of 214, not the right one.
        when (holder.adapterPosition) {
            0 -> adjustLayoutParams(
                holder.navigationItemView,
                673f, 561f,
                214f, 0f, 0f, 0f
            )

            itemCount - 1 -> adjustLayoutParams(
                holder.navigationItemView,
                673f, 561f,
                0f, 0f, 214f, 0f
            )

            else -> adjustLayoutParams(
                holder.navigationItemView,
                673f, 561f,
                0f, 0f, 0f, 0f
            )
        }
    }


    inner class GoodsItemViewHolder(val navigationItemView: GoodsNavigationItemView) : RecyclerView.ViewHolder(navigationItemView) {
        fun bindData(data: GoodsData, style: String) {
            navigationItemView.bindData(data, style)
        }
    }
}

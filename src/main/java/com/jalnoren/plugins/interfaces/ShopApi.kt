package com.jalnoren.plugins.interfaces

import android.app.Activity
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean

/**
 * The "Shop" module's API: the shop pages and the goods bought in it.
 */
interface ShopApi {
    fun alreadyPayList(): List<OwnPurchaseBean>

    fun openShop(activity: Activity, config: ShopConfig?)

    fun openShopDetail(activity: Activity, config: ShopConfig?)

    fun openShopRecordsActivity()

    fun vipPurchase(moduleId: String)

    fun getSkuDetail(realTime: Boolean, callback: (List<SkuDetailBean>) -> Unit)

    fun refreshData()

    /**
     * What the game passes when it opens the shop: the goods to show, its reward and free-try
     * settings, and where the shop was entered from.
     */
    data class ShopConfig(
        val goodsId: String? = null,
        val moduleId: String? = null,
        val showReward: Boolean = false,
        val rewardType: Int = 0,
        val rewardTime: Int = 0,
        val propsTotalNum: Int = 0,
        val gameFreeConfig: String? = null,
        val giftConfigJson: String? = null,
        val gameProductExtendConfig: String? = null,
        val sharjahSource: String? = null
    )
}

/*
 * Holds the server goods list and turns each item into a SkuDetailBean for the shared billing
 * code.
 */
package com.jalnoren.plugin.gamepay.bean

import com.jalnoren.bean.SkuDetailBean

/**
 * The server's goods list (/InAppApi/GetInAppGoods) as the GamePay module reads it.
 */
class GetInAppGoodsBean {
    var inAppGoodsInfoList: List<GoodsInfo>? = null

    class GoodsInfo {
        var goodsID: Int = 0
        var goodsName: String? = null
        var description: String? = null
        var price: String? = null
        var inAppProductID: String? = null
        var moduleIDList: MutableList<String>? = null

        /**
         * goodsID fills both id and goodsId as its decimal text, so 42 gives "42" in each; the
         * other fields are copied one by one, nulls included.
         */
        fun toSkuDetailBean(): SkuDetailBean = SkuDetailBean().also {
            it.id = goodsID.toString()
            it.goodsId = goodsID.toString()
            it.sku = inAppProductID
            it.name = goodsName
            it.desc = description
            it.price = price
            it.moduleIDList = moduleIDList
        }
    }
}

/*
 * Holds one refresh message as a key plus a goods id, both required and read-only after
 * construction. The companion only defines string constants, each equal to its own name except
 * TAG, and several of them are marked deprecated.
 */
package com.ralbetec.jalnoren.eshop.page.shop.bean

class Action {
    companion object {
        const val TAG = "HOME_REFRESH_ACTION"
        @Deprecated("不用了")
        const val KEY_REFRESH_ITEM_STATE_AND_PRICE = "KEY_REFRESH_ITEM_STATE_AND_PRICE"
        const val KEY_REFRESH_ITEM = "KEY_REFRESH_ITEM"
        const val KEY_REFRESH_ITEM_PRICE= "KEY_REFRESH_ITEM_PRICE"
        const val KEY_TAG_COIN_CHANGE= "KEY_TAG_COIN_CHANGE"
        const val TAG_REFRESH_ALL_ITEM = "TAG_REFRESH_ALL_ITEM"
        /**
         * 广告结果传递
         */
        const val TAG_KEY_REWARD_RESULT = "TAG_KEY_REWARD_RESULT"

        /**
         * netChange时刷新item，已废弃，以后也不用了。
         */
        @Deprecated("废弃，以后也不用了")
        const val KEY_REFRESH_ITEM_WHEN_NET_CHANGE= "KEY_REFRESH_ITEM_WHEN_NET_CHANGE"
    }
    val key: String
    val goodsId: String

    constructor(key: String, goodsId: String) {
        this.key = key
        this.goodsId = goodsId
    }
}

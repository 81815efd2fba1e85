/*
 * Carries one purchase request's product data and payment options, and can only be made through
 * the companion factories because the constructor is private. Two builders do the work: one copies
 * all the given product fields, and the other sets just the sku and a one-entry module list. The
 * other factories delegate to these two, and fromId also sets productId. Mode, offer tags, the
 * replaced subscription and the plug-in flag sit in private fields that are reached only through
 * their getter and setter pairs.
 */
package com.jalnoren.managers.paymethod

import com.jalnoren.managers.JalnorenPayManager

/**
 * 支付数据对象
 */
class PayMethodData private constructor() {
    /**
     * 是否为直接购买
     */
    var isDirectPurchase = false

    /**
     * This field is not annotated with RewardType, so any Int is accepted here.
     */
    var rewardType: Int = JalnorenPayManager.RewardType.NONE

    var rewardTime: Long = 0

    /**
     * 商品名称
     */
    var productName: String? = null

    /**
     * 商品描述
     */
    var productDes: String? = null

    /**
     * 商品ID
     */
    var productId: String? = null

    /**
     * 商品价格
     */
    var price: String? = null

    /**
     * 商品SKU
     */
    var sku: String? = null

    /**
     * 模块ID 集合
     */
    var moduleIDList: MutableList<String>? = null

    /** 1: in-app product, 2: subscription */
    private var payMode = 1
    /**
     * Null until setOfferTags is called; getOfferTags hands back the same list.
     */
    private var tags: List<String>? = null
    /** The subscription owned now and its token, replaced by this purchase. */
    private var ownedSku: String? = null
    private var ownedToken: String? = null
    /** Set when a pay plug-in takes the payment over. */
    private var pluginPay = false

    /**
     * Starts at 1, and setMode stores any Int without checking it.
     */
    fun getMode() = payMode

    fun getOfferTags() = tags

    fun getOldSku() = ownedSku

    fun getOldPurchaseToken() = ownedToken

    fun isPluginPay() = pluginPay

    /**
     * Reads the same field as isDirectPurchase.
     */
    fun isDirectPay() = isDirectPurchase

    /**
     * Returns the same value as the sku property.
     */
    fun sku() = sku

    fun getModuleIdList() = moduleIDList

    fun setMode(mode: Int) {
        payMode = mode
    }

    fun setOfferTags(tags: List<String>?) {
        this.tags = tags
    }

    /**
     * This is the only way to set ownedSku and ownedToken, and it sets both together, so until it
     * is called both getters return null.
     */
    fun setExtra(ownedSku: String, purchaseToken: String) {
        this.ownedSku = ownedSku
        ownedToken = purchaseToken
    }

    fun setPluginPay(pluginPay: Boolean) {
        this.pluginPay = pluginPay
    }

    companion object {

        @JvmStatic
        fun create(
            productName: String?, productDes: String?, productId: String?, price: String?,
            sku: String?, count: Int, moduleIDList: MutableList<String>?
        ) = createPurchasingData(productName, productDes, productId, price, sku, moduleIDList)

        /**
         * create(sku) and forSku(sku) make the same call to the single-sku builder.
         */
        @JvmStatic
        fun create(sku: String) = createPurchasingData(sku)

        @JvmStatic
        fun forSku(sku: String) = createPurchasingData(sku)

        /**
         * Null for a blank id; otherwise the product of that id.
         */
        @JvmStatic
        fun fromId(id: String): PayMethodData? = if (id.isBlank()) null else createPurchasingData(id).also { it.productId = id }

        /**
         * Stores the references as given, so the caller's moduleIDList is the same list object
         * this instance holds.
         */
        @JvmStatic
        fun createPurchasingData(
            productName: String?,
            productDes: String?,
            productId: String?,
            price: String?,
            sku: String?,
            moduleIDList: MutableList<String>?
        ): PayMethodData {
            val mGooglePayPurchaseBean = PayMethodData()
            mGooglePayPurchaseBean.productName = productName
            mGooglePayPurchaseBean.productDes = productDes
            mGooglePayPurchaseBean.productId = productId
            mGooglePayPurchaseBean.price = price
            mGooglePayPurchaseBean.sku = sku
            mGooglePayPurchaseBean.moduleIDList = moduleIDList
            return mGooglePayPurchaseBean
        }

        @JvmStatic
        fun createPurchasingData(sku: String): PayMethodData {
            val data = PayMethodData()
            data.sku = sku
            // Example: "abc" gives sku "abc" and moduleIDList ["abc"], with productId still null;
            // fromId then sets productId to "abc".
            data.moduleIDList = arrayListOf(sku)
            return data
        }
    }
}

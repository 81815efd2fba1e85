/*
 * Tracks purchase entitlements in three stores: channel-paid records and ad-reward records, each
 * keyed by sku, plus the list of SKU details. All three are restored from preferences when the
 * object is first accessed. pay chooses between ad-reward redemption and channel billing through
 * BillingClientHolder. queryPurchases merges the stores: an alreadyPaid entry overwrites a
 * rewardPaid one with the same sku, and channel purchases only fill skus still missing. The maps
 * are plain HashMaps, and only saveSkuDetails is synchronized.
 */
package com.jalnoren.plugin.gamepay.manager

import android.text.TextUtils
import com.jalnoren.bean.OwnPurchaseBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.ModulePurchaseManager
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.plugins.ad.AdRegistry
import com.jalnoren.plugins.interfaces.PurchaseView
import com.jalnoren.plugins.pao.BillingClientHolder
import com.jalnoren.utils.PreferenceUtil
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.AppModuleManager
import rx.Observer

object PurchaseManager {
    private val TAG = PurchaseManager::class.java.simpleName

    /**
     * 已经支付成功的数据，key：商品 sku
     */
    private val alreadyPaid = HashMap<String, OwnPurchaseBean>()

    /**
     * 看广告免费获取的数据，key：商品 sku
     */
    private val rewardPaid = HashMap<String, OwnPurchaseBean>()

    /**
     * 商品详情信息列表
     */
    private val skuDetails = ArrayList<SkuDetailBean>()

    /**
     * 是否启用，默认启用
     */
    @JvmStatic
    var enabled = true

    /**
     * Runs once, on first access to the object. Each store starts empty when its key is missing,
     * blank, or parses to null or empty.
     */
    init {
        // 获取已支付订单信息
        var alreadyPaidJson = PreferenceUtil.getString("ALREADY_PAY_LIST", null)
        LogUtil.e(TAG, alreadyPaidJson)
        if (!TextUtils.isEmpty(alreadyPaidJson)) {
            var alreadyPaids = JsonUtil.fromJson<HashMap<String, OwnPurchaseBean>>(alreadyPaidJson, object : TypeToken<HashMap<String, OwnPurchaseBean>>() {}.type)
            if (!alreadyPaids.isNullOrEmpty()) {
                // Restored paid records have purchaseType reset to "none".
                alreadyPaids!!.forEach { (_, u) ->
                    u.purchaseType = "none"
                }
                alreadyPaid.putAll(alreadyPaids!!)
            }
        }
        // 获取广告免费订单信息
        var rewardPaidJson = PreferenceUtil.getString("REWARD_PAY_LIST", null)
        LogUtil.e(TAG, rewardPaidJson)
        if (!TextUtils.isEmpty(rewardPaidJson)) {
            var rewardPaids = JsonUtil.fromJson<HashMap<String, OwnPurchaseBean>>(rewardPaidJson, object : TypeToken<HashMap<String, OwnPurchaseBean>>() {}.type)
            if (!rewardPaids.isNullOrEmpty()) {
                rewardPaid.putAll(rewardPaids!!)
            }
        }
        // 获取商品详情信息列表
        val skuDetailJson = PreferenceUtil.getString("SKU_DETAILS_LIST", null)
        if (!TextUtils.isEmpty(skuDetailJson)) {
            val skus = JsonUtil.fromJson<ArrayList<SkuDetailBean>>(skuDetailJson, object : TypeToken<ArrayList<SkuDetailBean>>() {}.type)
            if (!skus.isNullOrEmpty()) {
                skuDetails.addAll(skus!!)
            }
        }
    }

    /**
     * With preferCache true, the in-memory map is replaced. Otherwise new records are merged in,
     * and a later record with the same sku overwrites an earlier one.
     */
    private fun saveAlreadyPaid(ownPurchases: MutableList<OwnPurchaseBean>?, preferCache: Boolean) {
        if (preferCache) {
            alreadyPaid.clear()
        }
        // Null or empty input deletes the stored key and returns before anything is written. When
        // preferCache is false, in-memory entries are kept.
        if (ownPurchases.isNullOrEmpty()) {
            // 删除本地存储的 alreadyPaid
            PreferenceUtil.remove("ALREADY_PAY_LIST")
            return
        }
        ownPurchases!!.forEach { ownPurchase ->
            alreadyPaid[ownPurchase.sku] = ownPurchase
        }
        PreferenceUtil.putString("ALREADY_PAY_LIST", JsonUtil.toJson(alreadyPaid))
    }

    fun pay(data: PayMethod, observer: Observer<String>?) {
        // Direct pay skips the ad check entirely.
        if (data.isDirectPay()) {
            payWithChannel(data, observer)
            return
        }
        payWithAdOrChannel(data, observer)
    }

    private fun payWithAdOrChannel(data: PayMethod, observer: Observer<String>?) {
        // 先查看是否可以看广告兑换奖励
        val ad: Any? = AppModuleManager.get().getModule("PurchaseView")
        val payType = ModulePurchaseManager.payType()
        val isTimeLimit = TextUtils.equals(payType, "timeLimit")
        // The ad route needs a PurchaseView module, and either the "timeLimit" type, which ignores
        // ad readiness, or an eligible type with a loaded video ad. For example, "oneDay" with no
        // loaded ad goes to the channel.
        if (ad != null && ad is PurchaseView && (isTimeLimit || isRewardAdReady(payType))) {
            // 可用广告兑换，先查询商品详情
            BillingClientHolder.querySkuDetails(arrayListOf(data.sku()!!), AdPayObserver(observer, data, payType, ad))
        } else {
            payWithChannel(data, observer)
        }
    }

    private fun isRewardAdReady(payType: String): Boolean {
        // Only "once", "forever" and "oneDay" can be redeemed with a video ad.
        val isRewardPlay = when (payType) {
            "once" -> true
            "forever" -> true
            "oneDay" -> true
            else -> false
        }
        return isRewardPlay && AdRegistry.videoAd.isLoaded()
    }

    private fun payWithChannel(data: PayMethod, observer: Observer<String>?) {
        // 渠道
        BillingClientHolder.purchase(data, ChannelPayObserver(observer, data))
    }

    /**
     * Precedence example: if sku "a" is in rewardPaid, alreadyPaid and the channel cache, the
     * alreadyPaid record is returned.
     */
    fun queryPurchases(): MutableList<OwnPurchaseBean> {
        val list = mutableListOf<OwnPurchaseBean>()
        val inAppPurchaseList = BillingClientHolder.cachedPurchases()
        if (rewardPaid.isEmpty() && alreadyPaid.isEmpty() && inAppPurchaseList.isNullOrEmpty()) {
            return list
        }

        val hashMap = HashMap<String, OwnPurchaseBean>()
        // 1. 看广告反馈的交易能力
        if (rewardPaid.isNotEmpty()) {
            // 去除过期权利
            removeExpiredRewards()
            // Expired rewards are removed first, which may also rewrite the stored list.
            hashMap.putAll(rewardPaid)
        }

        // 2. 已支付订单
        if (alreadyPaid.isNotEmpty()) {
            hashMap.putAll(alreadyPaid)
        }
        if (inAppPurchaseList.isNullOrEmpty().not()) {
            // 3. 渠道交易能力
            inAppPurchaseList!!.forEach { inAppPurchase ->
                if (hashMap.containsKey(inAppPurchase.sku).not()) {
                    hashMap[inAppPurchase.sku] = inAppPurchase
                }
            }
        }

        // 补充模块 ID 列表
        hashMap.forEach { (_, ownPurchase) ->
            for (skuBean in skuDetails) {
                if (TextUtils.equals(ownPurchase.sku, skuBean.sku)) {
                    ownPurchase.moduleIDList = skuBean.moduleIDList
                    break
                }
            }
            list.add(ownPurchase)
        }
        LogUtil.d("Nemo", "PurchaseManager订单查询结束" + JsonUtil.toJson(list))
        return list
    }

    fun queryChannelPurchases(observer: Observer<MutableList<OwnPurchaseBean>>?) {
        BillingClientHolder.queryPurchases(PurchasesObserver(observer))
    }

    fun fetchSkuDetails(skuDetails: MutableList<SkuDetailBean>, observer: Observer<MutableList<SkuDetailBean>>?) {
        // 拉取最新商品详情
        val skuList = skuDetails.mapNotNull { detail ->
            detail.sku
        }.toMutableList()
        BillingClientHolder.querySkuDetails(skuList, SkuSaveObserver(skuDetails, observer))
    }

    fun addAlreadyPaid(data: OwnPurchaseBean) {
        val sku = data.sku
        // The first record for a sku is kept, and later duplicates are ignored rather than
        // overwriting it.
        if (alreadyPaid.containsKey(sku)) {
            return
        }
        alreadyPaid[sku] = data
        PreferenceUtil.putString("ALREADY_PAY_LIST", JsonUtil.toJson(alreadyPaid))
    }

    fun addRewardPaid(data: OwnPurchaseBean) {
        val sku = data.sku
        if (rewardPaid.containsKey(sku)) {
            return
        }
        // Stamps the reward with the current time and the current pay type and unlock time, which
        // isExpired reads later.
        data.purchaseTime = System.currentTimeMillis()
        data.purchaseType = ModulePurchaseManager.payType()
        data.unlockTime = ModulePurchaseManager.unlockTime()
        rewardPaid[sku] = data
        saveRewardPaid()
    }

    private fun saveRewardPaid() {
        // Under "once", rewards stay in memory only, and the stored list is left as it was.
        if (TextUtils.equals(ModulePurchaseManager.payType(), "once")) {
            return
        }
        PreferenceUtil.putString("REWARD_PAY_LIST", JsonUtil.toJson(rewardPaid))
    }

    /**
     * Replaces both the in-memory list and its stored copy with the given list.
     */
    @Synchronized
    fun saveSkuDetails(list: MutableList<SkuDetailBean>) {
        skuDetails.clear()
        skuDetails.addAll(list)
        PreferenceUtil.putString("SKU_DETAILS_LIST", JsonUtil.toJson(list))
    }

    fun createPayMethod(id: String): PayMethod? {
        if (skuDetails.isNotEmpty()) {
            for (skuDetail in skuDetails) {
                val moduleIDList = skuDetail.moduleIDList
                // Only a moduleIDList with exactly one entry equal to id matches. For example,
                // ["m1"] matches "m1", but ["m1","m2"] does not. The first match wins, and
                // quantity 1 is passed.
                if (moduleIDList != null && moduleIDList.size == 1 && moduleIDList.contains(id)) {
                    return PayMethod.create(skuDetail.name, skuDetail.desc, skuDetail.id,
                        skuDetail.price, skuDetail.sku, 1, moduleIDList)
                }
            }
        }
        return null
    }

    private fun removeExpiredRewards() {
        val payType = ModulePurchaseManager.payType()
        val needRemove = mutableListOf<String>()
        val now = System.currentTimeMillis()
        // Expired skus are collected first and removed afterwards, so the map is not changed while
        // its values are being iterated.
        rewardPaid.values.forEach { entry ->
            if (isExpired(entry, now, payType)) {
                // 过期了
                needRemove.add(entry.sku)
            }
        }
        // Storage is rewritten only when something was actually removed.
        if (needRemove.size == 0) {
            return
        }
        // 删除过期的购买权利
        for (sku in needRemove) {
            rewardPaid.remove(sku)
        }
        saveRewardPaid()
    }

    /**
     * A reward with no purchaseTime counts as expired. "forever" and "once" never expire. "oneDay"
     * expires 86,400,000 ms after purchase in either clock direction. "timeLimit" expires once the
     * current pay type is no longer "timeLimit". Any other type, including null, counts as
     * expired.
     */
    private fun isExpired(reward: OwnPurchaseBean, now: Long, payType: String): Boolean {
        val purchaseTime = reward.purchaseTime
            ?: // 没有购买时间，丢弃该条数据
            return true
        val purchaseType = reward.purchaseType
        when (purchaseType) {
            "forever", "once" -> return false
            "oneDay" -> {
                val delta = Math.abs(now - purchaseTime)
                return delta >= 24 * 60 * 60 * 1000
            }
            "timeLimit" -> return !TextUtils.equals(payType, "timeLimit")
        }
        return true
    }

}

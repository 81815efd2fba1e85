/*
 * Keeps the VIP goods list in memory, loading it lazily from preferences as JSON and writing both
 * the memory and preference copies on save.
 */
package com.ralbetec.jalnoren.overseas.account.core.manager

import com.google.gson.reflect.TypeToken
import com.ralbetec.android.account.base.bean.InAppGoodsInfo
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.overseas.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.overseas.account.core.utils.SpUtil

/**
 * The account's in-app VIP goods, kept in preferences so they hold offline too.
 */
object InAppManager {
    private const val KEY = "ACCOUNT_VIP_GOODS"
    private var vipGoods: List<InAppOrderBean>? = null

    fun getVipGoodsList(): List<InAppOrderBean>? {
        // A null cache means not loaded. Missing or empty JSON leaves it null, so later calls read
        // preferences again.
        if (vipGoods == null) {
            val json = SpUtil.getString(KEY, null)
            if (!json.isNullOrEmpty()) {
                vipGoods = JsonUtil.fromJson<List<InAppOrderBean>>(json, object : TypeToken<List<InAppOrderBean>>() {}.type)
            }
        }
        return vipGoods
    }

    fun saveVipGoodsList(list: List<InAppGoodsInfo>?) {
        vipGoods = list?.map { InAppOrderBean(it.inAppName, it.inAppProductID, it.orderID) }
        // A null list writes null, which SharedPreferences treats as removing the key.
        SpUtil.putString(KEY, if (vipGoods == null) null else JsonUtil.toJson(vipGoods))
    }
}

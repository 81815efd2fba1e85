/*
 * Exposes the signed-in user's account and VIP state to the shared AccountManager. It reads the
 * current UserBean from AccountManager2 on every call instead of caching it. init must run first
 * so that AccountManager routes data queries here. Each getter then falls back to 0, false, null
 * or an empty string when no user is present. getUserInfoForWeb flattens the profile and the first
 * VIP entry into a JSON object whose values are all strings.
 */
package com.ralbetec.jalnoren.overseas.account.core

import com.ralbetec.android.account.base.AccountManager2
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.android.account.base.bean.VipTypeInfoBean
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.base.base.BaseData
import com.ralbetec.jalnoren.overseas.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.overseas.account.core.manager.InAppManager

object AccountDataImpl : BaseData() {
    fun init() {
        AccountManager.setData(this)
    }

    override fun getAccountID(): Long = getUserInfo()?.accountID ?: 0

    override fun getEmail(): String? = getUserInfo()?.email

    override fun getUserInfo(): UserBean? = AccountManager2.getInstance().userBean

    override fun getVipGoodsList(): List<InAppOrderBean>? = InAppManager.getVipGoodsList()

    override fun getVipEndTime(): Long {
        val userInfo = getUserInfo() ?: return 0

        return userInfo.vipEndTime
    }

    /**
     * Only vipType 0 or vipExpiry 1 rules membership out, so any other type code counts; vipType 2
     * with vipExpiry 0 returns true here.
     */
    override fun isMembers(): Boolean {
        val userInfo = getUserInfo() ?: return false
        if (userInfo.vipType == 0) {
            //没有会员信息
            return false
        }
        if (userInfo.vipExpiry == 1) {
            //已过期
            return false
        }
        return true
    }

    /**
     * Overdue needs vipType exactly 1 and vipExpiry 1, so vipType 0 with vipExpiry 1 is neither a
     * member nor overdue.
     */
    override fun isMembersOverdue(): Boolean {
        val userInfo = getUserInfo() ?: return false
        return userInfo.vipType == 1 && userInfo.vipExpiry == 1
    }

    override fun isLogin(): Boolean {
        return getUserInfo() != null
    }

    override fun getUserInfoForWeb(): String {
        val data = getUserInfo() ?: return ""
        // A LinkedHashMap keeps keys in insertion order, so the JSON fields come out in the order
        // they are written below.
        val result = linkedMapOf<String, String>()
        result["accountID"] = data.accountID.toString()
        result["avatar"] = data.avatarUrl
        result["nickName"] = data.nickName
        result["sex"] = data.sex.toString()
        result["phone"] = data.phone
        result["isCodeCreate"] = data.isCodeCreate.toString()

        // The VIP fields default to "0", so the JSON carries all five keys even when vipTypeList
        // is null or empty.
        var isVip = "0"
        var vipType = "0"
        var vipExpiry = "0"
        var vipStartTime = "0"
        var vipEndTime = "0"
        if (!data.vipTypeList.isNullOrEmpty()) {
            val vipTypeInfoBean = data.vipTypeList.first()
            if (isMembers(vipTypeInfoBean)) {
                isVip = "1"
            }
            vipType = vipTypeInfoBean.vipType.toString()
            vipExpiry = vipTypeInfoBean.vipExpiry.toString()
            vipStartTime = vipTypeInfoBean.vipStartTime.toString()
            vipEndTime = vipTypeInfoBean.vipEndTime.toString()
        }
        result["isVip"] = isVip
        result["vipType"] = vipType
        result["vipExpiry"] = vipExpiry
        result["vipStartTime"] = vipStartTime
        result["vipEndTime"] = vipEndTime
        return JsonUtil.toJson(result)
    }

    /**
     * This check is stricter than the public isMembers: vipType must be 1 and vipExpiry 0, so
     * vipType 2 with vipExpiry 0 gives isVip "0" in the web JSON.
     */
    private fun isMembers(bean: VipTypeInfoBean): Boolean =
        bean.vipType == 1 && bean.vipExpiry == 0

}

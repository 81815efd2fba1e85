/*
 * Holds process-wide account settings: the active third-party login integration and a flag that
 * decides whether user identity and VIP fields go into network request headers. setUserHead reads
 * that flag on each call and then either fills or strips the caller's header map in place.
 */
package com.ralbetec.jalnoren.overseas.account.core.business

import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.overseas.account.base.AccountManager
import com.ralbetec.jalnoren.overseas.account.core.base.BaseThirdAccountBusiness

/**
 * 说明：个人中心的一些业务配置
 */
object AccountBusiness {
    /**
     * 网络请求头中是否携带用户信息
     */
    var netHeaderEnable: Boolean = true
    /**
     * 第三方账号登录的相关业务，提供默认实现
     */
    @JvmStatic
    var thirdAccountBusiness: BaseThirdAccountBusiness = BaseThirdAccountBusiness.DEFAULT

    /**
     * 设置网络请求的用户相关头信息；关闭时移除这些头信息，并恢复为开启
     */
    fun setUserHead(headerMap: MutableMap<String, String>) {
        // When the flag is on, headers are written only if the current user info is a UserBean;
        // otherwise the map is left as it was.
        if (netHeaderEnable) {
            val userInfo = AccountManager.getData().getUserInfo()
            if (userInfo is UserBean) {
                headerMap["AccountID"] = userInfo.getAccountID().toString()
                headerMap["AccountSign"] = userInfo.getShareSign()
                headerMap["AccountSignType"] = userInfo.getShareSignType()
                headerMap["LoginCode"] = userInfo.getLoginCode()
                // Numeric fields such as the account id, login stamp, VIP type and VIP times are
                // sent as their toString text.
                headerMap["LoginStamp"] = userInfo.getLoginStamp().toString()
                headerMap["LoginSignature"] = userInfo.getLoginSignature()
                headerMap["AccountIDSignature"] = userInfo.getAccountIDSignature()
                headerMap["VipRightsID"] = userInfo.vipRightsID
                headerMap["VipType"] = userInfo.vipType.toString()
                headerMap["VipStartTime"] = userInfo.vipStartTime.toString()
                headerMap["VipEndTime"] = userInfo.vipEndTime.toString()
            }
        } else {
            // The flag is reset before stripping, so setting netHeaderEnable to false suppresses
            // the headers for one call only and the next call adds them again. The eleven removed
            // keys match the eleven written above.
            netHeaderEnable = true
            headerMap.remove("AccountID")
            headerMap.remove("AccountSign")
            headerMap.remove("AccountSignType")
            headerMap.remove("LoginCode")
            headerMap.remove("LoginStamp")
            headerMap.remove("LoginSignature")
            headerMap.remove("AccountIDSignature")
            headerMap.remove("VipRightsID")
            headerMap.remove("VipType")
            headerMap.remove("VipStartTime")
            headerMap.remove("VipEndTime")
        }
    }
}

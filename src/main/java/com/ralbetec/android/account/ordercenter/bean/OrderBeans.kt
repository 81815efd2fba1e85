/*
 * Mutable holders, with no logic, for pay-side data such as product contracts, gold balance,
 * course-package purchase flags, orders and their status, pay channels, rights, synced trades and
 * VIP packages. Properties start at null or zero, apart from the non-null inAppProductID. Every
 * list stays null until set, so callers check it before iterating.
 */
package com.ralbetec.android.account.ordercenter.bean

// The pay server's answers, field for field as the server sends them.

class AccountProductContract {
    var contractID: String? = null
    var productName: String? = null
    var status: Int = 0
}

class AccountProductContractList {
    var subscribeList: List<AccountProductContract>? = null
}

class GoldInfo {
    var gold: Int = 0
}

class HaveBuyCoursePackage {
    /**
     * A property whose name starts with "is" would get a Java getter named isBuy(). This renames
     * it to getIsBuy(), while the setter stays setBuy().
     */
    @get:JvmName("getIsBuy")
    var isBuy: Int = 0
    var needBuy: Int = 0
}

class OrderInfoList {
    var orderList: List<OrderInfoBean>? = null
}

/**
 * tradeStatus 1 is paid; any other value is not (yet).
 */
class OrderStatusBean {
    var tradeNo: String? = null
    var merchantNo: String? = null
    var channelCode: String? = null
    var providerCode: String? = null
    var tradeStatus: Int = 0
    var payStatus: Int = 0
    var subscribePackageID: Int = 0
}

class PayChannelInfo {
    var channelID: Int = 0
    var channelType: Int = 0
    var channelName: String? = null
}

class PayChannelBean {
    var payChannelList: List<PayChannelInfo>? = null
}

class ProductRightsBean {
    var rightsID: String? = null
    var rightsName: String? = null
}

class SyncTradeResultBean {
    var inAppProductID: String = ""
    var orderName: String? = null
    var tradeNo: String? = null
}

class UserMediaPayBean {
    var mediaID: Long = 0
    var payStatus: Int = 0
}

class UserMediaPayServerListBean {
    var list: List<UserMediaPayBean>? = null
}

class VipPackageAndPayChannelListBean {
    var packageInfoList: List<VipPackageInfoBean>? = null
    var payChannelList: List<PayChannelInfo>? = null
}

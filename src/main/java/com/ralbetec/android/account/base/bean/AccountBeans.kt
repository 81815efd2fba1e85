/*
 * Mutable holders, with no logic, for what the account server returns about children, vouchers,
 * in-app goods, login devices, QR-code logins, nicknames, sharing and VIP status. Every property
 * starts at null or zero, so a property that is never filled keeps that value.
 */
package com.ralbetec.android.account.base.bean


// The account server's answers, field for field as the server sends them.

class BabyInfo {
    var babyID: Long = 0
    var nickName: String? = null
    var birthday: Long = 0
    var sex: Int = 0
    var avatarUrl: String? = null
}

class CourseUserBean {
    var userID: Long = 0
    var userName: String? = null
}

class DiscountCouponResultBean {
    var voucherID: String? = null
    var voucherName: String? = null
    var amount: Double = 0.0
    var endDate: Long = 0
}

class DiscountCouponBean {
    /**
     * The list stays null, not empty, until it is filled, so check it before iterating. The same
     * holds for the other list holders here.
     */
    var voucherList: List<DiscountCouponResultBean>? = null
}

class InAppGoodsInfo {
    var goodsID: Int = 0
    var inAppProductID: String? = null
    var inAppName: String? = null
    var orderID: String? = null
}

class InAppGoodsListBean {
    var inAppGoodsInfoList: List<InAppGoodsInfo>? = null
}

class LoginDeviceInfoBean {
    var deviceID: String? = null
    var deviceName: String? = null
    var loginTime: Long = 0
}

class LoginDeviceInfoList {
    var deviceList: List<LoginDeviceInfoBean>? = null
}

class LoginH5QRCodeBean {
    var qrCodeUrl: String? = null
}

class LoginQRCodeBean {
    var id: String? = null
    var qrCodeUrl: String? = null
}

class NicknameInfo {
    var nickNameStatus: Int = 0
}

class ShareSignAppInfo {
    var shareSign: String? = null
    var shareSignType: String? = null
}

class VipGroupInfo {
    var vipGroupID: Long = 0
    var vipGroupName: String? = null
}

class VipTypeInfoBean {
    var vipType: Int = 0
    var vipExpiry: Int = 0
    var vipStartTime: Long = 0
    var vipEndTime: Long = 0
}

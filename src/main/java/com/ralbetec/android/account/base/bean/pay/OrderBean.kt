package com.ralbetec.android.account.base.bean.pay

import com.ralbetec.android.account.base.interfaces.PayData

/**
 * A created order: its numbers, the channel's provider code and the channel's payment data
 * (payData as sent, orderPayData as read for that provider).
 */
class OrderBean {
    var tradeNo: String? = null
    var merchantNo: String? = null
    var providerCode: String? = null
    var payData: Any? = null
    var orderPayData: PayData? = null
}

package com.ralbetec.jalnoren.pc.overseas.fragment

/**
 * 已完成的订单信息
 *
 */
data class PurchasedOrderBean(//订单Id
    val orderID: String,
    // 付款凭证
    val receiptData: String)

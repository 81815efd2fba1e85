/*
 * Carries the goods, clicked action and error message of one subscribe attempt; errMsg is filled
 * from the pay result.
 */
package com.ralbetec.jalnoren.subscribe.base.bean

class SubscribeEventBean {
    var goodsID: String? = null
    var goodsName: String? = null
    var clickAction: String? = null
    var errMsg: String? = null
}

/*
 * Lists the parent verification outcomes, each labelled in des.
 */
package com.ralbetec.jalnoren.subscribe.base.bean.enums

enum class SubscribeVerifyStatus(val des: String) {
    SUCCESS("验证成功"),
    FAIL("验证失败"),
    CANCEL("取消验证")
}

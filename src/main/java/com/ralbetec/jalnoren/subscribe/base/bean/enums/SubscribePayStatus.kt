/*
 * Lists the pay outcomes, each with a display label in des.
 */
package com.ralbetec.jalnoren.subscribe.base.bean.enums

enum class SubscribePayStatus(val des: String) {
    SUCCESS("成功"),
    FAIL("失败"),
    NO_CONNECTED("无法连接"),
    CANCEL("取消"),
    UN_DEFINE("未定义"),
    VERIFY_FAIL("家长验证失败"),
    HAVE_SUBSCRIBED("已订阅")
}

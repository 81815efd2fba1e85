/*
 * Yes or no for VIP status, each labelled in des.
 */
package com.ralbetec.jalnoren.subscribe.base.bean.enums

enum class SubscribeVipStatus(val des: String) {
    YES("是"),
    NO("否")
}

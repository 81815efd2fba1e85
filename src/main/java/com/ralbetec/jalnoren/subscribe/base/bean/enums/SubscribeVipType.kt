/*
 * Holds the single VIP type, labelled in des.
 */
package com.ralbetec.jalnoren.subscribe.base.bean.enums

enum class SubscribeVipType(val des: String) {
    VIP("VIP")
}

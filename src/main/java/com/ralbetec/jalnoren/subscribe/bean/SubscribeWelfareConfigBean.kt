/*
 * Follows that config's shape: a background image string and a list of icon and description items,
 * all nullable.
 */
package com.ralbetec.jalnoren.subscribe.bean

/**
 * Remote config "matrix_Oversea_Vip_Benefit_Introduction".
 */
class SubscribeWelfareConfigBean {
    var bgImage: String? = null
    var items: List<Item>? = null

    class Item {
        var icon: String? = null
        var desc: String? = null
    }
}

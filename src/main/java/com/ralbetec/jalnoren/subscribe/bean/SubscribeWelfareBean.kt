/*
 * Holds a benefits panel: a background as a resource or URL, and items that each have a resource
 * or URL icon and text.
 */
package com.ralbetec.jalnoren.subscribe.bean

class SubscribeWelfareBean {
    var bgImage: Int? = null
    var bgImageUrl: String? = null
    var items: List<Item>? = null

    class Item {
        var icon: Int? = null
        var iconUrl: String? = null
        var desc: String? = null
    }
}

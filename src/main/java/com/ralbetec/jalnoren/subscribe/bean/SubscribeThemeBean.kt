/*
 * Holds theme colours as strings for the background, title, title stroke, content text, renewal
 * background and icons. Each may be null.
 */
package com.ralbetec.jalnoren.subscribe.bean

class SubscribeThemeBean {
    var backgroundColor: String? = null
    var titleColor: String? = null
    var titleStrokeColor: String? = null
    var contentTextColor: String? = null
    var renewalBgColor: String? = null
    var iconColor: String? = null
    var nextIconColor: String? = null
}

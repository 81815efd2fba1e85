/*
 * Holds the banner UI settings: default banners, widths for normal and full-screen layouts, and a
 * frame. Every field is null until assigned.
 */
package com.ralbetec.jalnoren.subscribe.bean

class SubscribeBannerUiBean {
    var defaultBanner: List<SubscribeBannerBean>? = null
    var normalWidth: Float? = null
    var fullScreenWidth: Float? = null
    var frame: Frame? = null

    class Frame {
        var contentNormalWidth: Float? = null
        var contentFullScreenWidth: Float? = null
        var verticalSpacing: Float? = null
        var horizontalSpacing: Float? = null
        var frameIcon: Int? = null
    }
}

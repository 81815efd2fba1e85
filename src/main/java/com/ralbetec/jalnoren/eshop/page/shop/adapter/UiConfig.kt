/*
 * Derives shop grid and banner sizes from the screen: wide screens lose 100 scaled units of width,
 * then each item, gap and banner size is a fixed fraction of that group width.
 */
package com.ralbetec.jalnoren.eshop.page.shop.adapter

import com.superdo.magina.autolayout.AutoLayout

@Deprecated("过期的类")
data class UiConfig(
    val screenWidth: Int,
    val screenHeight: Int,
    var itemWidth: Int = 0,
    var itemHeight: Int = 0,
    var itemSpace: Int = 0,
    var bannerHeight: Int = 0,
    var groupWidth: Int = 0,
    var isWidescreen: Boolean = false
) {

    init {
        // A zero dimension skips all of this and leaves every size at 0; a 1920 by 1080 screen is
        // not wide, so items become 425 by 391, gaps 40 and the banner 360.
        if (0 != screenHeight && 0 != screenWidth) {
            isWidescreen = screenWidth.toFloat() / screenHeight > 1.9629630f
            groupWidth = (if (isWidescreen) (screenWidth - 100 * AutoLayout.getScale()) else screenWidth.toFloat()).toInt()
            itemWidth = (groupWidth * 0.22135417f).toInt()
            itemHeight = (groupWidth * 0.20364584f).toInt()
            itemSpace = (0.020833334f * groupWidth).toInt()
            bannerHeight = (groupWidth * 0.1875f).toInt()
        }
    }

    /**
     * With those numbers, 4 * 425 + 3 * 40 = 1820: four items with three gaps between them.
     */
    fun getTotalSpacing(): Int {
        return itemWidth * 4 + itemSpace * 3
    }
}

/*
 * Models a banner image URL with its pixel size. fromUrl reads that size from the URL text, and
 * the constructor then computes a height-to-width ratio once.
 */
package com.ralbetec.jalnoren.eshop.page.shop.bean

import java.util.regex.Pattern

/**
 * @Name BannerItemBean
 * @Description 这个类进行了自定义数据结构，包括图片宽高和计算宽高比
 */
data class BannerItemBean(
        val picUrl: String = "",
        var picHeight: Int = 0,
        var picWidth: Int = 0
) {
    // 添加一个属性来存储图片的宽高比
    var aspectRatio: Double = calculateAspectRatio(picWidth, picHeight)

    // 计算图片的宽高比
    fun calculateAspectRatio(width: Int, height: Int): Double {
        // Runs only at construction, so later changes to picWidth or picHeight leave aspectRatio
        // unchanged; width 0 gives Infinity, or NaN when height is 0 too.
        return height.toDouble() / width
    }

    // 静态变量，定义正则表达式模式
    companion object{
        private val pattern = Pattern.compile("w=(\\d+)&h=(\\d+)")

        // 解析URL并创建对象
        fun fromUrl(url: String): BannerItemBean {
            val matcher = pattern.matcher(url)
            // Only the first match counts: "?w=750&h=300" gives a ratio of 0.4.
            val (width, height) = if (matcher.find()) {
                Pair(
                        matcher.group(1)?.toInt() ?: 0,
                        matcher.group(2)?.toInt() ?: 0
                )
            } else {
                Pair(0, 0)
            }
            return BannerItemBean(url, height, width)
        }
    }
}

package com.ralbetec.jalnoren.eshop.bean

/**
 * Each resource id defaults to -1 when not supplied.
 */
data class EshopSubItemResBean(
    val bgResId: Int = -1,
    val titleResId: Int = -1,
    val viewPageBorderResId: Int = -1,
    val subEntranceBgResId: Int = -1
)

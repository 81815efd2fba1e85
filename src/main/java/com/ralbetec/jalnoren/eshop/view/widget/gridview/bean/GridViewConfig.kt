/*
 * Holds immutable settings for the grid adapter: how many cells packing splits across, gap and box
 * size, orientation, and whether the packer skips items that don't fit.
 */
package com.ralbetec.jalnoren.eshop.view.widget.gridview.bean

data class GridViewConfig (
    val splitCount: Int = 2,
    val spaceWidth: Int = 20,
    val boxWidth: Int = 200,
    val boxHeight: Int = 200,
    val isHorizontal: Boolean = true,
    val isReordering: Boolean = false
) {

    override fun toString(): String {
        return "GirdViewConfig(splitCount=$splitCount, spaceWidth=$spaceWidth, " +
                "boxWidth=$boxWidth, boxHeight=$boxHeight, " +
                "isHorizontal=$isHorizontal, isReordering=$isReordering)"
    }
}

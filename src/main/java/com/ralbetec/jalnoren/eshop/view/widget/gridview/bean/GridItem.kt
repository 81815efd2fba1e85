/*
 * Pairs a data index with its item's cell size and, given a packed grid of indices, records where
 * that index sits: its top-left cell, its span in cells, and whether its right and bottom edges
 * stop short of the grid's edges. If the index is not in the grid, position stays null.
 */
package com.ralbetec.jalnoren.eshop.view.widget.gridview.bean

class GridItem (val index: Int, val item: Dimensional) {
    var position: LayoutData? = null
        private set

    fun getItemWidth(): Int {
        return item.getWidth()
    }

    fun getItemHeight(): Int {
        return item.getHeight()
    }

    fun computePosition(grid: Array<IntArray>) {
        for (i in grid.indices) {
            for (j in grid[i].indices) {
                val idx = grid[i][j]
                if (idx == index) {
                    var spanX = 1
                    var spanY = 1
                    // The last match in this scan sets both spans; cells (1,2), (1,3), (2,2) and
                    // (2,3) holding the index give spanX 2 and spanY 2.
                    for (k in i until grid.size) {
                        for (z in j until grid[k].size) {
                            if (grid[k][z] == idx) {
                                spanX = z - j + 1
                                spanY = k - i + 1
                            }
                        }
                    }
                    position = LayoutData(j, i).apply {
                        this.spanWidth = spanX
                        this.spanHeight = spanY
                        fullSpan = !(j + spanX == grid[i].size)
                        stretched = !(i + spanY == grid.size)
                    }
                    return
                }
            }
        }
    }
}

package com.ralbetec.jalnoren.eshop.view.widget.gridview.core

import android.graphics.Point
import com.ralbetec.jalnoren.eshop.view.widget.gridview.bean.GridItem
import com.ralbetec.jalnoren.eshop.view.widget.gridview.bean.GridItemList

/**
 * 排列器
 *
 */
interface GridPacker {

    /**
     * When true, packItems keeps trying later items after one fails, so a group can hold items out
     * of list order. When false, the first item that does not fit ends the group.
     */
    fun setSkipUnfit(skipUnfit: Boolean)
    fun isSkipUnfit(): Boolean

    /**
     * 【公共辅助工具】是否可以以当前Item开始填充每一列的开头
     */
    fun canStartRow(item: GridItem, grid: Array<IntArray>, cols: Int, rows: Int): Boolean

    /**
     * 【公共辅助工具】是否能放置当前Item
     */
    fun tryPlace(
        item: GridItem,
        grid: Array<IntArray>,
        cols: Int,
        rows: Int
    ): Boolean

    /**
     * 【排列】打包排列
     * @param items 当前要打包的 Item 数组
     * @param gridSize GridView 固定方向上的格数
     */
    fun packItems(items: MutableList<GridItem>, gridSize: Int): GridItemList

    /**
     * 【计算各个位置】打包所有 Item 名称到指定 GridView 大小的格子数组中
     * @param cache 没有打包的 Item 数组，结果缓存，每轮打包结束后，会删除该集合里已经确定了位置的 Item
     * @param gridSize GridView 固定方向上的格数
     */
    fun packAll(cache: MutableList<GridItem>, gridSize: Int): MutableList<GridItemList>

    /**
     * Shared by both packers. Grids are indexed grid[y][x], -1 marks a free cell, and a placed
     * cell holds item.index.
     */
    object PlacementHelper {

        /**
         * 【公共辅助工具】是否可以以当前Item开始填充每一列的开头
         */
        fun canStartRow(self: GridPacker, item: GridItem, grid: Array<IntArray>, cols: Int, rows: Int): Boolean {
            val w = item.item.width
            val h = item.item.height

            // 当前列数已能容纳该 Item 宽度，无需重新开始一组
            if (cols >= w) return false

            // Only column 0 is checked, so a wider item opens a new group only if h free cells are
            // stacked at the left edge from some y. If h > rows the range is empty and this
            // returns false.
            for (y in 0..rows - h) {
                var f = true
                // y坐标 从 y到 y+高度，x坐标 0。遍历，看其中是是否存在已经占用了的点。
                for (dy in 0..< h) f = f and (grid[y + dy][0] == -1)
                if (f) return true      // y坐标范围内的都没有占用点，则可以放置，如果占用，则错位一格，继续循环
            }
            return false
        }

        /**
         * 【公共辅助工具】是否能放置当前Item
         */
        fun tryPlace(
            self: GridPacker,
            item: GridItem,
            grid: Array<IntArray>,
            cols: Int,
            rows: Int
        ): Boolean {
            val w = item.item.width
            val h = item.item.height
            val fillPoints = mutableListOf<Point>()
            // Rejecting oversized items first keeps the ranges below from going negative.
            if (w > cols || h > rows) return false
            var f = true
            // 当前 x 坐标，测试到，最后一个坐标位置（考虑到占据 w 长度）
            for (x in 0..cols - w) {
                // 当前 y 坐标，测试到，最后一个坐标位置（考虑到占据 h 长度）
                for (y in 0..rows - h) {
                    // The search is column-major and first-fit: every y is tried for one x before
                    // moving right. Example: in a 2×3 grid with (0,0) taken, a 1×1 item lands at x
                    // 0, y 1.
                    f = true
                    // x坐标 从 x到 x+宽度，y坐标，从 y到y+高度。遍历，看其中是是否存在已经占用了的点。
                    for (dx in 0..<w) {
                        for (dy in 0..< h) {
                            val enable = (grid[y + dy][x + dx] == -1) and f
                            if (enable) fillPoints.add(Point(x + dx, y + dy))
                            else {
                                // On the first taken cell the candidate is dropped. With f false
                                // no later cell of this candidate is added, so fillPoints is empty
                                // when the next candidate starts.
                                fillPoints.clear()
                                f = false
                            }
                        }
                    }
                    if (f) break
                }
                if (f) break
            }
            // 占据网格
            for (point in fillPoints) grid[point.y][point.x] = item.index
            // Cells are written only after a whole candidate passed. On failure fillPoints is
            // empty and the grid stays unchanged.
            return f
        }

    }


    /**
     * 【以宽度算列】
     */
    class WidthRowPacker: GridPacker {

        @JvmField
        var skipUnfit: Boolean = false

        /**
         * 设置：是否跳过排列失败的Item
         *
         * @param skipUnfit 是否跳过排列失败的Item，为 true 则无法排列成功的 Item 将被跳过，继续排列后面的 Item
         */
        override fun setSkipUnfit(skipUnfit: Boolean) { this.skipUnfit = skipUnfit }

        /**
         * 是否跳过排列失败的Item
         */
        override fun isSkipUnfit() = skipUnfit

        /**
         * 【公共辅助工具】是否可以以当前Item开始填充每一列的开头
         */
        override fun canStartRow(item: GridItem, grid: Array<IntArray>, cols: Int, rows: Int): Boolean
                = PlacementHelper.canStartRow(this, item, grid, cols, rows)

        /**
         * 【公共辅助工具】是否能放置当前Item
         */
        override fun tryPlace(item: GridItem, grid: Array<IntArray>, cols: Int, rows: Int): Boolean
                = PlacementHelper.tryPlace(this, item, grid, cols, rows)

        /**
         * 【排列】尝试把 Item 列表打包所有 Item 名称到指定 GridView 大小的格子数组中
         * @param items 当前要打包的 Item 数组
         * @param gridSize GridView 固定方向上的格数
         */
        override fun packItems(items: MutableList<GridItem>, gridSize: Int): GridItemList {
            // remainCount starts as the free cells of the initial one-column grid. It is a cheap
            // area check before the full search, and the loop stops once it reaches 0.
            var remainCount = gridSize
            var rowCount = 1
            // 存储下的 Item 内容，填充完毕后，直接生成 Item ，可理解为一个组的配置信息
            val resultItems = mutableListOf<GridItem>()
            // 二维格子数组，-1 表示空格子
            var grid: Array<IntArray> = Array(gridSize) { intArrayOf(-1) }

            var i = 0
            // 遍历所有Item
            while (remainCount > 0 && i < items.size) {
                val item = items[i++]
                // 如果该 Item 自身宽度大于当前二维数据的宽度（列数），表示要作为该组的第一个，重新开辟一个二维数组，
                // 一个宽度为子元素宽度大小的列数，并从头重新排列。
                if (canStartRow(item, grid, rowCount, gridSize)) {
                    // The group only widens, up to the widest item, so restarting from i = 0 ends.
                    // Every earlier item is placed again in the wider grid. Example: gridSize 3
                    // with a 1×1 item, then a 2×1 item. The 1×1 fills (0,0), the 2×1 widens the
                    // grid to 2 columns with remainCount 6, and both are placed again.
                    rowCount = item.item.width
                    remainCount = item.item.width * gridSize
                    // 重置排列结果
                    resultItems.clear()
                    // 二维数组，占用新的内存空间，之前的数据会因为丢弃该帧引用而被回收
                    grid = Array(gridSize) { IntArray(rowCount) { -1 } }
                    i = 0
                    continue
                }
                // 当前空闲格子数量大于子元素大小 且  可以被 grid 容纳
                if (remainCount >= item.item.width * item.item.height && tryPlace(item, grid, rowCount, gridSize)) {
                    remainCount -= item.item.width * item.item.height
                    // 可添加到当前列（可容纳），添加到结果集，等待完成返回时使用
                    resultItems.add(item)
                } else if (!skipUnfit)
                // 单个 Item 宽度小于当前数组列数但空余空间填充不下，则整个打包缓存结束
                // 并屏蔽填充失败的 Item，不再求该行的最后一列大小，等待下轮，重新确定
                    break
            }
            // Positions come only from the final grid, after every restart.
            for (item1 in resultItems) item1.computePosition(grid)
            // 此部分即为生成的实际子元素数据配置
            return GridItemList(rowCount, gridSize, resultItems)
        }

        /**
         * 【计算各个位置】打包所有 Item 名称到指定 GridView 大小的格子数组中
         * @param cache 没有打包的 Item 数组，结果缓存
         * @param gridSize GridView 固定方向上的格数
         */
        override fun packAll(cache: MutableList<GridItem>, gridSize: Int): MutableList<GridItemList> {
            val lists = mutableListOf<GridItemList>()
            // 每轮打包后移除已排列的 Item，剩余的留待后面的组
            while (cache.isNotEmpty()) {
                // cache is changed in place: placed items are removed each round.
                val packed = packItems(cache, gridSize)
                // Without this break, a round that places nothing would loop forever. The items
                // that never fit stay in cache.
                if (packed.items.isEmpty()) {
                    // 如果此次打包添加的 Item 是空的，也就是缓存的 Item 无法被选入，可能是 Item 宽度大于总宽度
                    break
                } else {
                    // 去除已排列的 Item
                    for (i in packed.items) cache.remove(i)
                    // 生成组
                    lists.add(packed)
                }
            }
            return lists
        }
    }



    /**
     * 【以高度算列】
     *
     */
    class HeightRowPacker: GridPacker {

        @JvmField
        var skipUnfit: Boolean = false

        /**
         * 设置：是否跳过排列失败的Item
         *
         * @param skipUnfit 是否跳过排列失败的Item，为 true 则无法排列成功的 Item 将被跳过，继续排列后面的 Item
         */
        override fun setSkipUnfit(skipUnfit: Boolean) { this.skipUnfit = skipUnfit }

        /**
         * 是否跳过排列失败的Item
         */
        override fun isSkipUnfit() = skipUnfit

        /**
         * 【公共辅助工具】是否可以以当前Item开始填充每一列的开头
         */
        override fun canStartRow(item: GridItem, grid: Array<IntArray>, cols: Int, rows: Int): Boolean
                = PlacementHelper.canStartRow(this, item, grid, cols, rows)

        /**
         * 【公共辅助工具】是否能放置当前Item
         */
        override fun tryPlace(item: GridItem, grid: Array<IntArray>, cols: Int, rows: Int): Boolean
                = PlacementHelper.tryPlace(this, item, grid, cols, rows)

        /**
         * 【排列】尝试把 Item 列表打包所有 Item 名称到指定 GridView 大小的格子数组中
         * @param items 当前要打包的 Item 数组
         * @param gridSize GridView 固定方向上的格数
         */
        override fun packItems(items: MutableList<GridItem>, gridSize: Int): GridItemList {
            var remainCount = gridSize
            var rowCount = 1
            // 存储下的 Item 内容，填充完毕后，直接生成 Item ，可理解为一个组的配置信息
            val resultItems = mutableListOf<GridItem>()
            // 二维格子数组，-1 表示空格子
            var grid: Array<IntArray> = Array(rowCount) { IntArray(gridSize) { -1 } }

            var i = 0
            // 遍历所有Item
            while (remainCount > 0 && i < items.size) {
                val item = items[i++]
                // 该行最低高度小于当前 item 高度，重新生成指定长度的格子数量，并从头重新排列
                if (rowCount < item.item.height) {
                    // 重置
                    resultItems.clear()
                    // The band height only grows, to the tallest item seen, and every item is
                    // placed again from i = 0 after it grows.
                    remainCount = item.item.height * gridSize
                    rowCount = item.item.height
                    grid = Array(rowCount) { IntArray(gridSize) { -1 } }
                    i = 0
                    continue
                }
                // 当前空闲格子数量大于子元素大小 且  可以被 grid 容纳
                if (remainCount >= item.item.width * item.item.height && tryPlace(item, grid, gridSize, rowCount)) {
                    remainCount -= item.item.width * item.item.height
                    // 可添加到当前列（可容纳），添加到结果集，等待完成返回时使用
                    resultItems.add(item)
                } else if (!skipUnfit)
                // 出现填充不下的情况，则直接结束，并屏蔽失败的，不再求该列的最后一行大小，等待下轮，重新确定
                    break
            }
            for (item1 in resultItems) item1.computePosition(grid)
            // 此部分即为生成的实际子元素数据配置
            return GridItemList(gridSize, rowCount, resultItems)
        }

        /**
         * 【计算各个位置】打包所有 Item 名称到指定 GridView 大小的格子数组中
         * @param cache 没有打包的 Item 数组，结果缓存
         * @param gridSize GridView 固定方向上的格数
         */
        override fun packAll(cache: MutableList<GridItem>, gridSize: Int): MutableList<GridItemList> {
            val lists = mutableListOf<GridItemList>()
            // 每轮打包后移除已排列的 Item，剩余的留待后面的组
            while (cache.isNotEmpty()) {
                val packed = packItems(cache, gridSize)
                // Same stop rule as WidthRowPacker.packAll: unplaceable items stay in cache.
                if (packed.items.isEmpty()) {
                    // 如果此次打包添加的 Item 是空的，也就是缓存的 Item 无法被选入，可能是 Item 宽度大于总宽度
                    break
                } else {
                    // 去除已排列的 Item
                    for (i in packed.items) cache.remove(i)
                    // 生成组
                    lists.add(packed)
                }
            }
            return lists
        }
    }
    
}

/*
 * Holds one packed block of grid items with its column and row counts, and can rebuild itself from
 * a Parcel through the CREATOR companion.
 */
package com.ralbetec.jalnoren.eshop.view.widget.gridview.bean

import android.os.Parcel
import android.os.Parcelable

class GridItemList() {


    var columnCount: Int = 0
    var rowCount: Int = 0
    /**
     * Accessing items before either secondary constructor has set it throws.
     */
    lateinit var items: List<GridItem>

    constructor(columnCount: Int, rowCount: Int, items: List<GridItem>) : this() {
        this.columnCount = columnCount
        this.rowCount = rowCount
        this.items = items
    }

    constructor(parcel: Parcel) : this() {
        // The order must match the writer: row count, column count, item count, then an index and
        // a Dimensional for each item.
        rowCount = parcel.readInt()
        columnCount = parcel.readInt()
        // 读取 items 的大小
        val itemsSize = parcel.readInt()
        // 初始化 items 列表
        items = mutableListOf()
        val classLoader = Dimensional::class.java.classLoader
        // 循环读取每个 GridItem
        for (i in 0 until itemsSize) {
            val index = parcel.readInt()
            val dimensional: Dimensional? = parcel.readParcelable(classLoader)
            // A null Dimensional makes !! throw, which aborts the whole rebuild rather than
            // skipping that item.
            val gridItem: GridItem = dimensional?.let { GridItem(index, it) }!!
            (items as MutableList<GridItem>).add(gridItem)
        }
    }


    companion object CREATOR : Parcelable.Creator<GridItemList> {
        override fun createFromParcel(parcel: Parcel): GridItemList {
            return GridItemList(parcel)
        }

        override fun newArray(size: Int): Array<GridItemList?> {
            return arrayOfNulls(size)
        }
    }

}

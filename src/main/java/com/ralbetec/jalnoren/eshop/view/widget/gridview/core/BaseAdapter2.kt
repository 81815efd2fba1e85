/*
 * Subclasses supply a count, sizes, view types and item views, and this adapter shows them as
 * RecyclerView rows that each hold one GridLayout. reloadData packs the item sizes on a background
 * AsyncTask into GridItemList blocks and appends each block as a row. Binding a row returns the
 * GridLayout's previous children to per-type ViewPools, then places each item at its computed cell
 * and span. Pixel sizes come from config as n boxes plus n-1 gaps. Call applyConfig before the
 * first reload, because the packer is chosen from config only once.
 */
package com.ralbetec.jalnoren.eshop.view.widget.gridview.core

import android.annotation.SuppressLint
import android.database.CursorIndexOutOfBoundsException
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.ralbetec.jalnoren.eshop.view.widget.gridview.bean.Dimensional
import com.ralbetec.jalnoren.eshop.view.widget.gridview.bean.GridItem
import com.ralbetec.jalnoren.eshop.view.widget.gridview.bean.GridItemList
import com.ralbetec.jalnoren.eshop.view.widget.gridview.bean.GridItemListener
import com.ralbetec.jalnoren.eshop.view.widget.gridview.bean.GridViewConfig
import com.ralbetec.jalnoren.eshop.view.widget.gridview.bean.LayoutData
import com.ralbetec.jalnoren.eshop.view.widget.gridview.pool.ViewPool
import java.util.HashMap
import java.util.LinkedHashMap

abstract class BaseAdapter2 : RecyclerView.Adapter<BaseAdapter2.GridViewHolder>(), View.OnClickListener,
    View.OnLongClickListener {

    private var gridConfig: GridViewConfig? = null

    // Falls back to the default configuration until applyConfig() is called
    val config: GridViewConfig
        get() = gridConfig ?: GridViewConfig()
    /**
     * Keys run 0..n-1 in insertion order, because onPostExecute uses the current size as the next
     * key; getItemCount depends on that.
     */
    private val rows: MutableMap<Int, GridItemList> = HashMap()
    /**
     * There is one pool per view type string, created on the first bind of that type and filled by
     * prepareLayout with the holders it detaches.
     */
    private var pools: MutableMap<String, ViewPool<BaseViewHolder2>> = LinkedHashMap()
    /**
     * This is set from config.isHorizontal on the first getLayoutStrategy call, and later
     * applyConfig calls do not replace it.
     */
    private var layoutStrategy: GridPacker? = null
    var itemListener: GridItemListener? = null
    private var loadTask: LoadDataTask? = null


    protected abstract fun getDataCount(): Int

    protected abstract fun createItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2

    protected abstract fun getItemSize(position: Int): Dimensional

    protected abstract fun populateItem(parent: ViewGroup, holder: BaseViewHolder2, viewType: Int)

    protected abstract fun getViewType(position: Int): String

    /**
     * Every row gets a fresh GridLayout whatever the viewType, and all of its content is built in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        Log.d(TAG, "onCreateViewHolder()")
        val grid = GridLayout(parent.context)
        return GridViewHolder(grid)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder($position)")
        val gridItemList = rows[position]
        gridItemList?.let {
            // The stored list is copied so that removing items while placing them leaves rows
            // untouched.
            val items = gridItemList.items.toMutableList()
                val layout: GridLayout =
                    prepareLayout(gridItemList.columnCount, gridItemList.rowCount, holder.getGridLayout())
                while (items.isNotEmpty()) {
                    try {
                        val item: GridItem = items.first()
                        items.remove(item)
                        val view: View
                        // An item whose position was never found is skipped; continue cannot loop
                        // forever because the item was already removed.
                        val data: LayoutData = item.position ?: continue
                        val viewType = getViewType(item.index)
                        if (!pools.containsKey(viewType)) {
                            pools[viewType] = ViewPool()
                        }
                        var viewHolder = pools[viewType]?.obtain()
                        if (viewHolder == null) {
                            // The data index is passed in the viewType argument.
                            viewHolder = createItemHolder(holder.getGridLayout(), item.index)
                        }
                        populateItem(holder.getGridLayout(), viewHolder, item.index)
                        view = viewHolder.itemView
                        view.layoutParams = GridLayout.LayoutParams(
                            GridLayout.spec(data.posY, data.spanHeight),
                            GridLayout.spec(data.posX, data.spanWidth)
                        ).also {
                            // The spaceWidth gap goes on the right or bottom only when
                            // computePosition flagged that edge as falling short of the grid edge,
                            // so the outermost cells carry no trailing gap.
                            it.setMargins(
                                0, 0, if (data.isFullSpan) config.spaceWidth else 0,
                                if (data.isStretched) config.spaceWidth else 0
                            )
                        }
                        // An item 2 cells wide, with boxWidth 200 and spaceWidth 20, gets 2*200 +
                        // 1*20 = 420, the width of the cells and the gap it covers.
                        UIUtils.setViewWidthAndHeight(
                            view,
                            getColumnOffset(item.getItemWidth()), getRowOffset(item.getItemHeight())
                        )
                        // The tag lets the click handlers find the data index and lets
                        // prepareLayout return the holder to the matching pool.
                        view.tag = ViewState(viewType, item, viewHolder)
                        view.setOnClickListener(this)
                        view.setOnLongClickListener(this)
                        (view.parent as? ViewGroup)?.removeView(view)
                        layout.addView(view)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

    override fun getItemCount(): Int {
        return rows.size
    }


    @SuppressLint("NotifyDataSetChanged")
    fun reloadData() {
        if (loadTask != null && !loadTask!!.isCancelled) {
            // Cancelling with true means the old task's onPostExecute won't run, so it cannot
            // append stale rows after the clear below.
            loadTask!!.cancel(true)
        }
        rows.clear()
        notifyDataSetChanged()
        loadTask = LoadDataTask()
        loadTask!!.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
    }

    private inner class LoadDataTask : AsyncTask<Void, Void, List<GridItemList>>() {
        override fun doInBackground(vararg params: Void?): List<GridItemList> {
            val items: MutableList<GridItem> = ArrayList()
            // Subclass getDataCount and getItemSize run on the background thread here. An index
            // that throws CursorIndexOutOfBoundsException is dropped, but the later items keep
            // their original indices.
            for (i in 0 until getDataCount()) {
                try {
                    val item = GridItem(i, getItemSize(i))
                    items.add(item)
                } catch (e: CursorIndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
            // When isReordering is true, the packer is told to skip items that don't fit.
            getLayoutStrategy().setSkipUnfit(config.isReordering)
            return getLayoutStrategy().packAll(items, config.splitCount)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onPostExecute(items: List<GridItemList>) {
            for (list in items ) {
                    // Because itemCount equals rows.size, each block goes under the next free key,
                    // after any rows already present.
                    rows[itemCount] = list
            }
            this@BaseAdapter2.notifyDataSetChanged()
        }
    }

    fun setOnItemListener(action: GridItemListener) {
        itemListener = action
    }

    override fun onLongClick(v: View): Boolean {
        // Without a listener, false is returned so the long click is not consumed.
        return itemListener?.let {
            val state: ViewState = v.tag as ViewState
            it.onItemLongClick(state.item.index, v)
        } ?: false
    }

    /**
     * First returns each current child's holder to its pool via the ViewState tag, then clears the
     * grid and sizes it to the given cell counts.
     */
    fun prepareLayout(columnCount: Int, rowCount: Int, grid: GridLayout): GridLayout {
        for (i in 0 until grid.childCount) {
            (grid.getChildAt(i).tag as? ViewState)?.let { pools[it.viewType]?.recycle(it.viewHolder) }
        }
        grid.removeAllViews()
        grid.clipChildren = false
        grid.clipToPadding = false
        grid.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.WRAP_CONTENT,
            AbsListView.LayoutParams.MATCH_PARENT
        )
        grid.columnCount = columnCount
        grid.rowCount = rowCount
        grid.useDefaultMargins = false
        UIUtils.setViewWidthAndHeight(
            grid, getColumnOffset(columnCount),
            getRowOffset(rowCount)
        )
        return grid
    }

    fun getLayoutStrategy(): GridPacker {
        if (layoutStrategy == null) {
            layoutStrategy =
                if (config.isHorizontal) GridPacker.WidthRowPacker() else GridPacker.HeightRowPacker()
        }
        return layoutStrategy ?: GridPacker.WidthRowPacker()
    }

    /**
     * For example, 3 rows with boxHeight 200 and spaceWidth 20 give 3*200 + 2*20 = 640; an offset
     * of 0 gives -spaceWidth.
     */
    fun getRowOffset(offset: Int) = offset * config.boxHeight + (offset - 1) * config.spaceWidth

    fun getColumnOffset(offset: Int) = offset * config.boxWidth + (offset - 1) * config.spaceWidth

    override fun onClick(v: View) {
        itemListener?.let {
            // Only views bound in onBindViewHolder get this listener, and each of them carries a
            // ViewState tag.
            val state: ViewState = v.tag as ViewState
            it.onItemClick(state.item.index, v)
        }
    }

    inner class ViewState(val viewType: String, val item: GridItem, val viewHolder: BaseViewHolder2)

    abstract class BaseViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)

    class GridViewHolder(itemView: GridLayout) : RecyclerView.ViewHolder(itemView) {
        fun getGridLayout(): GridLayout {
            return itemView as GridLayout
        }
    }

    /**
     * Also sets the RecyclerView's height to exactly splitCount rows of boxes and gaps.
     */
    fun applyConfig(config: GridViewConfig, rvGrid: View) {
        this.gridConfig = config
        UIUtils.setViewHeight(
            rvGrid,
            getRowOffset(config.splitCount)
        )
    }
    companion object {
        private const val TAG = "BaseAdapter"
    }
}

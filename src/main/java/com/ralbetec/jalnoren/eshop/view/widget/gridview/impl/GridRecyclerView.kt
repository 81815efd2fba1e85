/*
 * A RecyclerView that hosts a BaseGridView adapter. On the first adapter it builds a linear layout
 * manager in the adapter's configured orientation and adds spacing decoration. It asks the adapter
 * to reload its data after the first global layout and again each time an adapter is set.
 */
package com.ralbetec.jalnoren.eshop.view.widget.gridview.impl

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.view.widget.gridview.core.AdapterHost

class GridRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs), AdapterHost<BaseGridView> {

    private var adapter: BaseGridView? = null

    private var layoutInitialized = false

    init {
        clipToPadding = false
        clipChildren = false
        // The listener removes itself before reloading, so this reload runs once, after the first
        // layout pass.
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeGlobalOnLayoutListener(this)
                adapter?.reloadData()
            }
        })
        setHasFixedSize(true)
        isNestedScrollingEnabled = false
        setItemViewCacheSize(20)
    }

    override fun setAdapter(adapter: BaseGridView) {
        this.adapter = adapter
        super.setAdapter(adapter)
        // The layout manager and decoration are built for the first adapter only; later adapters
        // keep that orientation and spacing even if their config differs.
        if (!layoutInitialized) {
            layoutInitialized = true
            val isVertical = !adapter.config.isHorizontal
            layoutManager = LinearLayoutManager(context, if (isVertical) VERTICAL else HORIZONTAL, false).apply {
                    initialPrefetchItemCount = 4
                }
            addItemDecoration(GridItemDecoration(adapter.config.spaceWidth, !isVertical))
        }
        this.adapter?.reloadData()
    }
}

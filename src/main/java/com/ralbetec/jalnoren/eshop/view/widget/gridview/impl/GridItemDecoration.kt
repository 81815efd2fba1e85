package com.ralbetec.jalnoren.eshop.view.widget.gridview.impl

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gap between grid columns: every item but the first gets the spacing before it, along the
 * scrolling direction.
 */
class GridItemDecoration(private val spacing: Int, private val horizontal: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        if (horizontal) outRect.left = spacing else outRect.top = spacing
    }
}

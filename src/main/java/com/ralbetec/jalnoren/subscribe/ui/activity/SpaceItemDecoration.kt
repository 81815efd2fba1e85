/*
 * Adds a 20-unit top gap, converted to pixels, above each product row except the first.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.superdo.magina.autolayout.util.AutoLayoutUtils

/**
 * Puts a gap above every product row but the first.
 */
class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0, and the -1 that RecyclerView returns for a view no longer in the adapter,
        // both get no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = AutoLayoutUtils.toPx(20f)
        }
    }
}

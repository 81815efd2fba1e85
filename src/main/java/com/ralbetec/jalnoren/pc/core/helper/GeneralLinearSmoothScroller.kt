/*
 * Two ways to bring an item into view: animated through a custom LinearSmoothScroller, or
 * instantly after the next layout pass.
 */
package com.ralbetec.jalnoren.pc.core.helper

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls a list item into place; mode 1 centres it in the list, any other mode puts it on top.
 */
class GeneralLinearSmoothScroller(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val layoutManager: LinearLayoutManager
) {
    fun startSmoothScroll(mode: Int, position: Int) {
        val scroller = object : LinearSmoothScroller(context) {
            // Mode 1 example: a box of 0..1000 and a view of 1200..1300 give 500 - 1250 = -750,
            // which moves the view's centre to the list's centre.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snap: Int): Int =
                if (mode == 1) (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
                else super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, SNAP_TO_START)
        }
        scroller.targetPosition = position
        layoutManager.startSmoothScroll(scroller)
    }

    fun scrollToPosition(mode: Int, position: Int) {
        recyclerView.post {
            // Posted so the list is laid out first. The first attached child's height stands for
            // every item, e.g. a list of 1000 and an item of 200 give an offset of 400; with no
            // child, the offset is half the list height.
            val itemHeight = layoutManager.getChildAt(0)?.height ?: 0
            val offset = if (mode == 1) (recyclerView.height - itemHeight) / 2 else 0
            layoutManager.scrollToPositionWithOffset(position, offset)
        }
    }
}

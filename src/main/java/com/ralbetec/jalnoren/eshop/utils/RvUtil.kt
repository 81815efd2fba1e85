/*
 * Wraps a RecyclerView to read its visible positions and views, and to run a callback once
 * scrolling has settled. The scroll listener flags any movement. When the list reaches idle, it
 * hands off to a delayed check that fires the callback only if no new movement arrived meanwhile.
 * Tracking starts only after setActionOnScrollEnd attaches the listener.
 */
package com.ralbetec.jalnoren.eshop.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.utils.HandlerUtil

class RvUtil(private val recyclerView: RecyclerView) {
    /**
     * Captured once at construction, so a layout manager set afterwards is not seen. The position
     * getters return 0 for managers other than LinearLayoutManager.
     */
    private val manager: RecyclerView.LayoutManager? = recyclerView.layoutManager
    val firstVisibleItemPosition: Int
        get() = if (manager is LinearLayoutManager) (manager as LinearLayoutManager).findFirstVisibleItemPosition() else 0

    val firstCompletelyVisibleItemPosition: Int
        get() = if (manager is LinearLayoutManager) (manager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() else 0

    fun getViewByPosition(position: Int): View? {
        return manager?.findViewByPosition(position)
    }

    val firstVisibleItemView: View?
        get() = getViewByPosition(firstVisibleItemPosition)

    val secondVisibleItemView: View?
        get() = getViewByPosition(firstVisibleItemPosition + 1)

    private var actionOnScrollEnd: (()->Unit)? = null

    private var mScrolled = false
    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mScrolled) {
                    mScrolled = false
                    //滑动结束，不知道是自己手动下滑，还是惯性滑动结束
                    runActionOnScrollEnd()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dx != 0 || dy != 0) {
                mScrolled = true
            }
        }
    }

    /**
     * Waits 200 ms before checking mScrolled again. A fling or a new drag in that window sets it
     * back to true and suppresses the callback, and the next idle runs it instead.
     */
    fun runActionOnScrollEnd(){
        HandlerUtil.postTaskDelay({
            //不知道是手动下拉，还是惯性滚动是否结束，延迟做一次判断
            if (!mScrolled) {
                //没有重新拖拽，说明已经结束滚动
                actionOnScrollEnd?.invoke()
            }
        },200L)
    }

    fun setActionOnScrollEnd(action: () -> Unit) {
        this.actionOnScrollEnd = action
        recyclerView.addOnScrollListener(mScrollListener)
    }
}

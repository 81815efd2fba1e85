/*
 * Keeps a running sum of the scroll deltas as an offset from where the list began. It passes that
 * sum and the one before it, along with scroll-state changes, to the single listener that was set.
 */
package com.ralbetec.jalnoren.pc.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** Reports its scroll offset and scroll state to one listener. */
class BaseRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface OnScrollChangeListener {
        fun onScrollChanged(oldX: Int, oldY: Int, x: Int, y: Int)

        fun onScrollStateChanged(newState: Int)
    }

    private var scrollChangeListener: OnScrollChangeListener? = null
    /**
     * Sums of every dx and dy since the view was created. Nothing in this class resets them.
     */
    private var offsetX = 0
    private var offsetY = 0

    fun setScrollChangeListener(listener: OnScrollChangeListener?) {
        scrollChangeListener = listener
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        offsetX += dx
        offsetY += dy
        // The old offset is rebuilt by subtracting this delta. For example, with offsetY at 100
        // and dy of 20, the listener gets old 100 and new 120.
        scrollChangeListener?.onScrollChanged(offsetX - dx, offsetY - dy, offsetX, offsetY)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        scrollChangeListener?.onScrollStateChanged(state)
    }
}

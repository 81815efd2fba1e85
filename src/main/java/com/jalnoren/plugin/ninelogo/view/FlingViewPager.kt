/*
 * Holds a ViewAdapter and a current index, and shows the adapter's page at that index as its only
 * child.
 */
package com.jalnoren.plugin.ninelogo.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.jalnoren.plugin.ninelogo.R
import com.jalnoren.plugin.ninelogo.bean.WallPageBean
import com.jalnoren.plugin.ninelogo.presenter.NineLogoPresenter

/**
 * Shows one wall page at a time; a fling goes to the previous or next page, round the ends.
 */
class FlingViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var adapter: ViewAdapter? = null
    private var current = 0

    fun setAdapter(adapter: ViewAdapter) {
        this.adapter = adapter
        current = 0
        showPage()
    }

    /** False while there is no page. */
    fun canFling(): Boolean = (adapter?.count ?: 0) > 0

    fun flingToPrevious() {
        val count = adapter?.count ?: return
        // Adding count before the modulo keeps the index non-negative: with 3 pages, page 0 goes
        // back to page 2.
        current = (current - 1 + count) % count
        showPage()
    }

    fun flingToNext() {
        val count = adapter?.count ?: return
        // With 3 pages, page 2 goes on to page 0.
        current = (current + 1) % count
        showPage()
    }

    private fun showPage() {
        removeAllViews()
        if (!canFling()) return
        val page = adapter!!.getPage(current)
        addView(page)
        // explore() runs each time a page is shown, but WallPageBean reports a page only on its
        // first call.
        page.explore()
    }

    class ViewAdapter(private val context: Context, private val pages: List<WallPageBean>, private val presenter: NineLogoPresenter) {
        private val views = HashMap<Int, AdWallView>()
        val count: Int get() = pages.size

        /**
         * Each page view is built and bound once, then reused from the cache on later visits, so
         * its icons are not rebound.
         */
        fun getPage(position: Int): AdWallView = views.getOrPut(position) {
            AdWallView(context, R.layout.wall_view_page, presenter).apply {
                setData(pages[position])
                bindIcons()
            }
        }
    }
}

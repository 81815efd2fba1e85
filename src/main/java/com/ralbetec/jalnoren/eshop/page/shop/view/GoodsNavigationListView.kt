/*
 * Holds a horizontally scrolling RecyclerView of goods for one navigation tab, with a background
 * image. The four-argument constructor inflates the layout, stores both listeners, builds the
 * adapter through setData, and loads the background. Every scroll reports the adapter's total item
 * count to the ArrowListener. Outside code can use isAtStart and isAtEnd, and page by a number of
 * items with scrollForward and scrollBackward, whose results tell it whether a move happened.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsAreaAdapter

/**
 * 导航栏list页view
 * 内含一个recyclerView
 */
class GoodsNavigationListView : BaseGoodsTabView {
    /**
     * These lazy lookups depend on the layout having been inflated, which both constructors do
     * first.
     */
    private val goodsList by lazy { findViewById<RecyclerView>(R.id.rv_goods_list) }
    private val backgroundView by lazy { findViewById<ImageView>(R.id.iv_background) }
    var actionListener: GoodsActionListener? = null
    private var itemCountListener: GoodsNavigationView.ArrowListener? = null

    /**
     * This constructor neither sets actionListener nor builds the list. If setData is called
     * afterwards, actionListener must already be assigned.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.eshop_layout_goods_navigation_list, this)
    }

    constructor(
        context: Context,
        data: GoodsAreaTab,
        listener: GoodsActionListener?,
        arrowListener: GoodsNavigationView.ArrowListener?
    ) : super(context) {
        View.inflate(context, R.layout.eshop_layout_goods_navigation_list, this)
        actionListener = listener
        itemCountListener = arrowListener
        setData(data)
        loadBackground(data)
    }

    fun loadBackground(recAreaBean: GoodsAreaTab?) {
        val defBgImg = ConfigRepository.getInstance().currentNavigationStyle.bgImg
        // A tab-specific "bgImg" value wins. If it is null or empty, the image falls back to the
        // current navigation style's bgImg.
        val lastStr = recAreaBean?.style?.fieldData?.get("bgImg")
        if(lastStr.isNullOrEmpty()){
            ShopImageLoader.loadShopImage(backgroundView, defBgImg)
        }else{
            ShopImageLoader.loadShopImage(backgroundView, lastStr)
        }
    }


    fun initGoodsList(gatBean: GoodsAreaTab) {
        // Throws a NullPointerException if actionListener is still null at this point.
        val mAdapter = GoodsAreaAdapter(gatBean, actionListener!!)
        goodsList.adapter = mAdapter
        goodsList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        goodsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The count passed on is the total number of items, not the number visible.
                itemCountListener?.onArrowsChanged(mAdapter.itemCount)
            }
        })
    }

    override fun setData(data: GoodsAreaTab) {
        initGoodsList(data)
    }

    /**
     * Always false for this view.
     */
    override fun isTabValid(): Boolean {
        return false
    }

    // 是否滚动到最后
    val isAtEnd: Boolean
        get() {
            val adapter = goodsList.adapter
            if (adapter != null) {
                val layoutManager = goodsList.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // With 10 items, a last visible position of 9 means the list is at its end. With
                // an empty adapter, itemCount - 1 is -1, and findLastVisibleItemPosition returns
                // NO_POSITION (-1), so the result is true.
                if (lastVisibleItemPosition >= adapter.itemCount - 1) {
                    return true
                }
            }
            return false
        }

    // 是否滚动到最前
    val isAtStart: Boolean
        get() {
            val adapter = goodsList.adapter
            if (adapter != null) {
                val layoutManager = goodsList.layoutManager as LinearLayoutManager
                val visibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // NO_POSITION (-1) also counts as the start.
                return visibleItemPosition <= 0
            }
            return false
        }

    fun scrollForward(itemCount: Int): Boolean {
        // Casting here assumes initGoodsList has already installed a LinearLayoutManager.
        val layoutManager = goodsList.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val mAdapter = goodsList.adapter
        if (mAdapter != null) {
            if (isAtEnd) {
                return false
            }
            // Example with 10 items and a step of 3: last visible 4 gives target 7. Last visible 8
            // gives 11, which is clamped to 9. A negative sum, from a negative step or Int
            // overflow, is also clamped to the last item.
            var level = lastVisibleItemPosition + itemCount
            if (level >= mAdapter.itemCount || level < 0) {
                level = mAdapter.itemCount - 1
            }
            goodsList.smoothScrollToPosition(level)
        }
        // Also returns true when there is no adapter, even though nothing scrolled. False means
        // the list was already at its end.
        return true
    }

    fun scrollBackward(itemCount: Int): Boolean {
        val layoutManager = goodsList.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val mAdapter = goodsList.adapter
        if (mAdapter != null ) {
            if(isAtStart){
                return false
            }
            // First visible 5 with a step of 3 gives 2. First visible 2 gives -1, which is clamped
            // to 0. A negative step that overshoots itemCount is also reset to 0.
            var level =  firstVisibleItemPosition - itemCount
            if (level >= mAdapter.itemCount || level < 0) {
                level = 0
            }
            goodsList.smoothScrollToPosition(level)
        }
        return true
    }
}

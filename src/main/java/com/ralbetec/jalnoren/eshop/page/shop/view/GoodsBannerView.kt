/*
 * Shows a group of goods as a horizontally paging image banner with a row of dot indicators and
 * timed auto-advance. setData sizes the pager from the largest image aspect ratio, installs the
 * adapter, starts at the middle page when there is more than one page, and builds one dot per
 * goods item. When a page is selected, its position is mapped back to a goods index by modulo, the
 * matching dot is highlighted, and the first showing of each goodsId is reported once, tracked in
 * shownGoodsIds. A Timer posts a page advance every four seconds; it starts on attach, on becoming
 * visible and on touch release, and stops on detach, on hiding and on touch down or move.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.page.shop.adapter.FixedDurationScroller
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsBannerAdapter
import com.ralbetec.jalnoren.eshop.page.shop.bean.BannerItemBean
import com.ralbetec.jalnoren.eshop.utils.ScreenUtil
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import java.util.Timer
import java.util.TimerTask

class GoodsBannerView : BaseGoodsGroupView {

    private var dataSet: GoodsGroupData? = null
    /**
     * Both are replaced on each startAutoScroll and cleared by stopAutoScroll, so at most one
     * timer runs at a time.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Number of goods from the last setData; zero until setData is called.
     */
    private var goodsCount = 0
    /**
     * Lazily created header 128 scaled units high; setData passes it the action listener.
     */
    private val headerView by lazy {
        HeaderView(context).apply {
            refreshHeader()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (128 * AutoLayout.scale).toInt()
            )
        }
    }

    private val splitView by lazy {
        View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (18 * AutoLayout.scale).toInt()
            )
        }
    }

    /**
     * Upper and lower bounds, in auto-layout units, on the pager height computed by adjustHeight.
     */
    private var maxWidth = 887f

    private var minWidth = 160f

    private val realCount: Int
        get() = goodsCount

    private val viewPager: ViewPager

    private val indicatorLayout: LinearLayout


    /**
     * Holds the goodsIds already reported as shown; a goodsId is reported only when it is absent
     * from this list, and the list is never cleared, so repeats across pages or later setData
     * calls are not reported again.
     */
    private var shownGoodsIds: MutableList<String>? = null

    private var action: GoodsActionListener? = null


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout must be inflated before the pager and indicator views are looked up, and
        // those views must exist before the touch listener, scroller and page listener are
        // attached.
        inflate(context, R.layout.eshop_layout_goods_banner, this)
        viewPager = findViewById(R.id.banner_image)
        indicatorLayout = findViewById(R.id.banner_indicator)
        shownGoodsIds = mutableListOf()
        setupTouchListener()
        initScroller()
        addPageListener()
    }

    /**
     * Delegates to the one-argument constructor first, so action is still null during inflation
     * and listener setup; it is read later by setData and scrollToNext.
     */
    constructor(context: Context, action: GoodsActionListener) : this(context) {
        this.action = action
    }

    override fun isGroupValid(): Boolean {
        // A banner group needs at least two goods items.
        return realCount > 1
    }

    // 通过反射替换 ViewPager 的 Scroller 以控制翻页速度
    private fun initScroller() {
        val fixedDurationScroller = FixedDurationScroller(context)
        try {
            // The ViewPager's scroller field is swapped for FixedDurationScroller so that page
            // animations use its duration; if reflection fails, the exception is printed and the
            // default scroller stays.
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            val interpolator = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true
            field.set(viewPager, fixedDurationScroller)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds one banner item per goods entry that has a non-empty image URL; entries without an
     * image are skipped, so the result may be shorter than goodsData.
     */
    private fun buildBannerItems(data: GoodsGroupData): List<BannerItemBean> {
        val result = mutableListOf<BannerItemBean>()

        for (item in data.goodsData) {
            val imgUrl = item.goodsDetail.img
            if (imgUrl.isNotEmpty()) {
                result.add(
                    BannerItemBean.fromUrl(
                        imgUrl
                    )
                )
            }
        }
        return result
    }

    override fun setData(data: GoodsGroupData) {
        headerView.setAction(action)
        adjustHeight(data)
        val adapter = GoodsBannerAdapter(data, action)
        dataSet = data
        goodsCount = data.goodsData.size
        viewPager.adapter = adapter
        if (adapter.count > 1) {
            // Starts in the middle of the adapter's page range, leaving room to page in both
            // directions; for example, an adapter count of 10 starts at page 5.
            viewPager.currentItem = adapter.count / 2
            buildIndicators()
        }

        //添加推荐位上报
        try {
            dataSet?.run {
                // The first goods item is reported here; an empty goodsData throws on this index,
                // and the catch below absorbs it.
                val bean: GoodsData = goodsData[0]
                if (shownGoodsIds?.indexOf(bean.goodsId) == -1) {
                    val value = SharjahEvent.CREATE.showV2(
                        bean.localProductPlace,
                        bean.goodsId,
                        bean.goodsName,
                        bean.style,
                        "",
                        ""
                    )
                    shownGoodsIds?.add(bean.goodsId)
                    SharjahEventManager.get().recordHomePageShow(value)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //动态分割线设置
        ConfigRepository.getInstance().getCommonConfig().navigatorSpanColor.apply {
            try {
                // An unparsable color string is caught, leaving the split view's background
                // unchanged.
                splitView.setBackgroundColor(Color.parseColor(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun adjustHeight(data: GoodsGroupData) {
        val items = buildBannerItems(data)
        // Keeps the largest aspect ratio among the items; with no items, or only zero ratios, it
        // stays 0.0 and the pager size is left as it is.
        var desHeightRatio = 0.0
        for (item in items) {
            if (item.aspectRatio > desHeightRatio) {
                desHeightRatio = item.aspectRatio
            }
        }
        if (desHeightRatio == 0.0) {
            return
        }
        var desHeight: Float = (ScreenUtil.SCREEN_WIDTH_AUTO * desHeightRatio).toFloat()
        // Clamps to the range minWidth to maxWidth; for example, with a screen width of 1000,
        // ratio 0.5 gives 500 and is kept, while ratio 1.2 gives 1200 and is cut to 887.
        when {
            desHeight > maxWidth -> desHeight = maxWidth
            desHeight < minWidth -> desHeight = minWidth
        }
        AutoLayoutUtils.adjustViewSize(
            viewPager,
            ScreenUtil.SCREEN_WIDTH_AUTO,
            desHeight
        )
    }


    private fun startAutoScroll() {
        // Cancelling first keeps repeated calls from attach, visibility changes and touch release
        // from stacking timers.
        stopAutoScroll()
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the Timer's background thread, so the page change is
                // posted to the view's UI thread.
                this@GoodsBannerView.post { scrollToNext() }
            }
        }
        timerTask = task
        // The first advance comes after four seconds, then one every four seconds.
        timer?.schedule(
            task,
            4000L,
            4000L
        )
    }

    private fun scrollToNext() {
        // Advancing is skipped while the listener reports canPurchase() as true; with no listener,
        // the pager advances.
        if (action?.canPurchase() == true) {
            return
        }
        val current = viewPager.currentItem
        // Moves forward one adapter position; mapping that position to a goods index is done by
        // the modulo in onPageSelected.
        viewPager.currentItem = current + 1
    }

    private fun stopAutoScroll() {
        // Both fields are null-checked, so this can be called when no timer is running.
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        viewPager.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    stopAutoScroll()
                }
                MotionEvent.ACTION_MOVE -> {
                    stopAutoScroll()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    startAutoScroll()
                }
            }
            // Returning false leaves the event to the ViewPager so swiping still works; this
            // listener only pauses and resumes auto-scroll.
            false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
    }

    private fun addPageListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Adapter positions wrap onto goods indexes; for example, with 3 goods, position 7
                // highlights dot 1 and reports goodsData[1].
                selectIndicator(position % realCount)
                try {
                    dataSet?.run {
                        val dataPosition = position % goodsData.size
                        val bean: GoodsData = goodsData[dataPosition]
                        // Applies the same once-per-goodsId check as setData.
                        if (shownGoodsIds?.indexOf(bean.goodsId) == -1) {
                            val value = SharjahEvent.CREATE.showV2(
                                bean.localProductPlace,
                                bean.goodsId,
                                bean.goodsName,
                                bean.style,
                                "",
                                ""
                            )
                            shownGoodsIds?.add(bean.goodsId)
                            SharjahEventManager.get().recordHomePageShow(value)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    private fun buildIndicators() {
        // Clears the dots left from an earlier setData before rebuilding.
        if (indicatorLayout.childCount > 0) {
            indicatorLayout.removeAllViews()
        }
        for (i in 0 until realCount) {
            val itemView = AutoRoundLinearLayout(context)
            val size = 18 * AutoLayout.scale
            val layoutParams = LinearLayout.LayoutParams(size.toInt(), size.toInt())
            // Spacing goes after every dot except the last.
            if (i != realCount - 1) {
                layoutParams.rightMargin = (22 * AutoLayout.scale).toInt()
            }
            itemView.init(context, null)
            itemView.setRound(size / 2)
            itemView.setBackgroundColor(0x22000000)
            itemView.layoutParams = layoutParams
            indicatorLayout.addView(itemView)
        }
        // Highlights the first dot; selectIndicator resizes every dot on each call.
        selectIndicator(0)
    }

    @SuppressLint("Recycle")
    private fun selectIndicator(current: Int) {
        val count = indicatorLayout.childCount
        for (i in 0 until count) {
            val view = indicatorLayout.getChildAt(i)
            // The selected dot is stretched to 38 by 18 scaled units with the highlight color, and
            // all others return to 18 by 18 with the faint background from buildIndicators; an
            // index outside the dot range leaves every dot unselected.
            if (i == current) {
                UIUtils.setViewWidthAndHeight(
                    view,
                    (38 * AutoLayout.scale).toInt(),
                    (18 * AutoLayout.scale).toInt()
                )
                view.setBackgroundColor(Color.parseColor("#CCFF5403"))

            } else {
                val size = (18 * AutoLayout.scale).toInt()
                UIUtils.setViewWidthAndHeight(view, size, size)
                view.setBackgroundColor(0x22000000)
            }
        }
    }

}

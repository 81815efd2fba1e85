/*
 * Shows a paged goods navigation made of a ViewPager of group pages, a tab strip kept in step with
 * it, and left and right arrow buttons. setData builds the pager adapter from the group data and
 * wires tabs and pager both ways: a tab callback sets the page, and a page selection selects the
 * tab. It then reads a style number from the data, stores it in ConfigRepository and loads that
 * style's arrow images. Arrow state is recomputed after each page selection, 100 ms after setData,
 * and whenever a page calls the ArrowListener given to the adapter. An arrow click first scrolls
 * the current page's list, and it moves the pager only when that scroll returns false.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsGroupPagerAdapter
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * 导航
 */
class GoodsNavigationView : BaseGoodsGroupView {
    /**
     * Handed to every adapter built in setupPager, so that pages can make this view recompute its
     * arrows.
     */
    private val arrowListener = ArrowListenerImpl(this)
    val tabView by lazy { findViewById<GoodsNavigationTabView>(R.id.tabview) }
    private val giftView by lazy { findViewById<ViewPager>(R.id.gift_list_vp) }
    private val leftButton by lazy { findViewById<ImageView>(R.id.gift_list_to_left) }
    private val rightButton by lazy { findViewById<ImageView>(R.id.gift_list_to_right) }
    private val headerView by lazy { findViewById<HeaderView>(R.id.header_view) }

    var action: GoodsActionListener? = null

    // 当前选中的位置
    private var selectedIndex: Int = 0

    private var adapter: GoodsGroupPagerAdapter? = null

    /**
     * Kept so that a repeated setData removes the previous listener before adding a new one,
     * instead of stacking listeners on the pager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The lazy findViewById fields only resolve after this inflate, so they must not be read
        // earlier.
        View.inflate(context, R.layout.eshop_layout_goods_navigation, this)
    }

    @SuppressLint("SetTextI18n")
    constructor(context: Context, action: GoodsActionListener) : this(context) {
        this.action = action
    }

    override fun isGroupValid(): Boolean {
        return false
    }

    override fun setData(data: GoodsGroupData) {
        setupPager(data)
        bindButtons()

        // styleModule is read as a numeric string, so "2" gives tab style 2. A missing value gives
        // style 0, and a non-numeric string makes parseInt throw NumberFormatException.
        val sectionStyle = data.style.fieldData["styleModule"] as String?
        val tabStyle = if (sectionStyle != null) Integer.parseInt(sectionStyle) else 0
        ConfigRepository.getInstance().setNavigationIndex(tabStyle)

        applyStyle(tabStyle)

        // Runs 100 ms later on the handler instead of now, so the arrow state is computed after
        // this call returns.
        HandlerUtil.postTaskDelay({ updateNavigation() }, 100)
    }

    private fun setupPager(data: GoodsGroupData) {
        adapter = GoodsGroupPagerAdapter(data, this.action, arrowListener)
        // Keeps up to five pages on each side of the current one attached.
        giftView.offscreenPageLimit = 5
        giftView.adapter = adapter

        pageChangeListener?.let { giftView.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Also runs when a tab tap or an arrow click changes the page, so the click sound
                // below plays for those too.
                tabView.selectTab(position)
                selectedIndex = position
                updateNavigation()
                BBSoundUtil.get().playSound(R.raw.eshop_audio_click)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        }
        pageChangeListener = listener
        giftView.addOnPageChangeListener(listener)
        tabView.setData(data)
        // A tab tap jumps without animation. The page change then goes through onPageSelected,
        // which selects the tab again and refreshes the arrows.
        tabView.setCallback { position: Int ->
            giftView.setCurrentItem(position, false)
        };
    }

    private fun applyStyle(styleType: Int) {
        val navigation =
            ConfigRepository.getInstance().getNavigationStyle(styleType)
        // An image is only replaced when the style gives a non-empty value; otherwise the layout's
        // own image stays.
        if (!TextUtils.isEmpty(navigation.leftPageBtn)) {
            ShopImageLoader.loadShopImage(leftButton, navigation.leftPageBtn)
        }
        if (!TextUtils.isEmpty(navigation.rightPageBtn)) {
            ShopImageLoader.loadShopImage(rightButton, navigation.rightPageBtn)
        }
    }

    private fun bindButtons() {
        rightButton.setOnClickListener { goNext() }
        leftButton.setOnClickListener { goPrevious() }
        headerView.setAction(action)
    }

    /**
     * Hides both arrows and stops them taking clicks; used while the current page is a
     * sub-navigation.
     */
    private fun disableButtons() {
        leftButton.alpha = 0f
        leftButton.isClickable = false
        rightButton.alpha = 0f
        rightButton.isClickable = false
    }

    private fun updateNavigation() {
        if (isSubNavigation) {
            disableButtons()
        } else {
            updateArrows()
        }
    }

    private fun updateArrows() {
        if (canGoPrevious()) {
            leftButton.alpha = 0.5f
            leftButton.isClickable = false
        } else {
            leftButton.alpha = 1.0f
            leftButton.isClickable = true
        }

        if (canGoNext()) {
            rightButton.alpha = 0.5f
            rightButton.isClickable = false
        } else {
            rightButton.alpha = 1.0f
            rightButton.isClickable = true
        }
    }

    /**
     * Returns false unless page 0 is selected or no adapter exists. On page 0 it returns the
     * list's isAtStart when the page is a GoodsNavigationListView, and true for any other view.
     */
    private fun canGoPrevious(): Boolean {
        if (selectedIndex != 0) {
            return false
        }
        val currentItem = giftView.currentItem
        if (adapter != null) {
            val view = adapter!!.getTabView(currentItem)
            if (view is GoodsNavigationListView) {
                return view.isAtStart
            }
        } else {
            return false
        }
        return true
    }

    private fun canGoNext(): Boolean {
        // The selected index must equal the last page index: with 4 pages only index 3 passes.
        // With no adapter the target is 0, but the adapter check below then returns false.
        if (selectedIndex != if (adapter != null) adapter!!.count - 1 else 0) {
            return false
        }
        val currentItem = giftView.currentItem
        if (adapter != null) {
            val view = adapter!!.getTabView(currentItem)
            if (view is GoodsNavigationListView) {
                return view.isAtEnd
            }
        } else {
            return false
        }
        return true
    }

    /**
     * Scrolls the current list back by 3. Only when scrollBackward returns false does it switch to
     * the previous page, and never below page 0. A page that is not a GoodsNavigationListView
     * ignores the click.
     */
    private fun goPrevious() {
        var currentItem = giftView.currentItem
        if (adapter != null) {
            val view = adapter!!.getTabView(currentItem)
            if (view is GoodsNavigationListView) {
                if (!view.scrollBackward(3)) {
                    if (giftView.currentItem > 0) {
                        giftView.setCurrentItem(--currentItem, false)
                    }
                }
            }
        }
    }

    /**
     * Scrolls the current list forward by 3. Only when that fails does it move to the next page,
     * and never past count - 1.
     */
    private fun goNext() {
        var currentItem = giftView.currentItem
        if (adapter != null) {
            val view = adapter!!.getTabView(currentItem)
            if (view is GoodsNavigationListView) {
                if (!view.scrollForward(3)) {
                    if (giftView.currentItem < adapter!!.count - 1) {
                        giftView.setCurrentItem(++currentItem, false)
                    }
                }
            }
        }
    }

    /**
     * True only when the current page's view is a SubNavigationListView. With no adapter it is
     * false, so updateNavigation falls through to updateArrows.
     */
    private val isSubNavigation: Boolean
        get() {
            val currentItem = giftView.currentItem
            if (adapter != null) {
                val view = adapter!!.getTabView(currentItem)
                if (view is SubNavigationListView) {
                    return true
                }
            } else {
                return false;
            }
            return false
        }


    interface ArrowListener {

        /**
         * 更新导航点击状态
         */
        fun onArrowsChanged(isBackward: Int)

    }

    /**
     * Ignores the state argument and always recomputes both arrows on the view it holds.
     */
    private  class ArrowListenerImpl(private val navigation: GoodsNavigationView) : ArrowListener {

        override fun onArrowsChanged(state: Int) {
            navigation.updateArrows()
        }
    }
}

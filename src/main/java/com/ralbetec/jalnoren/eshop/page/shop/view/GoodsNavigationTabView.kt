/*
 * Shows a horizontal strip of navigation tabs backed by a RecyclerView and GoodsTabAdapter.
 * setData hands off to bindData, which colours the container from the index config, builds a fresh
 * adapter from the group's area tabs, and colours a flat bar, a rounded layer and a shadow layer.
 * Tab clicks travel from the adapter into the callback field, and selectTab pushes a selection
 * back into the adapter. After each measure pass, the shadow layer is resized to match the rounded
 * layer.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsTabAdapter
import com.ralbetec.jalnoren.eshop.utils.ColorUtils
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import java.util.LinkedList

class GoodsNavigationTabView : BaseGoodsGroupView {
    private val container by lazy {
        findViewById<AutoRelativeLayout>(com.ralbetec.jalnoren.eshop.R.id.goods_navigation_tab_container)
    }

    private val tabRv: RecyclerView by lazy {
        findViewById(com.ralbetec.jalnoren.eshop.R.id.rv_tabs)
    }

    private val tabBgBar: LinearLayout by lazy {
        findViewById(com.ralbetec.jalnoren.eshop.R.id.tab_bg)
    }

    private val tabBgRl: AutoRelativeLayout by lazy {
        findViewById(com.ralbetec.jalnoren.eshop.R.id.tab_bg_rl)
    }

    private val tabBgShadowRl by lazy {
        findViewById<AutoRelativeLayout>(com.ralbetec.jalnoren.eshop.R.id.tab_bg_shadow)
    }

    /**
     * Stays null until bindTabs runs, so selectTab does nothing before then.
     */
    private var adapter: GoodsTabAdapter? = null

    /**
     * Defaults to a no-op. The adapter's lambda reads this field at click time, so setCallback
     * takes effect even when called after bindTabs.
     */
    private var callback: (Int) -> Unit = { }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflate(context, com.ralbetec.jalnoren.eshop.R.layout.eshop_layout_goods_navigation_tab, this)
    }

    /**
     * The flat bar and the rounded layer share the given colour. The shadow layer always uses the
     * navigation_tab_shadow resource colour.
     */
    private fun setBgColor(color: Int) {
        tabBgBar.setBackgroundColor(color)
        setRoundedBackground(tabBgRl, color)
        setRoundedBackground(
            tabBgShadowRl,
            ContextCompat.getColor(context, com.ralbetec.jalnoren.eshop.R.color.navigation_tab_shadow)
        )
    }

    /**
     * 设置圆角背景
     */
    fun setRoundedBackground(view: View, color: Int) {
        // A new drawable is made per call. Its corner shape matches the tab item: square top
        // corners and 50 px bottom corners.
        val drawable = GradientDrawable()
        drawable.setColor(color)
        drawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 50f, 50f, 50f, 50f) // 圆角半径
        view.background = drawable
    }


    override fun setData(data: GoodsGroupData) {
        bindData(data)
    }

    fun bindData(data: GoodsGroupData) {
        // A failure while reading or converting the background colour is printed, and binding
        // continues with the tabs.
        try {
            val bgColor =
                ConfigRepository.getInstance().getCommonConfig().indexConfig?.bgColor
            container.setBackgroundColor(ColorUtils.getNaviBgColor(bgColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val tabs = data.areaTab
        bindTabs(tabs)
        val spanColor = ConfigRepository.getInstance().getCommonConfig().navigatorSpanColor
        // If ColorUtils throws, the bars fall back to the literal colour instead.
        try {
            setBgColor(ColorUtils.getNaviTagColor(spanColor))
        } catch (e: Exception) {
            e.printStackTrace()
            setBgColor(Color.parseColor("#FFFFFFFF"))
        }
    }

    /**
     * 通知 tab 点中状态改变
     */
    fun selectTab(position: Int) {
        adapter?.selectTab(position)
    }


    fun bindTabs(tabs: List<GoodsAreaTab>) {
        // Copying into a LinkedList gives the adapter its own mutable list, separate from the
        // caller's list.
        val list: MutableList<GoodsAreaTab> = LinkedList(tabs)
        // Each bind replaces the adapter and layout manager, so selection held by the previous
        // adapter is dropped.
        adapter = GoodsTabAdapter(list) {
            callback.invoke(it)
        }
        tabRv.adapter = adapter
        tabRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Always false.
     */
    override fun isGroupValid(): Boolean {
        return false
    }

    fun setCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateShadowSize()
    }

    /**
     * Reads the rounded layer's laid-out width and height, which are zero until that layer has
     * been laid out once.
     */
    fun updateShadowSize() {
        val layoutParams = tabBgShadowRl.layoutParams
        layoutParams.width = tabBgRl.width
        layoutParams.height = tabBgRl.height
        // Reassigning the params makes the view request a new layout with the copied size.
        tabBgShadowRl.layoutParams = layoutParams
    }
}

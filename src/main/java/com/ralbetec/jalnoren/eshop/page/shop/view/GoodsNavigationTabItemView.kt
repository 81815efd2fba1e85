/*
 * Shows one navigation tab as two alternative layouts, a clicked one and an unclicked one, each
 * with its own icon and text. setData stores the tab in the base view and then calls bindTab,
 * which fills both layouts from the tab's style. Each colour is taken from the tab's fieldData
 * first, then from ConfigRepository's current navigation style, and finally from a hard-coded
 * literal. showClickedState and showUnClickedState switch which layout is visible. Showing the
 * clicked layout also records a navigation-show event through SharjahEventManager.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader
import com.ralbetec.jalnoren.eshop.utils.ColorUtils
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView

class GoodsNavigationTabItemView : BaseGoodsTabView {
    /**
     * The lazy lookup runs on first use, so it must not be read before a constructor has inflated
     * the layout into this view.
     */
    private val unClickedIcon: ImageView by lazy {
        findViewById(com.ralbetec.jalnoren.eshop.R.id.iv_navigation_unclick_icon)
    }

    private val unClickedText: AutoTextView by lazy {
        findViewById(com.ralbetec.jalnoren.eshop.R.id.tv_navigation_unclick_text)
    }

    private val clickedIcon: ImageView by lazy {
        findViewById(com.ralbetec.jalnoren.eshop.R.id.iv_navigation_clicked_icon)
    }

    private val clickedText: AutoTextView by lazy {
        findViewById(com.ralbetec.jalnoren.eshop.R.id.tv_navigation_clicked_text)
    }

    private val clickedLayout: AutoRelativeLayout by lazy {
        findViewById(com.ralbetec.jalnoren.eshop.R.id.rl_navigation_clicked)
    }

    private val unClickLayout: AutoRelativeLayout by lazy {
        findViewById(com.ralbetec.jalnoren.eshop.R.id.rl_navigation_unclick)
    }

    /**
     * This single drawable is reused on every bind. bindTab sets its colour, and
     * applyClickedBackground sets its corner shape and attaches it.
     */
    private val backgroundDrawable = GradientDrawable()

    /**
     * Recolours the shared drawable and reattaches it, so a rebind replaces the previous tab's
     * colour.
     */
    private fun setClickedBackgroundColor(color: Int) {
        EshopLogUtil.test("setClickedBackgroundColor ")
        backgroundDrawable.setColor(color)
        EshopLogUtil.test("setClickedBackgroundDrawable ")
        applyClickedBackground()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        inflate(context, com.ralbetec.jalnoren.eshop.R.layout.eshop_layout_goods_navigation_tab_item, this)
    }

    /**
     * The layout is inflated before setData because bindTab touches the lazy child views.
     */
    constructor(context: Context, data: GoodsAreaTab) : super(context) {
        inflate(context, com.ralbetec.jalnoren.eshop.R.layout.eshop_layout_goods_navigation_tab_item, this)
        setData(data)
    }

    private fun setText(text: String) {
        clickedText.text = text
        unClickedText.text = text
    }

    fun bindTab(data: GoodsAreaTab) {
        setText(data.style.headerTitle)
        bindIcons(data)

        // Resolution order is fieldData, then the current navigation style, then the literal. For
        // example, a missing key and an empty config value give "#FF82A8".
        var selectedBgColor =
            data.style.fieldData["selectedBgColor"] as String?
        if (selectedBgColor == null || selectedBgColor.isEmpty()) {
            selectedBgColor =
                ConfigRepository.getInstance().getCurrentNavigationStyle().selectedBgColor
            if (selectedBgColor.isEmpty()) {
                selectedBgColor = "#FF82A8"
            }
        }
        // ColorUtils converts the chosen string to an int and receives the same literal as its
        // second argument.
        val intColor: Int = ColorUtils.getIntColor(
            selectedBgColor,
            "#FF82A8"
        )
        EshopLogUtil.test("selectedBgColor is $selectedBgColor intColor is $intColor")

        // An exception here is logged and swallowed, so the text colours below are still applied.
        try {
            setClickedBackgroundColor(intColor)
        } catch (e: Exception) {
            EshopLogUtil.test("setClickedBackgroundColor error Exception is $e")
        }

        //set text color
        var selectedTxtColor =
            data.style.fieldData["selectedTxtColor"] as String?
        if (selectedTxtColor == null || selectedTxtColor.isEmpty()) {
            selectedTxtColor =
                ConfigRepository.getInstance().getCurrentNavigationStyle().selectedTxtColor
            if (selectedTxtColor.isEmpty()) {
                selectedTxtColor = "#FFFFFFFF"
            }
        }
        clickedText.setTextColor(
            ColorUtils.getIntColor(
                selectedTxtColor,
                "#FFFFFFFF"
            )
        )
        // The unselected text colour has no per-tab override and comes only from config or the
        // literal.
        var unselectTxtColor =
            ConfigRepository.getInstance().getCurrentNavigationStyle().unselectTextColor
        if (unselectTxtColor.isEmpty()) {
            unselectTxtColor = "#FF677976"
        }
        unClickedText.setTextColor(
            ColorUtils.getIntColor(
                unselectTxtColor,
                "#FF677976"
            )
        )


    }

    fun applyClickedBackground() {
        // Eight values give an x/y radius pair per corner. The top corners stay square and the
        // bottom corners get a radius of 50 px.
        backgroundDrawable.cornerRadii =
            floatArrayOf(0f, 0f, 0f, 0f, 50f, 50f, 50f, 50f) // TopLeft, TopRight, BottomRight, BottomLeft
        clickedLayout.background = backgroundDrawable
    }

    /**
     * The unselected icon uses headerIco directly. The selected icon comes from fieldData and
     * becomes an empty string when the key is absent.
     */
    fun bindIcons(data: GoodsAreaTab) {
        val iconUrl = data.style.headerIco
        var iconUrlSelected =
            data.style.fieldData["selectedIcon"] as String?
        if (iconUrlSelected == null) {
            iconUrlSelected = ""
        }
        ShopImageLoader.loadShopImage(unClickedIcon, iconUrl)
        ShopImageLoader.loadShopImage(clickedIcon, iconUrlSelected)
    }

    /**
     * Exactly one of the two layouts is visible after either state method runs.
     */
    fun showUnClickedState() {
        clickedLayout.visibility = View.GONE
        unClickLayout.visibility = View.VISIBLE
    }

    /**
     * Every call reports an event, so repeated calls report repeatedly.
     */
    fun showClickedState() {
        clickedLayout.visibility = View.VISIBLE
        unClickLayout.visibility = View.GONE

        // The title comes from data held by the base view. If no data has been set, null is sent
        // as the style.
        reportNavigationShow(getData()?.style?.headerTitle)
    }

    /**
     * 道具导航栏曝光
     */
    fun reportNavigationShow(style: String?) {
        // The same sourceDes value is used both as the event source and as the sectionCode entry.
        val sourceDes = ConfigRepository.getInstance().getEshopConfig()?.sharjahConfig?.sourceDes
        val map = HashMap<String, String?>()
        val sectionCode =
            ConfigRepository.getInstance().getEshopConfig()?.sharjahConfig?.sourceDes
        map["sectionCode"] = sectionCode
        map["style"] = style
        // In the international app, selectType is added only when the callback reports a
        // subscription. Otherwise it is always added, with a different fixed label.
        if (ShopManager.INSTANCE.isInternationalApp()) {
            if (ShopManager.INSTANCE.callback.haveSubscribe()) {
                map["selectType"] = "订阅"
            }
        } else {
            map["selectType"] = "会员"
        }
        SharjahEventManager.get().recordNavigationShow(sourceDes, map)
    }

    /**
     * The base class stores the data first, so getData in showClickedState returns this tab.
     */
    override fun setData(data: GoodsAreaTab) {
        super.setData(data)
        bindTab(data)
    }

    /**
     * Always false.
     */
    override fun isTabValid(): Boolean {
        return false
    }
}

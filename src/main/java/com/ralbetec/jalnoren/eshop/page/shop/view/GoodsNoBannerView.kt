/*
 * Shows a goods group with no banner. At construction it inflates its layout and loads a
 * background image from the first configured navigation style. setData ignores the group data and
 * only passes the stored action listener to the header.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.bean.config.NavigationConfigBean
import com.ralbetec.jalnoren.eshop.bean.home.GoodsGroupData
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.utils.ImgUtil

class GoodsNoBannerView : BaseGoodsGroupView {

    private val headerView by lazy { findViewById<HeaderView>(R.id.header_view) }
    private val bgImg by lazy { findViewById<ImageView>(R.id.no_banner_bg) }
    /**
     * Only set by the two-argument constructor; with the other constructors it stays null and the
     * header receives null.
     */
    private var action: GoodsActionListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.eshop_layout_no_banner, this)
        // Runs during construction, so the background depends on the navigation config present at
        // that moment and is not reloaded by setData.
        loadBgImage()
    }

    constructor(context: Context, action: GoodsActionListener) : this(context) {
        this.action = action
    }

    private fun loadBgImage() {
        val styleList = NavigationConfigBean.getNavigationConfigBean().styleList
        // With a null or empty style list the layout's own background is kept.
        if (styleList.isNullOrEmpty()) {
            return
        }
        val url = styleList.get(0).bgImg
        ImgUtil.initImage(context, bgImg, url, true)
    }

    override fun isGroupValid(): Boolean {
        return false
    }

    override fun setData(data: GoodsGroupData) {
        headerView.setAction(action)
    }
}

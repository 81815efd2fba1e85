/*
 * Shows a gift entry in the goods navigation bar in place of a priced product, driven by the gift
 * config read from ConfigRepository. bindGoodsData records the show event, hides the item when the
 * entrance is off or there is no picture, then builds the bottom tag and the top label from the
 * redeemed flag. A click on the image either starts delivery or shows a "claimed" toast. The
 * price, exposure and bottom-tag hooks of the base item are overridden as empty, so those base
 * behaviours do nothing here.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.bean.GameGiftConfigBean
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil
import com.ralbetec.jalnoren.eshop.utils.ImgUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * 商品导航栏礼物item view
 */
class GoodsNavigationGiftItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GoodsNavigationItemView(context, attrs, defStyleAttr) {
    /**
     * Fetched once, on first access, and kept for the view's lifetime. If the config is null then,
     * every redeemed check below sees null, and each check treats null differently.
     */
    private val gameGiftBean: GameGiftConfigBean? by lazy { ConfigRepository.getInstance().eshopConfig?.giftConfig }
    private val giftItemView by lazy { findViewById<AutoRelativeLayout>(R.id.rl_gift_item) }

    /**
     * Inflates the layout into this view before any lazy findViewById lookup such as giftItemView
     * can run.
     */
    init {
        View.inflate(context, R.layout.eshop_layout_goods_navigation_item, this)
    }

    /**
     * The callback set here is what openGift later notifies through onFootClick.
     */
    constructor(context: Context, action: GoodsActionListener) : this(context) {
        this.callback = action
    }

    override fun onExposeRecorded() {
    }

    override fun bindPriceInfo(
        price: String, originPrice: String, goodsName: String, isOnSale: Boolean, priceTag: String
    ) {
    }

    /**
     * goodsData is ignored, and every image click goes through the redeemed check in
     * onGiftClicked.
     */
    override fun bindImageClickListener(goodsData: GoodsData) {
        goodsImg.setOnClickListener { onGiftClicked() }
    }

    private fun onGiftClicked() {
        // Only an explicit false opens the gift. A null config or a true flag both end up at the
        // "claimed" toast.
        if (gameGiftBean?.hasBeenRedeemed == false) {
            openGift()
        } else {
            ToastUtil.showToastInBottom(context.getText(R.string.eshop_gift_has_been_claimed).toString())
        }
    }

    fun openGift() {
        EshopLogUtil.d("gift",  "openGift")
        // Without a network, it returns after the toast, and neither callback is called.
        if (!NetUtil.isNetActive()) {
            EshopLogUtil.d("gift",  "openGift !NetUtil.isNetActive()")
            ToastUtil.showToastInBottom(context.getText(R.string.eshop_net_error).toString())
            return
        }
        // Delivery is requested first, and the listener is told about the click afterwards.
        ShopManager.INSTANCE.callback.giftDelivery()
        callback?.onFootClick()
    }

    override fun bindGoodsData(goodsData: GoodsData) {
        EshopLogUtil.d("gift",  "initView data = $goodsData")
        trackNavigationShow(if (gameGiftBean?.hasBeenRedeemed == true) "礼物-已领取" else "礼物-未领取")
        // 没有设置显示礼物就隐藏礼物item
        if (gameGiftBean?.showEntrance != true) {
            // This file only ever hides giftItemView and never makes it visible again, so a hidden
            // item stays hidden on later binds.
            giftItemView.visibility = View.GONE
        }
        val picUrl = goodsData.picUrl
        if (!TextUtils.isEmpty(picUrl)) {
            ShopImageLoader.loadShopImage(goodsImg, picUrl)
        } else {
            giftItemView.visibility = View.GONE
        }
        // The bottom tag is built first, then bindPrice sets the top "claimed" label.
        updateBottomTag()
        bindPrice(goodsData)
    }

    override fun bindPrice(goodsData: GoodsData) {
        // The label shows only when the flag is exactly true. Null or false hides it.
        if (gameGiftBean?.hasBeenRedeemed == true) {
            topLabel.visibility = View.VISIBLE
            // An empty finishTagImg falls back to the bundled default drawable.
            if (TextUtils.isEmpty(navigationBean.finishTagImg)) {
                topLabel.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.eshop_navigation_have_pay_defult_icon
                    )
            } else {
                ImgUtil.initImage(context, topLabel, navigationBean.finishTagImg, true)
            }
        } else {
            topLabel.visibility = View.GONE
        }
    }

    /**
     * Left empty because the bottom tag is built in updateBottomTag from the redeemed flag
     * instead.
     */
    override fun setBottomTag(goodsData: GoodsData) {

    }

    /**
     * Stores the style and then calls setData.
     */
    override fun bindData(goodsData: GoodsData, style: String) {
        this.style = style
        setData(goodsData)
    }

    fun updateBottomTag() {
        EshopLogUtil.d("gift",  "intBottomTag")
        // 根据礼物是否已领取设置底标签文字
        labelBottomText.text = if (gameGiftBean?.hasBeenRedeemed == false)
            // A null config fails the "== false" test, so it gets the claimed text, the same as a
            // redeemed gift.
            context.getText(R.string.eshop_txt_gift) else context.getText(R.string.eshop_txt_gift_claimed)
        EshopLogUtil.d("gift",  "intBottomTag text = " + labelBottomText.text)
        // 显示底标背景
        labelBottom.visibility = View.VISIBLE
        // 底标背景图片地址，后台没有配置的话使用本地默认背景
        val labelBottomImg = navigationBean.bottomTagImg
        if (!TextUtils.isEmpty(labelBottomImg)) {
            ImgUtil.initImage(context, labelBottom, labelBottomImg, true)
        } else {
            labelBottom.background = ContextCompat.getDrawable(
                context, R.drawable.eshop_navigaiton_item_dottom_bg
            )
        }

        // 底标文字颜色，后台没有配置的话设置为#FFFFFF
        val bottomTagTxtColor = if (navigationBean.bottomTagTxtColor.isEmpty()) "#FFFFFF"
        else navigationBean.bottomTagTxtColor
        // parseColor throws on a malformed value; for example "FFFFFF" without '#' falls back to
        // white here.
        try {
            labelBottomText.setTextColor(Color.parseColor(bottomTagTxtColor))
        } catch (e: Exception) {
            labelBottomText.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // 底标文字位置对齐
        setBottomTagAlign(if (navigationBean.bottomTagAlgin.isEmpty()) alignLeft
        else navigationBean.bottomTagAlgin)
    }

    override fun updateTopLabel(price: String, originalPrice: String) {
    }
}

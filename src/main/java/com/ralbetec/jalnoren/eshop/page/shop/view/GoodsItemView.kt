/*
 * Shop tile that shows one goods entry: its image with placeholder and shadow, a title, and a
 * price button whose look follows a numeric state. The data constructor looks up pay data for the
 * goods id, starts the image load, wires clicks to the GoodsActionListener and calls setData.
 * setData may ask the shop callback for store prices before binding the title. Binding the title
 * calls refreshState, which asks the listener for the button state and redraws the button and
 * margins. While attached, the view listens on RxBus for HOME_REFRESH_ACTION events naming its
 * goods id or the all-items tag, and re-reads pay data or state on the main thread.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView
import com.ralbetec.jalnoren.base.AppContext
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager
import com.ralbetec.jalnoren.eshop.bean.EshopComInfoBean
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean
import com.ralbetec.jalnoren.eshop.bean.EshopStateUiBean
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData
import com.ralbetec.jalnoren.eshop.data.factory.PayDataFactory
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager
import com.ralbetec.jalnoren.eshop.freetry.interfaces.FreeTryState
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.page.shop.bean.Action
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.ralbetec.jalnoren.utils.LanguageUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.AutoSizeUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GoodsItemView : BaseGoodsItemView {

    private val logTag = "GoodsItemView"

    private val goodsBox: AutoFrameLayout
    private val shareIcon: ImageView
    internal val goodsImage: GoodsImageView
    internal val goodsShadowImage: ImageView
    private val placeholder: ImageView
    internal val placeholderBox: View
    private val title: AutoStrokeTextView
    private val button: View
    private val buttonBackground: ImageView
    private val buttonContent: View
    private val buttonLoading: View
    private val purchasedIcon: ImageView
    private val price: AutoStrokeTextView
    private val oldPrice: AutoStrokeTextView
    private val tag: ImageView
    private val rewardTips: View

    /**
     * Set only by the data constructor. On views built through the XML constructors it stays null,
     * while the button code below uses goods!!.
     */
    private var goods: GoodsData? = null
    private var freeTry: FreeTryState? = null
    /**
     * Pay record looked up by goods id. It is replaced on attach, in reloadPayData, and in the
     * international build on every handled refresh event. Its prices overwrite the goods prices in
     * setData.
     */
    private var payData: EshopPayDataBean? = null
    private var adapter: GoodsActionListener? = null
    /**
     * Non-null while the RxBus listener is active; subscribeRefresh returns early when it is set,
     * so attaching twice does not subscribe twice.
     */
    private var subscription: Subscription? = null
    /**
     * Re-entry guard for refreshState: while one redraw is running, nested calls skip the redraw
     * instead of waiting for it.
     */
    private var refreshing = false
    /**
     * When true, the image load scales its height and the button's bottom margin is 43 units
     * instead of 23.
     */
    private var autoScaleHeight = false
    private var sizeListener: ((Int, Int) -> Unit)? = null
    /**
     * Set by BitmapLoadCallback when a bitmap arrives; after that, loadImage returns at once,
     * including on network-change events.
     */
    var imageLoaded = false

    private var finalState = 0;

    private var longImage = false

    fun getLongImage(): Boolean {
        return longImage
    }

    fun setLongImage(longImage: Boolean) {
        this.longImage = longImage
    }

    /**
     * Lets refreshState run refreshModuleList once in the international build. It is cleared after
     * that run, and by reloadPayData before it rebinds origin type 1 pay data.
     */
    private var refreshPruchased = true
    /**
     * Button state from the listener, -1 until the first refresh. States 1, 2, 3, 4 and 6 have
     * their own branches in updateButtonState; any other value, -1 included, takes the grey
     * branch.
     */
    var state = -1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Inflates the item layout and looks up every child view. Clipping is turned off and the
     * shadow image is moved down 10 layout units.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.eshop_layout_goods_item, this)
        clipChildren = false
        clipToPadding = false
        goodsBox = findViewById(R.id.goods_box)
        shareIcon = findViewById(R.id.share_icon)
        goodsImage = findViewById(R.id.goods_image)
        goodsShadowImage = findViewById(R.id.goods_shadow_image)
        placeholder = findViewById(R.id.goods_placeholder)
        placeholderBox = findViewById(R.id.goods_placeholder_box)
        title = findViewById(R.id.goods_title)
        button = findViewById(R.id.goods_button)
        buttonBackground = findViewById(R.id.goods_button_background)
        buttonContent = findViewById(R.id.goods_button_content)
        buttonLoading = findViewById(R.id.goods_button_loading)
        purchasedIcon = findViewById(R.id.icon_purchased)
        price = findViewById(R.id.goods_price)
        oldPrice = findViewById(R.id.goods_old_price)
        tag = findViewById(R.id.goods_tag)
        rewardTips = findViewById(R.id.rlRewardTips)

        goodsShadowImage.translationY = AutoLayout.getUnitSize() * 10
        // For these languages the title is limited to one line, which also makes bindTitle skip
        // its shrink check.
        if (LanguageUtil.getLanguage() == "zh" || LanguageUtil.getLanguage() == "zht" || LanguageUtil.getLanguage() == "ja" || LanguageUtil.getLanguage() == "ko"
        ) {
            title.maxLines = 1
        }
    }

    /**
     * The order matters: setData reads payData and ends in refreshState, which does nothing until
     * adapter is set.
     */
    constructor(
        context: Context,
        data: GoodsData,
        action: GoodsActionListener?,
        isAutoScaleHeight: Boolean = false,
        sizeListener: ((Int, Int) -> Unit)? = null
    ) : this(
        context
    ) {
        goods = data
        payData = PayDataFactory.get().create().getPayDataByGoodsId(data.goodsId)
        adapter = action
        this.autoScaleHeight = isAutoScaleHeight
        this.sizeListener = sizeListener
        loadImage(data)
        bindClickListeners(data)
        setData(data)
    }

    private fun loadImage(data: GoodsData) {
        // Once a bitmap has arrived, the image is not requested again.
        if (imageLoaded) return
        val placeholderId = if (ShopManager.INSTANCE.isInternationalApp()) {
            R.drawable.eshop_overseas_placeholder
        } else {
            R.drawable.eshop_inland_placeholder
        }
        val url = data.goodsDetail.goodsImg
        placeholder.setImageResource(placeholderId)
        // Until the callback runs only the placeholder is shown; the image is INVISIBLE rather
        // than GONE, so it keeps its layout space.
        placeholderBox.visibility = VISIBLE
        goodsShadowImage.visibility = GONE
        goodsImage.visibility = INVISIBLE
        val callback = BitmapLoadCallback(url, this)
        goodsImage.loadImage(context, url, autoScaleHeight, object : GoodsImageView.ImageLoadListener {
            override fun onLoaded(bitmap: Bitmap?, isCache: Boolean) {
                callback.onBitmapLoaded(bitmap, isCache)
            }

            // Failures served from cache are ignored; only other failures are recorded, with the
            // URL and message.
            override fun onFailed(message: String, isCache: Boolean) {
                if (isCache) {
                    return
                }
                EshopAioManager.recordImageLoad(false, "${url}_${message}")
            }

            // Returns whether a size listener was present to receive the new size.
            override fun onSizeChanged(width: Int, height: Int): Boolean {
                sizeListener?.invoke(width, height)
                return sizeListener != null
            }

            override fun onRequest() {
                EshopAioManager.recordHomeImageRequest()
            }
        })
    }

    private fun bindClickListeners(data: GoodsData) {
        // The share icon is passed to both click callbacks together with the current state.
        ViewCompat.setTransitionName(shareIcon, "shareIcon")
        // Button clicks pass the current state, pay data, module id, and the button and label
        // texts derived from that state.
        button.setOnClickListener {
            if (adapter != null) {
                adapter?.onButtonClick(
                    shareIcon,
                    state,
                    payData,
                    getModuleId(),
                    data,
                    getButtonText(),
                    getLabelText()
                )
            }
        }
        goodsBox.setOnClickListener {
            if (adapter != null) {
                adapter!!.onItemClick(state, "", data, shareIcon)
            }
        }

        UIUtils.setButtonAni(goodsBox)
    }

    /**
     * Subscribing also refreshes the button state. Pay data is then re-read, and for origin type 1
     * this rebinds the whole item.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeRefresh()
        reloadPayData()
    }

    /**
     * 上报已购商品的展示
     */
    override fun onExposeRecorded() {
        // Only pay data with origin type 1 is reported. One purchased-show event is sent per entry
        // of purchasedDataList, pairing this product with that purchased product.
        if (payData == null) {
            return
        }

        if (payData?.originGoodsType != 1) {
            return
        }

        payData?.purchasedDataList?.forEach {
            val purchasedMap: MutableMap<String, String?> = mutableMapOf<String, String?>()
            purchasedMap["productId"] = payData?.rxGoodsId
            purchasedMap["productName"] = payData?.goodsName
            purchasedMap["purchaseProductId"] = it.goodsID.toString()
            purchasedMap["purchaseProductName"] = it.goodsName
            SharjahEventManager.get().recordPurchasedShow(purchasedMap)
        }
    }

    fun getRefreshPruchased(): Boolean {
        return refreshPruchased
    }


    fun setRefreshPruchased(refreshPruchased: Boolean) {
        this.refreshPruchased = refreshPruchased
    }

    /**
     * Re-reads pay data by goods id. For origin type 1 it clears refreshPruchased before setData,
     * so the refreshState reached through bindTitle does not run refreshModuleList. Any exception
     * is printed and otherwise ignored.
     */
    private fun reloadPayData() {
        try {
            payData = PayDataFactory.get().create().getPayDataByGoodsId(goods?.goodsId)
            if (payData?.originGoodsType == 1) {
                refreshPruchased = false
                setData(goods!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the RxBus listener so a detached view gets no refresh events.
        unsubscribeRefresh()
    }

    fun clearLayoutCache() {
    }

    /**
     * 刷新按钮状态
     */
    fun refreshState(check: Boolean = true) {
        // Without a listener nothing happens. With check true, the UI is redrawn only when the
        // state changes: for example, state 3 with new state 3 skips the redraw. bindTitle passes
        // false to force it.
        val adapterBean = adapter ?: return
        val newState = adapterBean.getButtonState(getVersion(), "", payData?.isLimitFree ?: false, payData)
        if (!check || newState != state) {
            if (!refreshing) {
                try {
                    refreshing = true
                    state = newState
                    updateButtonState(newState)
                    updateMargins(state, data)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    refreshing = false
                }
            }
        }

        // Everything below runs only in the international build.
        if (!ShopManager.INSTANCE.isInternationalApp()) {
            return
        }

        // After a state-3 result for origin type 1 pay data, related items are refreshed once;
        // clearing the flag stops later refreshes from repeating this.
        if (state == 3 && payData != null && payData?.originGoodsType == 1 && refreshPruchased) {
            EshopLogUtil.e(
                "谷歌商品-发送解锁全部的事件",
                JsonUtil.toJson(payData)
            )
            EshopLogUtil.e(
                "谷歌商品-发送解锁全部的事件",
                JsonUtil.toJson(payData?.moduleIdList)
            )
            refreshModuleList()
            refreshPruchased = false
        }
    }

    /**
     * 刷新列表集的状态
     */
    private fun refreshModuleList() {
        // For a single item (goods type 0), each product of the first module id gets a
        // price-refresh event. For other types, every product in every module id except this goods
        // is refreshed. Single items go through ShopManager.refreshData and combos through a
        // state-and-price event. Missing pay data or goods is only logged.
        if (payData != null && goods != null) {
            if (goods?.goodsDetail?.goodsType == 0) {
                EshopLogUtil.e("支付成功回调", "refreshModuleList", "刷新单品数据")
                payData?.moduleIdList?.let { moduleIdList ->
                    val productList: List<ProductDetailBean> =
                        InAppGoodsRepository.instance.findProductsByModuleId(moduleIdList[0])
                    productList.forEach {
                        RxBus.get().post(
                            "HOME_REFRESH_ACTION",
                            Action("KEY_REFRESH_ITEM_PRICE", it.goodsID.toString())
                        )
                    }
                }
            } else {
                payData?.moduleIdList!!.forEach { moduleId ->
                    val productList: List<ProductDetailBean?> =
                        InAppGoodsRepository.instance.findProductsByModuleId(moduleId)
                    productList.forEach {
                        // This goods itself is skipped by comparing ids as strings.
                        if (!TextUtils.equals(
                                it?.goodsID.toString(),
                                goods?.goodsId
                            )
                        ) {
                            if (it?.goodsType == 0) {
                                EshopLogUtil.e(
                                    "refreshModuleList",
                                    "刷新含有子模块的单品：数据是:${JsonUtil.toJson(it)}"
                                )
                                ShopManager.INSTANCE.refreshData(it.goodsID.toString())
                            } else {
                                EshopLogUtil.e(
                                    "refreshModuleList",
                                    "刷新含有子模块的组合商品：数据是:${JsonUtil.toJson(it)}"
                                )
                                RxBus.get().post(
                                    "HOME_REFRESH_ACTION",
                                    Action(
                                        "KEY_REFRESH_ITEM_STATE_AND_PRICE",
                                        it!!.goodsID.toString()
                                    )
                                )
                            }
                        }
                    }
                }
            }

        } else {
            EshopLogUtil.e("支付成功回调", "refreshModuleList", "数据异常")
        }
    }

    /**
     * Maps state to the label string passed to onButtonClick. In state 6 the label depends on the
     * free-try type 1, 2 or 3; other types and unlisted states give an empty string.
     */
    fun getLabelText(): String {
        return when (state) {
            3 -> {
                "内购购买"
            }

            6 -> {
                when (freeTry?.getTryType()) {
                    3 -> {
                        "道具试玩"
                    }

                    2 -> {
                        "激励广告"
                    }

                    1 -> {
                        "直接试玩"
                    }

                    else -> {
                        ""
                    }
                }
            }

            1 -> {
                "限免"
            }

            2 -> {
                "VIP购买"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Maps state to the button text passed to onButtonClick. States 2 and 3 share one text;
     * unlisted states give an empty string.
     */
    fun getButtonText(): String {
        return when (state) {
            4 -> {
                "购买按钮"
            }

            6 -> {
                "免费解锁"
            }

            1 -> {
                "限时免费"
            }

            2, 3 -> {
                "立即前往"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Clears the grey filter first, so a disabled look from an earlier state does not carry over.
     * States 2, 3 and 6 hide the old price. State 6 greys the button when its free try is
     * unavailable. Unlisted states show the button greyed and clear its press animation.
     */
    private fun updateButtonState(state: Int) {
        EshopLogUtil.e("refreshButton", state)
        val uiBean = EshopStateUiBean()

        buttonBackground.colorFilter = null

        when (state) {
            1 -> {
                button.visibility = VISIBLE
                purchasedIcon.visibility = GONE
                rewardTips.visibility = GONE

                bindPriceAndButton(goods!!, uiBean)


            }

            2, 3 -> {
                button.visibility = VISIBLE
                purchasedIcon.visibility = GONE
                rewardTips.visibility = GONE

                bindPriceAndButton(goods!!, uiBean, false)

            }

            4 -> {
                button.visibility = VISIBLE
                purchasedIcon.visibility = GONE
                rewardTips.visibility = GONE

                bindPriceAndButton(goods!!, uiBean)

            }

            6 -> {
                button.visibility = VISIBLE
                purchasedIcon.visibility = GONE
                rewardTips.visibility = GONE

                // A free-try object is built from the pay goods id; if none results, price and
                // background are left as they were.
                freeTry = FreeTryManager.getInstance().createFreeTry(payData?.goodId) as FreeTryState?
                if (freeTry != null) {
                    bindPriceAndButton(goods!!, EshopStateUiBean(), false)

                    //不可试玩时按钮置灰
                    if (!freeTry!!.isAvailable()) {
                        // Saturation 0 turns the button background grey, and both price strokes
                        // are set to grey.
                        val colorMatrix = ColorMatrix()
                        colorMatrix.setSaturation(0f)
                        buttonBackground.colorFilter = ColorMatrixColorFilter(colorMatrix)
                        price.setStrokeColor(Color.parseColor("#818181"))
                        oldPrice.setStrokeColor(Color.parseColor("#818181"))
                    }
                }
            }

            else -> {
                bindPriceAndButton(goods!!, uiBean)

                button.visibility = VISIBLE
                purchasedIcon.visibility = GONE

                UIUtils.setButtonAniClear(button)

                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f)
                buttonBackground.colorFilter = ColorMatrixColorFilter(colorMatrix)
                price.setStrokeColor(Color.parseColor("#818181"))
                oldPrice.setStrokeColor(Color.parseColor("#818181"))
            }
        }
    }


    /**
     * Hides the tag and sets the title margins: left 29, top 23, and right 29 in state 1 or 160 in
     * every other state.
     */
    private fun updateMargins(state: Int, data: GoodsData?) {
        data ?: return
        ShopManager.INSTANCE.isInternationalApp()
        tag.visibility = GONE

        val priceWidth = if (state == 1) 29f else 160f
        (title.layoutParams as RelativeLayout.LayoutParams).apply {
            setMargins(
                AutoSizeUtil.toPx(29f),
                AutoSizeUtil.toPx(23f),
                AutoSizeUtil.toPx(priceWidth),
                0
            )
        }
    }


    /**
     * Writes the price texts, measures them and picks a short (373 units) or long (710 units)
     * button. The width is 80 units plus the price width, plus the old-price width and 11 units
     * when the old price is shown. Example with unit 1: price 150 and old price 120 give
     * 80+150+120+11 = 361, which fits the short button; 400 would switch to the long button and
     * hide the old price.
     */
    private fun bindPriceAndButton(
        data: GoodsData,
        uiBean: EshopStateUiBean,
        showOldPrice: Boolean = true
    ) {

        // A non-empty btnText replaces the price. The check below reads the state field, not a
        // parameter, so in state 1 the old price shows the current price instead of the origin
        // price.
        price.setStrokeText(if (TextUtils.isEmpty(uiBean.btnText)) data.goodsDetail.price else uiBean.btnText)
        price.setStrokeColor(Color.parseColor(uiBean.homeTextStroke))
        if (state == 1) {
            oldPrice.setStrokeText(data.goodsDetail.price)
        } else {
            oldPrice.setStrokeText(data.goodsDetail.originPrice)
        }
        oldPrice.setStrokeColor(Color.parseColor(uiBean.homeTextStroke))

        // Bottom margin is 43 units when the height auto-scales, 23 otherwise; setData uses the
        // same rule for its loading layout.
        val height = (AutoLayout.getUnitSize() * if (autoScaleHeight) 43f else 23f).toInt()
        (button.layoutParams as RelativeLayout.LayoutParams).setMargins(0, 0, 0, height)
        // The old price is hidden first; it becomes visible only if the goods shows an origin
        // price and this state allows it.
        oldPrice.visibility = View.GONE

        //价格的按钮宽度等于各种元素总和

        var textWidth = AutoLayout.getUnitSize() * 80 + measureTextWidth(price)
        if (data.isShowOriginPrice && showOldPrice) {
            oldPrice.visibility = View.VISIBLE
            textWidth = textWidth + measureTextWidth(oldPrice) + (AutoLayout.getUnitSize() * 11).toInt()
        } else {
            oldPrice.visibility = View.GONE
        }

        val widthLimit = (AutoLayout.getUnitSize() * 373).toInt()
        val longImageWidth = (AutoLayout.getUnitSize() * 710).toInt()
        val longBtn = widthLimit < textWidth
        if (longBtn) {
            oldPrice.visibility = View.GONE
        }

        //优先使用远程背景，没有则使用默认背景
        val background = if (longBtn) uiBean.homeLongImg else uiBean.homeBtnImg
        //默认背景
        val defaultBg = if (longBtn) uiBean.defaultHomeLongBtn else uiBean.defaultHomeBtn

        if (longBtn) {
            UIUtils.setViewWidth(buttonBackground, longImageWidth)
            UIUtils.setViewWidth(button, longImageWidth)
            AutoSizeUtil.setViewSize(rewardTips, 730.0f, 0.0f)
        } else {
            UIUtils.setViewWidth(buttonBackground, widthLimit)
            UIUtils.setViewWidth(button, widthLimit)
            AutoSizeUtil.setViewSize(rewardTips, 373.0f, 0.0f)
        }

        // A remote background is loaded with the local drawable as placeholder and error image;
        // without one, the local drawable is set directly.
        if (!background.isNullOrBlank()) {
            try {
                ShopImageLoader.loadImageWithPlaceholderAndError(buttonBackground, background, defaultBg, defaultBg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            buttonBackground.setImageResource(defaultBg)
        }
    }

    private fun bindTitle(data: GoodsData, title: String?) {
        // An empty title falls back to goodsName.
        val text = if (TextUtils.isEmpty(title)) data.goodsName else title!!

        // Posted so the check runs with the title's measured width. If a multi-line title is wider
        // at size 36 than that width, it drops to size 28.
        this.title.post {
            if (this.title.maxLines != 1) {
                val textSize = AutoSizeUtil.getTextSize(36)
                if (UIUtils.calculateTextWidth(text, textSize).toInt() > this.title.measuredWidth) {
                    this.title.setTextUnitSize(28)
                }
            }
            this.title.setStrokeText(text)
        }
        // Forces a button redraw whether or not the state changed.
        refreshState(false)
    }

    /**
     * Pay data prices overwrite the goods prices first. When the shop callback asks to reload pay
     * info, the button shows a loader at short width and store info is requested for the sku list.
     * The reply sets the price tag, prices and title, then binds the title. Otherwise the title is
     * bound straight away.
     */
    override fun setData(data: GoodsData) {
        super.setData(data)

        //用支付数据中的价格覆盖商品价格
        try {
            if (payData != null) {
                goods?.originPrice = payData?.originPrice
                goods?.price = payData?.price
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val callback = ShopManager.INSTANCE.getCallback()
        if (callback.reloadPayInfo()) {
            buttonContent.visibility = GONE
            buttonLoading.visibility = VISIBLE
            val textWidth = (AutoLayout.getUnitSize() * 373).toInt()
            (button.layoutParams as RelativeLayout.LayoutParams).apply {
                val height = (AutoLayout.getUnitSize() * if (autoScaleHeight) 43f else 23f).toInt()
                setMargins(0, 0, 0, height)
            }
            UIUtils.setViewWidth(button, textWidth)
            UIUtils.setViewWidth(buttonBackground, textWidth)
            buttonBackground.setImageResource(R.drawable.eshop_goods_item_button_short)
            val sku = payData?.sku
            val productId = getProductId()

            // 如果productId和sku不等且productId不为空，则添加productId
            val skuList = mutableListOf<String>()
            // The list holds the pay sku, then the goods sku when it differs and is non-empty. For
            // example, sku A with product B gives [A, B]; sku A with product A gives [A].
            if (!TextUtils.isEmpty(sku)) {
                skuList += sku!!
            }
            if (!TextUtils.equals(sku, productId) && !TextUtils.isEmpty(productId)) {
                skuList += productId
            }
            EshopLogUtil.d(logTag, JsonUtil.toJson(skuList))
            // The reply map is keyed by sku, and its values are parsed as EshopComInfoBean JSON.
            callback.getComProductInfo(skuList) { map ->
                var priceMap = map[sku]
                var productMap = map[productId]
                var title: String? = ""
                if (!TextUtils.isEmpty(priceMap)) {
                    val comInfo = JsonUtil.fromJson(priceMap, EshopComInfoBean::class.java)
                    val proInfo: EshopComInfoBean? =
                        if (TextUtils.isEmpty(productMap)) null else JsonUtil.fromJson(productMap, EshopComInfoBean::class.java)
                    // Price tag is the store's tag if it is non-blank. Otherwise the international
                    // build parses it from the price string, and the local build uses the price
                    // unit resource.
                    data.priceTag(
                        if (comInfo.priceTag.isNotBlank()) comInfo.priceTag else if (ShopManager.INSTANCE.isInternationalApp()) data.parsePriceTag(
                            comInfo.price
                        ) else AppContext.get().getString(R.string.eshop_price_unit)
                    )

                    if (ShopManager.INSTANCE.isInternationalApp()) {
                        data.setFormatOriginPrice(comInfo.priceAmountMicros)
                        data.price = comInfo.price
                    } else {
                        data.originPrice = comInfo.originPrice
                        data.price = comInfo.price
                    }
                    buttonContent.visibility = VISIBLE
                    buttonLoading.visibility = GONE
                    title = payData?.goodsName?.trim()
                    // In the international build the pay goods name wins when it is non-blank.
                    // Otherwise the product entry's name is used, then the sku entry's name, then
                    // an empty string, which bindTitle turns into goodsName.
                    title = if (!TextUtils.isEmpty(title) && ShopManager.INSTANCE.isInternationalApp()) {
                        payData?.goodsName
                    } else if (TextUtils.isEmpty(proInfo?.name)) {
                        if (!TextUtils.isEmpty(comInfo.name)) comInfo.name else ""
                    } else {
                        proInfo?.name
                    }
                    bindTitle(data, title)
                } else {
                    // Without price data, the international build keeps the loader showing.
                    if (!ShopManager.INSTANCE.isInternationalApp()) {
                        buttonContent.visibility = VISIBLE
                        buttonLoading.visibility = GONE
                    }
                    bindTitle(data, "")
                }
            }
        } else {
            bindTitle(data, "")
        }
    }

    private fun subscribeRefresh() {
        // Already subscribed: nothing to do.
        if (subscription != null) return

        refreshState()
        // Events are observed on the main thread; onError and onCompleted do nothing.
        subscription = RxBus.get().autoUnRegister(
            "HOME_REFRESH_ACTION",
            Action::class.java
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Action>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                }

                override fun onNext(bean: Action) {
                    // Only events for this goods id or for the all-items tag are handled, and
                    // refreshBase runs for each of them before the key-specific work.
                    if (TextUtils.equals(
                            bean.goodsId,
                            "TAG_REFRESH_ALL_ITEM"
                        ) || TextUtils.equals(bean.goodsId, goods?.goodsId)
                    ) {
                        EshopLogUtil.e("RX-刷新数据的事件", JsonUtil.toJson(bean))
                        refreshBase()

                        // In the international build, pay data is re-read for every handled event
                        // before the key is checked.
                        if (ShopManager.INSTANCE.isInternationalApp()) {
                            payData =
                                PayDataFactory.get().create().getPayDataByGoodsId(goods?.goodsId)
                        }

                        when (bean.key) {
                            "KEY_REFRESH_ITEM" -> {
                                //刷新数据
                                post {
                                    refreshState()

                                    if (bean.goodsId == goods?.goodsId) {
                                        refreshModuleList()
                                    }
                                    if (TextUtils.equals(
                                            bean.goodsId,
                                            "TAG_REFRESH_ALL_ITEM"
                                        )
                                    ) {
                                        reloadPayData()
                                    }
                                }
                            }

                            "KEY_REFRESH_ITEM_PRICE" -> {
                                post {
                                    reloadPayData()
                                }
                            }

                            "KEY_REFRESH_ITEM_WHEN_NET_CHANGE" -> {
                                // Retries the image only if it has not loaded yet, since loadImage
                                // returns early otherwise.
                                post {
                                    goods?.let {
                                        loadImage(it)
                                    }
                                }
                            }

                            "KEY_REFRESH_ITEM_STATE_AND_PRICE" -> {
                                post {
                                    reloadPayData()
                                }

                            }

                        }
                    }
                }

            })
    }

    private fun getVersion(): String {
        // Defaults to "0" when goods or its version is missing.
        return goods?.version ?: "0"
    }

    fun unsubscribeRefresh() {
        subscription?.let {
            it.unsubscribe()
            subscription = null
        }
    }

    private fun getModuleId(): String {
        return goods?.moduleId ?: ""
    }

    private fun getProductId(): String {
        return goods?.sku ?: ""
    }

    /**
     * Measures the text at its size plus 1 and adds 12 units; the view is also fixed to that
     * width, and the result feeds the button width in bindPriceAndButton.
     */
    private fun measureTextWidth(text: TextView): Int {
        val width = (AutoLayout.getUnitSize() * 12).toInt() + UIUtils.calculateTextWidth(
            text.text.toString(),
            text.textSize + 1
        ).toInt()
        UIUtils.setViewWidth(text, width)
        return width
    }

    fun getFreeTry(): FreeTryState? {
        return freeTry
    }

    fun setFreeTry(freeTry: FreeTryState?) {
        this.freeTry = freeTry
    }
}

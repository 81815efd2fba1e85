/*
 * Renders one goods tile in the navigation style, with an image, a bottom price or coin label and
 * a top status tag, each styled from the current navigation config. setData looks up pay data for
 * the goods, gets a pay-state code from the callback, then binds the image, the bottom label and
 * the top label. The stored payState decides which top tag shows and which label feedback tracking
 * records. While attached, the view listens on the bus for refresh actions and re-runs
 * checkPayState on the UI thread, which re-reads pay data and either requests backend product info
 * or redraws both labels. The tracking methods record shows, image clicks and click results,
 * tagged with the style given to bindData.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopCallback
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean
import com.ralbetec.jalnoren.eshop.bean.config.NavigationConfigBean
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData
import com.ralbetec.jalnoren.eshop.data.factory.AccountDataFactory
import com.ralbetec.jalnoren.eshop.data.factory.PayDataFactory
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.page.shop.bean.Action
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil
import com.ralbetec.jalnoren.eshop.utils.ImgUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView

import rx.Observer
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * 导航样式Item View
 */
open class GoodsNavigationItemView : BaseGoodsItemView {

    /**
     * Pay data looked up by goodsDetail.goodsID, null when the factory has none. Its buyType picks
     * between price text (1) and coin display in the bottom label, and the bus handler ignores
     * every event while it is null.
     */
    private var payData: EshopPayDataBean? = null
    /**
     * Non-null only while subscribed, so subscribeRefresh can skip when a subscription already
     * exists and repeated attaches don't stack listeners.
     */
    private var refreshSubscription: Subscription? = null

    /**
     * Compared against the config's bottomTagAlgin in setBottomTagAlign.
     */
    val alignLeft = "left"
    val alignRight = "right"
    val alignCenter = "center"
    private val logTag = GoodsNavigationItemView::class.java.simpleName
    private val shopCallback: ShopCallback by lazy { ShopManager.INSTANCE.getCallback() }
    /**
     * Read once on first access, so later changes to the repository's current style are not seen
     * by this view.
     */
    val navigationBean: NavigationConfigBean.ConfigBean by lazy {
        ConfigRepository.getInstance().currentNavigationStyle
    }

    /**
     * These lazy lookups work because every constructor inflates the layout in init() before any
     * of them is touched.
     */
    val goodsImg: ImageView by lazy { findViewById<ImageView>(R.id.goods_view_image) }
    val labelBottom: AutoRelativeLayout by lazy { findViewById<AutoRelativeLayout>(R.id.gift_item_label_bottom) }
    val labelBottomText: AutoTextView by lazy { findViewById<AutoTextView>(R.id.gift_item_label_text_bottom) }
    val ivCoin: ImageView by lazy { findViewById<ImageView>(R.id.ivCoin) }
    val topLabel: AutoRelativeLayout by lazy { findViewById<AutoRelativeLayout>(R.id.gift_item_top_label) }
    private val topLabelText: AutoTextView by lazy { findViewById<AutoTextView>(R.id.gift_item_label_text_top) }

    private var productDetail: ProductDetailBean? = null

    var callback: GoodsActionListener? = null
    /**
     * Code returned by the callback's startPay. It is read by updateTopLabel, updateDiscountText,
     * the image click handler and feedback tracking. It starts at 0, which hides the top label.
     */
    private var payState = 0
    /**
     * Assigned by bindData only after setData returns, and sent with every tracking event.
     */
    var style: String = ""

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Inflates the item layout into this view itself, which is the parent the label layout params
     * are cast against.
     */
    private fun init() {
        View.inflate(context, R.layout.eshop_layout_goods_navigation_item, this)
    }

    /**
     * The callback must be set before setData runs, because resolvePayState dereferences it with
     * !! and throws otherwise.
     */
    constructor(context: Context, callback: GoodsActionListener) : this(context) {
        this.callback = callback
    }

    open fun bindData(data: GoodsData, style: String) {
        setData(data)
        this.style = style
    }

    override fun setData(data: GoodsData) {
        super.setData(data)
        // Pay-data prices overwrite the goods' own price and originPrice before the state is
        // resolved, so the state and the later labels see the pay-data values.
        payData = PayDataFactory.get().create().getPayDataByGoodsId(data.goodsDetail.goodsID)
        payData?.let {
            data.originPrice = it.originPrice
            data.price = it.price
        }
        // Must come after payData is assigned, since resolvePayState passes payData and its
        // isLimitFree flag.
        payState = resolvePayState(data)
        EshopLogUtil.d(logTag, "checkPayState setData：goodsId is " + data.goodsId + " state is " + payState)
        // A null result here turns fetchBackendProductInfo into a no-op.
        productDetail = InAppGoodsRepository.instance.findProduct(data.moduleId, data.goodsId)
        // 绑定商品数据
        bindGoodsData(data)
        // 绑定图片点击事件
        bindImageClickListener(data)
        // Runs after binding, so without a backend request the labels keep what bindGoodsData
        // drew.
        fetchBackendProductInfo()
    }

    open fun bindImageClickListener(data: GoodsData) {
        goodsImg.setOnClickListener {
            trackNavigationClick(data, false)
            trackNavigationClickFeedback(data, false, false)
            callback?.onItemAction(payState, data.moduleId, data, it)
        }
    }

    /**
     * Sends a request only when the shop callback asks for reloaded pay info, a product detail was
     * found, pay data has buyType 1 and a sku is present. In every other case nothing happens.
     */
    fun fetchBackendProductInfo() {
        val shopCallback = shopCallback
        if (shopCallback?.reloadPayInfo() == true && productDetail != null) {
            val payData = payData
            if (payData?.buyType == 1) {
                val sku = payData.sku
                if (sku != null) {
                    requestProductInfo(productDetail!!, sku)
                    EshopLogUtil.d(logTag, "请求谷歌或者华为后台商品信息：" + JsonUtil.toJson(
                        payData))
                }
            }
        }
    }

    /**
     * 刷新支付状态
     */
    fun checkPayState() {
        val goodsData = getData()
        goodsData?.let {
            // Queries the factory again instead of reusing the cached field, so the state is
            // computed from its latest values.
            val payData = PayDataFactory.get().create().getPayDataByGoodsId(goodsData.goodsDetail.goodsID)
            this.payData = payData
            if (payData != null) {
                goodsData.originPrice = payData.originPrice
                goodsData.price = payData.price
                payState = resolvePayState(goodsData)

                // 国际版已购买的跨品类商品，只刷新一次所属模块
                if (ShopManager.INSTANCE.isInternationalApp && payState == 3) {
                    if (payData.originGoodsType == 1 && moduleRefreshPending) {
                        EshopLogUtil.d(logTag, "checkPayState needRefreshChildModule：goodsId is " + goodsData.goodsId + " state is " + payState + " ")
                        moduleRefreshPending = false
                        refreshModules(payData.moduleIdList)
                    }
                }

                EshopLogUtil.d(logTag, "checkPayState upDataPrice：goodsId is " + goodsData.goodsId + " state is " + payState)
                // For buyType 1 goods with backend reload on, the labels are not redrawn here and
                // the work is handed to fetchBackendProductInfo. Otherwise both labels are redrawn
                // at once from the pay-data prices.
                if (shopCallback.reloadPayInfo() && payData.buyType == 1) {
                    fetchBackendProductInfo()
                } else {
                    setBottomTag(goodsData)
                    updateTopLabel(payData.price, payData.originPrice)
                }
            } else {
                // With no pay data, only an error is logged, and payState and the labels keep
                // their earlier values.
                EshopLogUtil.e("数据异常！")
            }
        }
    }

    /**
     * Order is image, then bottom label text, then bottom label styling, then the top label
     * through bindPrice.
     */
    open fun bindGoodsData(data: GoodsData) {
        // 先加载图片
        goodsImg.let {
            ShopImageLoader.loadShopImage(it, data.picUrl)
        }
        // 绑定底部标签
        setBottomTag(data)
        // 刷新标签样式
        updateBottomTag()
        // 设置价格
        bindPrice(data)
    }

    /**
     * The background comes from the config image URL when one is set, otherwise from the local
     * drawable. Text colour falls back to white when the config value is empty or cannot be
     * parsed; for example, "#ZZ" makes parseColor throw, and the catch applies white.
     */
    private fun updateBottomTag() {
        // 刷新背景
        val bottomTagImg = navigationBean.bottomTagImg
        if(!TextUtils.isEmpty(bottomTagImg)){
            ImgUtil.initImage(context, labelBottom, bottomTagImg, true)
        }else{
            labelBottom.background = ContextCompat.getDrawable(context, R.drawable.eshop_navigaiton_item_dottom_bg)
        }
        // 刷新文字颜色
        var textColor = navigationBean.bottomTagTxtColor
        if(textColor.isEmpty()){
            textColor = "#FFFFFF"
        }
        try {
            labelBottomText.setTextColor(Color.parseColor(textColor))
        } catch (e: Exception) {
            labelBottomText.setTextColor(Color.parseColor("#FFFFFF"))
        }

        // 更新标签对其方式
        var align = navigationBean.bottomTagAlgin
        // An empty alignment is treated as left, which leaves the layout params as inflated.
        if(align.isEmpty()){
            align = alignLeft
        }
        setBottomTagAlign(align)
    }

    /**
     * Left returns without touching the params. Right and center each add their own rule and
     * remove ALIGN_PARENT_LEFT so the two rules don't both apply.
     */
    fun setBottomTagAlign(align: String) {
        // The cast needs labelBottom's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        val layoutParams: RelativeLayout.LayoutParams = labelBottom.layoutParams as RelativeLayout.LayoutParams
        if (align == alignLeft) {
            return
        } else if (align == alignRight) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        } else if (align == alignCenter) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        }
        labelBottom.setLayoutParams(layoutParams)
        labelBottom.requestLayout()
    }

    /**
     * 更新底部价格标签
     * @param data 商品数据
     */
    open fun setBottomTag(data: GoodsData) {
        // Does nothing for international builds or when the price is empty. An empty priceTag
        // falls back to the eshop_price_unit string. For example, priceTag "HK$" and price "12"
        // give "HK$ 12". When buyType is not 1, setBottomLabelText shows the coin value instead of
        // this text.
        val price = data.goodsDetail.price
        if (price.isNotEmpty() && !ShopManager.INSTANCE.isInternationalApp) {
            val defPrice = BBHelper.getContext().getString(R.string.eshop_price_unit)
            val priceTag = if(TextUtils.isEmpty(data.goodsDetail.priceTag)) defPrice else data.goodsDetail.priceTag
            val price = String.format("%s %s", priceTag, price)
            setBottomLabelText(price)
        }
    }

    /**
     * 更新顶部标签
     * @param price
     * @param originPrice
     */
    open fun updateTopLabel(price: String, originPrice: String) {
        // 这些状态下不显示顶部标签
        if (payState == -1 || payState == 0 || payState == 4) {
            topLabel.visibility = View.GONE
            topLabelText.visibility = View.GONE
            return
        }
        // 试用状态：没有支付数据或试用已结束时隐藏
        if (payState == 6) {
            val payData = payData
            if (payData == null) {
                topLabel.visibility = View.GONE
                return
            }
            val freeTry = FreeTryManager.getInstance().createFreeTry(payData.rxGoodsId)
            if (freeTry.getFreeTryState() == -1) {
                topLabel.visibility = View.GONE
                return
            }
        }
        // For state 9, the discount text is filled in first. The default discount drawable is set
        // as background, and then ImgUtil is given the config's discountTagImg for the same view.
        if (payState == 9) {
            // 显示折扣 显示折扣标签
            //originPrice //原价
            //price  //现价
            updateDiscountText(price, originPrice)
            topLabel.visibility = View.VISIBLE
            val imgTag = navigationBean.discountTagImg
            // 刷新背景
            topLabel.background = ContextCompat.getDrawable(context, R.drawable.eshop_navigation_discount_defult_icon)
            ImgUtil.initImage(context, topLabel, imgTag, true)
        } else {
            //  加载远程背景
            var tagUrl = ""
            when (payState) {
                7 -> tagUrl = navigationBean.newTagImg // 加载新品标签
                8 -> tagUrl = navigationBean.hotTagImg // 加载热销标签
                2, 3 -> tagUrl = navigationBean.finishTagImg
                6 ->
                    // 加载试用标签
                    tagUrl = navigationBean.trialTagImg
                1 -> tagUrl = navigationBean.limitFreeTagImg // 加载限免标签
            }
            // Non-discount tags show only a background, so the text view is hidden here.
            topLabelText.visibility = View.GONE
            topLabel.visibility = View.VISIBLE
            if (TextUtils.isEmpty(tagUrl)) {
                // 使用默认背景
                var imgDefaultResId = 0
                when (payState) {
                    1 -> // 加载限免标签
                        imgDefaultResId = R.drawable.eshop_navigation_free_defult_icon
                    2, 3 -> imgDefaultResId = R.drawable.eshop_navigation_have_pay_defult_icon
                    6 -> imgDefaultResId = R.drawable.eshop_navigation_free_defult_icon
                    7 -> // 使用新品背景
                        imgDefaultResId = R.drawable.eshop_navigation_new_defult_icon
                    8 -> imgDefaultResId = R.drawable.eshop_navigation_hot_defult_icon
                }
                // For any state with no default drawable, such as 5, the method returns with the
                // label visible and its earlier background.
                if (imgDefaultResId == 0) {
                    return
                }
                topLabel.background = ContextCompat.getDrawable(context, imgDefaultResId)
            } else
            // 使用远程背景
                ImgUtil.initImage(context, topLabel, tagUrl, true)
        }
    }

    /**
     * 绑定价格属性
     * @param price
     * @param originPrice
     */
    override fun bindPriceInfo(price: String, originPrice: String, goodsName: String, isShowOriginPrice: Boolean, priceUnit: String) {
        super.bindPriceInfo(price, originPrice, goodsName, isShowOriginPrice, priceUnit)
        val priceText = String.format("%s %s", priceUnit, price)
        setBottomLabelText(priceText)
        updateTopLabel(price, originPrice)
    }

    /**
     * Reads goodsDetail's prices, not the data.price and data.originPrice fields that setData
     * overwrites from pay data.
     */
    open fun bindPrice(data: GoodsData) {
        val price = data.goodsDetail.price
        val originPrice = data.goodsDetail.originPrice
        updateTopLabel(price, originPrice)
    }

    /**
     * 显示提示
     * @param origin 原价
     * @param price 现价
     */
    fun updateDiscountText(price: String, origin: String) {
        if (payState == 9) {
            topLabelText.text = calculateDiscountText(origin, price)
            val color = navigationBean.discountTagTextColor
            try {
                topLabelText.setTextColor(Color.parseColor(color))
            } catch (e: Exception) {
                topLabelText.setTextColor(ContextCompat.getColor(context, R.color.navigaiton_gift_top_tag_discount))
            }
            topLabelText.visibility = View.VISIBLE
        }
    }

    /**
     * For buyType 1, the coin icon is hidden and the given text is centred with scaled margins.
     * For any other buyType, the coin icon is shown, the text becomes the pay data's coin value
     * placed right of the icon, and the argument is not used.
     */
    fun setBottomLabelText(price: String) {
        labelBottom.visibility = View.VISIBLE
        if (payData?.buyType == 1) {
            labelBottomText.text = price
            ivCoin.visibility = View.GONE
            val layoutParams: RelativeLayout.LayoutParams = labelBottomText.layoutParams as RelativeLayout.LayoutParams
            layoutParams.removeRule(RelativeLayout.RIGHT_OF)
            // Margins scale with AutoLayout; for example, scale 1.5 gives a left margin of 48 and
            // a top margin of 75.
            layoutParams.setMargins((32 * AutoLayout.getScale()).toInt(), (50 * AutoLayout.getScale()).toInt(), 0, 0)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            labelBottomText.layoutParams = layoutParams
        } else {
            ivCoin.visibility = View.VISIBLE
            labelBottomText.text = payData?.coin.toString()
            val layoutParams: RelativeLayout.LayoutParams = labelBottomText.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.ivCoin)
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            layoutParams.setMargins((10 * AutoLayout.getScale()).toInt(), (50 * AutoLayout.getScale()).toInt(), 0, 0)
            labelBottomText.layoutParams = layoutParams
        }
    }

    /**
     * 曝光跟踪
     */
    override fun onExposeRecorded() {
        // Exposure is always recorded with the "跳转详情页" button state.
        trackNavigationShow("跳转详情页")
    }

    /**
     * Starts true and is cleared the first time checkPayState triggers a module refresh, so the
     * refresh runs only once per view instance.
     */
    private var moduleRefreshPending = true

    /**
     * Requires callback to be set; the !! throws if it is null. A missing payData is passed as
     * null, and isLimitFree is then treated as false.
     */
    fun resolvePayState(data: GoodsData): Int =
        callback!!.startPay(data.version, data.markTag, payData?.isLimitFree ?: false, payData)

    /**
     * Subscribes first, so refresh events that arrive after attach are handled. A posted
     * checkPayState then refreshes the state for views that already have data, for example when a
     * recycled view is reattached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeRefresh()
        if (getData() != null) {
            HandlerUtil.runOnUiThread { checkPayState() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unsubscribeRefresh()
    }

    /**
     * Events are observed on the io scheduler, so checkPayState is posted to the UI thread because
     * it updates views.
     */
    fun subscribeRefresh() {
        if (refreshSubscription != null) return
        refreshSubscription = RxBus.get().autoUnRegister("HOME_REFRESH_ACTION", Action::class.java)
            .observeOn(Schedulers.io())
            .subscribe(object : Observer<Action?> {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {}
                override fun onNext(action: Action?) {
                    try {
                        if (payData != null) {
                            if ("KEY_REFRESH_ITEM" == action?.key) {
                                // Goes on only when the event targets all items or this view's
                                // rxGoodsId; other goods' events are ignored.
                                if (!TextUtils.equals(action.goodsId, "TAG_REFRESH_ALL_ITEM") && !TextUtils.equals(action.goodsId, payData!!.rxGoodsId)) {
                                    return
                                }
                                if (getData() != null) {
                                    EshopLogUtil.d(logTag, "checkPayState getRxJava onNext：goodsId is " + action.goodsId + " state is " + payState)
                                    EshopLogUtil.d(logTag, "checkPayState getRxJava onNext：purchaseList is " + AccountDataFactory.get().create().purchasedList + " ")
                                    HandlerUtil.runOnUiThread { checkPayState() }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions are caught and logged here instead of escaping onNext.
                        EshopLogUtil.logException(e)
                    }
                }
            })
    }

    /**
     * Clearing the field lets subscribeRefresh subscribe again on the next attach.
     */
    fun unsubscribeRefresh() {
        refreshSubscription?.unsubscribe()
        refreshSubscription = null
    }


    /**
     * Expects the original price first, then the current price.
     */
    fun calculateDiscountText(originPrice: String, price: String): String =
        ProductDetailBean.calculateDiscount(originPrice, price)

    // 记录埋点
    fun trackNavigationShow(btnState: String) {
        val sectionCode = ConfigRepository.getInstance().eshopConfig?.sharjahConfig?.sourceDes
        val trackParams = HashMap<String, String?>()
        trackParams.put("sectionCode", ConfigRepository.getInstance().eshopConfig?.sharjahConfig?.sourceDes)
        trackParams.put("style", style)
        trackParams.put("btnState", btnState)
        if (ShopManager.INSTANCE.isInternationalApp) {
            if (ShopManager.INSTANCE.getCallback().haveSubscribe()) trackParams.put("selectType","订阅")
        } else {
            trackParams.put("selectType","会员")
        }
        trackParams.put("productId", getData()?.goodsId)
        trackParams.put("productName", getData()?.goodsName)
        SharjahEventManager.get().recordNavigationShow(sectionCode, trackParams)
    }

    /**
     * btnState stays "跳转详情页" unless addSubscribe is true. In that case it reflects the gift
     * config's hasBeenRedeemed flag, with a missing config counting as not redeemed. The image
     * click always passes false.
     */
    fun trackNavigationClick(data: GoodsData, addSubscribe: Boolean) {
        var btnState = "跳转详情页"
        if (addSubscribe) {
            btnState = if (ConfigRepository.getInstance().eshopConfig?.giftConfig?.hasBeenRedeemed == true){
                "已领取"
            }else{
                "未领取"
            }
        }
        val sectionCode = ConfigRepository.getInstance().eshopConfig?.sharjahConfig?.sourceDes
        val trackParams = HashMap<String, String?>()
        trackParams.put("sectionCode", ConfigRepository.getInstance().eshopConfig?.sharjahConfig?.sourceDes)
        trackParams.put("style", style)
        trackParams.put("btnState", btnState)
        if (ShopManager.INSTANCE.isInternationalApp) {
            if (ShopManager.INSTANCE.getCallback().haveSubscribe()) trackParams.put("selectType","订阅")
        } else {
            trackParams.put("selectType","会员")
        }
        trackParams.put("selectStyle", "图片")
        trackParams.put("productId", data.goodsId)
        trackParams.put("productName", data.goodsName)
        SharjahEventManager.get().recordNavigationClick(sectionCode, trackParams)
    }

    // 记录点击商品跳转结果(国内、国际)
    fun trackNavigationClickFeedback(data: GoodsData, addSubscribe: Boolean, result: Boolean) {
        var btnState = "跳转详情页"
        val unReceive = "未领取"
        val hasReceived = "已领取"
        if (addSubscribe) {
            btnState = if (ConfigRepository.getInstance().eshopConfig?.giftConfig?.hasBeenRedeemed == true){
                hasReceived
            }else{
                unReceive
            }
        }
        val sectionCode = ConfigRepository.getInstance().eshopConfig?.sharjahConfig?.sourceDes
        val trackParams = HashMap<String, String?>()
        trackParams.put("style", style)
        trackParams.put("btnState", btnState)
        if (ShopManager.INSTANCE.isInternationalApp) {
            if (ShopManager.INSTANCE.getCallback().haveSubscribe()) trackParams.put("selectType","订阅")
        } else {
            trackParams.put("selectType","会员")
        }
        trackParams.put("selectStyle", "图片")
        trackParams.put("productId", data.goodsId)
        trackParams.put("productName", data.goodsName)
        if (addSubscribe) {
            trackParams.put("selectAction", if (result) hasReceived else "跳转成功")
        } else {
            trackParams.put("selectAction", if (payState == 5) "商品版本不匹配" else "进入详情")
        }
        SharjahEventManager.get().recordNavigationClickFeedback(sectionCode, trackParams)
    }

}

/*
 * Abstract frame layout for one goods item. It keeps the item's GoodsData, asks the shop callback
 * for store prices and passes the formatted result to bindPriceInfo. It also reports exposure
 * events. An ExposureHandler is created on first use with recordExposure as its callback, and it
 * receives the view's attach, detach, aggregated visibility and window focus changes.
 * recordExposure reports only when data is set and its goodsId is found in InAppGoodsRepository.
 * It then calls onExposeRecorded for subclasses.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.annotation.TargetApi
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopCallback
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager
import com.ralbetec.jalnoren.eshop.analyse.SharjahEventManager
import com.ralbetec.jalnoren.eshop.bean.EshopComInfoBean
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean
import com.ralbetec.jalnoren.eshop.bean.SharjahEvent
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil
import com.ralbetec.jalnoren.eshop.utils.ExposureHandler
import com.superdo.magina.autolayout.widget.AutoFrameLayout

/**
 * 单个商品item视图
 */
abstract class BaseGoodsItemView @TargetApi(21) @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle:Int = 0) : AutoFrameLayout(context, attrs, defStyle) {

  private val tag = "BaseGoodsItemView"

  /**
   * Null until setData is called; recordExposure stops early while it is null.
   */
  private var goodsData: GoodsData? = null

  /**
   * The handler is built on the first access of control, which is a lifecycle hook or resetRecord,
   * not at construction.
   */
  private val controlLazy = lazy {
    ExposureHandler(this) { recordExposure() }
  }

  private val control: ExposureHandler
    get() = controlLazy.value

  open fun getPageSource(): String = ""

  open fun getPageName(): String = ""

  /**
   * 商品模块数据
   */
  fun getData() = goodsData

  /**
   * 数据填充
   */
  open fun setData(data: GoodsData) {
    this.goodsData = data
  }

  open fun bindPriceInfo(price:String, originPrice: String, goodsName:String, showOri:Boolean, priceTag:String) {}

  /**
   * 刷新模块
   */
  fun refreshModules(moduleList: MutableList<String>?) {
    // A null list does nothing. For each module id, every product in that module with goodsType 0
    // is refreshed singly through ShopManager by its goodsID. A failure on one product is logged
    // and the loop goes on with the rest.
    moduleList?.forEach { moduleId ->
      val productsByModuleId = InAppGoodsRepository.instance.findProductsByModuleId(moduleId)
      productsByModuleId.forEach {
        if (it.goodsType == 0) {
          EshopLogUtil.test("refreshModuleList", "刷新含有子模块的单品：数据是:${JsonUtil.toJson(moduleId)}")
          try {
            val goodsId = it.goodsID.toString()
            ShopManager.INSTANCE.refreshSingleModule(goodsId)
          } catch (exception: Exception) {
            EshopLogUtil.test("refreshModuleList", "刷新含有子模块的单品：数据是:${JsonUtil.toJson(moduleId)}失败了")
          }
        }
      }

    }
  }

  /**
   * 请求商品支付信息
   */
  fun requestProductInfo(bean: ProductDetailBean?, sku:String?) {
    // SKU为空，或者商品不存在，直接返回，不拉取后台
    if (sku == null || TextUtils.isEmpty(sku) || bean == null) {
      return
    }
    val shopCallback: ShopCallback = ShopManager.INSTANCE.getCallback()
    // Store prices are requested only when reloadPayInfo returns true; otherwise nothing is
    // fetched and bindPriceInfo is not called.
    val isLoadPricFromSdk = shopCallback.reloadPayInfo()
    if (isLoadPricFromSdk) {
      val productId = bean.inAppProductID
      // Example: sku "a" with inAppProductID "b" requests ["a","b"]; if the product id equals the
      // sku or is empty, only ["a"] is requested.
      val skuList = mutableListOf<String?>(sku)
      // 应用内商品ID与sku不同时一并请求
      if (!TextUtils.equals(productId, sku) && !TextUtils.isEmpty(productId)) {
        skuList.add(productId)
      }
      EshopLogUtil.d(tag, "请求谷歌或者华为后台商品信息：sku列表是${JsonUtil.toJson(skuList)}")
      shopCallback.getComProductInfo(skuList) { comInfoMap ->
        try {
          // The result map is read by sku for price, tag and the default name; the product id
          // entry only supplies an alternative name. With no sku entry, nothing is bound.
          val comContent = comInfoMap.get(sku)
          val usedComContent = comInfoMap.get(productId)
          if (!TextUtils.isEmpty(comContent)) {
            val comBean = JsonUtil.fromJson(comContent, EshopComInfoBean::class.java)
            var usedComBean: EshopComInfoBean? = null
            if (!TextUtils.isEmpty(usedComContent)) {
              usedComBean = JsonUtil.fromJson(usedComContent, EshopComInfoBean::class.java)
            }
            // 默认取应用商店上的商品名称，配置了应用内商品名时优先使用
            var name: String = if (TextUtils.equals(sku, productId) || usedComBean == null) {
              comBean.name
            } else {
              usedComBean.name
            }
            // The name is trimmed before the empty check, so a whitespace-only goodsName counts as
            // unset and the store name is kept.
            if (!TextUtils.isEmpty(bean.goodsName.trim())) {
              name = bean.goodsName
            }
            val priceTag: String
            if (!TextUtils.isEmpty(comBean.priceTag)) {
              priceTag = comBean.priceTag
            } else {
              // Admin 后台上没有配置商品货币单位，且为国际版本，则货币单位为空
              if (ShopManager.INSTANCE.isInternationalApp()) {
                priceTag = ""
              } else {
                // Admin 后台上没有配置商品货币单位，且为国内版本，则取默认货币单位
                priceTag = BBHelper.getContext().getString(R.string.eshop_price_unit)
              }
            }

            val price = comBean.price
            // 如果是国际版，原价根据应用商店返回的金额计算
            val originPrice = if (ShopManager.INSTANCE.isInternationalApp()) {
              // The original price is derived from the store's priceAmountMicros instead of the
              // store's originPrice field.
              bean.getFormatOriginPrice(comBean.priceAmountMicros)
            } else {
              comBean.originPrice
            }
            // This runs inside the callback, whenever getComProductInfo delivers results. Any
            // parse or binding exception in this block is logged and swallowed.
            bindPriceInfo(price, originPrice, name, bean.showOriginPrice(), priceTag)
          }
        } catch (e: Exception) {
          EshopLogUtil.logException(e)
        }
      }
    }
  }

  private fun recordExposure() {
    // 没有商品数据则不上报
    getData() ?: return
    // 数据是否有效
    InAppGoodsRepository.instance.findProductById(getData()!!.goodsId) ?: return
    // 埋点上报
    val data = SharjahEvent.CREATE.showV2(
      getData()!!.localProductPlace,
      getData()!!.goodsId,
      getData()!!.goodsName,
      getData()!!.style,
      getPageName(),
      getPageSource())
    // Each exposure sends two reports: this event, built from position, id, name, style and the
    // subclass page name and source, then the aio info below.
    SharjahEventManager.get().recordHomePageShow(data)

    // 埋点上报
    EshopAioManager.recordHomePageExpo(getData()!!.aioInfo)
    // Subclasses are notified only after both reports have been sent.
    onExposeRecorded()
  }

  abstract fun onExposeRecorded()

  /**
   * 数据重置
   */
  fun resetRecord() {
    EshopLogUtil.d("刷新", "resetRecord")
    // The reset is forwarded to the exposure handler, which is created here if no lifecycle hook
    // has created it yet.
    control.refreshData()
  }

  /**
   * Each lifecycle override calls super first, then forwards the same event to the exposure
   * handler.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    control.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    control.onDetachedFromWindow()
  }

  override fun onVisibilityAggregated(isVisible: Boolean) {
    super.onVisibilityAggregated(isVisible)
    control.onVisibilityAggregated(isVisible)
  }

  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    super.onWindowFocusChanged(hasWindowFocus)
    control.onWindowFocusChanged(hasWindowFocus)
  }
}

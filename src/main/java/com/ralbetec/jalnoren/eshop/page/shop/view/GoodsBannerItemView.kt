package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.analyse.EshopAioManager
import com.ralbetec.jalnoren.eshop.bean.home.GoodsData
import com.ralbetec.jalnoren.eshop.feature.ShopService
import com.ralbetec.jalnoren.eshop.page.shop.bean.Action
import com.ralbetec.jalnoren.utils.RxBus
import rx.Subscriber
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * Banner item that shows a placeholder until the goods image loads successfully.
 */
class GoodsBannerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseGoodsItemView(context, attrs, defStyleAttr) {
    private val goodsImage: GoodsImageView
    private val placeholder: ImageView
    private val placeholderBox: View
    private var loaded = false
    private var subscription: Subscription? = null

    init {
        inflate(context, R.layout.ehop_layout_goods_banner_item, this)
        goodsImage = findViewById(R.id.goods_image)
        placeholder = findViewById(R.id.goods_placeholder)
        placeholderBox = findViewById(R.id.goods_placeholder_box)
    }

    constructor(context: Context, data: GoodsData) : this(context) {
        setData(data)
    }

    override fun onExposeRecorded() {
    }

    private fun subscribeRefresh() {
        // This guard keeps a repeated attach from adding a second subscription.
        if (subscription != null) {
            return
        }
        // Events arrive on an io thread, so the reload below is posted back to the view.
        subscription = RxBus.get().autoUnRegister("HOME_REFRESH_ACTION", Action::class.java).observeOn(Schedulers.io())
                .subscribe(object :Subscriber<Action>(){
                    override fun onCompleted() {
                        
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(t: Action) {
                        if (t.key == "KEY_REFRESH_ITEM_WHEN_NET_CHANGE"){
                            this@GoodsBannerItemView.post {
                                // getData may be null before setData has run.
                                getData()?.let {
                                    loadImage3(it)
                                }
                            }
                        }
                    }

                })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeRefresh()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unsubscribeRefresh()
    }

    private fun unsubscribeRefresh() {
        if (subscription != null) {
            subscription?.unsubscribe();
            subscription = null
        }
    }

    override fun setData(data: GoodsData) {
        super.setData(data)
        // The placeholder image depends on whether the app is the international one.
        placeholder.setImageResource(
                if (ShopManager.INSTANCE.isInternationalApp()) R.drawable.eshop_overseas_placeholder else R.drawable.eshop_inland_placeholder
        )
        loadImage3(data)
    }

    private fun loadImage3(data: GoodsData, reload: Boolean = true) {
        // After one successful load, later calls do nothing, including network-change refreshes. A
        // failed load leaves loaded false, so a refresh retries.
        if (loaded) {
            return
        }
        // img is used unless it is an empty string, in which case goodsIcon is used.
        val path = if (data.goodsDetail.img.isEmpty()) data.goodsDetail.goodsIcon else data.goodsDetail.img
        ShopService.get().imageLoader.loadImage(goodsImage, path,
                {
                    EshopAioManager.recordImageLoad(true, "${path}_加载成功")
                    loaded = true
                    placeholderBox.visibility = View.GONE
                    goodsImage.visibility = View.VISIBLE
                },
                {
                    EshopAioManager.recordImageLoad(false, "${path}_加载失败")
                    placeholderBox.visibility = View.VISIBLE
                    goodsImage.visibility = View.GONE
                })
    }

}

/*
 * Shows a shop header with a close button and either a VIP button or a coin count, and keeps both
 * buttons clear of a screen notch. Construction inflates the layout, registers a notch listener,
 * lays out the header from config and coin state, and subscribes to coin-change events. Attaching
 * to a window subscribes again and detaching unsubscribes. Notch updates come in through a weakly
 * held listener that calls applyMargins, and setAction wires up the button clicks.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.ralbetec.jalnoren.baseservice.BBNotchChangeManager
import com.ralbetec.jalnoren.baseservice.interfaces.INotchChangeListener
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopCallback
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.databinding.HeadViewBinding
import com.ralbetec.jalnoren.eshop.manager.CoinStore
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import java.lang.ref.WeakReference
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AutoRelativeLayout(context, attrs, defStyleAttr) {

    private  var listener: GoodsActionListener? =null
    private  var coinSubscription: Subscription? =null
    /**
     * Read lazily, so the callback is fetched only on the first VIP button click.
     */
    private val shopCallbackLazy: ShopCallback by lazy { ShopManager.INSTANCE.getCallback() }
    private  val vipConfigLazy: ConfigRepository by lazy { ConfigRepository.getInstance() }

    private  var binding: HeadViewBinding? =null
    private var notchListener: NotchListener? = null

    init {
        binding = HeadViewBinding.inflate(LayoutInflater.from(context), this, true)
        notchListener = NotchListener(this)
        BBNotchChangeManager.getInstance().addListener(notchListener)
        // This runs after inflation because refreshHeader reads the binding's views.
        refreshHeader()
        bindCoinObserver()
    }

    fun refreshHeader() {
        val currentSize = NotchScreenUtil.getNotchSize(context)
        // The notch size becomes the left offset and the right offset is zero. With no notch,
        // applyMargins gives the close button a left margin of 28 and the VIP button a right
        // margin of 28.
        applyMargins(currentSize.toInt(), 0)
        val returnBtnImg = ConfigRepository.getInstance().commonConfig.returnBtnImg
        if (!returnBtnImg.isNullOrEmpty()) {
            ShopImageLoader.loadImageWithResId(binding?.buttonClose, returnBtnImg, R.drawable.eshop_header_back)
        }
        // VIP 显示逻辑
        if (!CoinStore.getInstance().isReady()) {
            // The VIP config only matters while the coin store is not ready.
            val vip = vipConfigLazy.getIndexTopVipConfig()
            // The button is hidden if the config turns it off, or if this is the international app
            // and the user has no subscription.
            if (!vip.isShow || (ShopManager.INSTANCE.isInternationalApp && !ShopManager.INSTANCE.getCallback().haveSubscribe())) {
                binding?.buttonVip?.visibility = GONE
            } else {
                val vipImg = vip.img
                binding?.buttonVip?.visibility = VISIBLE
                // The coin head icon is hidden whenever the VIP button is shown.
                binding?.ivCoinHead?.visibility = GONE
                if (!vipImg.isNullOrEmpty()) {
                    ShopImageLoader.loadImageWithResId(binding?.buttonVip, vipImg, R.drawable.eshop_vip_icon)
                }
            }
        } else {
            // Once coins are ready, the VIP button gives way to the coin row showing the current
            // total.
            binding?.buttonVip?.visibility = GONE
            binding?.rlCoin?.visibility = VISIBLE
            binding?.tvCoinNumber?.text = CoinStore.getInstance().getTotalCoins().toString()
        }
    }

    fun bindCoinObserver() {
        // Dropping the old subscription first means that calling this from init and again on
        // attach leaves one live subscription.
        coinSubscription?.unsubscribe()
        coinSubscription = null
        // Shows the current total right away, before any event arrives.
        binding?.tvCoinNumber?.text = CoinStore.getInstance().getTotalCoins().toString()
        // Events are delivered on the main thread, so the TextView update happens on the UI
        // thread.
        coinSubscription = RxBus.get().register("KEY_TAG_COIN_CHANGE", Boolean::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Boolean> {
                override fun onCompleted() {
                }

                // In Rx an error ends the subscription; the next attach registers again.
                override fun onError(e: Throwable?) {
                }

                override fun onNext(t: Boolean?) {
                    // The event carries no amount, so only true triggers a fresh read of the total
                    // from CoinStore. False or null is ignored.
                    if (t == true) {
                        binding?.tvCoinNumber?.text = CoinStore.getInstance().getTotalCoins().toString()
                    }
                }

            })

    }

    /**
     * Each outer margin is at least 28. For example, left 80 and right 0 give the close button a
     * left margin of 80 and the VIP button a left margin of 80 and a right margin of 28.
     */
    fun applyMargins(left: Int, right: Int) {
        // 左侧关闭按钮
        val leftMargin = if (left > 28) {
            left
        } else {
            28
        }
        val buttonClose = binding?.buttonClose
        if (buttonClose != null && buttonClose.getLayoutParams() != null) {
            // The cast assumes a RelativeLayout parent and throws ClassCastException otherwise.
            val lp = buttonClose.getLayoutParams() as RelativeLayout.LayoutParams
            lp.setMargins(leftMargin, 0, right, 0)
            buttonClose.setLayoutParams(lp)
        }
        // 右侧 VIP 按钮
        val rightMargin = if (right > 28) {
            right
        } else {
            28
        }
        val buttonVip = binding?.buttonVip
        if (buttonVip != null && buttonVip.getLayoutParams() != null) {
            val lpRight = buttonVip.getLayoutParams() as RelativeLayout.LayoutParams
            lpRight.setMargins(left, 0, rightMargin, 0)
            buttonVip.setLayoutParams(lpRight)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindCoinObserver()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The field is not cleared, so the unsubscribe at the start of bindCoinObserver runs again
        // harmlessly.
        coinSubscription?.unsubscribe()
    }

     class NotchListener(headerView: HeaderView) : INotchChangeListener {
        /**
         * Held weakly, so the notch manager does not keep the view alive. After collection,
         * updates are dropped.
         */
        private val headerRef: WeakReference<HeaderView> = WeakReference(headerView)

        override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
            val headerView = headerRef.get()
            headerView?.applyMargins(left, right)
        }
    }

     fun setAction(listener: GoodsActionListener?) {
        this.listener = listener
        // The lambda reads listener at click time, so a later setAction replaces it, and a null
        // listener makes the click do nothing.
        binding?.buttonClose?.setOnClickListener { this.listener?.onFootClick() }
        binding?.buttonVip?.setOnClickListener { shopCallbackLazy.openVipCenter() }
    }
}

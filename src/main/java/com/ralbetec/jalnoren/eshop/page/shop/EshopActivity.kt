/*
 * Shop home page. It loads the goods repository, shows the page areas in one list, and opens the
 * goods detail in place over the list through DetailPresenter. start passes an optional goods and
 * module id and primes FreeTryManager before the page opens. After a load, success builds the
 * adapter and opens any requested detail, and failure shows the retry view. finish reports the
 * close result to the host callback, and onDestroy clears the shared shop state.
 */
package com.ralbetec.jalnoren.eshop.page.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.baseservice.BBNotchChangeManager
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.eshop.ShopCallback
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.bean.EshopConfigBean
import com.ralbetec.jalnoren.eshop.bean.GameFreeConfigBean
import com.ralbetec.jalnoren.eshop.databinding.ActivityMainBinding
import com.ralbetec.jalnoren.eshop.detail.ui.DetailPresenter
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager
import com.ralbetec.jalnoren.eshop.interfaces.IEshopErrorLayout
import com.ralbetec.jalnoren.eshop.interfaces.IEshopLoading
import com.ralbetec.jalnoren.eshop.manager.CoinStore
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.manager.EshopViewFactory
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository
import com.ralbetec.jalnoren.eshop.manager.SoundManager
import com.ralbetec.jalnoren.eshop.page.shop.adapter.FixGoodsAdapter
import com.ralbetec.jalnoren.eshop.page.shop.monitor.TouchMonitor

/**
 * Shop home page: the areas of the page data (navigation, banner, goods lists, footer) in one
 * list, with the goods detail opening over it in place.
 */
class EshopActivity : BaseActivity() {

    companion object {
        private const val GOODS_ID_KEY = "KEY_GOODS_ID"
        private const val MODULE_ID_KEY = "KEY_MODULE_ID"

        /**
         * Must be used to open the page, because the owned props and free-try config are written
         * into FreeTryManager here rather than carried in the intent. A null config opens the page
         * with no detail to show.
         */
        @JvmStatic
        fun start(activity: Activity, config: EshopConfigBean?) {
            val intent = Intent(activity, EshopActivity::class.java)
            if (config != null) {
                intent.putExtra(GOODS_ID_KEY, config.goodsId)
                intent.putExtra(MODULE_ID_KEY, config.moduleId)
                FreeTryManager.getInstance().setOwnedProps(config.propsTotalNum)
                // parseConfigs takes a JSON list, so the single config is wrapped in a one-item
                // list and serialized again. If fromJson returns null, the free-try configs are
                // left as they were.
                JsonUtil.fromJson(config.gameFreeConfig, GameFreeConfigBean::class.java)?.let {
                    FreeTryManager.getInstance().parseConfigs(JsonUtil.toJson(listOf(it)))
                }
            }
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var presenter: DetailPresenter
    private var loadingView: IEshopLoading? = null
    private var errorView: IEshopErrorLayout? = null

    /**
     * Routes goods taps from the list to the in-place detail; presenter is set in onCreate before
     * any adapter can fire this.
     */
    private val uiCallback = object : UiCallbackImpl() {
        override fun onGoodsDetail(goodsId: String, moduleId: String, view: View) {
            presenter.openDetail(goodsId, moduleId, view)
        }
    }

    override fun registerOrientationEventListener(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ShopManager.INSTANCE.setShopCenterState(true)
        uiCallback.setActivity(this)
        presenter = DetailPresenter(binding.eshopDetail, this, false)
        binding.eshopDetail.root.visibility = View.GONE
        binding.goodsInfoList.layoutManager = LinearLayoutManager(this)
        binding.goodsInfoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true while the list can still scroll up, so the
                // to-top button shows only after the list leaves its top.
                if (recyclerView.canScrollVertically(-1)) binding.buttonToTop.show() else binding.buttonToTop.hide()
            }
        })
        binding.buttonToTop.setOnClickListener { binding.goodsInfoList.smoothScrollToPosition(0) }
        binding.bottomView.setFrom("首页")
        binding.bottomView.setData(ConfigRepository.getInstance().indexVipConfig)
        loadingView = EshopViewFactory.createLoadingView(binding.root)
        errorView = EshopViewFactory.createErrorView(binding.root)
        errorView?.setOnRetryListener { loadGoods() }
        errorView?.setOnCloseListener { finish() }
        TouchMonitor.monitorInstance.attachContext(this)
        TouchMonitor.monitorInstance.attachTo(window)
        SoundManager.playEnterPageSound(this)
        ShopManager.INSTANCE.callback.onExposure(0x01, "")
        ShopManager.INSTANCE.callback.synUserInfo(0, "")
        loadGoods()
    }

    /**
     * Hides any earlier error before showing loading, so a retry never shows both at once; each
     * result hides loading first.
     */
    private fun loadGoods() {
        errorView?.hideLayout()
        loadingView?.showLoading()
        InAppGoodsRepository.instance.load(object : InAppGoodsRepository.LoadCallback {
            override fun onSuccess() {
                loadingView?.hideLoading()
                showGoods()
            }

            override fun onFailure() {
                loadingView?.hideLoading()
                errorView?.showNetError()
            }
        })
    }

    private fun showGoods() {
        // The load can finish after the page has closed; this return stops the adapter and detail
        // from being set up on a finished activity.
        if (isFinishing || isDestroyed) return
        // Copies the cached areas into a new list so the adapter does not share the repository's
        // list; with no cached page, the list is empty.
        val areas = ArrayList(InAppGoodsRepository.instance.cachedPageData?.areaData ?: emptyList())
        binding.goodsInfoList.adapter = FixGoodsAdapter(areas, uiCallback)
        val goodsId = intent.getStringExtra(GOODS_ID_KEY)
        val moduleId = intent.getStringExtra(MODULE_ID_KEY)
        // Opens the detail if either id was passed, using an empty string for the one that is
        // missing.
        if (!goodsId.isNullOrEmpty() || !moduleId.isNullOrEmpty()) {
            presenter.openDetail(goodsId ?: "", moduleId ?: "", null)
        }
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        BBNotchChangeManager.getInstance().notifyNotchUpdate(left, top, right, bottom)
    }

    override fun onBackPressed() {
        // The presenter handles back first; the page closes only when handleBack returns false.
        if (presenter.handleBack()) return
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish and catches any exception, so a failing host callback cannot
        // stop the page from closing.
        try {
            val callback = ShopManager.INSTANCE.callback
            // A purchase recorded in uiCallback means pay success. The second flag also counts a
            // result from the detail presenter.
            val reason = if (uiCallback.isUnlocked) ShopCallback.CloseReason.REASON_PAY_SUCCESS
            else ShopCallback.CloseReason.REASON_BACK
            callback.onCloseShop(reason, uiCallback.isUnlocked || presenter.hasResult(), CoinStore.getInstance().isCoinChanged)
            callback.synUserInfo(1, "退出内购首页")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reverses what this page set up: the shop-open flag and shop data, the free-try configs
        // from start, the presenter and the touch monitor.
        ShopManager.INSTANCE.setShopCenterState(false)
        ShopManager.INSTANCE.clearData()
        FreeTryManager.getInstance().clearFreeTryConfigs()
        presenter.release()
        TouchMonitor.monitorInstance.release()
    }
}

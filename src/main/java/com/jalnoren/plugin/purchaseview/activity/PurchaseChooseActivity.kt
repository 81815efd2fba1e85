/*
 * Shows a purchase-choice screen where the user can either pay for an item or unlock it by
 * watching a rewarded video. The companion start stores the pay method data and result callback in
 * PurchaseViewManager, then opens this activity from the current activity with the SKU passed as
 * JSON. initData parses that SKU and closes the screen if it is missing, and initView binds the
 * title, price, unlock text, colors and click handlers. A video unlock subscribes to reward events
 * on RxBus, and a granted reward reports success to the manager and closes the screen. onDestroy
 * reports a false result and drops the reward subscription.
 */
package com.jalnoren.plugin.purchaseview.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.bean.RewardRxBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.managers.paymethod.PayMethodData
import com.jalnoren.plugin.purchaseview.R
import com.jalnoren.plugin.purchaseview.manager.PurchaseAnalytics
import com.jalnoren.plugin.purchaseview.manager.PurchaseViewManager
import com.jalnoren.plugins.pao.RewardedVideoPao
import com.jalnoren.utils.ClickUtils
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.ralbetec.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.util.LayoutUtil
import rx.Observer
import rx.Subscription

/**
 * 功能：购买选择界面
 */
class PurchaseChooseActivity : BaseAppActivity() {

    companion object {

        /**
         * The manager state is set before the current activity is checked, so if App.get().curAct
         * is null the callback and data are stored but no screen opens.
         */
        fun start(data: PayMethodData, skuDetail: SkuDetailBean, callback: Observer<String>) {
            //设置PayMethodData
            PurchaseViewManager.setPayMethodData(data)
            //设置购买结果回调
            PurchaseViewManager.setPurchaseCallback(callback)
            App.get().curAct?.let {
                //开启购买界面
                val intent = Intent(
                    it,
                    PurchaseChooseActivity::class.java
                )
                // initData reads this same "SkuDetailBean" key and finishes if the string is
                // empty.
                intent.putExtra("SkuDetailBean", JsonUtil.toJson(skuDetail))
                it.startActivity(intent)
            }
        }
    }

    /**
     * Each view is looked up lazily on first access, which happens in initView or later.
     */
    private val layoutRoot by lazy { findViewById<View>(R.id.layoutRoot) }
    private val layoutFrame by lazy { findViewById<View>(R.id.layoutFrame) }
    private val layoutReward by lazy { findViewById<View>(R.id.layoutReward) }
    private val layoutRewardBg by lazy { findViewById<View>(R.id.layoutRewardBg) }
    private val layoutPurchase by lazy { findViewById<View>(R.id.layoutPurchase) }
    private val ivClose by lazy { findViewById<View>(R.id.ivClose) }
    private val ivVideoIcon by lazy { findViewById<ImageView>(R.id.ivVideoIcon) }
    private val ivKeyVideo by lazy { findViewById<ImageView>(R.id.ivKeyVideo) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val tvPrice by lazy { findViewById<TextView>(R.id.tvPrice) }
    private val tvFreeTime by lazy { findViewById<TextView>(R.id.tvFreeTime) }
    /**
     * Stays null until initData parses the intent; the click handlers use it with !! on the basis
     * that initData succeeded.
     */
    private var skuDetail: SkuDetailBean? = null
    /**
     * Holds the RxBus reward subscription while a video unlock is pending, and is null when there
     * is none.
     */
    private var subscription: Subscription? = null

    override fun setScreenRotation() {
    }

    override fun initContentView(): View {
        return View.inflate(this, R.layout.plugin_purchase_view_main_activity, null)
    }

    override fun initData() {
        super.initData()
        val intent = intent
        if (intent == null) {
            finish()
            return
        }
        // The screen closes in three cases: there is no intent, the extra is empty, or the JSON
        // parses to null.
        val skuDetailStr = intent.getStringExtra("SkuDetailBean")
        if (TextUtils.isEmpty(skuDetailStr)) {
            finish()
            return
        }
        this.skuDetail = JsonUtil.fromJson(skuDetailStr, SkuDetailBean::class.java)

        this.skuDetail?.let {
            PurchaseAnalytics.trackShow(it.sku)
        } ?: finish()
    }

    override fun initView() {
        super.initView()

        //点击空白
        layoutRoot.setOnClickListener { onRootClick() }

        //点击外层frame
        layoutFrame.setOnClickListener { onFrameClick() }

        skuDetail?.let {
            //初始化商品项名称
            tvTitle.text = it.name
            //根据标题行数调整标题高度
            tvTitle.post { adjustTitleLayout() }

            //初始化购买文案
            bindPurchaseType(it.purchaseType)

            //初始化价格
            tvPrice.text = it.price

            //点击视频解锁
            layoutReward.setOnClickListener { _ ->
                onRewardClick(it)
            }

            //点击购买按钮
            layoutPurchase.setOnClickListener {
                onPurchaseClick()
            }

            //点击关闭按钮
            ivClose.setOnClickListener {
                onCloseClick()
            }
        }
    }

    override fun onDestroy() {
        // Runs on every teardown, whether the user cancelled, started a purchase or finished a
        // video unlock.
        PurchaseViewManager.notifyUnlockResult(false, "")
        unsubscribeReward()
        super.onDestroy()
    }

    /**
     * 解除激励的订阅
     */
    private fun unsubscribeReward() {
        // The subscription is released only if it is still active, then cleared so that
        // subscribeReward can create a new one.
        if (subscription != null && subscription?.isUnsubscribed == false) {
            subscription?.unsubscribe()
        }
        subscription = null
    }

    /**
     * 订阅激励事件的回调
     */
    private fun subscribeReward() {
        // Prevents stacking a second listener when the reward button is pressed again while a
        // subscription is still active.
        if (subscription == null || subscription?.isUnsubscribed == true) {
            subscription = RxBus.get().autoUnRegister(
                RewardRxBean.TAG,
                RewardRxBean::class.java
            ).subscribe(object : Observer<RewardRxBean?> {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                }

                // A granted reward reports result "1" and closes the screen. A refused reward only
                // shows a toast, so the screen and the subscription stay in place for another try.
                override fun onNext(it: RewardRxBean?) {
                    if (it != null) {
                        if (it.isReward) {
                            //解锁成功
                            unlockAndFinish("1")
                        } else {
                            //解锁失败
                            ToastUtil.showToastShort(R.string.plugin_purchase_view_unlock_fail)
                        }
                    }
                }
            })
        }
    }

    /**
     * 解锁和关闭界面
     */
    private fun unlockAndFinish(result: String) {
        // The unlock is reported before finish(), so the success result reaches the manager ahead
        // of the false result sent from onDestroy.
        PurchaseViewManager.notifyUnlockResult(true, result)
        ToastUtil.showToastShort(R.string.plugin_purchase_view_unlock_success)
        finish()
    }

    /**
     * 根据type配置购买按钮文案
     */
    private fun bindPurchaseType(purchaseType: String?) {
        // Any null or unrecognized type falls through to the one-day text; for example, "weekly"
        // shows plugin_purchase_view_unlock_one_day.
        val resStrId =
            when (purchaseType) {
                "forever" -> R.string.plugin_purchase_view_unlock_forever
                "timeLimit" -> R.string.plugin_purchase_view_unlock_time_limit
                "once" -> R.string.plugin_purchase_view_unlock_one_time
                else -> R.string.plugin_purchase_view_unlock_one_day
            }
        tvFreeTime.setText(resStrId)
        // Only "timeLimit" gets the separate color pair and icons; every other type, including
        // null, uses the default green set.
        if (purchaseType == "timeLimit") {
            layoutReward.setBackgroundColor(Color.parseColor("#FF36D6BA"))
            layoutRewardBg.setBackgroundColor(Color.parseColor("#FF2AC5AA"))
            ivVideoIcon.setImageResource(R.drawable.plugin_purchase_view_video_time_limit)
            ivKeyVideo.setImageResource(R.drawable.plugin_purchase_view_key_time_limit)
        } else {
            layoutReward.setBackgroundColor(Color.parseColor("#6DD4AC"))
            layoutRewardBg.setBackgroundColor(Color.parseColor("#3FC792"))
            ivVideoIcon.setImageResource(R.drawable.plugin_purchase_view_video)
            ivKeyVideo.setImageResource(R.drawable.plugin_purchase_view_key_video)
        }
    }

    /**
     * 点击空白区域
     */
    private fun onRootClick() {
        //购买取消的统计
        PurchaseAnalytics.trackCancel(skuDetail!!.sku)
        //关闭界面
        finish()
    }

    /**
     * A click listener makes the frame consume taps inside it, so those taps do not reach
     * layoutRoot, which would cancel and close the screen.
     */
    private fun onFrameClick() {}

    /**
     * 点击关闭
     */
    private fun onCloseClick() {
        //购买取消的统计
        PurchaseAnalytics.trackCancel(skuDetail!!.sku)
        //关闭界面
        finish()
    }

    /**
     * 点击购买
     */
    private fun onPurchaseClick() {
        //点击太过频繁
        if (ClickUtils.isFastDoubleClick(layoutPurchase)) {
            // Repeated taps in quick succession on the purchase button are ignored, so the
            // purchase is not started twice.
            return
        }
        // Without network the screen stays open after the toast, so the user can try again.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.setting_net)
        } else {
            //购买点击的统计
            PurchaseAnalytics.trackPurchaseClick(skuDetail!!.sku)
            //触发购买
            PurchaseViewManager.startPurchase()
            //关闭界面
            finish()
        }
    }

    /**
     * 视频解锁
     */
    private fun onRewardClick(skuDetail: SkuDetailBean) {
        // Repeated taps in quick succession on the reward button are ignored.
        if (ClickUtils.isFastDoubleClick(layoutReward)) {
            return
        }
        // A time-limited item unlocks right away with result "5". It skips the network check, the
        // video and the reward analytics.
        if (TextUtils.equals(skuDetail.purchaseType, "timeLimit")) {
            unlockAndFinish("5")
            return
        }
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.setting_net)
        } else {
            // When no video is ready, the click is tracked with type "none" so it can be told
            // apart from real video plays, and no subscription is made.
            if (RewardedVideoPao.isPlayRewardedVideo()) {
                //当前有可播放的激励视频
                //视频解锁点击的统计
                PurchaseAnalytics.trackRewardClick(skuDetail.sku, skuDetail.purchaseType)
                //播放视频
                RewardedVideoPao.playRewardedVideo()
                //订阅激励的回调
                subscribeReward()
            } else {
                //当前没有激励视频，加载失败
                //视频解锁点击的统计
                PurchaseAnalytics.trackRewardClick(skuDetail.sku, "none")
                ToastUtil.showToastShort(R.string.bb_common_ad_load_fail)
            }
        }
    }

    /**
     * 根据标题行数调整布局
     */
    private fun adjustTitleLayout() {
        // A multi-line title gets 132f as the last argument to adapterView4LL and a single-line
        // title gets 112f; the first value is 0f in both cases.
        if (tvTitle.lineCount > 1) {
            LayoutUtil.adapterView4LL(tvTitle, 0f, 132f)
        } else {
            LayoutUtil.adapterView4LL(tvTitle, 0f, 112f)
        }
    }
}

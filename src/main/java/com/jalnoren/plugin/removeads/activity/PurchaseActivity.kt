/*
 * Shows the purchase screen for removing ads. It builds either a single remove-ads page or a
 * combined page that also sells an unlock-all product, chosen once in initContentView from the
 * entry config and the module purchase info. Each page requests store prices asynchronously and
 * fills its price views through posted blocks. Buy taps pass a parent verification dialog before
 * BillingClientHolder.purchase, and a successful result closes the activity. A rewarded-video
 * option grants ad-free time: bindRemoveAdsButtons captures its views, and updateRewardState
 * redraws them from rewardReady, RemoveAdsHelper and billing state when the timer ends or an RxBus
 * reward or load event arrives.
 */
package com.jalnoren.plugin.removeads.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.bean.RemoveAdEntryConfigBean
import com.jalnoren.bean.RewardRxBean
import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.helper.BBPayHelper
import com.jalnoren.managers.ButtonAnimator
import com.jalnoren.managers.ModulePurchaseManager
import com.jalnoren.managers.paymethod.PayMethod
import com.jalnoren.managers.verify.ParentVerifyDialog
import com.jalnoren.plugin.removeads.R
import com.jalnoren.plugin.removeads.databinding.LayoutRemoveAdsBinding
import com.jalnoren.plugin.removeads.databinding.LayoutRemoveAdsPurchaseAllBinding
import com.jalnoren.plugin.removeads.databinding.LayoutRemoveAdsPurchaseBinding
import com.jalnoren.plugin.removeads.help.RemoveAdsHelper
import com.jalnoren.plugin.removeads.manager.RemoveAdsDebug
import com.jalnoren.plugins.ad.AdRegistry
import com.jalnoren.plugins.pao.BillingClientHolder
import com.jalnoren.utils.AppUtils2
import com.jalnoren.utils.DebugLog
import com.google.gson.Gson
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.utils.ClickUtils
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.ralbetec.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoTextView

import jonathanfinerty.once.Once

import rx.Observer
import rx.Subscription

/**
 * 购买页面
 */
class PurchaseActivity : BaseAppActivity() {

    companion object {
        /**
         * Key for the source location extra; start writes it and initData reads it back, both
         * through getSourceExtraKey.
         */
        private const val SOURCE_EXTRA_KEY = "source"

        /**
         * Opens the page from another activity and passes only the route bean's location; initData
         * falls back to an empty string when the extra is missing.
         */
        fun start(activity: Activity, sourceRouteBean: SubscribeSourceRouteBean) {
            val intent = Intent(activity, PurchaseActivity::class.java)
            intent.putExtra(getSourceExtraKey(), sourceRouteBean.location)
            activity.startActivity(intent)
        }

        fun getSourceExtraKey(): String {
            return SOURCE_EXTRA_KEY
        }

        /**
         * Moves a hint view up and to the side only when it is wider than 126 design units. With
         * scale 1 and a measured width of 150, the top margin comes from -47 and the right margin
         * from (126 - 150) / 2 - 11 = -23, both passed through AutoLayoutUtils.toPxOffset.
         * Narrower views keep their layout. The cast requires the view to carry
         * FrameLayout.LayoutParams, otherwise it throws.
         */
        private fun adjustMargin(view: View) {
            val f = AutoLayout.getScale()
            val measuredWidth = view.measuredWidth.toFloat()
            val layoutMargin = (126 * f).toInt()
            if (measuredWidth > layoutMargin) {
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                layoutParams.setMargins(0, AutoLayoutUtils.toPxOffset(-47.toFloat() * f), AutoLayoutUtils.toPxOffset((layoutMargin - measuredWidth) / 2 - (4 + 7) * f), 0)
                view.layoutParams = layoutParams
            }
        }

        /**
         * Defers adjustMargin to a posted run so it reads measuredWidth after layout rather than
         * the 0 a view reports before measurement; a null hint is skipped.
         */
        private fun postAdjustMargin(view: View?) {
            if (view != null) {
                view.post { adjustMargin(view) }
            }
        }

        /**
         * Used by the remove-ads-only page; the PaymentResultObserver it creates finishes the
         * given activity on success and only shows a toast on failure.
         */
        private fun purchaseRemoveAdsWithResult(activity: PurchaseActivity, isParent: Boolean) {
            val purchaseResultObserver: Observer<String> = PaymentResultObserver(activity)
            val payMethod = PayMethod.create("remove_ads")
            BillingClientHolder.purchase(payMethod, purchaseResultObserver)
        }

        /**
         * Used by the combined page, which shares one result observer between both products; the
         * product id here is always remove_ads.
         */
        private fun purchaseRemoveAds(paymentResultObserver: Observer<String>, isParent: Boolean) {
            val payMethod = PayMethod.create("remove_ads")
            BillingClientHolder.purchase(payMethod, paymentResultObserver)
        }

        /**
         * Reads skuToUnlock when the parent check succeeds, so it buys whichever unlock-all
         * variant the price query found, or unlock_all if none has arrived.
         */
        private fun purchaseUnlockAll(activity: PurchaseActivity, paymentResultObserver: Observer<String>, isParent: Boolean) {
            val payMethod = PayMethod.create(activity.skuToUnlock)
            BillingClientHolder.purchase(payMethod, paymentResultObserver)
        }
    }

    /**
     * Both are created in subscribeRxEvents and cleared by unsubscribeRx, so they are null before
     * initView and after finish.
     */
    private var rewardSubscription: Subscription? = null
    private var loadedSubscription: Subscription? = null

    /**
     * Overwritten by the price query with the first unlock_all, unlock_all2 or unlock_all3 entry
     * returned; a null sku falls back to unlock_all.
     */
    var skuToUnlock: String = "unlock_all"
    var source: String = ""

    /** 剩余时间文案 */
    private var remainingTimeText: AutoTextView? = null

    /** 剩余时间容器 */
    private var rewardContainer: AutoRoundLinearLayout? = null

    /** 奖励免广告时长文案 */
    private var rewardTimeText: AutoTextView? = null

    /** 可观看广告提示 */
    private var watchAdHint: View? = null

    /** 不可观看广告提示 */
    private var unlockedHint: View? = null

    /** 观看广告按钮背景 */
    private var watchAdButton: View? = null

    /** 观看广告区域 */
    private var defaultButtonView: View? = null

    /** 一键全解按钮 */
    private var tryButton: View? = null

    /** 隐藏观看广告时展示的提示 */
    private var lockedHint: View? = null

    /** 去广告入口配置 */
    private var configBean: com.jalnoren.bean.RemoveAdEntryConfigBean? = null

    /**
     * Whether a rewarded video can be shown now. It is seeded from AdRegistry.videoAd.isLoaded()
     * in initView, set true by every loaded event, set false after every reward result, and read
     * by updateRewardState and onWatchAd.
     */
    private var rewardReady = false

    override fun initData() {
        super.initData()
        // A missing extra yields an empty source, which is then passed to every analytics event on
        // this page.
        source = intent.getStringExtra(getSourceExtraKey()) ?: ""
    }

    override fun initView() {
        super.initView()
        AiolosAnalysisManager.getInstance().recordEvent("E7F7B63D3_2B5B_4D49_BF05_5C22238DD5ED", source)
        // Snapshot only; later changes arrive through the RxBus subscriptions set up at the end of
        // this method.
        rewardReady = AdRegistry.videoAd.isLoaded()
        // Both callbacks go through AppUtils2.runOnMain before touching views. onTick rewrites
        // only the remaining-time label, while onFinish redraws the whole reward section so the
        // watch button and container reflect the ended reward.
        RemoveAdsHelper.setTimerListener(object : RemoveAdsHelper.RewardTimerListener {
            override fun onTick(time: String) {
                AppUtils2.runOnMain {
                    remainingTimeText?.text = AppUtils2.getString(R.string.removeads_remaining_time) + ": " + time
                }
            }

            override fun onFinish() {
                AppUtils2.runOnMain { updateRewardState() }
            }
        })
        // The hint fields are assigned by bindRemoveAdsButtons while the content view is built;
        // any still null are skipped.
        adjustButtonMargins()
        updateRewardState()
        subscribeRxEvents()
    }

    private fun adjustButtonMargins() {
        postAdjustMargin(watchAdHint)
        postAdjustMargin(unlockedHint)
    }

    /**
     * 更新奖励状态
     * - 更新剩余时间、可用次数文本
     * - 根据奖励完成/可用/开关状态调整按钮显示
     * - 记录奖励展示埋点
     */
    private fun updateRewardState() {
        // Example: with 30 free minutes and 1 of 3 rewards watched, the label reads the formatted
        // free-time string followed by " (1/3)".
        val rewardTotal = RemoveAdsHelper.getRewardTotal()
        val freeMinutes = RemoveAdsHelper.getFreeMinutes()
        val watched = RemoveAdsHelper.getRewardWatched()
        rewardTimeText?.text = "${resources.getString(R.string.removeads_reward_ads_free_time, freeMinutes)} ($watched/$rewardTotal)"

        // 隐藏观看广告时只展示提示，否则根据奖励状态切换按钮
        if (isRewardAdHidden()) {
            rewardTimeText?.visibility = View.GONE
            rewardContainer?.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the button area's space, so showing the locked hint
            // does not resize the section.
            defaultButtonView?.visibility = View.INVISIBLE
            lockedHint?.visibility = View.VISIBLE
        } else {
            // The watch button is drawn disabled when a reward is already running, no video is
            // loaded, or ads are removed by purchase. onWatchAd refuses to play in the same cases,
            // except that it starts a load when no video is ready.
            if (RemoveAdsHelper.isRewardActive() || !rewardReady || BillingClientHolder.isAllowed()) {
                watchAdButton?.setBackgroundResource(R.drawable.removeads_no_ads_watch_ad_unenable)
                watchAdHint?.visibility = View.GONE
                unlockedHint?.visibility = View.VISIBLE
            } else {
                watchAdButton?.setBackgroundResource(R.drawable.removeads_no_ads_watch_ad)
                watchAdHint?.visibility = View.VISIBLE
                unlockedHint?.visibility = View.GONE
            }
            // The remaining-time container shows only while a reward runs; INVISIBLE keeps its
            // space otherwise.
            if (RemoveAdsHelper.isRewardActive()) {
                rewardContainer?.visibility = View.VISIBLE
            } else {
                rewardContainer?.visibility = View.INVISIBLE
            }
            // Recorded on every redraw that shows the watch option, so each timer end and each Rx
            // event adds another event.
            AnalysisManager.recordEvent("X05E32AAD_E447_9DE5_99BF_AC1F75CF3224", "谷歌_" + BBHelper.getContext().getString(R.string.app_name), source)
            lockedHint?.visibility = View.GONE
        }
    }

    /**
     * 是否隐藏观看广告入口
     * - 配置关闭时隐藏
     * - 已去广告、已全解或已订阅时隐藏
     */
    private fun isRewardAdHidden(): Boolean {
        logMessage("isHideWatchAd")
        // A null configBean or rewardRemoveAd counts as not shown, so this returns true until
        // initContentView has loaded the config.
        val show = configBean?.rewardRemoveAd?.isShow ?: false
        if (BBHelper.isDebug()) {
            logMessage("isHideWatchAd show ad is " + show + " configBean " + Gson().toJson(configBean))
        }
        if (!show) {
            return true
        }
        logMessage("isAllow " + BillingClientHolder.isAllowed() + " isUnlockAll " + BillingClientHolder.isUnlockAll() + " isSubscribeVip " + BillingClientHolder.isSubscribeVip())
        return BillingClientHolder.isAllowed() || BillingClientHolder.isUnlockAll() || BillingClientHolder.isSubscribeVip()
    }

    override fun finish() {
        // Cleanup runs here, so the close button and both purchase observers, which all call
        // finish, stop the RxBus listeners and the goon animation and release RemoveAdsHelper,
        // whose timer listener was set in initView.
        unsubscribeRx()
        ButtonAnimator.stop(tryButton)
        RemoveAdsHelper.release()
        // Zero animation resources turn off the closing transition.
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun initContentView(): View {
        val inflater = LayoutInflater.from(this)
        // Assigned before either view is built because bindRemoveAdsButtons calls
        // isRewardAdHidden, which reads configBean.
        configBean = RemoveAdEntryConfigBean.create()
        // The combined page needs non-null purchase info and unlockAllDialog.isShow explicitly
        // true; a null config or flag falls back to the remove-ads-only page.
        return if (ModulePurchaseManager.getPurchaseInfo() != null && configBean?.unlockAllDialog?.isShow == true) {
            createUnlockAllView(inflater)
        } else {
            createRemoveAdsView(inflater)
        }
    }

    /**
     * 创建去广告购买页
     * - 绑定点击事件
     * - 查询去广告价格并展示
     */
    private fun createRemoveAdsView(inflater: LayoutInflater): View {
        val binding = LayoutRemoveAdsPurchaseBinding.inflate(inflater)
        // Shared by close, buy and watch; ClickUtils.isFastDoubleClick drops rapid repeat taps
        // before any branch runs.
        val onClickListener = View.OnClickListener { v ->
            if (ClickUtils.isFastDoubleClick(v)) {
                return@OnClickListener
            }
            if (v == binding.close) {
                finish()
            } else if (v == binding.layoutRemoveAds.buy) {
                AnalysisManager.recordEvent("W33A7474F_D83C_444E_C7A4_BCA69C03260E", "谷歌_" + BBHelper.getContext().getString(R.string.app_name), source)
                // The parent check opens only when remove-ads is not owned per BBPayHelper.isNoAd;
                // the purchase starts from its success listener, never from the tap itself.
                if (!BBPayHelper.isNoAd()) {
                    ParentVerifyDialog.newInstance().setTitleKind(1).setRequestCode(8118).addSuccessListener { isParent: Boolean -> purchaseRemoveAdsWithResult(this, isParent) }.show(BBHelper.getCurrentActivity())
                } else {
                    ToastUtil.showToastShort(AppUtils2.getString(R.string.removeads_unlocked))
                }
            } else if (v == binding.layoutRemoveAds.watch) {
                onWatchAd()
            }
        }
        binding.close.setOnTouchListener(PressFeedbackListener5())
        binding.close.setOnClickListener(onClickListener)
        this.bindRemoveAdsButtons(binding.layoutRemoveAds, onClickListener)
        // The result reaches views only through HandlerUtil.post. Errors and completion are
        // ignored, so after a failed query the section stays as inflated.
        val skus = arrayListOf("remove_ads")
        BillingClientHolder.loadSkuDetails(skus, object : Observer<MutableList<SkuDetailBean>> {
            override fun onNext(detailBeans: MutableList<SkuDetailBean>?) {
                if (detailBeans != null) {
                    for (skuDetailBean in detailBeans) {
                        // Stops at the first remove_ads entry; a null list or one without it
                        // leaves the page unchanged.
                        if (skuDetailBean.sku == "remove_ads") {
                            HandlerUtil.post { showRemoveAdsPrice(this@PurchaseActivity, binding, skuDetailBean) }
                            return
                        }
                    }
                }
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
            }

            private fun showRemoveAdsPrice(activity: PurchaseActivity, binding: LayoutRemoveAdsPurchaseBinding, skuDetailBean: SkuDetailBean) {
                AnalysisManager.recordEvent("ECB8ECB01_0E57_688A_8BEF_DE4E0574A083", "谷歌_" + BBHelper.getContext().getString(R.string.app_name), activity.source)
                // The section and its price appear only here, replacing the loading gif.
                // hideOptionsIfNoAd then swaps the price for the purchased label if remove-ads is
                // already owned.
                binding.layoutRemoveAds.getRoot().visibility = View.VISIBLE
                binding.layoutRemoveAds.gif.visibility = View.GONE
                binding.layoutRemoveAds.name.visibility = View.VISIBLE
                binding.layoutRemoveAds.name.text = skuDetailBean.price
                activity.hideOptionsIfNoAd(binding.layoutRemoveAds)
            }
        })
        return binding.getRoot()
    }

    /**
     * 创建一键全解购买页
     * - 绑定点击事件
     * - 查询去广告与全解价格并展示
     */
    private fun createUnlockAllView(inflater: LayoutInflater): View {
        val binding = LayoutRemoveAdsPurchaseAllBinding.inflate(inflater)
        // One observer serves both products on this page: success closes the activity and then
        // toasts, while failure only toasts and leaves the page open.
        val paymentResultObserver: Observer<String> = object : Observer<String> {
            override fun onNext(purchaseType: String) {
                finish()
                ToastUtil.showToastShort(AppUtils2.getString(R.string.bb_common_purchase_success))
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
                ToastUtil.showToastShort(AppUtils2.getString(R.string.bb_common_purchase_fail))
            }
        }
        val onClickListener = View.OnClickListener { v -> onUnlockAllClick(binding, this, paymentResultObserver, v) }

        binding.close.setOnTouchListener(PressFeedbackListener())
        binding.close.setOnClickListener(onClickListener)
        binding.goon.setOnTouchListener(PressFeedbackListener2())
        binding.goon.setOnClickListener(onClickListener)
        // Kept so finish can stop the goon button's animation.
        this.tryButton = binding.goon
        bindRemoveAdsButtons(binding.layoutRemoveAds, onClickListener)

        // Entries are handled in the order of the returned list, not this request list.
        val skus = arrayListOf("remove_ads", "unlock_all", "unlock_all2", "unlock_all3")
        BillingClientHolder.loadSkuDetails(skus, object : Observer<MutableList<SkuDetailBean>> {
            override fun onNext(detailBeans: MutableList<SkuDetailBean>?) {
                if (detailBeans != null) {
                    for (skuDetailBean in detailBeans) {
                        if (skuDetailBean.sku == "remove_ads") {
                            HandlerUtil.post { showRemoveAdsPrice(this@PurchaseActivity, binding, skuDetailBean) }
                        } else if (skuDetailBean.sku == "unlock_all" || skuDetailBean.sku == "unlock_all2" || skuDetailBean.sku == "unlock_all3") {
                            // The loop returns after the first unlock variant, so a remove_ads
                            // entry after it is never shown. Example: [unlock_all2, remove_ads]
                            // shows only the unlock_all2 price and sets skuToUnlock to
                            // unlock_all2.
                            HandlerUtil.post { showUnlockAllPrice(this@PurchaseActivity, binding, skuDetailBean) }
                            // Set directly in onNext rather than in the posted block, so a tap
                            // made before the price is drawn already uses the found variant.
                            skuToUnlock = skuDetailBean.sku ?: "unlock_all"
                            return
                        }
                    }
                }
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
            }

            private fun showUnlockAllPrice(activity: PurchaseActivity, binding: LayoutRemoveAdsPurchaseAllBinding, skuDetailBean: SkuDetailBean) {
                binding.buy.visibility = View.VISIBLE
                binding.gif.visibility = View.VISIBLE
                // Stopped before starting, so each call begins the animation from a stopped state.
                ButtonAnimator.stop(binding.goon)
                ButtonAnimator.start(binding.goon)
                binding.unlockAllLoading.visibility = View.GONE
                binding.unlockAllPrice.visibility = View.VISIBLE
                binding.unlockAllPrice.text = skuDetailBean.price
                if (App.getAppConfig().isPortrait) {
                    AutoLayoutUtils.setMargin(binding.buy, 0f, 0f, 0f, 0f, 0f, 0f)
                }
                // In portrait, the remove-ads offer wins whichever price arrives second. Here the
                // unlock-all offer hides itself if the remove-ads section is already visible, and
                // showRemoveAdsPrice hides it if it was shown first. The unlock-all event is
                // recorded only when the offer stays.
                if (App.getAppConfig().isPortrait && binding.layoutRemoveAds.getRoot().visibility == View.VISIBLE) {
                    activity.logMessage("如果是竖屏产品，优先展示removeAd,隐藏removeAll")
                    binding.buy.visibility = View.GONE
                    binding.gif.visibility = View.GONE
                } else {
                    AnalysisManager.recordEvent("L7F59A767_F1CF_6148_00F2_8807A3BC3282", "谷歌_" + BBHelper.getContext().getString(R.string.app_name), activity.source)
                }
                // Both run after the price fill so the owned-product styles override it.
                activity.applyUnlockAllState(binding)
                activity.applyUnlockedLayout(binding)
            }

            private fun showRemoveAdsPrice(activity: PurchaseActivity, binding: LayoutRemoveAdsPurchaseAllBinding, skuDetailBean: SkuDetailBean) {
                binding.layoutRemoveAds.getRoot().visibility = View.VISIBLE
                binding.gif.visibility = View.VISIBLE
                binding.layoutRemoveAds.gif.visibility = View.GONE
                binding.layoutRemoveAds.name.visibility = View.VISIBLE
                binding.layoutRemoveAds.name.text = skuDetailBean.price
                // Mirror of the portrait rule in showUnlockAllPrice for when the unlock-all offer
                // was drawn first; this event is recorded only when it hides that offer.
                if (App.getAppConfig().isPortrait && binding.buy.visibility == View.VISIBLE) {
                    activity.logMessage("如果是竖屏产品，优先展示removeAd,隐藏removeAll")
                    binding.buy.visibility = View.GONE
                    binding.gif.visibility = View.GONE
                    AnalysisManager.recordEvent("ECB8ECB01_0E57_688A_8BEF_DE4E0574A083", "谷歌_" + BBHelper.getContext().getString(R.string.app_name), activity.source)
                }
                activity.hideOptionsIfNoAd(binding.layoutRemoveAds)
            }
        })
        return binding.getRoot()
    }

    /**
     * 一键全解页点击处理
     * - 关闭、购买去广告、继续全解、观看广告
     */
    private fun onUnlockAllClick(binding: LayoutRemoveAdsPurchaseAllBinding, activity: PurchaseActivity, paymentResultObserver: Observer<String>, v: View) {
        // Checks run in order and each branch returns, so one tap triggers at most one action.
        if (ClickUtils.isFastDoubleClick(v)) {
            return
        }
        if (v == binding.close) {
            activity.finish()
            return
        }
        if (v == binding.layoutRemoveAds.buy) {
            AnalysisManager.recordEvent("W33A7474F_D83C_444E_C7A4_BCA69C03260E", "谷歌_" + BBHelper.getContext().getString(R.string.app_name), activity.source)
            // Already owned gives a toast instead of a purchase; otherwise buying starts only from
            // the parent check's success listener.
            if (BillingClientHolder.isAllowed()) {
                ToastUtil.showToastShort(AppUtils2.getString(R.string.removeads_unlocked))
                return
            }
            ParentVerifyDialog.newInstance().setTitleKind(1).setRequestCode(8118).addSuccessListener { isParent: Boolean -> purchaseRemoveAds(paymentResultObserver, isParent) }.show(BBHelper.getCurrentActivity())
            return
        }
        if (v == binding.goon) {
            AnalysisManager.recordEvent("MD575B0D2_55D9_D7DE_4D03_9DCBC1D04577", "谷歌_" + BBHelper.getContext().getString(R.string.app_name), activity.source)
            // Same guard for unlock-all; the purchase then uses skuToUnlock as it stands when the
            // parent check succeeds.
            if (BillingClientHolder.isUnlockAll()) {
                ToastUtil.showToastShort(AppUtils2.getString(R.string.removeads_unlocked))
                return
            }
            ParentVerifyDialog.newInstance().setTitleKind(1).setRequestCode(8118).addSuccessListener { isParent: Boolean -> purchaseUnlockAll(activity, paymentResultObserver, isParent) }.show(BBHelper.getCurrentActivity())
            return
        }
        if (v == binding.layoutRemoveAds.watch) {
            activity.onWatchAd()
        }
    }

    /**
     * 处理观看广告按钮点击
     * - 防止800毫秒内重复点击
     * - 展示埋点
     * - 未解锁且广告已就绪时播放视频广告，未就绪则加载并提示，已解锁则提示
     */
    private fun onWatchAd() {
        // Once keeps a done-time per tag, and this.toString() makes the tag specific to this
        // instance. A tap is dropped only if this instance marked one within the last 800 ms,
        // since markDone runs after the check.
        if (Once.beenDone(800L, this.toString())) {
            return
        }
        AnalysisManager.recordEvent("LFB3B2F45_C225_0C4C_6F4A_557BCB4252F6", "谷歌_" + BBHelper.getContext().getString(R.string.app_name), source)
        Once.markDone(this.toString())
        // A running reward or removed ads means nothing is played. Otherwise, with no loaded
        // video, a load starts and its loaded event later sets rewardReady and redraws; with a
        // loaded video, it is shown and the result returns through the RewardRxBean subscription.
        if (!RemoveAdsHelper.isRewardActive() && !BillingClientHolder.isAllowed()) {
            if (!rewardReady) {
                AdRegistry.videoAd.load()
                DebugLog.logErrorWithTag("RemoveInterstitialAdsHelper", "点击-没广告被拦截")
                ToastUtil.showToastShort(AppUtils2.getString(R.string.removeads_no_reward_ads))
            } else {
                AiolosAnalysisManager.getInstance().recordEvent("E56977B17_0A20_4DF7_9A54_B634B8250CF8")
                AdRegistry.videoAd.show()
            }
        } else {
            DebugLog.logErrorWithTag("RemoveInterstitialAdsHelper", "点击-不满足去广告条件被拦截")
            ToastUtil.showToastShort(AppUtils2.getString(R.string.removeads_unlocked))
        }
    }

    /**
     * 隐藏观看广告时调整去广告按钮布局
     */
    private fun layoutRemoveAdsViews(binding: LayoutRemoveAdsBinding) {
        // Sets side padding to 121 design units each, 121 px at scale 1, and resizes the buy card
        // to fill a page without the watch option.
        var margin = 121f * AutoLayout.getScale()
        binding.content.setPadding(margin.toInt(), binding.content.getPaddingTop(), margin.toInt(), binding.content.getPaddingBottom())
        AutoLayoutUtils.setSize(binding.buyCard, 548f, 163f)
        AutoLayoutUtils.setSizeAndMargin(binding.buyContent, 534f, 148f, 0f, 8f, 0f, 0f)
        val layoutParams = binding.buyContent.getLayoutParams() as RelativeLayout.LayoutParams
        layoutParams.addRule(14)
    }

    /**
     * 取消事件订阅
     */
    private fun unsubscribeRx() {
        // Each subscription is unsubscribed at most once and then nulled, so a repeated call does
        // nothing.
        val reward = rewardSubscription
        if (reward != null) {
            if (!reward.isUnsubscribed) {
                reward.unsubscribe()
            }
            rewardSubscription = null
        }
        val loaded = loadedSubscription
        if (loaded != null) {
            if (!loaded.isUnsubscribed) {
                loaded.unsubscribe()
            }
            loadedSubscription = null
        }
    }

    /**
     * 订阅事件
     * - 监听激励广告奖励结果与广告加载完成
     * - 触发奖励发放与UI刷新
     */
    private fun subscribeRxEvents() {
        // Both streams come from RxBus.autoUnRegister; the returned Subscription is kept so
        // unsubscribeRx can end it.
        val rewardBean = RxBus.get().autoUnRegister(RewardRxBean.TAG, RewardRxBean::class.java)
        rewardSubscription = rewardBean.subscribe(object : Observer<RewardRxBean> {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
            }

            override fun onNext(t: RewardRxBean?) {
                if (t != null) {
                    // Only a true isReward grants time. Any result, rewarded or not, clears
                    // rewardReady until the next loaded event and then redraws.
                    if (t.isReward) {
                        RemoveAdsHelper.grantReward()
                        // The toast appears only if granting actually started a reward period.
                        if (RemoveAdsHelper.isRewardActive()) {
                            ToastUtil.showToastShort(AppUtils2.getString(R.string.removeads_unlocked))
                        }
                    }
                    rewardReady = false
                    updateRewardState()
                }
            }
        })

        loadedSubscription = RxBus.get().autoUnRegister("TAG_KEY_REWARD_LOADED", Boolean::class.java).subscribe(object : Observer<Boolean?> {
            // The payload is ignored: any value, including false or null, marks the video ready.
            override fun onNext(t: Boolean?) {
                rewardReady = true
                updateRewardState()
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
            }
        })

    }

    /**
     * Called right after a remove-ads price is shown, so it only changes a section that is already
     * visible.
     */
    private fun hideOptionsIfNoAd(removeAdBinding: LayoutRemoveAdsBinding) {
        if (BBPayHelper.isNoAd()) {
            logMessage("去广告已经购买")
            removeAdBinding.name.visibility = View.GONE
            removeAdBinding.description.visibility = View.GONE
            removeAdBinding.purchased.visibility = View.VISIBLE
        }
    }

    /**
     * 已全解时切换为已购买样式，联合会员隐藏去广告入口
     */
    private fun applyUnlockAllState(binding: LayoutRemoveAdsPurchaseAllBinding) {
        // Swaps price and description for the purchased label and stops the goon animation started
        // just before in showUnlockAllPrice.
        if (BillingClientHolder.isUnlockAll()) {
            logMessage("去广告已经购买")
            binding.unlockAllPrice.visibility = View.GONE
            binding.unlockAllDescription.visibility = View.GONE
            binding.unlockAllPurchased.visibility = View.VISIBLE
            ButtonAnimator.stop(binding.goon)
        }
        // For a union VIP the whole remove-ads section, including its watch option, is hidden.
        if (BBPayHelper.isUnionVip()) {
            binding.layoutRemoveAds.getRoot().visibility = View.GONE
        }
    }

    /**
     * 已去广告时切换为已购买样式
     */
    private fun applyUnlockedLayout(binding: LayoutRemoveAdsPurchaseAllBinding) {
        // Swaps in the purchased header and tip and sets the top padding to scaleHeight(10f).
        if (BillingClientHolder.isAllowed()) {
            logMessage("去广告已经购买")
            AutoLayout.getScale()
            binding.content.setPadding(binding.content.getPaddingLeft(), AutoLayoutUtils.scaleHeight(10f), binding.content.getPaddingRight(), binding.content.getPaddingBottom())
            binding.notPurchasedHeader.visibility = View.GONE
            binding.purchasedHeader.visibility = View.VISIBLE
            binding.purchasedTip.visibility = View.VISIBLE
            binding.notPurchasedTip.visibility = View.GONE
        }
    }

    /**
     * 绑定去广告区域的按钮并记录需要刷新的控件
     */
    private fun bindRemoveAdsButtons(binding: LayoutRemoveAdsBinding, onClickListener: View.OnClickListener) {
        binding.buy.setOnTouchListener(PressFeedbackListener3())
        binding.buy.setOnClickListener(onClickListener)
        binding.watch.setOnTouchListener(PressFeedbackListener4())
        binding.watch.setOnClickListener(onClickListener)
        // updateRewardState, adjustButtonMargins and the timer listener update these fields; on
        // the combined page they point into its embedded remove-ads section.
        rewardTimeText = binding.rewardTime
        rewardContainer = binding.rewardContainer
        remainingTimeText = binding.remainingTime
        watchAdButton = binding.watchAdButton
        watchAdHint = binding.watchAdHint
        unlockedHint = binding.unlockedHint
        lockedHint = binding.lockedHint
        defaultButtonView = binding.watchAdLayout
        // When the watch option is hidden, the watch button is removed and layoutRemoveAdsViews
        // resizes the buy card to fill its space.
        if (!isRewardAdHidden()) {
            binding.watch.visibility = View.VISIBLE
            return
        }
        binding.watch.visibility = View.GONE
        layoutRemoveAdsViews(binding)
    }

    private fun logMessage(message: String) {
        RemoveAdsDebug.logInfo(message)
    }

    /**
     * 创建按钮点击反馈监听
     */
    private class PressFeedbackListener : View.OnTouchListener {
        /**
         * Sets pressed on down and clears it on up or cancel; returning false leaves the event to
         * the view, so the click listener still fires.
         */
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v?.isPressed = true
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v?.isPressed = false
            }
            return false
        }
    }

    /**
     * 创建按钮点击反馈监听2
     */
    private class PressFeedbackListener2 : View.OnTouchListener {
        /**
         * Same press handling as PressFeedbackListener.
         */
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v?.isPressed = true
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v?.isPressed = false
            }
            return false
        }
    }

    /**
     * 创建按钮点击反馈监听3
     */
    private class PressFeedbackListener3 : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v?.isPressed = true
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v?.isPressed = false
            }
            return false
        }
    }

    /**
     * 创建按钮点击反馈监听4
     */
    private class PressFeedbackListener4 : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v?.isPressed = true
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v?.isPressed = false
            }
            return false
        }
    }

    /**
     * 创建按钮点击反馈监听5
     */
    private class PressFeedbackListener5 : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v?.isPressed = true
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v?.isPressed = false
            }
            return false
        }
    }

    /**
     * Result observer for the remove-ads-only page; it holds the activity so it can finish it.
     */
    private class PaymentResultObserver(private val activity: PurchaseActivity) : Observer<String> {
        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            ToastUtil.showToastShort(AppUtils2.getString(R.string.bb_common_purchase_fail))
        }

        /**
         * The activity finishes first, so the success toast shows as the page closes.
         */
        override fun onNext(t: String?) {
            this.activity.finish()
            ToastUtil.showToastShort(AppUtils2.getString(R.string.bb_common_purchase_success))
        }
    }
}

/*
 * Runs a full-screen subscription page. onCreate themes the views from SubscribeConfig, builds the
 * banner, welfare row, product list and agreement links, and then takes one of two paths. With no
 * network and no cached products it shows a no-network error. Otherwise it prepares the entry
 * sound and launches a PackageFetchCoroutine. The companion's onProductsLoaded fills the adapter
 * from the shared package caches; on the first successful fill it also sends exposure analytics,
 * starts the banner auto-scroll and plays the entry sound. Tapping pay stores a PendingPayment
 * before handing a SubscribePayBean to SubscribePayHelper. finish releases sound, payment,
 * animation and load state, then reports "close" to the optional callback method.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.opensource.svgaplayer.SVGAParser
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.download.DownloadManager
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.analysis.SubscribeAnalysis
import com.ralbetec.jalnoren.subscribe.api.ISubscribeErrorView
import com.ralbetec.jalnoren.subscribe.api.ISubscribeLoadingView
import com.ralbetec.jalnoren.subscribe.base.api.IAccountAction
import com.ralbetec.jalnoren.subscribe.base.api.IAccountStateProvider
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductConfigBean
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeEventType
import com.ralbetec.jalnoren.subscribe.databinding.SubscribeFullBinding
import com.ralbetec.jalnoren.subscribe.helper.RewardVideoHolder
import com.ralbetec.jalnoren.subscribe.helper.SoundDownloadManager
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeConfig
import com.ralbetec.jalnoren.subscribe.helper.SubscribeEventHolder
import com.ralbetec.jalnoren.subscribe.helper.SubscribePayHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeSoundHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeWebAgreementHelper
import com.ralbetec.jalnoren.subscribe.manager.SubscribeManager
import com.ralbetec.jalnoren.subscribe.ui.adapter.BannerAdapter
import com.ralbetec.jalnoren.subscribe.ui.adapter.SubscribeProductAdapter
import com.ralbetec.jalnoren.subscribe.ui.dialog.TipDialog
import com.ralbetec.jalnoren.subscribe.ui.widget.SubscribeErrorLayout
import com.ralbetec.jalnoren.subscribe.ui.widget.SubscribeWelfareItemLayout
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.FileUtils
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import jonathanfinerty.once.Once
import kotlinx.coroutines.Job

/**
 * The activity owns all mutable page state in public fields so that the companion functions and
 * the helper callbacks built with this instance can read and change it.
 */
class SubscribeActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other method touches a view; every view access goes through
     * this binding.
     */
    lateinit var binding: SubscribeFullBinding
    /**
     * Created in onCreate; its data and selectedPosition decide which product the pay button buys
     * and which label it shows.
     */
    var productAdapter: SubscribeProductAdapter? = null
    /**
     * Either a view supplied by SubscribeConfig.ui or the inflated stub; set to null in onDestroy.
     */
    var loadingView: ISubscribeLoadingView? = null
    var errorView: ISubscribeErrorView? = null
    /**
     * Holds the auto-scroll subscription so that startScrollLoop can replace it and finish can
     * dispose it.
     */
    var scrollDisposable: Disposable? = null

    /**
     * Built once by setupPriceViews; finish cancels it and restores the pay button's scale.
     */
    var pulseAnimator: AnimatorSet? = null
    /**
     * Read from the launching intent; when non-null, finish reports "close" to
     * SubscribeBusinessHelper.businessApi under this name.
     */
    var callbackMethod: String? = null
    /**
     * Set just before startPay; startPay does nothing while this is null, and finish clears it.
     */
    var pendingPayment: PendingPayment? = null
    /**
     * The latest product-fetch job; handleRetryClick replaces it and finish cancels it.
     */
    var loadJob: Job? = null
    var loadingDialog: TipDialog? = null
    /**
     * startScrollLoop starts the banner loop only while this is 0.
     */
    var scrollState = 0
    /**
     * Limits exposure analytics, the auto-scroll start and the entry sound to the first non-empty
     * product load; onProductsLoaded clears it.
     */
    var firstExposure = true
    /**
     * Starts as the NO_OP provider and is replaced in onCreate, so calls made before onCreate
     * reach NO_OP.
     */
    var accountProvider: IAccountStateProvider = IAccountStateProvider.NO_OP
    var accountAction: IAccountAction = IAccountAction.NO_OP

    /**
     * Returning true opts this activity into BaseActivity's orientation listening, which can lead
     * to onNotchUpdate calls.
     */
    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    /**
     * Pads the top bar horizontally by the cutout insets, or by 20 scaled units on any side whose
     * inset is 0. For example, with a scale of 1.5 and a left inset of 0, the left padding is 30
     * px. The same insets are forwarded to the error view.
     */
    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // The fraction is dropped by toInt, so a scale of 1.26 gives 25 px rather than 25.2.
        val paddingDp = (20 * AutoLayout.getScale()).toInt()
        binding.rlTop.setPadding(
            if (left == 0) paddingDp else left,
            0,
            if (right == 0) paddingDp else right,
            0,
        )
        errorView?.onNotchUpdate(left, top, right, bottom)
    }

    /**
     * Applies theme values, builds every section and decides between the no-network error and a
     * product fetch. The view setup must come first, because the load path and the login checks at
     * the end use the adapter, the error view and the loading view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubscribeFullBinding.inflate(layoutInflater)
        setContentView(binding.root)
        accountProvider = SubscribeManager.getAccountProvider()
        accountAction = SubscribeManager.getAccountAction()
        // Each themed colour follows one pattern: a SubscribeConfig string is parsed only when
        // isHexColor accepts it, and otherwise a bundled colour resource is used, so a malformed
        // value never reaches Color.parseColor.
        binding.ivParent.setBackgroundColor(
            SubscribeConfig.getInstance().let { config ->
                if (SubscribeConfig.isHexColor(config.cancelText)) {
                    Color.parseColor(config.cancelText)
                } else {
                    ContextCompat.getColor(BBHelper.getContext(), R.color.subs_bg)
                }
            }
        )
        binding.tvTitle.setTextColor(
            SubscribeConfig.getInstance().let { config ->
                if (SubscribeConfig.isHexColor(config.agreeText)) {
                    Color.parseColor(config.agreeText)
                } else {
                    ContextCompat.getColor(BBHelper.getContext(), R.color.subs_text_first)
                }
            }
        )
        binding.tvTitle.setStrokeColor(
            SubscribeConfig.getInstance().let { config ->
                if (SubscribeConfig.isHexColor(config.hintText)) {
                    Color.parseColor(config.hintText)
                } else {
                    ContextCompat.getColor(BBHelper.getContext(), R.color.subs_white)
                }
            }
        )
        // A positive paddingTop is used as a drawable resource id for the pay button; 0 or a
        // negative value falls back to subs_bg_confirm. The subscribed background follows the same
        // rule with strokeWidth.
        binding.llPay.background = ContextCompat.getDrawable(
            BBHelper.getApplication(),
            SubscribeConfig.getInstance().paddingTop.takeIf { it > 0 } ?: R.drawable.subs_bg_confirm
        )
        binding.llSubscribed.background = ContextCompat.getDrawable(
            BBHelper.getApplication(),
            SubscribeConfig.getInstance().strokeWidth.takeIf { it > 0 } ?: R.drawable.subs_bg_subscribed
        )
        binding.tvResume.setTextColor(SubscribeConfig.getInstance().getTextColor())
        binding.vUnderline.setBackgroundColor(SubscribeConfig.getInstance().getTextColor())
        binding.tvUserAgreement.setTextColor(SubscribeConfig.getInstance().getTextColor())
        binding.tvUserAgreementVertical.setTextColor(SubscribeConfig.getInstance().getTextColor())
        binding.tvPrivacyAgreement.setTextColor(SubscribeConfig.getInstance().getTextColor())
        binding.tvPrivacyAgreementVertical.setTextColor(SubscribeConfig.getInstance().getTextColor())
        binding.vLine.setBackgroundColor(SubscribeConfig.getInstance().getTextColor())
        // A single colour is computed once and shared by the protocol background, the protocol
        // title background and the renewal background.
        val c = SubscribeConfig.getInstance().let { config ->
            if (SubscribeConfig.isHexColor(config.subtitle)) {
                Color.parseColor(config.subtitle)
            } else {
                ContextCompat.getColor(BBHelper.getContext(), R.color.subs_title)
            }
        }
        binding.bgProtocol.setBackgroundColor(c)
        binding.tvProtocolTitle.setTextColor(SubscribeConfig.getInstance().getTextColor())
        binding.tvProtocolTitle.setBackgroundColor(c)
        binding.tvProtocolContent.setTextColor(SubscribeConfig.getInstance().getTextColor())
        binding.tvProtocol.setTextColor(SubscribeConfig.getInstance().getTextColor())
        binding.bgRenewal.setBackgroundColor(c)
        // The drawable is loaded through AppCompatResources and then tinted with ImageViewCompat,
        // so the tint colour from config applies to vector resources too.
        binding.ivResume.setImageDrawable(
            AppCompatResources.getDrawable(
                this,
                R.drawable.subs_btn_resume
            )
        )
        ImageViewCompat.setImageTintList(
            binding.ivResume,
            ColorStateList.valueOf(
                SubscribeConfig.getInstance().let { config ->
                    if (SubscribeConfig.isHexColor(config.confirmText)) {
                        Color.parseColor(config.confirmText)
                    } else {
                        ContextCompat.getColor(BBHelper.getContext(), R.color.subs_resume)
                    }
                }
            )
        )
        binding.ivNext.setImageDrawable(
            AppCompatResources.getDrawable(
                this,
                R.drawable.subs_btn_protocol_more
            )
        )
        ImageViewCompat.setImageTintList(
            binding.ivNext,
            ColorStateList.valueOf(
                SubscribeConfig.getInstance().let { config ->
                    if (SubscribeConfig.isHexColor(config.title)) {
                        Color.parseColor(config.title)
                    } else {
                        ContextCompat.getColor(BBHelper.getContext(), R.color.subs_next)
                    }
                }
            )
        )
        // Screens wider than 16:9 get a larger margin
        AutoLayoutUtils.applyNormal(
            binding.scrollView,
            0f,
            0f,
            if ((AutoLayout.getScreenWidth().toFloat() / AutoLayout.getScreenHeight()) > 1.7777778f) {
                60f
            } else {
                40f
            },
            0f,
            0f,
            0f
        )
        // Built here but shown only from startPay. Touches outside the dialog do not close it, so
        // it stays up while a payment starts; onDestroy dismisses it.
        loadingDialog = TipDialog(this, R.style.SubscribeLoadingDialog).apply {
            setCanceledOnTouchOutside(false)
            setContentView(R.layout.subs_layout_dialog_loading)
            // tipView points at the dialog's own text view from subs_layout_dialog_loading.
            tipView = findViewById<TextView>(R.id.tv)
        }
        // Each bind call records its EXPOSURE analytics event at bind time, so those events fire
        // once per onCreate whether or not the user interacts.
        bindCloseButton()
        initLoadingAndErrorViews()
        // An optional list of banner paths from the intent; a null or empty list is passed on to
        // loadBannerImages as it stands.
        val bannerPaths = intent.getStringArrayListExtra("intent_banner_paths")
        binding.rvBanner.apply {
            layoutManager = LinearLayoutManager(this@SubscribeActivity)
            val banners = SubscribeBusinessHelper.loadBannerImages(bannerPaths)
            // Without banners, no adapter is set, but the scroll listener is still attached.
            if (banners.isNotEmpty()) {
                adapter = BannerAdapter(banners)
                // Start in the middle so the banner can keep scrolling
                scrollToPosition(Int.MAX_VALUE shr 1)
            }
            addOnScrollListener(SubscribeScrollListener(this@SubscribeActivity))
        }
        // The background animation is posted, so it starts after the first layout pass has given
        // the view its size.
        startBannerAnimation()
        val welfareBean = SubscribeBusinessHelper.buildWelfareBean()
        // A missing bgImage resource is passed as -1.
        SubscribeBusinessHelper.businessApi?.loadImage(
            binding.ivWelfareBg,
            welfareBean.bgImageUrl,
            welfareBean.bgImage ?: -1
        )
        binding.llWelfare.apply {
            // More than three welfare items switches every item to the compact metrics. With 4
            // items, each gets size 84, a margin value of 56, -14 between items and 27 in the
            // fifth slot. With 3 items those values are 104, 46, -8 and 17.
            val isHasMore = (welfareBean.items?.size ?: 0) > 3
            welfareBean.items?.forEachIndexed { index, item ->
                val isFirst = index == 0
                val footerItem = SubscribeWelfareItemLayout(this@SubscribeActivity)
                footerItem.updateView(
                    item.icon,
                    item.iconUrl,
                    item.desc,
                    if (isHasMore) {
                        84f
                    } else {
                        104f
                    }
                )
                footerItem.setOnMarqueeListener(LoadingCounterCallback(this@SubscribeActivity))
                addView(footerItem)
                AutoLayoutUtils.applyNormal(
                    footerItem,
                    0f,
                    0f,
                    if (isHasMore) {
                        56f
                    } else {
                        46f
                    },
                    if (isFirst) {
                        0f
                    } else {
                        if (isHasMore) {
                            -14f
                        } else {
                            -8f
                        }
                    },
                    if (isHasMore) {
                        27f
                    } else {
                        17f
                    },
                    0f
                )
            }
        }
        // SubscribeProductClickListener receives this activity, so taps on a product are handled
        // outside the adapter; productAdapter is assigned before it is attached, because the other
        // methods read the field.
        binding.rvProduct.apply {
            layoutManager = LinearLayoutManager(this@SubscribeActivity)
            addItemDecoration(SpaceItemDecoration())
            productAdapter = SubscribeProductAdapter()
            productAdapter!!.selectListener = SubscribeProductClickListener(this@SubscribeActivity)
            adapter = productAdapter
        }
        // These three calls need productAdapter to exist already, because setupPriceViews' click
        // handler reads the adapter's selection.
        bindAgreementViews()
        bindRestoreButton()
        setupPriceViews()
        // Despite its name, this is the boolean intent flag that asks for the reward section.
        val bannerPaths2 = intent.getBooleanExtra("intent_is_show_reward", false)
        // Nothing happens when the flag is false or SubscribeBusinessHelper.initialized is already
        // true.
        if (bannerPaths2 && !SubscribeBusinessHelper.initialized) {
            val rewardVideo = RewardVideoHolder.rewardVideo
            // If the reward video exists but has not loaded, a RewardAnimationLoader is registered
            // through onRewardLoaded. If the holder is null, the safe call does nothing.
            if (rewardVideo == null || !rewardVideo.isRewardLoad) {
                RewardVideoHolder.rewardVideo?.onRewardLoaded(RewardAnimationLoader(this@SubscribeActivity))
            } else if (!SubscribeBusinessHelper.initialized) {
                // Once the reward is already loaded, the bundled SVGA asset is decoded straight
                // away. The target view is held through a WeakReference, so a pending decode does
                // not keep the view alive.
                SVGAParser(this).decodeFromAssets(
                    "subscribe_reward.svga",
                    RewardAnimationParseCallback(
                        WeakReference(binding.ivAd),
                        this@SubscribeActivity
                    )
                )
            }
        }
        // Remote config text overrides the protocol title and body; an empty value falls back to
        // the bundled strings.
        val subTitle = ConfigManager.getInstance().getConfig("matrix_Oversea_Vip_Statement", "subTitle", "")
        binding.tvProtocolTitle.text = if (TextUtils.isEmpty(subTitle)) {
            BBHelper.getContext().getString(R.string.subs_renewal_agreement_title)
        } else {
            subTitle
        }
        val subStatement = ConfigManager.getInstance().getConfig("matrix_Oversea_Vip_Statement", "subStatement", "")
        binding.tvProtocolContent.text = if (TextUtils.isEmpty(subStatement)) {
            BBHelper.getContext().getString(R.string.subs_purchased_detail_protocol)
        } else {
            subStatement
        }
        // Called here for the initial state; registerLoginCallback below repeats it whenever the
        // login state changes.
        updateLoginButton()
        callbackMethod = intent.getStringExtra("intent_callback_method")
        // The error path is taken only when there is no network and also no cached product list;
        // with a cache, loading continues offline.
        if (!NetUtil.isNetActive() && !SubscribeManager.haveSubscribeProductCache()) {
            LogUtil.e("SubscribeLog", "SubscribeActivity", "无网络")
            SubscribeSoundHelper.playNoNetSound()
            errorView?.showNoNet()
        } else {
            val soundId = SubscribeSoundHelper.audioDirectory
            val conf = ConfigManager.getInstance().getConfig("matrix_Oversea_Vip_Enter_Sound", "sound", "")
            // An empty config, or the literal text "null", sets SubscribeSoundHelper.enabled;
            // finish later deletes the audio directory when that flag is set.
            if (TextUtils.isEmpty(conf) || TextUtils.equals(conf, "null")) {
                LogUtil.e("SubscribeLog", "SubscribeSoundHelper", "未配置数据")
                SubscribeSoundHelper.enabled = true
            } else {
                // The local path is the audio directory followed by the file name taken from the
                // configured value.
                val audioFile = "$soundId${FileUtils.getFileName(conf)}"
                // A missing file starts a download through SoundDownloadManager. An existing file
                // is stored in SubscribeSoundHelper.userId, which onProductsLoaded later plays as
                // the entry sound.
                if (TextUtils.isEmpty(audioFile) || !File(audioFile).exists()) {
                    DownloadManager.download(conf, audioFile, SoundDownloadManager(audioFile))
                } else {
                    LogUtil.e("SubscribeLog", "SubscribeSoundHelper", "文件已经存在，不需要下载")
                    SubscribeSoundHelper.userId = audioFile
                }
            }
            loadingView?.showLoading()
            // launchWhenResumed runs the fetch only while the activity is at least resumed, and
            // suspends it while the activity is paused. The job is kept so that finish can cancel
            // it.
            loadJob = lifecycleScope.launchWhenResumed {
                PackageFetchCoroutine(
                this@SubscribeActivity,
                null,
                ActivityRefreshCallback(this@SubscribeActivity)
            ).run() }
        }
        // Registered on both the error path and the load path, so login changes refresh the user
        // button either way.
        registerLoginCallback()
        // A logged-in member sees the account dialog at once; a user who is not logged in gets the
        // purchase query in logPurchasedProducts.
        if (accountProvider.isLogin()) {
            if (accountProvider.isMember()) {
                SubscribeConfig.showAccountDialog(this, accountProvider, accountAction)
            }
        } else {
            logPurchasedProducts()
        }
    }

    /**
     * A view supplied by SubscribeConfig.ui wins over the built-in ones. Only a supplied loading
     * view gets a close handler that finishes the activity; the stub fallback gets none.
     */
    fun initLoadingAndErrorViews() {
        val root = binding.root
        loadingView = SubscribeConfig.getInstance().ui?.bindLoadingView(root)?.apply {
            setOnCloseClick { finish() }
        } ?: binding.stubBaseLoading.inflate() as ISubscribeLoadingView
        // The fallback error layout is added to the root at MATCH_PARENT in both directions
        // so it covers the page.
        errorView = SubscribeConfig.getInstance().ui?.bindErrorView(root) ?: SubscribeErrorLayout(root.context).apply {
            root.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // The error view starts hidden. Its back action finishes the activity, while both the
        // retry control and a general click run handleRetryClick.
        errorView?.apply {
            hideLayout()
            setBackOnClick { finish() }
            val listener = View.OnClickListener { handleRetryClick(this) }
            setOnRetry(listener)
            setOnClick(listener)
        }
    }

    /**
     * Retries the product fetch. Once.beenDone(500L, tag) is true when the tag was marked within
     * the last 500 ms, so a second tap inside that window is ignored. The tag "CommonUtil" is
     * shared with the pay, restore, agreement and login handlers, so a tap on any one of them also
     * blocks the others for 500 ms.
     */
    fun handleRetryClick(view: ISubscribeErrorView) {
        if (!Once.beenDone(500L, "CommonUtil")) {
            Once.markDone("CommonUtil")
            // Offline, the retry only plays the no-network sound and leaves the error view
            // showing.
            if (!NetUtil.isNetActive()) {
                LogUtil.e("SubscribeLog", "SubscribeActivity", "无网络")
                SubscribeSoundHelper.playNoNetSound()
            } else {
                view.hideLayout()
                loadingView?.showLoading()
                // The new job replaces the stored reference, so finish cancels only the most
                // recent fetch.
                loadJob = lifecycleScope.launchWhenResumed {
                    PackageFetchCoroutine(
                    this@SubscribeActivity,
                    null,
                    ActivityRefreshCallback(this@SubscribeActivity)
                ).run() }
            }
        }
    }

    /**
     * Picks the pay label from the selected product's store details and fits it to the button. An
     * unset selection (-1) or an out-of-range one counts as no product and gives the confirm label
     * with the confirm icon shown.
     */
    fun updateButtonText() {
        val tag = productAdapter?.let { adapter ->
            val pos = adapter.selectedPosition
            val selected = if (pos != -1 && pos < adapter.data.size) adapter.data[pos] else null
            selected?.google
        }
        val text = when {
            // The seven-day check comes first, so a product flagged for both trials shows the
            // seven-day label. Either trial label hides the confirm icon.
            tag?.isSevenDayFree == true -> {
                binding.ivConfirm.visibility = View.GONE
                R.string.subs_7_day_free_trial
            }
            tag?.isThreeDayFree == true -> {
                binding.ivConfirm.visibility = View.GONE
                R.string.subs_3_day_free_trial
            }
            else -> {
                binding.ivConfirm.visibility = View.VISIBLE
                R.string.subs_confirm
            }
        }
        // The label is measured at 60 scaled units against a 900-unit limit. A label that is too
        // wide hides the icon, drops both text views to 50 and applies a non-zero layout to
        // flConfirm. Otherwise the size is 60 and the layout is all zeros.
        val boldText = resources.getString(text)
        val paint = Paint().apply {
            textSize = AutoLayoutUtils.toPx(60f).toFloat()
        }
        if (paint.measureText(boldText) > AutoLayoutUtils.toPx(900f)) {
            binding.ivConfirm.visibility = View.GONE
            binding.tvConfirm.setUnitTextSize(50f)
            binding.tvConfirmShadow.setUnitTextSize(50f)
            AutoLayoutUtils.applyNormal(binding.flConfirm, 0f, 0f, 50f, 0f, 50f, 0f)
        } else {
            binding.tvConfirm.setUnitTextSize(60f)
            binding.tvConfirmShadow.setUnitTextSize(60f)
            AutoLayoutUtils.applyNormal(binding.flConfirm, 0f, 0f, 0f, 0f, 0f, 0f)
        }
        // The shadow view always gets the same text as the main label.
        binding.tvConfirm.text = boldText
        binding.tvConfirmShadow.text = boldText
    }

    /**
     * Scrolls the banner by one pixel every 16 ms, about 60 pixels a second, after a 100 ms start
     * delay, with each step on the main thread. Any existing loop is disposed first, so no more
     * than one runs.
     */
    fun startScrollLoop() {
        // A non-zero scrollState returns at once and leaves any running loop as it is.
        if (scrollState != 0) return
        scrollDisposable?.dispose()
        scrollDisposable = Observable
            .interval(100, 16, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.rvBanner.scrollBy(0, 1)
            }
    }

    /**
     * The restore handler uses the shared 500 ms debounce, records its click, and calls
     * restorePurchases with false and no callback.
     */
    fun bindRestoreButton() {
        com.ralbetec.jalnoren.base.proxy.AnalysisManager.aiolos().recordEvent("H93CF0B12_BB0F_A2E7_2860_D8445F7087A2", SubscribeEventType.EXPOSURE.des)
        binding.tvResume.setOnClickListener {
            if (!Once.beenDone(500L, "CommonUtil")) {
                Once.markDone("CommonUtil")
                com.ralbetec.jalnoren.base.proxy.AnalysisManager.aiolos().recordEvent("H93CF0B12_BB0F_A2E7_2860_D8445F7087A2", SubscribeEventType.CLICK.des)
                BBSoundUtil.get().playClickSound()
                SubscribeManager.restorePurchases(this@SubscribeActivity, false, null)
            }
        }
    }

    /**
     * Posting defers startMatrixAnimation until ivParent has been laid out and has a size.
     */
    fun startBannerAnimation() {
        val parentView = binding.ivParent
        parentView.post { startMatrixAnimation(parentView) }
    }

    /**
     * Switching to MATRIX scale type lets the coroutine move the image by changing the Matrix. The
     * coroutine runs only while the activity is resumed.
     */
    fun startMatrixAnimation(imageView: ImageView) {
        imageView.scaleType = ImageView.ScaleType.MATRIX
        val matrix = Matrix()
        lifecycleScope.launchWhenResumed { MatrixAnimationCoroutine(this@SubscribeActivity, matrix, imageView).run() }
    }

    /**
     * Starts a pulse on the pay button: both axes shrink from 1.0 to 0.9 over 1000 ms, then grow
     * back, with no end. The AnimatorSet is built only on the first call, and a repeat call only
     * restarts it.
     */
    fun setupPriceViews() {
        if (pulseAnimator == null) {
            val scaleX = ObjectAnimator.ofFloat(binding.llPay, "scaleX", 1.0f, 0.9f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            val scaleY = ObjectAnimator.ofFloat(binding.llPay, "scaleY", 1.0f, 0.9f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            pulseAnimator = AnimatorSet().apply {
                playTogether(scaleX, scaleY)
                duration = 1000L
            }
        }
        pulseAnimator?.start()
        com.ralbetec.jalnoren.base.proxy.AnalysisManager.aiolos().recordEvent(
            "P3B1BE2E3_3C23_5A9B_B8C4_5ACBC599CF93",
            SubscribeEventType.EXPOSURE.des,
            "首页"
        )
        val payLayout = binding.llPay
        // The inner listener is invoked straight away with the clicked view, so a tap runs its
        // body directly.
        payLayout.setOnClickListener {
            val listener = View.OnClickListener {
                if (!Once.beenDone(500L, "CommonUtil")) {
                    Once.markDone("CommonUtil")
                    val adapter = productAdapter
                    // The selected product, or null when nothing is selected or the index is past
                    // the end of the data.
                    val product =
                        if (adapter != null && adapter.selectedPosition != -1 && adapter.selectedPosition < adapter.data.size) {
                            adapter.data[adapter.selectedPosition]
                        } else {
                            null
                        }
                    val event = SubscribeEventBean().apply {
                        goodsID = product?.vipPackage?.packageID?.toString()
                        goodsName = product?.vipPackage?.name
                    }
                    com.ralbetec.jalnoren.base.proxy.AnalysisManager.aiolos().recordEvent(
                        "P3B1BE2E3_3C23_5A9B_B8C4_5ACBC599CF93",
                        SubscribeEventType.CLICK.des,
                        "首页"
                    )
                    // The click is reported as SUBSCRIBE before the network check; offline, the
                    // same event is changed to NOT_NET and also reported through onSubscribeFail.
                    event.clickAction = SubscribeActionType.SUBSCRIBE.des
                    SubscribeEventHolder.event?.onSubscribeClick(event)
                    if (!NetUtil.isNetActive()) {
                        SubscribeSoundHelper.playNoNetSound()
                        event.clickAction = SubscribeActionType.NOT_NET.des
                        SubscribeEventHolder.event?.onSubscribeFail(event)
                    } else {
                        BBSoundUtil.get().playClickSound()
                        val google = product?.google
                        // A purchase needs both the product and its store details. Without them,
                        // for example before the store data has loaded, the handler only shows a
                        // wait message.
                        if (product != null && google != null) {
                            val payBean = SubscribePayBean().apply {
                                sku = google.sku
                                offerTags = google.offerTags
                                goodsName = product.vipPackage?.name
                                des = product.vipPackage?.description
                                goodsId = product.vipPackage?.packageID.toString()
                            }
                            // pendingPayment must be set before startPay, which does nothing while
                            // the field is null.
                            pendingPayment = PendingPayment(
                                this@SubscribeActivity,
                                product,
                                google,
                                payLayout,
                                event,
                                payBean
                            )
                            startPay(event, payBean)
                        } else {
                            ToastUtil.showToastShort(R.string.subs_wait_patiently)
                        }
                    }
                }
            }
            listener.onClick(it)
        }
        // Both labels get a vertical gradient that runs from the top of the text to one text size
        // down. CLAMP holds the end colours beyond that range.
        val titlePaint = binding.tvConfirm
        val gradiantColors = intArrayOf(
            Color.parseColor("#FFFFFCD1"),
            Color.parseColor("#FFFFE99C")
        )
        val stops = floatArrayOf(0.0f, 1.0f)
        val linearGradiant = LinearGradient(
            0.0f,
            0.0f,
            0.0f,
            titlePaint.paint.textSize,
            gradiantColors,
            stops,
            Shader.TileMode.CLAMP
        )
        titlePaint.paint.shader = linearGradiant
        titlePaint.invalidate()
        val notePaint = binding.tvSubscribed
        val noteColors = intArrayOf(
            Color.parseColor("#FFD3FFD0"),
            Color.parseColor("#FFF3FFF2")
        )
        val noteGradiant = LinearGradient(
            0.0f,
            0.0f,
            0.0f,
            notePaint.paint.textSize,
            noteColors,
            stops,
            Shader.TileMode.CLAMP
        )
        notePaint.paint.shader = noteGradiant
        notePaint.invalidate()
    }

    /**
     * The agreement row is measured after layout, through the post below, before it chooses
     * between the horizontal and vertical forms. The renewal link uses the shared 500 ms debounce.
     */
    fun bindAgreementViews() {
        val renewLayout = binding.protocolLayout
        renewLayout.post { updateAgreementLayout(renewLayout) }
        with(binding.llRenewalAgreement) {
            com.ralbetec.jalnoren.base.proxy.AnalysisManager.aiolos().recordEvent("E61088798_178C_46B8_ACE3_1295B0A0582F", SubscribeEventType.EXPOSURE.des)
            setOnClickListener {
                if (!Once.beenDone(500L, "CommonUtil")) {
                    Once.markDone("CommonUtil")
                    BBSoundUtil.get().playClickSound()
                    com.ralbetec.jalnoren.base.proxy.AnalysisManager.aiolos().recordEvent("E61088798_178C_46B8_ACE3_1295B0A0582F", SubscribeEventType.CLICK.des)
                    SubscribeWebAgreementHelper.webAgreement?.showRenewalAgreement(this@SubscribeActivity)
                }
            }
        }
    }

    /**
     * When the horizontal row is wider than the title, it is hidden and the vertical copy is
     * shown. Only the visible pair of views gets its click handlers and exposure events.
     */
    fun updateAgreementLayout(layout: AutoLinearLayout) {
        if (layout.width > binding.tvTitle.width) {
            binding.protocolLayout.visibility = View.GONE
            binding.protocolVerticalLayout.visibility = View.VISIBLE
            binding.tvUserAgreementVertical.apply {
                bindUserAgreementView(this)
                bindPrivacyView(binding.tvPrivacyAgreementVertical)
            }
        } else {
            binding.tvUserAgreement.apply {
                bindUserAgreementView(this)
                bindPrivacyView(binding.tvPrivacyAgreement)
            }
        }
    }

    /**
     * The user and privacy bindings follow the renewal pattern: an exposure event at bind time,
     * then a debounced click that plays a sound, records the click and opens the page through
     * SubscribeWebAgreementHelper, which does nothing while webAgreement is null.
     */
    fun bindUserAgreementView(textView: AutoTextView) {
        com.ralbetec.jalnoren.base.proxy.AnalysisManager.aiolos().recordEvent("T814B7A65_BF7B_0E29_1A99_5A0B34B53D32", SubscribeEventType.EXPOSURE.des)
        textView.setOnClickListener {
            if (!Once.beenDone(500L, "CommonUtil")) {
                Once.markDone("CommonUtil")
                BBSoundUtil.get().playClickSound()
                com.ralbetec.jalnoren.base.proxy.AnalysisManager.aiolos().recordEvent("T814B7A65_BF7B_0E29_1A99_5A0B34B53D32", SubscribeEventType.CLICK.des)
                SubscribeWebAgreementHelper.webAgreement?.showUserAgreement(this@SubscribeActivity)
            }
        }
    }

    fun bindPrivacyView(textView: AutoTextView) {
        com.ralbetec.jalnoren.base.proxy.AnalysisManager.aiolos().recordEvent("I396D0CFF_80A3_A6C3_5436_68EAE6C4C197", SubscribeEventType.EXPOSURE.des)
        textView.setOnClickListener {
            if (!Once.beenDone(500L, "CommonUtil")) {
                Once.markDone("CommonUtil")
                BBSoundUtil.get().playClickSound()
                com.ralbetec.jalnoren.base.proxy.AnalysisManager.aiolos().recordEvent("I396D0CFF_80A3_A6C3_5436_68EAE6C4C197", SubscribeEventType.CLICK.des)
                SubscribeWebAgreementHelper.webAgreement?.showPrivacyAgreement(this@SubscribeActivity)
            }
        }
    }

    /**
     * The close button is not debounced, so it responds even within 500 ms of another tap.
     */
    fun bindCloseButton() {
        com.ralbetec.jalnoren.base.proxy.AnalysisManager.aiolos().recordEvent("Q42774DE2_8778_3C4D_7EF2_AF491341B9E7", SubscribeEventType.EXPOSURE.des)
        binding.ivClose.setOnClickListener {
            BBSoundUtil.get().playClickSound()
            com.ralbetec.jalnoren.base.proxy.AnalysisManager.aiolos().recordEvent("Q42774DE2_8778_3C4D_7EF2_AF491341B9E7", SubscribeEventType.CLICK.des)
            finish()
        }
    }

    /**
     * soundState -1 means no sound is tracked; any other value is passed to onPauseSound.
     */
    override fun onPause() {
        super.onPause()
        LogUtil.e("SubscribeLog", "SubscribeSoundHelper", "onPause,sound ID = ${SubscribeSoundHelper.soundState}")
        val soundState = SubscribeSoundHelper.soundState
        if (soundState != -1) {
            SubscribeSoundHelper.sound?.onPauseSound(soundState)
        }
    }

    /**
     * Releases every resource held by the page before super.finish. The "close" callback is sent
     * after super.finish.
     */
    override fun finish() {
        if (SubscribeBusinessHelper.actionListener != null) {
            SubscribeBusinessHelper.actionListener = null
        }
        // Sound cleanup is wrapped in the try, so a failure in it still lets the reward, payment
        // and animation cleanup below run.
        try {
            if (SubscribeSoundHelper.soundState != -1) {
                SubscribeSoundHelper.soundState = -1
                SubscribeSoundHelper.sound?.onDestroySound()
            }
            // enabled is set in onCreate when no sound is configured. Clearing it before the
            // delete means the audio directory is emptied once for each time the flag was set.
            if (SubscribeSoundHelper.enabled) {
                SubscribeSoundHelper.enabled = false
                LogUtil.e("SubscribeLog", "SubscribeSoundHelper", "清空非默认素材文件夹下的数据")
                FileUtils.deleteAllInDir(SubscribeSoundHelper.audioDirectory)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        RewardVideoHolder.rewardVideo?.onRewardDestroy()
        SubscribePayHelper.payProvider?.releasePurchasesService()
        // Cancelling leaves the pay button at whatever scale the pulse had reached, so both axes
        // are set back to 1.0.
        pulseAnimator?.let {
            it.cancel()
            binding.llPay.scaleX = 1.0f
            binding.llPay.scaleY = 1.0f
        }
        scrollDisposable?.dispose()
        binding.ivAd.clear()
        // A job that is already cancelled is left alone; otherwise it is cancelled and its
        // reference dropped.
        loadJob?.takeIf { !it.isCancelled }?.let {
            it.cancel()
            loadJob = null
        }
        pendingPayment = null
        super.finish()
        callbackMethod?.let { SubscribeBusinessHelper.businessApi?.gameCallback(it, "close") }
    }

    /**
     * Removing the login callback stops updateLoginButton from being called after the views are
     * gone.
     */
    override fun onDestroy() {
        loadingView?.hideLoading()
        loadingView = null
        errorView?.hideLayout()
        errorView = null
        loadingDialog?.let { dlg ->
            if (dlg.isShowing) dlg.dismiss()
        }
        loadingDialog = null
        accountAction.removeLoginChangeCallback()
        super.onDestroy()
    }

    /**
     * Shows the loading dialog, marks the event as START_PAY and hands the bean and the stored
     * PendingPayment to SubscribePayHelper. Nothing happens when pendingPayment is null.
     */
    fun startPay(event: SubscribeEventBean, payBean: SubscribePayBean) {
        pendingPayment?.let { pending ->
            loadingDialog?.show()
            event.clickAction = SubscribeActionType.START_PAY.des
            SubscribeEventHolder.event?.onStartPay(event)
            SubscribePayHelper.startPay(this@SubscribeActivity, payBean, pending, true)
        }
    }

    /**
     * The callback hops onto the UI thread through HandlerUtil, so updateLoginButton always
     * touches views from that thread.
     */
    fun registerLoginCallback() {
        accountAction.addLoginChangeCallback {
            HandlerUtil.runOnUiThread(Runnable {
                updateLoginButton()
            })
        }
    }

    /**
     * Hides the user section when accounts are not supported. Otherwise it shows the logged-in or
     * logged-out icon and label, and makes the debounced click open the account dialog or start a
     * login that LoginResultHandler handles.
     */
    fun updateLoginButton() {
        if (!accountProvider.isSupport) {
            binding.llUserInfo.visibility = View.GONE
        } else {
            if (accountProvider.isLogin) {
                binding.ivLoginHeader.setImageResource(R.drawable.subs_ic_login)
                binding.tvLoginDes.setText(R.string.subs_view_account)
            } else {
                binding.ivLoginHeader.setImageResource(R.drawable.subs_ic_no_login)
                binding.tvLoginDes.setText(R.string.subs_login)
            }
            binding.llUserInfo.setOnClickListener {
                if (!Once.beenDone(500L, "CommonUtil")) {
                    Once.markDone("CommonUtil")
                    if (accountProvider.isLogin) {
                        SubscribeConfig.showAccountDialog(this@SubscribeActivity, accountProvider, accountAction)
                    } else {
                        accountAction.login { result ->
                            LoginResultHandler(this@SubscribeActivity, result)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only for users who are not logged in with a non-empty adapter: each product is logged, and
     * an asynchronous purchase query is sent with a PurchaseQueryObserver over the same list.
     */
    fun logPurchasedProducts() {
        LogUtil.e("SubscribeLog", "SubscribeActivity", "读取已购买套餐信息")
        if (accountProvider.isLogin) {
            LogUtil.e("SubscribeLog", "SubscribeActivity", "读取已购买套餐信息 已登陆 不进行判断")
        } else {
            val activities = productAdapter?.data
            if (activities != null && activities.isNotEmpty()) {
                activities.forEach { product ->
                    LogUtil.e("SubscribeLog", "SubscribeActivity", "name is ${product.vipPackage?.name} configSKu is ${product.config?.sku} google sku : ${product.google?.sku}")
                }
                SubscribePayHelper.payProvider?.queryPurchasesAsync(
                    PurchaseQueryObserver(activities, this)
                )
            } else {
                LogUtil.e("SubscribeLog", "SubscribeActivity", "读取已购买套餐信息 为空")
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Fills the page once the product caches are ready. An empty list shows the empty state. A
         * single product gets the one-product backgrounds at 186, while several products get the
         * regular backgrounds at 168, using the same positive-id-or-default rule as onCreate.
         */
        fun onProductsLoaded(
            activity: SubscribeActivity,
        ) {
            with(activity) {
                loadingView?.hideLoading()
                val products = loadProductList()
                if (products.isEmpty()) {
                    errorView?.showEmpty()
                } else {
                    if (products.size == 1) {
                        binding.llPay.background = ContextCompat.getDrawable(
                            BBHelper.getApplication(),
                            SubscribeConfig.getInstance().paddingBottom.takeIf { it > 0 } ?: R.drawable.subs_bg_confirm_one
                        )
                        AutoLayoutUtils.applySmall(binding.llPay, 0f, 186f)
                        binding.llSubscribed.background = ContextCompat.getDrawable(
                            BBHelper.getApplication(),
                            SubscribeConfig.getInstance().cornerRadius.takeIf { it > 0 } ?: R.drawable.subs_bg_subscribed_one
                        )
                        AutoLayoutUtils.applySmall(binding.llSubscribed, 0f, 186f)
                    } else {
                        binding.llPay.background = ContextCompat.getDrawable(
                            BBHelper.getApplication(),
                            SubscribeConfig.getInstance().paddingTop.takeIf { it > 0 } ?: R.drawable.subs_bg_confirm
                        )
                        AutoLayoutUtils.applySmall(binding.llPay, 0f, 168f)
                        binding.llSubscribed.background = ContextCompat.getDrawable(
                            BBHelper.getApplication(),
                            SubscribeConfig.getInstance().strokeWidth.takeIf { it > 0 } ?: R.drawable.subs_bg_subscribed
                        )
                        AutoLayoutUtils.applySmall(binding.llSubscribed, 0f, 168f)
                    }
                    // Setting the data comes first, because logPurchasedProducts and
                    // updateButtonText both read the adapter.
                    productAdapter?.setNewData(products)
                    logPurchasedProducts()
                    updateButtonText()
                    if (firstExposure) {
                        if (products.isNotEmpty()) {
                            // A product without a package ID maps to "" and is then filtered out.
                            // For IDs 101, null and 205, the list is ["101", "", "205"], and only
                            // ["101", "205"] reaches putGoods.
                            val productIds = products.map { it.vipPackage?.packageID?.toString() ?: "" }
                            val validIds = productIds.filter { !TextUtils.isEmpty(it) }
                            if (validIds.isNotEmpty()) {
                                SubscribeAnalysis.putGoods(SubscribeAnalysis.commonParams, validIds)
                            }
                            // Explore events go only to products that have both a package ID and a
                            // name.
                            products.forEach { item ->
                                val packageId = item.vipPackage?.packageID?.toString()
                                val productName = item.vipPackage?.name
                                if (!TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(productName)) {
                                    val event = SubscribeEventBean().apply {
                                        goodsID = packageId
                                        goodsName = productName
                                    }
                                    SubscribeEventHolder.event?.onProductExplore(event)
                                }
                            }
                        }
                        SubscribeAnalysis.trackEvent(
                            "DE3C5CB03_2223_6703_D852_67AE73A8ECCC",
                            HashMap<String, Any?>(8).apply {
                                putAll(SubscribeAnalysis.commonParams)
                            }
                        )
                        SubscribeEventHolder.event?.onPageExposure(SubscribeEventBean())
                        // The auto-scroll starts 2000 ms later, and only if the activity is by
                        // then neither finishing nor destroyed.
                        HandlerUtil.postTaskDelay(Runnable { if (!isFinishing && !isDestroyed) startScrollLoop() }, 2000L)
                        LogUtil.e("SubscribeLog", "SubscribeSoundHelper", "playExposureSound")
                        val exposureSound = SubscribeSoundHelper.sound
                        // The entry sound plays only when a sound helper exists and allows it. The
                        // configured file is used when its path is non-empty, exists and is not a
                        // directory. If any check fails, or the file play throws IOException, the
                        // bundled raw sound plays instead.
                        if (exposureSound != null && exposureSound.enablePlayExposureSound()) {
                            val audioPath = SubscribeSoundHelper.userId ?: ""
                            var configuredSoundUsed = false
                            if (TextUtils.isEmpty(audioPath)) {
                                LogUtil.w("SubscribeLog", "SubscribeSoundHelper", "isErrorFile() called with: audioPath = [isEmpty]")
                            } else if (!FileUtils.isFileExists(audioPath)) {
                                LogUtil.w("SubscribeLog", "SubscribeSoundHelper", "isErrorFile() called with: audioPath = [checkFile]")
                            } else if (File(audioPath).isDirectory) {
                                LogUtil.w("SubscribeLog", "SubscribeSoundHelper", "isErrorFile() called with: audioPath = [isDirectory]")
                            } else {
                                configuredSoundUsed = true
                                try {
                                    val playedId = SubscribeSoundHelper.sound?.playSound(audioPath, false)
                                    // The returned id, or -1 when there is none, is what onPause
                                    // and finish later check.
                                    SubscribeSoundHelper.soundState = playedId ?: -1
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                            if (!configuredSoundUsed) {
                                // Fall back to the bundled enter-page sound
                                val playedId = SubscribeSoundHelper.sound?.playSound(R.raw.eshop_enter_page, false)
                                SubscribeSoundHelper.soundState = playedId ?: -1
                            }
                        }
                        // Later loads, such as after a retry, skip all of this first-exposure
                        // work.
                        firstExposure = false
                    }
                }
            }
        }

        /**
         * Rebuilds the product list from SubscribeBusinessHelper.packageCache. Each package is
         * matched to the first pending store item, and to the first remote config entry, whose sku
         * equals its apple_ProductID. A package with no match keeps those parts null.
         */
        fun loadProductList(
        ): ArrayList<SubscribeProductBean> {
            return run {
                val configs = ConfigManager.getInstance().getAllConfig(
                    "matrix_Oversea_Vip_Product_Extra_Info",
                    SubscribeProductConfigBean::class.java
                )
                // The list returned is SubscribeBusinessHelper.imageCache itself, not a copy, so
                // each call clears and refills the same list object.
                SubscribeBusinessHelper.imageCache.clear()
                for (vipInfo in SubscribeBusinessHelper.packageCache) {
                    val productBean = SubscribeProductBean(vipInfo)
                    for (item in SubscribePayHelper.pendingItems) {
                        if (vipInfo.apple_ProductID == item.sku) {
                            productBean.setProductGoogle(item)
                            break
                        }
                    }
                    configs?.firstOrNull { vipInfo.apple_ProductID == it.sku }?.let { config ->
                        productBean.setProductConfig(config)
                    }
                    SubscribeBusinessHelper.imageCache.add(productBean)
                }
                val products = SubscribeBusinessHelper.imageCache
                // The per-product log lines are written only in debug or forced builds.
                if (BBHelper.isDebugOrForced()) {
                    LogUtil.e("SubscribeLog", "SubscribeActivity", "获取订阅套餐:")
                    for (item in products) {
                        LogUtil.e("SubscribeLog", "SubscribeActivity", "name is ${item.vipPackage?.name} configSKu is ${item.config?.sku} google sku : ${item.google?.sku}")
                    }
                }
                products
            }
        }

        /**
         * Shows the subscribed panel in place of the pay button when isFinal is true, and does the
         * reverse when it is false; exactly one of the two is visible afterwards.
         */
        fun toggleFinalView(activity: SubscribeActivity, isFinal: Boolean) {
            with(activity) {
                if (isFinal) {
                    binding.llPay.visibility = View.GONE
                    binding.llSubscribed.visibility = View.VISIBLE
                } else {
                    binding.llPay.visibility = View.VISIBLE
                    binding.llSubscribed.visibility = View.GONE
                }
            }
        }
    }
}

/*
 * A subscription entry view that inflates its own layout and binds it from each constructor. The
 * static images come from the shop callback's resource bean and the remote config. The banner
 * fragment is wired to an indicator, and the buy button starts a purchase when clicked. The view
 * shows either the buy button or the already-bought badge, depending on the current subscription
 * state. While the user is not subscribed, a looping scale animation runs on the buy button, and
 * every "Eshop_Resume" bus event re-checks the state on the UI thread.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.ralbetec.jalnoren.autolayout.extensions.utils.buiClick
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.bean.home.GoodsAreaTab
import com.ralbetec.jalnoren.eshop.manager.ConfigRepository
import com.ralbetec.jalnoren.eshop.manager.EshopPayManager
import com.ralbetec.jalnoren.eshop.manager.ShopImageLoader
import com.ralbetec.jalnoren.eshop.page.shop.adapter.GoodsActionListener
import com.ralbetec.jalnoren.eshop.view.widget.sub.BannerFragment
import com.ralbetec.jalnoren.eshop.view.widget.sub.EshopSubsBannerIndicator
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.RxBus

/**
 * 订阅导航栏
 */
class SubNavigationListView : BaseGoodsTabView {
    /**
     * Read once when the view is created. Property initializers run before any constructor body,
     * so bindViews can already use it.
     */
    private val subscribeItemResBean = ShopManager.INSTANCE.callback.getSubscribeItemResBean()
    val bgIv by lazy { findViewById<ImageView>(R.id.subNavigationBg) }
    val entranceBgIv by lazy { findViewById<ImageView>(R.id.subNavigationEntranceBg) }

    /**
     * The context must be a FragmentActivity that hosts a BannerFragment under fcBanner. Otherwise
     * the cast throws the first time this is read, which happens in bindViews.
     */
    val bannerFragment by lazy {
        (context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fcBanner) as BannerFragment
    }
    val bannerIndicator by lazy { findViewById<EshopSubsBannerIndicator>(R.id.bannerIndicator) }
    val subNavigationTitle by lazy { findViewById<ImageView>(R.id.subNavigationTitle) }
    val subNavigationBorderIv by lazy { findViewById<ImageView>(R.id.subNavigationBorderIv) }
    val subNavigationEntranceBuyBtnTxt by lazy { findViewById<TextView>(R.id.subNavigationEntranceBuyBtnTxt) }
    val subNavigationEntranceBuyBtnRl by lazy { findViewById<RelativeLayout>(R.id.subNavigationEntranceBuyBtnRl) }
    val subNavigationEntranceAlreadyBuyBtnTv by lazy { findViewById<TextView>(R.id.subNavigationEntranceAlreadyBuyBtnTv) }
    val subNavigationEntranceAlreadyBuyBtnRl by lazy { findViewById<RelativeLayout>(R.id.subNavigationEntranceAlreadyBuyBtnRl) }

    private var goodsActionListener: GoodsActionListener? = null
    private var arrowListener: GoodsNavigationView.ArrowListener? = null
    /**
     * Non-null only while the unsubscribed state is shown. It is cancelled on detach but kept, so
     * that onAttachedToWindow can restart it.
     */
    private var breathAnimator: ValueAnimator? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0 )
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(this.context, R.layout.eshop_layout_goods_navigation_sub, this)
        bindViews()
    }


    /**
     * Views are bound before the listeners are stored, so bindViews runs with both listeners still
     * null.
     */
    constructor(
        context: Context,
        subscribeNavigation: GoodsAreaTab,
        goodsActionListener: GoodsActionListener?,
        arrowListener: GoodsNavigationView.ArrowListener?
    ) : super(context) {
        View.inflate(this.context, R.layout.eshop_layout_goods_navigation_sub, this)
        bindViews()
        this.goodsActionListener = goodsActionListener
        this.arrowListener = arrowListener
        setData(subscribeNavigation)
    }

    override fun isTabValid() = false

    override fun setData(data: GoodsAreaTab) {
    }

    private fun bindViews() {
        // Without subscribeNavigation config, everything below is skipped: the click listener, the
        // gradients, the buy-state refresh and the event subscription. A null resource bean skips
        // only the image setup.
        val config = ConfigRepository.getInstance().subscribeNavigation ?: return
        subscribeItemResBean?.let {
            // 标题
            if (it.titleResId != -1) {
                subNavigationTitle.setImageResource(it.titleResId)
            }
            // 边框
            if (it.viewPageBorderResId != -1) {
                subNavigationBorderIv.setImageResource(it.viewPageBorderResId)
            }
            // 背景图
            ShopImageLoader.loadImageWithResId(bgIv, config.bgImg, it.bgResId)
            // 入口背景图
            ShopImageLoader.loadImageWithResId(entranceBgIv, config.entryImg, it.subEntranceBgResId)
        }
        bannerFragment.setIndicator(bannerIndicator)
        subNavigationEntranceBuyBtnRl.setOnClickListener(::onSubscribeClick)

        applyGradients()
        refreshBuyState()
        bindSubscribeEvent()
    }

    /** 给"立即购买"与"已购"的 TextView 应用渐变色 */
    private fun applyGradients() {
        val colors = resources.getIntArray(R.array.sub_btn_txt_gradient_text_colors)
        // The gradient runs vertically from y=0 to the text size in text coordinates. With
        // textSize 40, the colors spread evenly over 0 to 40 px, because positions is null. CLAMP
        // holds the end colors outside that range.
        subNavigationEntranceBuyBtnTxt.paint.shader = LinearGradient(
            0f, 0f, 0f, subNavigationEntranceBuyBtnTxt.paint.textSize,
            colors, null, Shader.TileMode.CLAMP
        )
        // 已购 TextView 共享相同 shader 配置（独立 paint，同样写一次）
        subNavigationEntranceAlreadyBuyBtnTv.paint.shader = LinearGradient(
            0f, 0f, 0f, subNavigationEntranceAlreadyBuyBtnTv.paint.textSize,
            resources.getIntArray(R.array.sub_btn_txt_gradient_text_colors),
            null, Shader.TileMode.CLAMP
        )
    }

    /** 刷新订阅按钮的视觉状态：未购=显示购买 RL + loop 呼吸；已购=显示已购 RL */
    private fun refreshBuyState() {
        // Can be called many times, from bindViews and again on each resume event. Each call fully
        // sets both views' visibility, so the last call wins.
        if (EshopPayManager.getInstance().isSubscribed()) {
            subNavigationEntranceBuyBtnRl.visibility = View.GONE
            subNavigationEntranceAlreadyBuyBtnRl.visibility = View.VISIBLE
            // Nulling the animator also stops onAttachedToWindow from restarting it while the user
            // is subscribed.
            breathAnimator?.cancel()
            breathAnimator = null
        } else {
            subNavigationEntranceAlreadyBuyBtnRl.visibility = View.GONE
            subNavigationEntranceBuyBtnRl.visibility = View.VISIBLE
            // 仅未订阅时启动呼吸动效
            startBreathAnimation(subNavigationEntranceBuyBtnRl)
        }
    }

    /** 订阅按钮 loop 呼吸动效（缩放 1.0 ↔ 0.85） */
    fun startBreathAnimation(target: View) {
        // Cancelling first keeps repeated refreshes from stacking several animators on the same
        // view.
        breathAnimator?.cancel()
        breathAnimator = ValueAnimator.ofFloat(1f, 0.85f).apply {
            // 800 ms is one direction. With REVERSE, a full 1.0 → 0.85 → 1.0 cycle takes 1600 ms,
            // and it repeats forever.
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { anim ->
                val v = anim.animatedValue as Float
                target.scaleX = v
                target.scaleY = v
            }
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On the first attach, the animator started in the constructor is already running, so this
        // does nothing. After a detach, the cancelled animator is not started, so it is restarted
        // here.
        if (breathAnimator?.isStarted == false) {
            breathAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        breathAnimator?.cancel()
    }

    /** 点击：立即购买 */
    private fun onSubscribeClick(v: View) {
        // When buiClick returns true, the click is dropped without a sound or a subscribe call.
        if (buiClick(v)) {
            return
        }
        BBSoundUtil.get().playSound(R.raw.eshop_audio_click)
        EshopPayManager.getInstance().subscribe("矩阵商城_导航栏订阅入口")
    }

    /** 监听 "Eshop_Resume" 事件 → 刷新订阅态 */
    private fun bindSubscribeEvent() {
        // The Boolean payload is ignored. Any event of this name triggers a refresh.
        RxBus.get().autoUnRegister("Eshop_Resume", Boolean::class.java)
            .subscribe {
                // The refresh changes view visibility and starts an animator, so it is posted to
                // the UI thread.
                HandlerUtil.runOnUiThread { refreshBuyState() }
            }
    }
}

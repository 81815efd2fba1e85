/*
 * Shared base for reward native views, run by showNative. It subscribes to the reward play-state
 * bus, clears the award flag and starts a second-by-second countdown whose natural end marks the
 * reward as granted. It also wires the close button and calls the subclass hooks for sizing,
 * layout and page background, plus the action button and ad background. The countdown length comes
 * from NativeRewardActivity.position, or else from the placement config in milliseconds divided by
 * 1000 with a 30-second fallback, and is capped at 60. Hiding the quit dialog pauses the
 * countdown, audio and activity countdown, and onAdClose resumes them. destroyNative cancels the
 * animator and drops the subscription.
 */
package com.jalnoren.plugin.adbase.rewardvideo.render.native_

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.AdConfigManager
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.RewardVideoView
import com.jalnoren.plugin.adbase.rewardvideo.NativeRewardActivity
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoController
import com.jalnoren.plugin.adbase.rewardvideo.dialog.AdmobQuitRewardDialog
import com.jalnoren.plugin.adbase.rewardvideo.dialog.QuitRewardDialog
import com.jalnoren.utils.AppUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ralbetec.jalnoren.ad.apibase.util.AudioHelper
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.ImageBlurUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.AutoLayout
import rx.Subscription

/**
 * 激励原生广告的公共基类，封装了奖励发放、关闭、倒计时等通用逻辑。
 *
 * 子类需要实现：
 * 1. [layoutRes] — 提供对应的布局文件
 * 2. [adapterAdLayout] — 布局适配
 * 3. [adapterAdAssetRatio] — 素材比例适配
 * 4. [initPageBg] — 页面背景适配
 */
abstract class RewardBaseNativeView(adHelper: RewardVideoController) : RewardVideoView(adHelper){

    /**
     * Delegated to the controller, so config lookups and audio keys use the controller's
     * placement.
     */
    override val placementId : Int
        get() = adHelper.placementId

    /**
     * countDownSeconds is the starting length; remainingSeconds is rewritten on every animation
     * frame and read when the animation ends to decide the reward.
     */
    var countDownSeconds = 0
    var remainingSeconds = 0

    /**
     * Kotlin lazy resolves these on first access and caches the result, including a null if
     * rootView had no such view at that moment.
     */
    val closeIcon : ImageView? by lazy { //关闭按钮
        findCloseIcon()
    }
    val closeDesc : TextView? by lazy { //关闭按钮描述
        findCloseDesc()
    }
    val closeSplit : View? by lazy { //关闭按钮分割线
        findCloseSplit()
    }

    /**
     * Holds the running countdown; set to null once it ends or the view is destroyed.
     */
    var countDownAnimator : ValueAnimator? = null

    /**
     * A non-null value marks that the bus subscription already exists.
     */
    private var busSubscription : Subscription? = null

    init {
        // A non-zero activity position wins over config. Example: config 15500 ms gives 15 s by
        // integer division; missing config or missing field gives 30.
        var time = if(NativeRewardActivity.position != 0){
            NativeRewardActivity.position
        } else{
            val adConfigUnitBean = AdConfigManager.getPlacementConfig(placementId)
            adConfigUnitBean?.rewardVideoGiveRewardTime?.div(1000) ?: 30 //这里如果没有获取到，就要取个默认值30秒，防止倒计时出错
        }

        countDownSeconds = time
        remainingSeconds = time
    }

    private fun pauseCountDown(){
        countDownAnimator?.pause()
    }

    private fun resumeCountDown(){
        countDownAnimator?.resume()
    }

    /**
     * Closes at once and always reports closeable, so no dialog or countdown check gates closing
     * here.
     */
    override fun isCloseable(): Boolean {
        //无论如何都直接关闭
        close()
        return true
    }

    override fun createQuitDialog(activity: Activity, action: (Boolean) -> Unit): QuitRewardDialog {
        return AdmobQuitRewardDialog(activity, action)
    }

    override fun onImport() {
        super.onImport()
    }

    override fun onResume(activity: Activity?) {
        super.onResume(activity)
    }

    override fun onPause(activity: Activity?) {
    }

    /**
     * Undoes hideQuitDialog: the animator resume is posted to the UI thread, and audio for this
     * placement plus the activity's own countdown resume when the context is a
     * NativeRewardActivity.
     */
    override fun onAdClose() {
        HandlerUtil.runOnUiThread {
            resumeCountDown()
        }
        AudioHelper.getDefault().start(placementId.toString())
        (rootView?.context as? NativeRewardActivity)?.resumeCountdown()
    }

    private fun findCloseIcon() : ImageView? {
        val closeBtn =  rootView?.findViewById<ImageView>(R.id.iv_close)
        return if(closeBtn == null){
            null
        } else{
            closeBtn
        }
    }

    private fun findCloseDesc() : TextView? {
        return rootView?.findViewById(R.id.tv_close_desc)
    }
    private fun findCloseSplit() : View? {
        return rootView?.findViewById(R.id.v_close_split)
    }

    /**
     * Returns early when already subscribed, so repeated showNative calls add no second listener.
     */
    private fun subscribePlayState() {
        if(busSubscription != null){
            return
        }
        // True refreshes the quit dialog; false goes through hideQuitDialog, which here also
        // pauses the countdown and audio.
        busSubscription = RxBus.get().autoUnRegister("IS_PLAY_REWARD_AD", Boolean::class.java)
            .subscribe { isPlay ->
                if (isPlay) {
                    refreshQuitDialog()
                } else {
                    hideQuitDialog()
                }
            }
    }

    /**
     * Besides hiding the dialog, freezes the countdown animator on the UI thread, pauses audio for
     * this placement and pauses the host activity's countdown.
     */
    override fun hideQuitDialog() {
        super.hideQuitDialog()
        HandlerUtil.runOnUiThread{
           pauseCountDown()
        }
        AudioHelper.getDefault().pause(placementId.toString())
        (rootView?.context as? NativeRewardActivity)?.pauseCountdown()
    }

    private fun startCountDown() {
        // Caps the length, e.g. 90 becomes 60 seconds.
        if(countDownSeconds > 60){
            countDownSeconds = 60
        }
        // Listeners are removed before cancel because cancel still fires onAnimationEnd, which
        // would otherwise null the field or try to grant the reward from the old run.
        countDownAnimator?.removeAllListeners()
        countDownAnimator?.cancel()
        // Counts from countDownSeconds to 0 linearly over countDownSeconds * 1000 ms, e.g. 30 s
        // runs 30000 ms and the value drops by one each second.
        var animator = ValueAnimator.ofInt(countDownSeconds,0).apply {
            interpolator = LinearInterpolator() //线性插值器
            duration = countDownSeconds * 1000L //倒计时时间
            addUpdateListener {updateCountDown(it) } //更新倒计时
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    // onAnimationEnd also runs after cancel, so the reward is granted only when
                    // the value actually reached 0; a cancel at 12 seconds left grants nothing.
                    if(remainingSeconds < 1){
                        closeDesc?.text = App.getAppContext().getString(R.string.adbase_reward_granted)
                        // 确保奖励被授予
                        logMsg("AD_Base_Own_Reward_CountDownAnime onEnd")

                        adHelper.setAwarded(true)
                    }
                    countDownAnimator = null
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
        countDownAnimator = animator
    }

    private fun updateCountDown(animation: ValueAnimator) {
        // A non-Int animated value falls back to 0.
        remainingSeconds = animation.animatedValue as? Int ?: 0
        val msg = App.getAppContext().getString(R.string.adbase_reward_count_down_tip)
        // The resource string is a format pattern filled with the remaining seconds; the split and
        // description are made visible on every frame.
        val countDownTip = String.format(msg, remainingSeconds)
        closeSplit?.visibility = View.VISIBLE
        closeDesc?.visibility = View.VISIBLE
        closeDesc?.text = countDownTip
    }

    override fun getImageViewList(): List<ImageView> {
        val imageView = rootView.findViewById<ImageView>(R.id.iv_ad)
        val imageList = arrayListOf<ImageView>()
        imageList.add(imageView!!)
        return imageList
    }

    override fun getTitleView(): TextView? {
        return rootView?.findViewById(R.id.ad_title)
    }

    override fun getDescView(): TextView? {
        return rootView?.findViewById(R.id.ad_desc)
    }

    override fun getVideoLayout(): ViewGroup? {
        return rootView?.findViewById(R.id.ad_media)
    }

    override fun getCreativeView(): View? {
        return rootView.findViewById(R.id.rl_action)
    }

    /**
     * This layout has no separate logo view.
     */
    override fun getLogoView(): ImageView? {
        return null
    }

    override fun getSourceView(): TextView? {
        return rootView?.findViewById(R.id.ad_advertiser)
    }

    override fun getIconView(): ImageView? {
        return rootView?.findViewById(R.id.iv_ad_icon)
    }

    /**
     * A non-empty btnText shows the action container with that text; null or empty hides the whole
     * container.
     */
    fun bindActionButton(adNativeBean: AdNativeBean) {
        val llActionContainer = rootView?.findViewById<View>(R.id.rl_action)
        val adAssetCallToAction = rootView?.findViewById<TextView>(R.id.tv_cta)
        val btnText = adNativeBean.content?.btnText
        if (!TextUtils.isEmpty(btnText)) {
            llActionContainer?.visibility = View.VISIBLE
            adAssetCallToAction?.text = btnText
        } else {
            llActionContainer?.visibility = View.GONE
        }
    }

    /**
     * Video ads get a plain black background; without the container nothing is changed.
     */
    fun initVideoBg() {
        val rlAdBgContainer = rootView
            ?.findViewById<RelativeLayout>(R.id.rl_ad_bg_container)
            ?: run {
                logMsg("initVideoBg rlAdBgContainer is null")
                return
            }
        rlAdBgContainer.setBackgroundColor(Color.BLACK)
    }

    override fun getTag(): String {
        return "RewardBaseNativeView_TAG"
    }

    override fun showNative(
        nativeParam: AdParam.Native?,
        adNativeBean: AdNativeBean,
        container: ViewGroup?,
        listener: IBaseNativeViewListener?
    ) {
        super.showNative(nativeParam, adNativeBean, container, listener)
        subscribePlayState()

        // Cleared before the countdown starts, so only this run's countdown end can set it back to
        // true.
        adHelper.setAwarded(false)

        startCountDown()
        closeIcon?.setOnClickListener {
            close()
        }

        adapterAdAssetRatio(adNativeBean)
        adapterAdLayout()

        bindActionButton(adNativeBean)

        // Video ads get the black background; non-video ads get the blurred image background, but
        // only on phones that are not low-end; otherwise no ad background is set.
        if (adNativeBean.content.isHasVideo) {
            initVideoBg()
        } else if(!AppUtils2.isLowEndPhone()) {//如果是非视频，要加上背景图
            logMsg("is not video or low-end phone show bg")
            initBg(adNativeBean)
        }

        // 页面背景
        initPageBg()
    }

    /**
     * Hooks called by showNative in this order: asset ratio, then layout, then page background
     * last.
     */
    abstract fun adapterAdAssetRatio(adNativeBean: AdNativeBean)

    abstract fun adapterAdLayout()

    abstract fun initPageBg()

    override fun minShowTime(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }

    override fun getCloseDelay(): Int {
        return R.drawable.adbase_pc_insert_default_bg
    }

    /**
     * Loads the first image as a bitmap bounded by the screen size with center-inside
     * downsampling, blurs a copy on a worker thread, then sets it on the UI thread and reveals the
     * mask view.
     */
    fun initBg(adNativeBean: AdNativeBean) {
        logMsg("initBg")
        // Repeats the video check from showNative so direct callers also skip video ads.
        if(adNativeBean.content.isHasVideo){
            logMsg("initBg isHasVideo")
            return
        }
        val ivAdBg : ImageView? = rootView?.findViewById(R.id.iv_ad_bg)
        ivAdBg ?: run {
            logMsg("initBg ivAdBg is null")
            return
        }

        val imgList = adNativeBean.content.imgList
        // An empty image list leaves the background untouched.
        if (imgList.isNotEmpty()) {
            logMsg("initBg imgList")
            val image = adNativeBean.content.imgList[0]
            Glide.with(App.getAppContext())
                .asBitmap()
                .load(image)
                .override(AutoLayout.getScreenWidth(), AutoLayout.getScreenHeight())
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        logMsg("initBg onResourceReady")
                        // A bitmap with a null config is not copied, so no blur is done and the
                        // background stays empty.
                        val bitmap = resource.config?.let { resource.copy(it, true) }
                        if (bitmap != null) {
                            logMsg("initBg onResourceReady blurBitmap")
                            val width = resource.width
                            val height = resource.height
                            // Blurring runs on a new thread to keep it off the UI thread.
                            Thread {
                                try {
                                    val blurBitmap = ImageBlurUtil.blurBitmap(bitmap, width, height)
                                    // 使用handler回到UI线程更新UI
                                    HandlerUtil.runOnUiThread {
                                        logMsg("initBg onResourceReady blurBitmap setImageBitmap")
                                        // 模糊处理在子线程完成，此时View可能已不在Window上，需先检查
                                        if (ivAdBg.isAttachedToWindow) {
                                            ivAdBg.setImageBitmap(blurBitmap)
                                            val root = rootView

                                            // The mask over the background is shown only once the
                                            // blurred image is set.
                                            val maskLayout = root?.findViewById<View>(R.id.v_ad_bg_mask)
                                            maskLayout?.visibility = View.VISIBLE
                                        }
                                    }
                                } catch (e: Exception) {
                                    // A blur failure is only printed; the background view stays
                                    // without an image.
                                    e.printStackTrace()
                                }
                            }.start()
                        }
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    override fun onBindRootView(rootView: ViewGroup) {
    }

    override fun centerRootView(rootView: ViewGroup) {
        super.centerRootView(rootView)
        logMsg("adapterUI")
    }

    /**
     * cancel still triggers onAnimationEnd, which grants nothing unless the countdown had reached
     * 0. Clearing busSubscription lets a later showNative subscribe again.
     */
    override fun destroyNative() {
        super.destroyNative()
        countDownAnimator?.cancel()
        countDownAnimator = null
        busSubscription?.unsubscribe()
        busSubscription = null
    }

}

/*
 * Renders a self-owned reward ad with a countdown that grants the reward. getLayout inflates the
 * binding, with notch offsets, and showNative then reads the countdown length, subscribes once to
 * the IS_PLAY_REWARD_AD bus event, clears the awarded flag and starts a ValueAnimator. When the
 * animation reaches zero, adHelper is marked awarded. Hiding the quit dialog pauses the countdown
 * and audio, and onAdClose resumes both. destroyNative cancels the countdown.
 */
package com.jalnoren.plugin.adbase.rewardvideo.render

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.RewardVideoView
import com.jalnoren.plugin.adbase.databinding.AdbaseRewardViewBinding
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoController
import com.ralbetec.jalnoren.ad.apibase.util.AudioHelper
import com.ralbetec.jalnoren.ad.core.AdParam
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd
import com.ralbetec.jalnoren.analysis.utils.TaskHelper
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import rx.Observable

/**
 * @Description: 激励广告自有UI基类
 */
open class RewardBaseOwnView(private var ad: IBaseAd?, adHelper: RewardVideoController) : RewardVideoView(adHelper) {

    /**
     * Non-null means the bus subscription already exists, so subscribeRewardEvent subscribes at
     * most once per instance.
     */
    private var busSubscription: Observable<Boolean?>? = null

    /**
     * Replaced by inAppH5ShowTime when the bean has content. For example, 30 gives an animator
     * running from 30 to 0 over 30000 ms. A negative value would make the duration negative, which
     * ValueAnimator rejects.
     */
    var countdownSeconds = 30

    /**
     * Updated on every animation frame; onAnimationEnd grants the reward only if this is below 1.
     */
    var remainingSeconds = 30

    protected lateinit var mBinding: AdbaseRewardViewBinding

    protected val binding: AdbaseRewardViewBinding
        get() = mBinding

    var animator: ValueAnimator? = null

    override fun getLayout(): ViewGroup {
        val inflater = LayoutInflater.from(App.get())
        // mBinding is assigned only here, so getLayout must run before showNative,
        // getClickViewList or any other access to the lateinit binding.
        mBinding = AdbaseRewardViewBinding.inflate(inflater)
        // On notched screens, closeView and refreshView are offset by the notch unit size.
        if (NotchScreenUtil.hasNotch(App.get())) {
            val notchHeight = NotchScreenUtil.getNotchUnitSize(App.get())
            val margin = NotchScreenUtil.getNotchUnitSize(App.get())
            AutoLayoutUtils.setViewParams(mBinding.closeView, 0f, 0f, 0f, 0f, notchHeight, 0f)
            AutoLayoutUtils.setViewParams(mBinding.refreshView, 0f, 0f, margin, 0f, 0f, 0f)
        }
        return mBinding.root
    }

    override fun tagLazy(view: ViewGroup) {
    }

    override fun getCloseDelay() = R.drawable.adbase_pc_insert_default_bg

    override fun getMinShowTime() = R.drawable.adbase_pc_insert_default_bg

    /**
     * 增加点击区域
     */
    override fun getClickViewList(): MutableList<View?> {
        // Only clickView is registered as a click area.
        val list = ArrayList<View?>()
        list.add(mBinding.clickView)
        return list
    }

    override fun onAdClose() {
        logMsg("startAdImpl")
        TaskHelper.execute {
            animator?.resume()
            // Audio is keyed by the placement id as a string, the same key hideQuitDialog uses to
            // pause it.
            AudioHelper.getDefault().start(getAdIndex().toString())
        }
    }

    override fun hideQuitDialog() {
        super.hideQuitDialog()
        logMsg("pauseAd")
        TaskHelper.execute {
            animator?.pause()
            AudioHelper.getDefault().pause(getAdIndex().toString())
        }
    }

    override fun getAdIndex(): Int {
        return adHelper.placementId
    }

    override fun getLogTag(): String {
        return "RewardBaseOwnView_TAG"
    }

    /**
     * 订阅激励广告播放状态事件
     */
    private fun subscribeRewardEvent() {
        if (this.busSubscription != null) {
            return
        }
        // true refreshes the quit dialog; false hides it, and the hideQuitDialog override also
        // pauses the countdown and audio.
        this.busSubscription = RxBus.get().autoUnRegister(
            "IS_PLAY_REWARD_AD",
            Boolean::class.java
        ).also {
            it.subscribe {
                if (it) {
                    refreshQuitDialog()
                } else {
                    hideQuitDialog()
                }
            }
        }
    }

    override fun showNative(
        nativeType: AdParam.Native?,
        adNativeBean: AdNativeBean?, group: ViewGroup?, onLoadListener: IBaseNativeViewListener?
    ) {
        super.showNative(nativeType, adNativeBean, group, onLoadListener)
        if (adNativeBean?.content != null) {
            countdownSeconds = adNativeBean.content.inAppH5ShowTime
        }
        subscribeRewardEvent()
        // Cleared before the new countdown starts, so only this countdown's natural end can set it
        // to true.
        adHelper.setAwarded(false)
        setCountdownTime()
        mBinding.closeView.setOnClickListener {
            close()
        }
    }

    private fun setCountdownTime() {
        // Listeners are removed before cancelling, so the old animator's end callback cannot grant
        // the reward or set the new animator to null.
        animator?.removeAllListeners()
        animator?.cancel()
        // 使用ValueAnimator创建倒计时动画
        animator = ValueAnimator.ofInt(countdownSeconds, 0).apply {
            interpolator = LinearInterpolator()
            duration = countdownSeconds * 1000L

            // Values fall linearly. For example, with 30 seconds, 15 s into the animation the text
            // shows 15.
            addUpdateListener { animation ->
                // 获取倒计时数值并更新UI
                remainingSeconds = animation.animatedValue as? Int ?: 0
                val format = App.get().getString(R.string.adbase_reward_count_down_tip)
                mBinding.countDownText.text = String.format(format, remainingSeconds)
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // This also runs after cancel() while the listeners are still attached, as in
                // destroyNative. In that case remainingSeconds is usually at least 1, so no reward
                // is granted.
                override fun onAnimationEnd(animation: Animator) {
                    // 倒计时结束时的处理
                    if (remainingSeconds < 1) {

                        mBinding.countDownText.text = App.get().getString(R.string.adbase_reward_granted)//发放奖励
                        logMsg("AD_Base_Own_Reward_CountDownAnime onEnd")
                        adHelper.setAwarded(true)
                    }
                    // Once this is null, the later pause and resume calls do nothing.
                    animator = null

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

            start()
        }
    }


    override fun centerRootView(rootView: ViewGroup) {
        super.centerRootView(rootView)
        logMsg("adapterUI")
    }

    override fun destroyNative() {
        super.destroyNative()
        // The listeners remain attached, so this cancel triggers onAnimationEnd, which also sets
        // animator to null.
        animator?.cancel()

        animator = null
    }


}

/*
 * Controls a reward video through a RewardVideoController3 provider: it gates loading and showing,
 * opens NativeRewardActivity, and reports the reward result when the ad closes. show(checkNet,
 * isRequest) runs the private checks in order: a repeat-call window, then loaded state, then the
 * pre-show check, then the network. On success it opens the activity; if any check fails it
 * reports a false result at once. On dismissal, onAdDismissed records the reward flag and
 * closePage posts the result on RxBus, sends tracking events and shows a toast when there was no
 * reward.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.app.Activity
import android.content.Intent
import com.jalnoren.app.App
import com.jalnoren.bean.RewardRxBean
import com.jalnoren.plugin.adbase.R
import com.jalnoren.plugin.adbase.base.AdController
import com.jalnoren.plugin.adbase.utils.AdStatUtil
import com.jalnoren.plugins.ad.AdRegistry
import com.jalnoren.plugins.pao.BillingClientHolder
import com.ralbetec.jalnoren.ad.strategy.api.BRewardVideo
import com.ralbetec.jalnoren.ad.strategy.api.StatConst
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.ralbetec.jalnoren.utils.ToastUtil
import jonathanfinerty.once.Once

/**
 * 描述：SDK激励视频广告调用控制类.
 */
abstract class RewardVideoController(provider: RewardVideoController3) : AdController<BRewardVideo, RewardVideoController3>(provider) {
    /**
     * Cleared by showRewardVideo() and set in onAdDismissed only while still false, so once true
     * it stays true until the next show.
     */
    private var awarded // 是否已经获得过奖励,默认false
            = false

    fun getAwarded(): Boolean = awarded

    fun setAwarded(awarded: Boolean) {
        this.awarded = awarded
    }

    /**
     * 展示激励视频广告
     */
    open fun showAd(activity: Activity, rewordVideoActionListener: RewardVideoListener) {
        logMsg("show")
        provider.show(activity, rewordVideoActionListener)
    }

    /**
     * 关闭激励视频广告
     */
    fun closeAd(activity: Activity) {
        logMsg("close")
        provider.close(activity)
        // The listener is cleared after closing, so the old listener gets no later callbacks.
        provider.clearListener() // 清除广告监听
    }

    /**
     * 关闭播放的激励视频
     */
    fun closeReward() {
        logMsg("closeNowReward")
        val reward = provider.video
        reward?.close(App.get())
    }

    /**
     * 关闭页面并通知奖励结果
     */
    private fun closePage() {
        logMsg("closePage")
        // The result is posted and tracked before the failure toast is shown.
        notifyResult(awarded)
        onNotAwarded(awarded)
    }

    /**
     * 未获得奖励时提示用户
     */
    private fun onNotAwarded(isAward: Boolean) {
        if (!isAward) {
            RewardAudioPlayer.showRewardFailure()
        }
    }

    private fun notifyResult(isAward: Boolean) {
        logMsg("closeAd isAward :$isAward")
        //通知调用者广告已经观看完毕
        RxBus.get().post(RewardRxBean.TAG, RewardRxBean(isAward))
        // The same result is posted twice, once as a RewardRxBean under its TAG and once as a
        // plain Boolean under this string key.
        RxBus.get().post("TAG_KEY_REWARD_RESULT", isAward)
        //添加侦查统计
        RewardEventTracker.INSTANCE.reportVideoBack(isAward)
        RewardEventTracker.INSTANCE.reportCloseCallback()
    }

    /**
     * 当前是否允许播放激励视频.
     *
     * @return true 可以播放,false不可以
     */
    override fun canShow(): Boolean {
        // In hybrid mode no loaded check is made; otherwise the provider must report a loaded ad.
        return (isAdAllowed()
                && (provider.isAdmobHybrid || provider.isLoaded()))
    }

    /**
     * 检测是否允许加载广告
     *
     * @return 是否可以加载广告
     */
    override fun canLoad(canDemand: Boolean): Boolean {
        // Pass members never load; all other users fall through to the base rules.
        return if (BillingClientHolder.isPassMember()) {
            logMsg("isPlayPassMember，不展示广告")
            false
        } else {
            super.canLoad(canDemand)
        }
    }

    /**
     * 激励广告是否准备就绪
     */
    val isReady: Boolean
        get() = provider.isNativeSuspended

    /**
     * 展示激励广告
     */
    private fun showRewardVideo(): Boolean {
        logMsg("showRewardVideo")
        // Cleared before each show, so an earlier reward cannot carry into this show's dismissal.
        awarded = false
        val activity = App.get().currentActivity
        // With no current activity no page opens, yet the show is still reported and true is
        // returned.
        if (activity != null) {
            startNativeRewardActivity(activity)
        }
        //执行广告统计
        AdStatUtil.reportShow(provider.adType, true, null)
        return true
    }

    /**
     * 展示Activity
     */
    fun startNativeRewardActivity(activity: Activity) {
        logMsg("展示方式:展示一个Activity页面嵌入广告")
        val intent = Intent(activity, NativeRewardActivity::class.java)
        intent.putExtra("placement_id", placementId)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_null)
    }

    override fun onPause(activity: Activity?) {
        super.onPause(activity)
        // 通知激励视频未在播放
        RxBus.get().post("IS_PLAY_REWARD_AD", false)
    }

    override fun onResume(activity: Activity?) {
        super.onResume(activity)
        // 通知激励视频正在播放
        RxBus.get().post("IS_PLAY_REWARD_AD", true)
    }

    /**
     * 广告关闭回调
     */
    fun dismissOnExit() {
        logMsg("dismissByExit " + "isRewarded=" + provider.wasRewardGiven())
        // Uses the provider's own reward flag at the moment of exit.
        onAdDismissed(provider.wasRewardGiven())
    }

    /**
     * 广告关闭回调，只记录第一次的奖励结果
     */
    fun onAdDismissed(isAward: Boolean) {
        // Example: a first dismissal with true sets awarded to true; a later call with false keeps
        // it true, but closePage still runs and posts the result again.
        if (!awarded) {
            logMsg("onADDismiss isAward $isAward")
            awarded = isAward
        }
        closePage()
    }

    val placementId: Int
        get() = provider.adType

    /**
     * 销毁广告
     */
    fun release() {
        logMsg("onDestroy")
        AdRegistry.destroy()
    }

    /**
     * 播放激励视频
     */
    fun show(checkNet: Boolean, isRequest: Boolean) {
        logMsg("show")
        // A failed check posts false without the failure toast, because onNotAwarded is not called
        // on this path.
        if (!showRewardVideo(checkNet, isRequest)) {
            logMsg("closeAd !showRewardVideo")
            notifyResult(false)
        }
    }

    /**
     * 暂停激励视频广告
     */
    open fun pauseAd() {
        provider.pauseAd(App.get().currentActivity)
    }

    private fun showRewardVideo(isCheck: Boolean, isRequest: Boolean): Boolean {
        // Returns false when this.toString() was marked within the last 800 ms, so a second tap
        // 300 ms later fails and show posts false.
        val isNoDouble = Once.beenDone(800, this.toString())
        if (isNoDouble) {
            logMsg("showRewardVideo has been done")
            return false
        }
        // The mark is set before the other checks, so a call that then fails the loaded check
        // still blocks retries inside the window.
        Once.markDone(this.toString())

        //激励视频是否已加载
        if (!isLoaded(true)) {
            logMsg("showRewardVideo isLoaded false")
            ToastUtil.showToastShort(App.get().getString(R.string.loading_please_wait))
            return false
        }

        //激励视频判断前置判断
        if (!provider.isPreShowAllowed()) {
            logMsg("showRewardVideo isPreShowCheck false")
            return false
        }

        //判断是否有网络
        if (isCheck && !NetUtil.isNetActive()) {
            logMsg("showRewardVideo can't use net")
            ToastUtil.showToastShort(App.get().getString(R.string.no_network))
            RewardAudioPlayer.playNoNetSound()
            AdStatUtil.reportShow(
                provider.adType,
                false,
                StatConst.ShowFailReason.NO_NET
            )

            return false
        }

        logMsg("showRewardVideo success")
        return showRewardVideo()
    }
}

/*
 * Shows the decoded reward animation as a clickable entry and runs the rewarded-video flow when it
 * is tapped. onComplete attaches the animation to the weakly held view, makes the view visible,
 * starts it, records an exposure event through both AnalysisManager and SubscribeAnalysis, and
 * installs a click listener. onRewardEntryClick debounces taps, records a click, and either shows
 * a toast when no reward video is loaded or plays the video and registers RewardResultCallback. A
 * successful reward notifies the business API and the action listener, then posts
 * FinishActivityTask.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import android.view.View
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.analysis.SubscribeAnalysis
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeEventType
import com.ralbetec.jalnoren.subscribe.helper.RewardVideoHolder
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import jonathanfinerty.once.Once
import java.io.Serializable
import java.lang.ref.WeakReference

class RewardAnimationParseCallback(
    private val viewReference: WeakReference<SVGAImageView>,
    private val activity: SubscribeActivity
) : SVGAParser.ParseCompletion {
    @Override
    override fun onComplete(videoItem: SVGAVideoEntity) {
        // If the view has been collected, the animation is discarded without showing anything.
        val view = viewReference.get() ?: return
        videoItem.antiAlias = true
        view.setVideoItem(videoItem)

        view.visibility = View.VISIBLE
        view.startAnimation()

        val eventRef = SubscribeEventType.EXPOSURE
        AnalysisManager.aiolos().recordEvent("QBC66DF1F_DF65_ABE9_5657_4283DD38CBE1", eventRef.des)

        SubscribeAnalysis.trackEvent("激励广告入口", mapOf("lifeAction" to eventRef.des))
        view.setOnClickListener { entry -> onRewardEntryClick(entry) }
    }

    @Override
    override fun onError() {
    }

    fun onRewardEntryClick(entryRef: View) {
        // Ignore repeated clicks within 500 ms
        if (Once.beenDone(500L, "CommonUtil")) return
        // The mark is set only on accepted clicks, so the window counts from the last accepted
        // tap: taps at 0, 300 and 600 ms give accepted, ignored, accepted.
        Once.markDone("CommonUtil")

        val r = SubscribeEventType.CLICK
        AnalysisManager.aiolos().recordEvent("QBC66DF1F_DF65_ABE9_5657_4283DD38CBE1", r.des)
        SubscribeAnalysis.trackEvent("激励广告入口", mapOf("lifeAction" to r.des))

        BBSoundUtil.get().playClickSound()

        val videoRef = RewardVideoHolder.rewardVideo
        // Without a loaded reward video the user only sees the subs_record_empty toast, and no
        // result callback is registered.
        if (videoRef == null || !videoRef.isRewardLoad()) {
            ToastUtil.showToastShort(R.string.subs_record_empty)
            return
        }

        videoRef.showRewordVideo()
        LogUtil.e("SubscribeLog", "SubscribeActivity", arrayOf<Serializable>("播放激励广告"))
        val callbackRef = RewardResultCallback(activity)
        // The reward outcome arrives later through RewardResultCallback, not from showRewordVideo
        // itself.
        videoRef.onRewardResult(callbackRef)
    }

    /**
     * Only a success has side effects; a failure is logged and the activity stays open.
     */
    class RewardResultCallback(private val activity: SubscribeActivity) : (Boolean) -> Unit {
        @Override
        override fun invoke(success: Boolean) {
            val msg = if (success) "激励成功" else "激励失败"
            LogUtil.e("SubscribeLog", "SubscribeActivity", arrayOf<Serializable>(msg))

            if (success) {
                val businessApi = SubscribeBusinessHelper.businessApi
                // Sends the activity's callbackMethod with "getReward"; this is skipped when no
                // businessApi is set.
                businessApi?.gameCallback(activity.callbackMethod, "getReward")

                val actionListener = SubscribeBusinessHelper.actionListener
                actionListener?.onRewardSuccess()
                val task = FinishActivityTask(activity)
                // FinishActivityTask runs 300 ms later through HandlerUtil, after both
                // notifications have been sent.
                HandlerUtil.postTaskDelay(task, 300L)
            }
        }
    }
}

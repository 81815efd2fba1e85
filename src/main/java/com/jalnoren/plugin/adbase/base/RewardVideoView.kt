/*
 * Base view for a reward-video ad that manages how it closes. close ignores repeated calls within
 * 500 ms and any call within one second of root view creation. Once the reward has been granted it
 * closes directly; otherwise it shows a quit-confirmation dialog. The dialog callback either
 * closes through the controller or calls refreshQuitDialog, which posts onAdClose to the UI thread
 * when no dialog is showing. Pause and resume route to hideQuitDialog and refreshQuitDialog, and
 * destroyNative dismisses a dialog that is still showing.
 */
package com.jalnoren.plugin.adbase.base

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.jalnoren.plugin.adbase.rewardvideo.RewardVideoController
import com.jalnoren.plugin.adbase.rewardvideo.dialog.NativeQuitRewardDialog
import com.jalnoren.plugin.adbase.rewardvideo.dialog.QuitRewardDialog
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.utils.HandlerUtil
import jonathanfinerty.once.Once

/**
 * 激励广告view，对自身引用的关系处理
 *
 * @param adHelper 激励广告帮助类
 */
abstract class RewardVideoView(@JvmField protected val adHelper: RewardVideoController) : BaseAdView() {

    /**退出check弹窗*/
    private var quitDialog: QuitRewardDialog? = null

    private val tagName: String by lazy {
        getTag()
    }

    /**激励弹窗展示时间*/
    private var openTime = 0L

    /**
     * 关闭广告
     */
    override fun closeAd() {
        var activity = BBHelper.getCurActivity()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            // The activity check only logs; closeReward is still called afterwards.
            logMsg("callAdClose error CurActivity is finish")
        }
        adHelper.closeReward()
    }

    private val adIdValue: String by lazy {
        getAdId()
    }

    /**
     * 创建退出时检测弹窗
     *
     * @param activity 当前 Activity
     * @param action   点击关闭按钮时的回调【true： 直接关闭激励，false：重新刷新出来退出弹窗】
     */
    open fun createQuitDialog(activity: Activity, action: (Boolean) -> Unit): QuitRewardDialog {
        return NativeQuitRewardDialog(activity, action)
    }

    /**
     * 销毁
     */
    override fun destroyNative() {
        super.destroyNative()
        logMsg("closeNowReward")
        quitDialog?.takeIf { it.isShowing }?.dismiss()
        quitDialog = null
    }

    fun close() {
        logMsg("close")
        // Once.beenDone returns true if the key was marked within the last 500 ms. The key is
        // marked before the one-second guard, so a rejected tap also starts a new 500 ms window.
        if (Once.beenDone(500L, "RewardView_close")) {
            return
        }
        Once.markDone("RewardView_close")
        // 预防误点
        if (System.currentTimeMillis() - openTime < 1000) {
            // For example, a root view created at t and a close at t+800 gives 800 < 1000, so the
            // close is rejected.
            logMsg("close fail 启动1s内禁止关闭")
            return
        }
        if (adHelper.getAwarded()) {
            closeAd()
            return
        }
        // 展示退出弹窗
        showQuitCheckDialog()
    }

    /**
     * 居中根布局
     */
    override fun centerRootView(rootView: ViewGroup) {
        // 居中父容器
        val layoutParams = rootView.layoutParams
        // Only RelativeLayout params receive the centering rule; any other layout params are left
        // as they are.
        if (layoutParams != null && layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            rootView.layoutParams = layoutParams
        }
    }

    /**
     * 广告关闭回调
     */
    abstract fun onAdClose()

    /**
     * 广告最小展示时间，默认0
     */
    open fun getMinShowTime(): Int {
        return 0
    }

    override fun getTag(): String {
        return "RewardView_TAG"
    }

    open fun getCloseDelay(): Int = 0

    fun showQuitCheckDialog() {
        logMsg("showQuitCheckDialog")
        val activity = BBHelper.getCurActivity()
        // The dialog is kept in a field so that destroyNative and refreshQuitDialog can check
        // whether it is showing.
        quitDialog = createQuitDialog(activity) { isQuit ->
            if (isQuit) {
                logMsg("closeNowReward")
                closeAd()
            } else {
                refreshQuitDialog()
            }
        }
        // hideQuitDialog runs right after show on the UI thread. Its default body is empty, so by
        // default the dialog stays visible.
        HandlerUtil.runOnUiThread {
            if (quitDialog != null) {
                quitDialog?.show()
            }
            logMsg("quitCheckDialog show")
            hideQuitDialog()
        }
    }

    override fun onRootViewCreate(rootView: ViewGroup?) {
        super.onRootViewCreate(rootView)
        // This timestamp starts the one-second guard that close checks.
        openTime = System.currentTimeMillis()
        if (rootView != null) {
            bindRootView(rootView)
            centerRootView(rootView)
        }
    }

    fun getAdHelper(): RewardVideoController = adHelper

    override fun isCloseable() = true

    override fun pause() {
        super.pause()
        hideQuitDialog()
    }

    open fun hideQuitDialog() {}

    override fun resume() {
        super.resume()
        refreshQuitDialog()
    }

    fun refreshQuitDialog() {
        // When the dialog is not showing, including when none was ever created, onAdClose is
        // posted. A resume therefore leads to onAdClose unless the quit dialog is on screen.
        if (quitDialog != null && quitDialog!!.isShowing) {
            return
        }
        HandlerUtil.runOnUiThread { onAdClose() }
    }
}

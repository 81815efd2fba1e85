/*
 * Shows a full-screen loading indicator that cycles through three frame-animated characters while
 * an animated "loading" title counts dots. showLoading makes the view visible, then each character
 * goes through the same cycle: the background circle and image scale in, and the character's frame
 * animation starts when the background finishes growing. When the frame animation reports it has
 * stopped, the image and circle scale out, and the next character scales in. All animation work is
 * posted to the UI thread. The shared animatorSet is replaced before each phase, and the detached
 * flag stops new frame animations once the view leaves the window.
 */
package com.jalnoren.widgets.loading

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.R
import com.jalnoren.utils.AppUtils2
import com.jalnoren.utils.DebugLog
import com.jalnoren.utils.frameanimation.FrameAnimation
import com.jalnoren.utils.frameanimation.FrameAnimationHelper
import com.ralbetec.jalnoren.autolayout.extensions.shape.GradientShapeBuilder
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.module.webview.BaseWebLoadingLayout
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils

/**
 * @desc:加载中提示布局
 */
class BBLoadingLayout @JvmOverloads constructor(mContext: Context, private val attrs: AttributeSet? = null, private val defStyleAttr: Int = 0) :
    BaseWebLoadingLayout(mContext, attrs, defStyleAttr) {
    private val context: Context
    private lateinit var loadingBgView: View
    private lateinit var loadingIv: ImageView
    private lateinit var loadingTitleTv: TextView
    private lateinit var ivClose: ImageView
    /**
     * Resolved once in init; the dot suffix is appended to it on every title refresh.
     */
    private val loadingText: String
    /**
     * Frame-array resource ids, one per character, played in this order and then repeated.
     */
    private val frameArrays: ArrayList<Int> =
        arrayListOf(
            R.array.qiqi_frame_array,
            R.array.miaomiao_frame_array,
            R.array.tutu_frame_array
        )
    /**
     * Starts at -1 so the first getNextCharacterIndex call returns 0.
     */
    private var frameIndex: Int = -1
    /**
     * The character's frame animation that is playing now; it is released before being replaced
     * and on detach.
     */
    private var frameAnimation: FrameAnimation? = null
    /**
     * Holds the enter or exit sequence that is running now; resetAnimatorSet replaces it at the
     * start of each phase.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * The last dot suffix shown, which getDotText reads to choose the next one.
     */
    private var dotText = ""
    /**
     * Set while the view is off the window, so a late enter-animation callback does not start a
     * new frame animation.
     */
    private var detached = false

    /**
     * Reposts itself after each update, so the title animates every 700 ms until the callbacks are
     * removed.
     */
    private val titleRunnable: Runnable = Runnable {
        updateLoadingText()
        scheduleTitleUpdate()
    }

    companion object {
        const val TAG = "BBLoadingLayout_TAG"
        /**
         * Adds the same TAG prefix as the instance logDebug.
         */
        fun logInfo(onAnimationEnd: String) {
            DebugLog.logDebug("$TAG, ${onAnimationEnd}")
        }
    }

    init {
        context = mContext
        loadingText = AppUtils2.getString(R.string.bb_common_loading)
        val rootView: View = inflate(mContext, R.layout.bb_loading_layout, this)
        loadingBgView = rootView.findViewById(R.id.loadingBgView)
        loadingIv = rootView.findViewById(R.id.loadingIv)
        loadingTitleTv = rootView.findViewById(R.id.loadingTitleTv)
        ivClose = rootView.findViewById(R.id.ivClose)
        ivClose.visibility = View.GONE
        val gradientShapeBuilder = GradientShapeBuilder
            .create()
            .shape(1)
            .solidColorRes(R.color.loading_circle_bg)
        gradientShapeBuilder.applyTo(loadingBgView)
        // Both views start at scale 0, so nothing is visible until the enter animation grows them.
        loadingBgView.scaleX = 0f
        loadingBgView.scaleY = 0f
        loadingIv.scaleX = 0f
        loadingIv.scaleY = 0f
        // The scale pivot is given in layout points, converted to pixels, and reduced to 80% in
        // compact mode so it lines up with the smaller layout.
        loadingIv.pivotX = AutoLayoutUtils.pt2px(350) *
                (if (AppUtils2.getIsCompact()) 0.8f else 1f)
        loadingIv.pivotY = AutoLayoutUtils.pt2px(513) *
                (if (AppUtils2.getIsCompact()) 0.8f else 1f)
        // Uses the notch size as a margin value, or 20 when the device reports no notch.
        AutoLayoutUtils.setMarginRight(
            ivClose, 0f, 0f,
            NotchScreenUtil.getNotchSize(BBHelper.getContext())
                .let { if (it == 0f) 20f else it }, 15f, 0f, 0f
        )
        // Sets the first text at once so the title is never blank, then starts the 700 ms refresh
        // loop.
        updateLoadingText()
        scheduleTitleUpdate()
        // Stays hidden until showLoading or startLoadingAnimation sets it to VISIBLE.
        visibility = View.GONE
    }

    private fun logDebug(msg: String) {
        DebugLog.logDebug("$TAG, $msg")
    }

    /**
     * 出现加载中提示
     */

    override fun showLoading() {
        logDebug("showLoading 1111")
        HandlerUtil.runOnUiThread {
            logDebug("showLoading 1111")
            // Ignores repeat calls while already showing, so the sequence is not restarted and the
            // character index does not skip ahead.
            if (visibility == View.VISIBLE) {
                return@runOnUiThread
            }
            startLoadingAnimation()
        }
    }

    /**
     * 开始进行loading帧动画播放
     */
     fun startLoadingAnimation() {
        // Posts to the UI thread itself, because it is public and can be called directly as well
        // as from showLoading.
        HandlerUtil.runOnUiThread {
            visibility = View.VISIBLE

            logDebug("showLoading 2222")
            // 埋点
            AnalysisManager.aiolos()
                .recordEvent("D539EAEBB_F825_4E0E_430D_15E66338F798")
            // 加载开始，开始计时
            AnalysisManager.aiolos()
                .startEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")

            // Each start picks the next character in turn, so successive shows rotate through the
            // three characters.
            val frameArrayId = frameArrays[getNextCharacterIndex()]
            animateCharacterEnter(frameArrayId)
        }
    }

    /**
     * 查找下一个Loading图片的索引
     *
     * @return 下一个Loading图片的索引
     */
    private fun getNextCharacterIndex(): Int {
        // Wraps around the list, for example index 2 becomes 3, which is reset to 0.
        frameIndex++
        if (frameIndex >= frameArrays.size) {
            frameIndex = 0
        }
        return frameIndex
    }

    /**
     * 角色进场，背景放大，frameArrayId帧动画出现
     *
     * @param frameArrayId 帧动画图片的id
     */
    private fun animateCharacterEnter(frameArrayId: Int) {
        // Timeline: the background grows 0→1.1 in 250 ms; then the background settles 1.1→1 (100
        // ms) while the image grows 0→1.1 (150 ms); then the image settles 1.1→1 (150 ms), for
        // about 550 ms in total.
        val bgAnim1: Animator =
            ObjectAnimator
                .ofPropertyValuesHolder(
                    loadingBgView,
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f)
                )
                .setDuration(250)
        val bgAnim2: ObjectAnimator =
            ObjectAnimator
                .ofPropertyValuesHolder(
                    loadingBgView,
                    PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f)
                )
                .setDuration(100)
        val ivAnim1: ObjectAnimator =
            ObjectAnimator
                .ofPropertyValuesHolder(
                    loadingIv,
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f)
                )
                .setDuration(150)
        val ivAnim2: ObjectAnimator =
            ObjectAnimator
                .ofPropertyValuesHolder(
                    loadingIv,
                    PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f)
                )
                .setDuration(150)
        bgAnim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Starts the character's frames as soon as the background has grown, while the image
            // is still scaling in.
            override fun onAnimationEnd(animation: Animator) {
                logDebug("characterEnter bgAnim1 onAnimationEnd111")
                // The view may have been detached while this animator ran; the check avoids
                // creating frames for a removed view.
                if (detached) {
                    return
                }
                logDebug("characterEnter bgAnim1 onAnimationEnd222")
                //登场角色的帧动画
                val frameAnimationDrawable =
                    FrameAnimationHelper.createAnimation(
                        loadingIv, frameArrayId, 7
                    )
                // Releases the previous character's frame animation before the field is
                // overwritten.
                if (frameAnimation != null) {
                    frameAnimation!!.release()
                }
                frameAnimation = frameAnimationDrawable
                if (frameAnimation != null) {
                    // The listener's AnimationStopped callback starts the exit phase, which keeps
                    // the characters rotating.
                    frameAnimation!!.setAnimationListener(FrameAnimationListener(this@BBLoadingLayout))
                }
                //循环播放
                if (frameAnimation != null) {
                    frameAnimation!!.setRepeat(true)
                }
                //开始播放
                if (frameAnimation != null) {
                    frameAnimation!!.start()
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // ============================== 构造各帧动画出场逻辑 ==============================
        // 大背景有个从0.0缩放到1.1后再缩放到1.0的过程（调大调小）
        // 大背景缩放 0.0 - 1.1 - 1.0
        // 图片缩放 0.0 - 1.1 - 1.0
        resetAnimatorSet()
        // animatorSet is a mutable property, so it is read into a local to get a non-null
        // reference.
        val mAnimatorSet = animatorSet ?: return
        val bg2ivAnim2Set = AnimatorSet()
        bg2ivAnim2Set.playTogether(bgAnim2, ivAnim1)
        mAnimatorSet.playSequentially(bgAnim1, bg2ivAnim2Set, ivAnim2)
        mAnimatorSet.start()
    }

    /**
     * 帧动画播放结束角色退场
     */
    private fun animateCharacterExit() {
        // The background shrinks in 150 ms, started 100 ms after the image begins its 250 ms
        // shrink, so both finish at about the same time.
        val bgAnim1: Animator =
            ObjectAnimator
                .ofPropertyValuesHolder(
                    loadingBgView,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
                )
                .setDuration(150)

        bgAnim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Finishing the exit immediately starts the next character's enter, which closes the
            // rotation loop.
            override fun onAnimationEnd(animation: Animator) {
                // 切换到其他角色播放
                logDebug("characterExit bgAnim1 onAnimationEnd111")
                val frameArrayId = frameArrays[getNextCharacterIndex()]
                animateCharacterEnter(frameArrayId)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        val ivAnim: ObjectAnimator =
            ObjectAnimator
                .ofPropertyValuesHolder(
                    loadingIv,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
                )
                .setDuration(250)
        // ============================== 构造各帧动画退场逻辑 ==============================
        // 大背景及图片分别缩放到0.0后再依次进场，循环播发游戏里的各帧动画
        // 大背景及图片缩放 1.0 - 0.0 - 1.0
        resetAnimatorSet()
        val mAnimatorSet = animatorSet ?: return
        // Only the image shrink belongs to the set; the background animator is started separately
        // from the set's start listener.
        mAnimatorSet.play(ivAnim)
        mAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                this@BBLoadingLayout.postDelayed({
                    bgAnim1.start()
                }, 100)
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        mAnimatorSet.start()
    }

    /**
     * 停止加载动画
     *
     */
    fun stopLoadingAnimation() {
        HandlerUtil.runOnUiThread {
            logDebug("hideLoading 2222")
            if (frameAnimation != null) {
                frameAnimation!!.stop()
            }
            if (animatorSet != null) {
                // Pauses rather than cancels, so the set and its listeners are kept.
                animatorSet!!.pause()
            }
            // Ends the timing event that startLoadingAnimation began.
            AnalysisManager.aiolos()
                .endEvent("J6D92D43C_C9E9_4C3D_E0BE_72BB5EDFE2BD")
        }
    }

    /**
     * 隐藏加载中提示
     */
    override fun hideLoading() {
        HandlerUtil.runOnUiThread {
            logDebug("hideLoading 1111")
            // An early return when already hidden stops the end event from being recorded twice
            // for one showing.
            if (GONE == visibility) {
                return@runOnUiThread
            }
            visibility = View.GONE
            stopLoadingAnimation()
        }
    }

    /**
     * 重置组合动画
     */
    private fun resetAnimatorSet() {
        // Cancelling and removing listeners stops an old sequence's callbacks from firing into the
        // new phase.
        if (animatorSet != null) {
            animatorSet!!.cancel()
        }
        if (animatorSet != null) {
            animatorSet!!.removeAllListeners()
        }
        animatorSet = AnimatorSet()
    }

    /**
     * 更新Loading文本
     */
    private fun updateLoadingText() {
        loadingTitleTv.text = loadingText + getDotText()
    }

    /**
     * 调度标题更新
     */
    private fun scheduleTitleUpdate() {
        // Posted on the title view, so removeCallbacks on that same view is what cancels it.
        loadingTitleTv.postDelayed(titleRunnable, 700)
    }

    /**
     * 获取点文本
     *
     * @return 点文本
     */
    private fun getDotText(): String {
        val tmpDotText: String
        // 点的变化顺序：“" -> ". " -> ".." -> "..." -> ". " -> ".." -> "...”
        tmpDotText = when (dotText) {
            "" -> {".  "}
            ".. " -> {"..."}
            "..." -> {".  "}
            else -> {".. "}
        }
        dotText = tmpDotText
        return tmpDotText
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
        // Removes any pending post first, so the refresh scheduled in init and this one do not run
        // as two loops.
        loadingTitleTv.removeCallbacks(titleRunnable)
        scheduleTitleUpdate()
    }

    /**
     * 移除前次消息
     */
    override fun onDetachedFromWindow() {
        logDebug("onDetachedFromWindow")
        loadingTitleTv.removeCallbacks(titleRunnable)
        detached = true
        // Cancels the running sequence through a fresh set, then drops the set; a later enter
        // creates a new one.
        resetAnimatorSet()
        if (animatorSet != null) {
            animatorSet!!.cancel()
        }
        animatorSet = null
        // Releases the frame animation and clears the reference so a later start builds a new one.
        if (frameAnimation != null) {
            frameAnimation!!.release()
        }
        frameAnimation = null
        super.onDetachedFromWindow()
    }

    /**
     * 设置关闭按钮点击事件监听器
     */
    fun setOnCloseListener(listener:View.OnClickListener){
        // The close button is hidden by default and appears only once a listener has been
        // provided.
        ivClose.setOnClickListener(listener)
        ivClose.visibility = View.VISIBLE
    }

    /**
     * 逐帧动画Listener
     */
    class FrameAnimationListener(private val layout: BBLoadingLayout) : FrameAnimationHelper.AnimationListener {

        override fun onUpdate(index: Int, bitmap: Bitmap?) {
            layout.logDebug("onUpdate")
        }

        override fun AnimationStopped() {
            layout.logDebug("AnimationStopped")
            // Starts the character's scale-out, which then brings in the next character.
            layout.animateCharacterExit()
        }

        override fun onAnimationRepeat() {
            layout.logDebug("onAnimationRepeat")
        }
    }
}

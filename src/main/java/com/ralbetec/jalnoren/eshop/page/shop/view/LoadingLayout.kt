/*
 * Shows a loading overlay in which a sequence of characters each play a one-shot frame animation,
 * while a text line of dots grows from one to three and starts over. In scale mode, animateIn
 * scales the background and then the character up and starts the frames. When the frames stop,
 * animateOut scales both down, and its end callback calls animateIn for the next character, so the
 * cycle repeats until the view is hidden or detached. If the shop callback asks to limit memory,
 * only a static default drawable is shown. The shared animatorSet is replaced on each phase, and
 * the detached flag stops new frame animations once the view leaves the window.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.eshop.R
import com.ralbetec.jalnoren.eshop.ShopManager
import com.ralbetec.jalnoren.eshop.databinding.LoadingBinding
import com.ralbetec.jalnoren.eshop.interfaces.EshopLoadingHelper
import com.ralbetec.jalnoren.eshop.interfaces.IEshopLoading
import com.ralbetec.jalnoren.eshop.utils.UIUtils
import com.ralbetec.jalnoren.eshop.utils.frameanimation.AnimationsContainer
import com.ralbetec.jalnoren.eshop.utils.frameanimation.FramesSequenceAnimation
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.superdo.magina.autolayout.util.AutoLayoutUtils
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import java.util.Random

class LoadingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AutoFrameLayout(context, attrs, defStyle), IEshopLoading {

    companion object {
        const val TAG: String = "BBLoadingLayout_TAG"

        private val characterDefaultList: ArrayList<Int> = arrayListOf(
                R.drawable.qiqi_default,
                R.drawable.miaomiao_default,
                R.drawable.tutu_default,
                R.drawable.zhuangzhuang_default,
                R.drawable.pipi_default,
                R.drawable.xiaofu_default
        )
        /**
         * Lives in the companion, so every LoadingLayout instance shares the same default
         * character.
         */
        private var defaultIndex = 0

        fun randomizeDefaultIndex() {
            // Picks a value from 0 to 5, one for each of the six default drawables.
            defaultIndex = Random().nextInt(characterDefaultList.size)
        }

        fun getDefaultCharacterRes(): Int {
            return characterDefaultList[defaultIndex]
        }
    }

    private var layoutContext: Context = getContext()

    private val characterList: ArrayList<Int> = arrayListOf(
        R.array.qiqi_frame_array,
        R.array.miaomiao_frame_array,
        R.array.tutu_frame_array,
        R.array.zhuangzhuang_frame_array,
        R.array.pipi_frame_array,
        R.array.xiaofu_frame_array
    )
    /**
     * Starts at -1 so that the first call to getNextCharacterIndex returns 0.
     */
    private var characterIndex = -1
    private var dotsText: String = ""
    /**
     * A single Runnable instance, so that onDetachedFromWindow can remove the exact callback that
     * updateDots posts.
     */
    private val dotsRunnable = Runnable { updateDots() }

    private val binding: LoadingBinding = LoadingBinding.inflate(LayoutInflater.from(context), this, true)
    private var loadingBgView: View = binding.loadingBgView
    private var loadingImage: ImageView = binding.loadingIv
    private var dotsTextView: TextView = binding.loadingDotTv
    private var containerLayout: AutoFrameLayout = binding.loadingContainFl

    /**
     * Once set, startFrameAnimation returns early, so a pending post or animator callback cannot
     * start frames on a detached view.
     */
    private var detached: Boolean = false
    private var useScaleAnimation: Boolean = false

    private var animatorSet: AnimatorSet? = null
    private var frameAnimation: FramesSequenceAnimation? = null

    init {
        // The pivot is the point the scale animations grow from and shrink to. It is 350 by 513
        // auto-sized units, reduced to 80% on tablets.
        loadingImage.pivotX = AutoLayoutUtils.autoSize(350) * if (UIUtils.isTablet(context)) 0.8f else 1f

        loadingImage.pivotY = AutoLayoutUtils.autoSize(513) * if (UIUtils.isTablet(context)) 0.8f else 1f

        // Starts the self-rescheduling dot loop as soon as the view is built, even while it is
        // still GONE.
        updateDots()
        visibility = View.GONE
        binding.ivClose.setVisibility(View.GONE)
        // Keep the close button clear of the notch
        val height = NotchScreenUtil.getNotchSize(BBHelper.getContext())
        // Uses the notch height as the offset, or 20 when no notch size is reported (zero).
        AutoLayoutUtils.adjustLayout(binding.ivClose, 0f, 0f, if (height == 0f) 20f else height, 15f, 0f, 0f)
    }

    private fun getNextCharacterIndex(): Int {
        // Steps through the six frame arrays in a fixed order. For example, after index 5 the next
        // value is 0.
        characterIndex++
        if (characterIndex >= characterList.size) {
            characterIndex = 0
        }
        return characterIndex
    }

    private fun animateIn(frameArrayRes: Int) {
        val bgScaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
        val bgScaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        val bgAnimator: Animator = ObjectAnimator.ofPropertyValuesHolder(loadingBgView, bgScaleXHolder, bgScaleYHolder).setDuration(350)
        bgAnimator.setInterpolator(OvershootInterpolator(1.1f))

        val imageScaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
        val imageScaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        val imageAnimator = ObjectAnimator.ofPropertyValuesHolder(loadingImage, imageScaleXHolder, imageScaleYHolder).setDuration(300)
        imageAnimator.interpolator = OvershootInterpolator(1.1f)

        resetAnimator()
        // The background scales in over 350 ms, then the character over 300 ms, both with a slight
        // overshoot.
        animatorSet?.playSequentially(bgAnimator, imageAnimator)
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Frames start as soon as the set starts, so they play while the background is
                // still growing.
                startFrameAnimation(frameArrayRes)
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet?.start()
    }

    private fun animateOut() {
        val bgScaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
        val bgScaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        val bgAnimator = ObjectAnimator.ofPropertyValuesHolder(loadingBgView, bgScaleXHolder, bgScaleYHolder).setDuration(150)
        bgAnimator.startDelay = 100

        val imageScaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
        val imageScaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        val imageAnimator = ObjectAnimator.ofPropertyValuesHolder(loadingImage, imageScaleXHolder, imageScaleYHolder).setDuration(250)

        resetAnimator()
        // Reverses the animateIn order: the character shrinks first, then the background shrinks
        // after a further 100 ms delay.
        animatorSet?.playSequentially(imageAnimator, bgAnimator)
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Starts the next character, which closes the loop. A cancel never reaches this
                // callback, because resetAnimator and onDetachedFromWindow remove listeners before
                // cancelling.
                animateIn(characterList[getNextCharacterIndex()])
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet?.start()
    }

    override fun hideLoading() {
        if (View.GONE != visibility) {
            visibility = View.GONE
            frameAnimation?.stop()
            // Pauses rather than cancels, so the set and its listener stay in place until the next
            // resetAnimator.
            animatorSet?.pause()
            // Picks the next default drawable, which is used if the following show runs in
            // memory-limited mode.
            randomizeDefaultIndex()
        }
    }

    override fun setOnCloseListener(listener: OnClickListener?) {
        EshopLoadingHelper.setLoadingClickListener(this, listener)
        binding.ivClose.visibility = View.VISIBLE
        binding.ivClose.setOnClickListener(listener)
    }

    private fun resetAnimator() {
        // Listeners are removed first because cancelling a running AnimatorSet also fires
        // onAnimationEnd. In animateOut's listener, that would start another animateIn.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
    }

    override fun onDetachedFromWindow() {
        // Stops the 700 ms dot loop, which would otherwise keep posting itself forever.
        dotsTextView.removeCallbacks(dotsRunnable)
        detached = true
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
        frameAnimation?.destroy()
        frameAnimation = null
        super.onDetachedFromWindow()
    }

    override fun showLoading() {
        // In scale mode, a repeated call while already visible is ignored so the running cycle is
        // not restarted. In the other mode, each call restarts the frames with the next character.
        if (visibility == View.VISIBLE && useScaleAnimation) {
            return
        }
        visibility = View.VISIBLE

        if (ShopManager.INSTANCE.getCallback().needLimitMemoryUsage()) {
            loadingImage.setImageResource(getDefaultCharacterRes())
            return
        }

        if (useScaleAnimation) {
            // Sets the scale to 0 before the posted animateIn, so the views do not flash at full
            // size for one frame.
            loadingBgView.scaleX = 0f
            loadingBgView.scaleY = 0f

            loadingImage.scaleX = 0f
            loadingImage.scaleY = 0f

            post { animateIn(characterList[getNextCharacterIndex()]) }
        } else {
            loadingBgView.scaleX = 1f
            loadingBgView.scaleY = 1f
            loadingImage.scaleX = 1f
            loadingImage.scaleY = 1f
            // Sets a static first image that stays visible until the frame animation draws.
            loadingImage.setImageResource(R.drawable.qiqi_default)
            startFrameAnimation(characterList[getNextCharacterIndex()])
        }
    }

    private fun startFrameAnimation(frameArrayRes: Int) {
        if (detached) {
            return
        }

        // Each call builds a new animation for the given frame array. The previous one is
        // destroyed before it is replaced, so only one runs at a time.
        val animation = AnimationsContainer.createAnim(loadingImage, frameArrayRes, 8)
        frameAnimation?.destroy()
        frameAnimation = animation
        animation?.setAnimationListener(object : AnimationsContainer.OnAnimationListener {
            override fun onUpdate(frameIndex: Int, bitmap: Bitmap?) {}
            override fun onAnimationRepeat() {}
            override fun AnimationStopped() {
                // With one-shot set, the animation stops after a single pass, which hands control
                // to animateOut.
                animateOut()
            }
        })
        frameAnimation?.setOneshot(true)
        frameAnimation?.start()
    }

    private fun updateDots() {
        // Cycles through ".", "..", "..." and back to ".", one step every 700 ms.
        if ("..." == dotsText) {
            dotsText = "."
        } else {
            dotsText += "."
        }
        dotsTextView.text = dotsText
        dotsTextView.postDelayed(dotsRunnable, 700)
    }
}

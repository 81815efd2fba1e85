/*
 * Shows up to nine media logos in a vertical ad-wall layout and keeps them pulsing. When the base
 * class delivers the list, showMediaList inflates the layout, binds each item to an icon view
 * found by generated resource name, starts background preloading, schedules the first pulse and
 * starts optional SVGA cartoons. The pulse is a self-rescheduling main-thread Handler message:
 * each run plays a 600 ms scale sequence on the logo container and posts the next run 3600 ms
 * later. Touches pause or restart that loop, releasing on the play button closes the wall, and
 * detaching from the window drops all pending messages.
 */
package com.jalnoren.plugin.ninelogo.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import com.jalnoren.bean.CommonConfig
import com.jalnoren.plugin.ninelogo.R
import com.jalnoren.plugin.ninelogo.databinding.NineLogoVerticalActivityBinding
import com.jalnoren.plugins.pao.PaoPreloader
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.baseservice.bean.WeMediaData

class NineLogoVerticalMainView(context: Context, exitAction: Runnable) :
    BaseAdWallMainView(context, exitAction), View.OnTouchListener {
    companion object {
        private const val MAX_LOGO_COUNT =9
        private const val MSG_PLAY_ANIMATION = 1
        private const val ANIMATION_DELAY = 4 * 900L
        @JvmStatic
        private fun handleAnimationMessage(view: NineLogoVerticalMainView, message: Message): Boolean {
            if (message.what == MSG_PLAY_ANIMATION) {
                view.playLogoAnimation()
            }
            return false
        }
    }

    private var binding: NineLogoVerticalActivityBinding? = null

    private val logoViews : Array<LogoTagView?> = arrayOfNulls(MAX_LOGO_COUNT)
    /**
     * Built on the main looper, so the pulse runs on the UI thread whichever thread posts the
     * message.
     */
    private var handler : Handler?  = Handler(Looper.getMainLooper()) { message: Message ->
        handleAnimationMessage(this, message)
    }

    private fun playLogoAnimation() {
        val animationSet = AnimationSet(true)
        val animations = getScaleAnimation()
        animations.forEach { animation ->
            animationSet.addAnimation(animation)
        }
        binding?.logoContainer?.startAnimation(animationSet)
        // The next run is posted when this one starts, so the period is 3600 ms from start to
        // start, not from the end of the 600 ms sequence.
        handler?.sendEmptyMessageDelayed(MSG_PLAY_ANIMATION, ANIMATION_DELAY)
    }


    private fun getScaleAnimation(): List<Animation> {
        val animations = mutableListOf<Animation>()
        // Each step starts where the previous one ends: offsets 0, 150, 392 and 542 ms, 600 ms in
        // all.
        var duration = 0L

        val animation1 = ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation1.duration = 150
        animation1.fillAfter = true
        animation1.startOffset = duration
        duration += animation1.duration

        val animation2 = ScaleAnimation(1.0f, 1.69f, 1.0f, 1.69f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation2.duration = 242
        animation2.fillAfter = true
        animation2.startOffset = duration
        duration += animation2.duration

        val animation3 = ScaleAnimation(1.0f, 0.75f, 1.0f, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation3.duration = 150
        animation3.fillAfter = true
        animation3.startOffset = duration
        duration += animation3.duration

        // The set composes the held scales, so the container ends at 0.7 × 1.69 × 0.75 × 1.13 ≈
        // 1.003 of its size: squash, overshoot, dip and settle back near normal.
        val animation4 = ScaleAnimation(1.0f, 1.13f, 1.0f, 1.13f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        animation4.duration = 58
        animation4.fillAfter = true
        animation4.startOffset = duration

        animations.add(animation1)
        animations.add(animation2)
        animations.add(animation3)
        animations.add(animation4)

        return animations
    }
    private fun onPlayButtonClicked(view : View) {
        if (view.id == R.id.nine_logo_play_btn) {
            dismiss()
        }
    }

    override fun showMediaList(list: List<WeMediaData>) {
        val binding = NineLogoVerticalActivityBinding.inflate(LayoutInflater.from(context))
        this.binding = binding
        addView(binding.root)
        binding.logoContainer.setOnTouchListener(this)
        binding.nineLogoPlayBtn.setOnTouchListener(this)

        // Caps the count at MAX_LOGO_COUNT: a list of 12 binds indices 0 to 8, while a list of 4
        // binds only 0 to 3 and leaves the other icons untouched.
        val maxIndex = if (list.size <= MAX_LOGO_COUNT) list.size else MAX_LOGO_COUNT
        for (i in 0 until maxIndex) {
            // 查找id
            val view = findViewById<LogoTagView?>(
                resources.getIdentifier(
                    "nine_logo_icon${i + 1}",
                    "id",
                    context.packageName
                )
            )
            // Icons are looked up by the names nine_logo_icon1 to nine_logo_icon9; a name missing
            // from the layout is skipped and its logoViews slot stays null.
            if (view != null) {
                val element = list[i]
                view.tag = element
                view.bind(presenter,element,i)
                logoViews[i] = view
            }
        }
        // Preloading runs off the main thread and gets only the items being shown, not the whole
        // list.
        ThreadManager.run { PaoPreloader.preload(list.subList(0, maxIndex)) }

        handler?.sendEmptyMessageDelayed(MSG_PLAY_ANIMATION, ANIMATION_DELAY)
        // When wallViewHideSvga is set, neither cartoon loads; decode failures are ignored and
        // leave that cartoon view empty.
        if (!CommonConfig.get().wallViewHideSvga) {
            SVGAParser(context).decodeFromAssets("svga/ninelogo_bird_bones.svga", object :
                SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.nineLogoBirdCartoonView.setVideoItem(videoItem)
                    binding.nineLogoBirdCartoonView.startAnimation()
                }

                override fun onError() {

                }
            })

            SVGAParser(context).decodeFromAssets("svga/ninelogo_qiqi_bones.svga", object :
                SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {

                    binding.nineLogoQiqiCartoonView.setVideoItem(videoItem)
                    binding.nineLogoQiqiCartoonView.startAnimation()
                }

                override fun onError() {

                }
            })
        }

    }

    override fun onDetachedFromWindow() {
        // Passing null removes every pending pulse, so no message fires against a detached view.
        handler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Returning true below consumes the whole gesture, so this view keeps receiving the later
        // UP and CANCEL events, and any click listener on these views is bypassed.
        if (event.action == MotionEvent.ACTION_DOWN) {
            // 按下
            view.scaleX = 1.1f
            view.scaleY = 1.1f
            // A press on anything but the play button stops the pulse. A cancel restarts it at
            // once, a normal release one interval later.
            if (view.id != R.id.nine_logo_play_btn) {
                // 非开始按钮
                handler?.removeMessages(MSG_PLAY_ANIMATION)
                binding?.logoContainer?.clearAnimation()
            }
            playHitSound()
        } else if (event.action == MotionEvent.ACTION_UP) {
            // 抬起
            view.scaleX = 1.0f
            view.scaleY = 1.0f
            if (view.id != R.id.nine_logo_play_btn) {
                // 非开始按钮
                handler?.sendEmptyMessageDelayed(MSG_PLAY_ANIMATION, ANIMATION_DELAY)
            }
            // Because the gesture is consumed from the press, a release closes the wall when the
            // touched view is the play button, even if the finger has moved off it.
            onPlayButtonClicked(view)
        } else if (event.action == MotionEvent.ACTION_CANCEL) {
            view.scaleX = 1.0f
            view.scaleY = 1.0f
            if (view.id != R.id.nine_logo_play_btn) {
                // 非开始按钮
                handler?.removeMessages(MSG_PLAY_ANIMATION)
                // The removal first keeps an already queued message from starting a second,
                // parallel loop alongside this immediate restart.
                playLogoAnimation()
            }
        }
        return true
    }
}

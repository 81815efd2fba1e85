/*
 * Steps through an array of drawable ids on the main looper, showing one frame per tick and
 * rescheduling itself until it finishes or is stopped. start resets the position and round, then
 * runs the first frame on the calling thread; later frames come from the handler. The listener
 * hears of each frame shown, each wrap back to the first frame, and the final stop.
 */
package com.jalnoren.utils.frameanimation

import android.os.Handler
import android.os.Looper
import android.widget.ImageView

/**
 * Plays drawable frames in an ImageView at a fixed rate. With repeat on, the frames play
 * [REPEAT_ROUNDS] times before the animation stops by itself and tells its listener.
 */
class FrameAnimation(private var imageView: ImageView?, private val frames: IntArray, fps: Int) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds per frame: 25 fps gives 40ms, and an fps of 0 or below falls back to one frame
     * per second.
     */
    private val frameTime = 1000L / (if (fps > 0) fps else 1)
    private var listener: FrameAnimationHelper.AnimationListener? = null
    private var repeat = false
    private var index = 0
    private var round = 0
    private var running = false

    private val nextFrame = object : Runnable {
        override fun run() {
            val view = imageView ?: return
            if (!running) return
            // With 3 frames and repeat on, frames 0 to 2 show, then round becomes 1 and playback
            // wraps. After the second pass round becomes 2 and playback stops, one frame time
            // after the last frame was shown.
            if (index >= frames.size) {
                round++
                if (!repeat || round >= REPEAT_ROUNDS) {
                    running = false
                    listener?.AnimationStopped()
                    return
                }
                index = 0
                listener?.onAnimationRepeat()
            }
            view.setImageResource(frames[index])
            listener?.onUpdate(index, null)
            index++
            handler.postDelayed(this, frameTime)
        }
    }

    fun setAnimationListener(listener: FrameAnimationHelper.AnimationListener?) {
        this.listener = listener
    }

    fun setRepeat(repeat: Boolean) {
        this.repeat = repeat
    }

    fun start() {
        if (frames.isEmpty()) return
        // Cancels any pending tick, so a restart never leaves two chains running.
        handler.removeCallbacks(nextFrame)
        index = 0
        round = 0
        running = true
        nextFrame.run()
    }

    /** Stops without telling the listener. */
    fun stop() {
        running = false
        handler.removeCallbacks(nextFrame)
    }

    fun release() {
        stop()
        listener = null
        imageView = null
    }

    companion object {
        const val REPEAT_ROUNDS = 2
    }
}

/*
 * Wraps Android's CountDownTimer over seconds times 1000 ms with a 1000 ms tick, passing each tick
 * to the listener with derived values; newInstance refuses non-positive lengths by returning null.
 */
package com.ralbetec.jalnoren.autolayout.extensions.utils

import android.os.CountDownTimer

/**
 * A countdown of whole seconds that reports every second on the main thread.
 */
class CountdownTimer private constructor(private val seconds: Long) {
    interface CountdownListener {
        fun onFinish()

        /** [progress] is the seconds still to go, [progressMills] the milliseconds gone by. */
        fun onCount(millisUntilFinished: Long, countdown: Long, progressMills: Long, progress: Float)
    }

    private var listener: CountdownListener? = null
    private var timer: CountDownTimer? = null

    fun setOnCountListener(listener: CountdownListener?) {
        this.listener = listener
    }

    fun start() {
        // Restarting cancels the running timer first so two never tick into the same listener.
        timer?.cancel()
        val total = seconds * 1000
        timer = object : CountDownTimer(total, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For seconds = 3 and 2400 ms left: countdown 3, 600 ms gone, progress ceil(2.4) =
                // 3.
                listener?.onCount(millisUntilFinished, seconds, total - millisUntilFinished,
                    Math.ceil(millisUntilFinished / 1000.0).toFloat())
            }

            override fun onFinish() {
                listener?.onFinish()
            }
        }.start()
    }

    fun cancel() {
        // Nulling lets a later start build a fresh timer; cancel before start does nothing.
        timer?.cancel()
        timer = null
    }

    companion object {
        @JvmStatic
        fun newInstance(seconds: Long): CountdownTimer? = if (seconds > 0) CountdownTimer(seconds) else null
    }
}

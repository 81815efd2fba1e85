/*
 * Builds a horizontal control bar from a play/pause button and a VideoSeekBar. updateProgress
 * shows the pause icon, sets duration and position, and starts a task that reads the position from
 * the callback into the seek bar every 500 ms and reposts itself. showPlayIcon and reset stop that
 * task. Seek bar changes go to the callback's seekTo with their fromUser flag.
 */
package com.jalnoren.plugin.videool.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalnoren.plugin.videool.R

/**
 * 全屏视频的控制条：播放/暂停按钮与进度条。播放中每 0.5 秒从回调读一次进度，拖动进度条后回调跳转。
 */
class ControlBarLayoutFull @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface ProgressCallback {
        fun getCurrentPosition(): Long
        fun seekTo(position: Long, fromUser: Boolean)
    }

    private val playButton: ImageView
    private val seekBar: VideoSeekBar
    private var callback: ProgressCallback? = null

    private val progressTask = object : Runnable {
        override fun run() {
            // With no callback set, the task keeps reposting but leaves the progress alone.
            callback?.let { seekBar.setProgress(it.getCurrentPosition()) }
            postDelayed(this, 500)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.videool_control_bar_full, this)
        playButton = findViewById(R.id.play_button)
        seekBar = findViewById(R.id.seek_bar)
        seekBar.setOnSeekBarChangeListener(object : VideoSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(progress: Long, fromUser: Boolean) {
                // Passed on with fromUser, so the callback decides which changes to seek on.
                callback?.seekTo(progress, fromUser)
            }
        })
        // The bar starts with the play icon and no progress task running.
        showPlayIcon()
    }

    fun setPlayClickListener(listener: View.OnClickListener) {
        playButton.setOnClickListener(listener)
    }

    fun setCallback(callback: ProgressCallback) {
        this.callback = callback
    }

    fun reset() {
        seekBar.setMaxProgress(0)
        seekBar.setProgress(0)
        showPlayIcon()
    }

    /** 开始播放：显示暂停图标，按时长与当前位置刷新进度并继续跟随 */
    fun updateProgress(duration: Long, position: Long) {
        playButton.setImageResource(R.drawable.eshop_ic_control_pause)
        seekBar.setMaxProgress(duration)
        seekBar.setProgress(position)
        // Removing first keeps repeated calls from stacking several copies of the task.
        removeCallbacks(progressTask)
        postDelayed(progressTask, 500)
    }

    /** 暂停或结束：显示播放图标，停止跟随进度 */
    fun showPlayIcon() {
        removeCallbacks(progressTask)
        playButton.setImageResource(R.drawable.eshop_ic_control_play)
    }
}

/*
 * Plays one video full screen, reports one result status by broadcast, then closes. The caller
 * passes a VideoData through start, initData hands it to the view model, and load() asks the view
 * model for the video; each non-empty videoUrl value prepares and starts the player. Player
 * callbacks are turned into playState values, and onStateChanged switches the loading page, error
 * page and control bar to match. Buttons, the back key, playback end and a second failure after
 * retry all go through finishWithStatus, which sends at most one broadcast and ignores calls in
 * the first 2 seconds after initView.
 */
package com.jalnoren.plugin.videool.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.videool.DebugLog
import com.jalnoren.plugin.videool.databinding.ActivityFullScreenVideoBinding
import com.jalnoren.plugin.videool.manager.AutoHideController
import com.jalnoren.plugin.videool.manager.PlayState
import com.jalnoren.plugin.videool.model.VideoOlFullScreenViewModel
import com.jalnoren.plugin.videool.model.VideoOlFullScreenViewModel.VideoData
import com.jalnoren.plugin.videool.widget.ControlBarLayoutFull
import com.jalnoren.plugins.ad.AdRegistry
import com.jalnoren.utils.AppUtils2
import com.jalnoren.utils.BroadcastUtil
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.plugins.helper.BizTimer
import com.ralbetec.jalnoren.utils.BitmapUtil
import com.ralbetec.jalnoren.videoplayer.core.ExoPlayControl
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback

/**
 * 全屏播放本地视频的 Activity。
 *
 * 负责展示视频、按钮、加载页和错误页,并回传播放结果。
 */
class FullScreenVideoActivity : BaseAppActivity() {

    /** 启动入口工具对象。 */
    companion object Launcher {

        /** 视频数据在 Intent 中的 Key。 */
        private const val DATA_KEY = "DATA_KEY"

        /** 播放结束 */
        private const val STATUS_DEFAULT = "0"

        /** 点击左侧按钮 */
        private const val STATUS_REPLAY = "1"

        /** 点击右侧按钮 */
        private const val STATUS_NEXT = "2"

        /** 返回键 */
        private const val STATUS_BACK = "3"

        /** 异常时点击左侧按钮 */
        private const val STATUS_ERROR_REPLAY = "-1"

        /** 异常时点击右侧按钮或重试后再次异常 */
        private const val STATUS_ERROR_NEXT = "-2"

        /** 异常时按返回键 */
        private const val STATUS_ERROR_BACK = "-3"

        /**
         * Builds the Intent from the application context but launches it from the given activity,
         * so no new-task flag is needed; VideoData travels serialized under DATA_KEY.
         */
        fun start(activity: Activity, videoData: VideoData) {
            val intent = Intent(App.getAppContext(), FullScreenVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(DATA_KEY, videoData)
            intent.putExtras(bundle)
            activity.startActivity(intent)
            // 关闭动画
            activity.overridePendingTransition(0, 0)
        }
    }

    /** 用户点击了异常页重试 */
    private var retryRequested = false

    /**布局注入*/
    private lateinit var binding: ActivityFullScreenVideoBinding

    /** 播放控制器 */
    private lateinit var playControl: IPlayControl

    /** 控制条显隐控制器 */
    private var controlsHider: AutoHideController? = null

    /** 视频UI数据注入*/
    private val viewModel: VideoOlFullScreenViewModel by viewModels()

    /** 页面初始化的时间毫秒数,用于限制过早关闭 */
    private var startTimeMillis = 0L

    /** 标记：是否已发出关闭事件 */
    private var finishRequested = false

    override fun initContentView(): View {
        binding = ActivityFullScreenVideoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        intent?.let {
            // The extra must be present and be a VideoData, because the cast below throws
            // otherwise.
            val videoData = it.getSerializableExtra(DATA_KEY)
            // 设置视频数据
            viewModel.setVideoData(videoData as VideoData)
        }
    }

    override fun initListeners() {
        // 初始化自动隐藏控制器
        controlsHider = AutoHideController(
            {
                binding.controlBar.visibility = View.VISIBLE
            },
            {
                binding.controlBar.visibility = View.GONE
            }
        )
        binding.leftButton.setOnClickListener {
            // The status depends on the state at tap time, e.g. a tap in PlayError sends "-1", and
            // any other state sends "1".
            when (viewModel.playState.value) {
                is PlayState.PlayError -> {
                    finishWithStatus(STATUS_ERROR_REPLAY)
                }

                else -> {
                    finishWithStatus(STATUS_REPLAY)
                }
            }
        }
        binding.rightButton.setOnClickListener {
            when (viewModel.playState.value) {
                is PlayState.PlayError -> {
                    finishWithStatus(STATUS_ERROR_NEXT)
                }

                else -> {
                    finishWithStatus(STATUS_NEXT)
                }
            }
        }
        // The flag is set before reloading so that a new PlayError closes the page with "-2"
        // instead of showing the error page again; it is never cleared.
        binding.errorLayout.root.setOnClickListener {
            retryRequested = true
            load()
        }
    }

    override fun initView() {
        loadButtonImages()
        // Must run before initControlBar and observeViewModel, because their callbacks read the
        // lateinit playControl.
        initPlayer()
        initControlBar()
        // Uptime base for the 2000 ms close guard in finishWithStatus, e.g. a button tap 1500 ms
        // after this point does nothing.
        startTimeMillis = SystemClock.uptimeMillis()
        // 延迟2秒显示视频
        scheduleReveal(2000L)
        observeViewModel()
        // 加载广告
        loadAd()
    }

    private fun initControlBar() {
        // Toggles by asking the player, so the icon state of the bar is not consulted.
        binding.controlBar.setPlayClickListener {
            if (playControl.isPlaying()) {
                playControl.playPause()
            } else {
                playControl.playStart()
            }
        }

        binding.controlBar.setCallback(object : ControlBarLayoutFull.ProgressCallback {
            override fun getCurrentPosition(): Long {
                return playControl.getCurrentPosition()
            }

            // fromUser is ignored; both user drags and programmatic seeks reach the player.
            override fun seekTo(position: Long, fromUser: Boolean) {
                playControl.seekTo(position)
            }
        })

        binding.controlBar.reset()
    }

    private fun observeViewModel() {
        // Null and empty urls are skipped; each non-empty value prepares the player anew and
        // starts it.
        viewModel.videoUrl.observe(this) { url ->
            url?.let {
                if (it.isNotEmpty()) {
                    playControl.playPrepare(it)
                    playControl.playStart()
                }
            }
        }
        viewModel.playState.observe(this) {
            onStateChanged(it)
        }
    }

    private fun initPlayer() {
        playControl = ExoPlayControl(this, object : IVideoPlayCallback {
            override fun onPlayStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // State changes are handled only while playWhenReady is true, so changes on a
                // paused player leave playState untouched.
                if (playWhenReady) {
                    when (playbackState) {
                        // 1: 空闲, 2: 缓冲中
                        1, 2 -> {
                            // Keeps the error page from being replaced by the loading page when
                            // the player drops back to idle after a failure.
                            if (viewModel.playState.value !is PlayState.PlayError) {
                                viewModel.playState.value = PlayState.Buffering()
                            }
                        }

                        // 3: 就绪
                        3 -> {
                            viewModel.playState.postValue(PlayState.Playing())
                            // Shortens a pending reveal while the video is still hidden, e.g.
                            // ready at 300 ms replaces the 2000 ms reveal with one due at 800 ms.
                            scheduleReveal(500)
                        }

                        // 4: 播放结束
                        4 -> {
                            // Reports "0"; an end reached within the first 2 seconds is dropped by
                            // the guard and the page stays open.
                            finishAsDefault()
                        }
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    // Hands duration and position to the bar whenever playback resumes; a stop
                    // only switches the bar to its play icon.
                    binding.controlBar.updateProgress(
                        playControl.getDuration(),
                        playControl.getCurrentPosition()
                    )
                } else {
                    binding.controlBar.showPlayIcon()
                }
            }

            override fun onPlayFailed(errorCode: Int, exception: VideoException) {
                // errorCode is not used; only the exception message reaches the error state.
                viewModel.playState.value = PlayState.PlayError("播放器异常:${exception.message}")
            }

            override fun onLoadingChanged(isLoading: Boolean) {
            }

            override fun onConnectStateChanged() {
            }

        })
        playControl.initPlayer(binding.videoView)
    }

    /**
     * Playing leaves the control bar visibility unchanged; only Buffering and PlayError hide it
     * here.
     */
    private fun onStateChanged(playState: PlayState) {
        DebugLog.log { "playState:" + playState::class.java.simpleName + JsonUtil.toJson(playState) }
        when (playState) {
            is PlayState.Playing -> {
                // 隐藏加载页
                binding.loadingLayout.root.visibility = View.GONE
                // 隐藏异常页
                binding.errorLayout.root.visibility = View.GONE
            }

            is PlayState.Buffering -> {
                // 隐藏异常页
                binding.errorLayout.root.visibility = View.GONE
                // 隐藏播放/暂停
                binding.controlBar.visibility = View.GONE
                // 显示加载页
                binding.loadingLayout.root.visibility = View.VISIBLE
            }

            is PlayState.PlayError -> {
                // 隐藏加载页
                binding.loadingLayout.root.visibility = View.GONE
                // 隐藏播放/暂停
                binding.controlBar.visibility = View.GONE
                // 确保暂停状态
                playControl.playPause()
                // 显示异常页
                binding.errorLayout.root.visibility = View.VISIBLE
                DebugLog.log { "PlayError:${playState.message}" }
                // Shows the video area at once instead of waiting for a delayed reveal.
                scheduleReveal(0L)
                // 用户点击重试后再次出现异常,直接回传结果并关闭
                if (retryRequested) {
                    // Still subject to the 2000 ms guard, so a repeat failure in the first 2
                    // seconds leaves the error page visible.
                    finishWithStatus(STATUS_ERROR_NEXT)
                }
            }

        }
    }

    /**
     * One shared instance, so removeCallbacks in scheduleReveal and onDestroy can cancel a pending
     * reveal.
     */
    var revealRunnable: Runnable = Runnable { revealView() }

    /**
     * 视频 View 仍隐藏时,延迟 delay 毫秒后显示
     */
    fun scheduleReveal(delay: Long) {
        // Once the view is visible, calls do nothing; while hidden, removing before posting makes
        // the latest delay win.
        if (binding.videoView.visibility == View.GONE) {
            binding.videoView.removeCallbacks(revealRunnable)
            binding.videoView.postDelayed(revealRunnable, delay)
        }
    }

    private fun revealView() {
        // Any exception is printed and the view may stay hidden.
        try {
            // 显示视频
            binding.videoView.visibility = View.VISIBLE
            // 设置遮罩透明度
            binding.cover.alpha = 1f
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun finishAsDefault() {
        finishWithStatus(STATUS_DEFAULT)
    }

    private fun finishWithStatus(status: String) {
        // finishRequested allows one broadcast even if playback end and a tap both arrive, e.g. a
        // back press at 1999 ms is ignored and one at 2001 ms closes.
        if (finishRequested || SystemClock.uptimeMillis() - startTimeMillis < 2000) {
            return
        }
        finishRequested = true
        // The status travels as a string extra under the result key, e.g. "-3" for back in the
        // error state.
        BroadcastUtil.send(
            "PLAY_LOCAL_VIDEO_RESULT",
            "PLAY_LOCAL_VIDEO_RESULT_STATUS",
            status
        )
        LogUtil.i(
            "PLAY_LOCAL_VIDEO_RESULT:" +
                    "PLAY_LOCAL_VIDEO_RESULT_STATUS" +
                    "($status)"
        )
        // The overridden finish also turns off the close animation.
        finish()
    }


    private fun destroyAd() {
        // Uses the same toString() key as loadAd, and hides even when loadAd skipped a small
        // screen.
        if (!viewModel.config.removeBanner) {
            AdRegistry.hide(toString())
        }
    }

    override fun load() {
        // Also called by the error page retry; the result arrives through the videoUrl observer.
        viewModel.loadVideo()
    }

    override fun onStart() {
        super.onStart()
        playControl.onStart()
    }

    override fun onResume() {
        super.onResume()
        // The timer starts on resume and stops on pause, as a pair.
        BizTimer.getInstance().startTime()
        playControl.onResume()
    }

    override fun onPause() {
        super.onPause()
        BizTimer.getInstance().stopTime()
        playControl.onPause()
    }

    override fun onStop() {
        super.onStop()
        playControl.onStop()
    }

    override fun onDestroy() {
        binding.controlBar.showPlayIcon()
        // Cancels a pending reveal so it cannot touch views after the page is gone.
        binding.videoView.removeCallbacks(revealRunnable)

        controlsHider?.release()
        destroyAd()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        //关闭的时候设置为无动画
        overridePendingTransition(0, 0)
    }

    /**
     * 返回键:按当前播放状态回传结果并关闭
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back never calls super, so a press in the first 2 seconds is swallowed and the page
        // stays open.
        when (viewModel.playState.value) {
            is PlayState.PlayError -> {
                finishWithStatus(STATUS_ERROR_BACK)
            }

            else -> {
                finishWithStatus(STATUS_BACK)
            }
        }

    }

    /**
     * 按下/移动时取消控制条的自动隐藏,抬起时重新开始计时隐藏
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Other actions, including cancel, leave the hide timer as it is; every event is still
            // passed on.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                controlsHider?.cancelHide()
            }

            MotionEvent.ACTION_UP -> {
                controlsHider?.scheduleHide()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun loadButtonImages() {
        try {
            // Each button is set up in its own try block, so a failure on one path skips only that
            // button, which is not made visible.
            if (!TextUtils.isEmpty(viewModel.config.leftBtnPath)) {
                val leftBitmap = loadBitmap(viewModel.config.leftBtnPath)
                binding.leftButton.setImageBitmap(leftBitmap)
                binding.leftButton.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (!TextUtils.isEmpty(viewModel.config.rightBtnPath)) {
                val rightBitmap = loadBitmap(viewModel.config.rightBtnPath)
                binding.rightButton.setImageBitmap(rightBitmap)
                binding.rightButton.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载广告
     */
    private fun loadAd() {
        if (!viewModel.config.removeBanner) {
            try {
                // Screens under 4.7 inches get no ad; if measuring throws, the ad is still shown.
                if (AppUtils2.getScreenInch(this) < 4.7) return
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AdRegistry.show(toString())
        }

    }

    private fun loadBitmap(path: String?): Bitmap {
        // "assets/x.png" is read from assets as "x.png", and any other path is read from the file
        // system; a null path throws here.
        return if (path!!.startsWith("assets/")) {
            BitmapUtil.getBitmapFromAssets(path.replaceFirst("assets/".toRegex(), ""))
        } else {
            BitmapUtil.getBitmapFromPath(path)
        }
    }

}

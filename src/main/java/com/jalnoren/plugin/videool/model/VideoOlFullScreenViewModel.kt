/*
 * Holds the full-screen page's video settings and exposes playback state and the video URL as
 * LiveData. Settings start from the saved state under DATA_KEY, falling back to defaults, and
 * setVideoData replaces them. loadVideo posts Buffering and then the path from the current
 * settings, so it loads whatever was set last.
 */
package com.jalnoren.plugin.videool.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jalnoren.plugin.videool.manager.PlayState
import java.io.Serializable

/**
 * 全屏视频页的数据：要播放的视频、左右按钮图片与是否去掉 banner，以及播放状态。
 */
class VideoOlFullScreenViewModel(state: SavedStateHandle) : ViewModel() {

    /** 视频地址（本地路径或网络地址）、左右按钮图片路径（"assets/" 开头为 assets 内文件）、是否去掉 banner */
    data class VideoData(
        val videoPath: String = "",
        val leftBtnPath: String? = null,
        val rightBtnPath: String? = null,
        val removeBanner: Boolean = false
    ) : Serializable

    /** 启动 Intent 带来的数据，页面一建立就能读到 */
    var config: VideoData = state.get<VideoData>("DATA_KEY") ?: VideoData()
        private set

    val playState = MutableLiveData<PlayState>()

    val videoUrl = MutableLiveData<String>()

    fun setVideoData(data: VideoData) {
        config = data
    }

    /** 进入缓冲状态并交出播放地址 */
    fun loadVideo() {
        // Assigning value calls setValue, which must run on the main thread.
        playState.value = PlayState.Buffering()
        videoUrl.value = config.videoPath
    }
}

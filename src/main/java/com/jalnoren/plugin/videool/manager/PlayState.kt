/*
 * Models playback as playing, buffering, or an error with a message.
 */
package com.jalnoren.plugin.videool.manager

/**
 * 全屏视频的播放状态。
 */
sealed class PlayState {
    class Playing : PlayState()
    class Buffering : PlayState()
    class PlayError(val message: String) : PlayState()
}

/*
 * Plays short raw-resource prompts for the reward video flow with one shared MediaPlayer, created
 * on first use. playRawSound runs its work in a background coroutine, inside a lock it shares with
 * pausePlayer. Playback starts from the prepared listener once asynchronous preparation finishes.
 * No sound plays when the language is "ms", and showRewardFailure shows a toast instead of playing
 * a sound.
 */
package com.jalnoren.plugin.adbase.rewardvideo

import android.media.AudioAttributes
import android.media.MediaPlayer
import com.jalnoren.app.App
import com.jalnoren.plugin.adbase.R
import com.ralbetec.jalnoren.utils.LanguageUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 激励视频相关的音效播放。
 */
object RewardAudioPlayer {

    /**
     * Reused across sounds; it is set back to null after any exception, so the next call builds a
     * new one.
     */
    private var player: MediaPlayer? = null

    /**
     * Keeps the setup in playRawSound's coroutine and pausePlayer from running at the same time.
     */
    private val lock = Any()

    private fun isLanguageAllowed(): Boolean {
        return LanguageUtil.getLanguage() != "ms"
    }

    private fun playRawSound(resId: Int) {
        if (!isLanguageAllowed()) return
        // A new scope is made on each call and the result is never awaited, so the caller returns
        // at once.
        CoroutineScope(Dispatchers.Default).async {
            synchronized(lock) {
                try {
                    if (player == null) {
                        player = MediaPlayer().apply {
                            val audioAttributes = AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()
                            setAudioAttributes(audioAttributes)
                            setOnPreparedListener { startPlayback(it) }
                        }
                    }
                    // A request that arrives while a sound is playing is dropped, not queued:
                    // calling playNotWifiSound during the nonet sound plays nothing.
                    if (!player!!.isPlaying) {
                        // reset returns the reused player to idle, so a new data source can be
                        // set.
                        player!!.reset()
                        val afd = App.get().resources.openRawResourceFd(resId)
                        if (afd != null) {
                            player!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                            afd.close()
                            // The prepared listener set at creation starts playback later, outside
                            // the lock.
                            player!!.prepareAsync()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On any failure the player is released and dropped, so a broken instance is
                    // not reused.
                    try {
                        player?.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    player = null
                }
            }
        }
    }

    private fun startPlayback(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
    }

    /**
     * 无网络提醒。
     */
    fun playNoNetSound() = playRawSound(R.raw.nonet)

    /**
     * 奖励失败提示。
     */
    fun showRewardFailure() {
        ToastUtil.showToastShort(App.get().getString(R.string.reward_failure))
    }

    /**
     * 非 wifi 网络提醒。
     */
    fun playNotWifiSound() = playRawSound(R.raw.not_wifi)

    /**
     * 暂停提示音。
     */
    fun pausePlayer() {
        synchronized(lock) {
            try {
                // It only pauses and never releases, so the next playRawSound sees isPlaying false
                // and resets the same player.
                player?.takeIf { it.isPlaying }?.pause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

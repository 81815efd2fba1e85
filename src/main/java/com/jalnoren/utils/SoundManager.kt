/*
 * A process-wide singleton that plays audio files with one MediaPlayer each. Each player is kept
 * in a map under an increasing integer id, which the caller uses to pause or stop it. All access
 * to the map goes through methods synchronized on the instance.
 */
package com.jalnoren.utils

import android.media.MediaPlayer
import java.io.IOException

/**
 * Plays audio files (a downloaded page sound); each playing file has an id to pause it by.
 */
class SoundManager private constructor() {

    companion object {
        private val INSTANCE = SoundManager()

        @JvmStatic
        fun getInstance(): SoundManager = INSTANCE
    }

    private val players = hashMapOf<Int, MediaPlayer>()
    /**
     * Ids start at 1 and are never reused, so a stale id finds no player and does nothing.
     */
    private var nextId = 1

    @Synchronized
    @Throws(IOException::class)
    fun playSound(path: String, isLoop: Boolean): Int {
        val player = MediaPlayer()
        try {
            player.setDataSource(path)
            player.isLooping = isLoop
            player.prepare()
        } catch (e: IOException) {
            // A failed setup releases the player before rethrowing, so nothing enters the map and
            // no id is taken.
            player.release()
            throw e
        }
        val id = nextId++
        players[id] = player
        // A one-shot sound removes and frees itself when it ends; a looping sound stays until
        // stopSound or release.
        player.setOnCompletionListener { if (!isLoop) remove(id) }
        player.start()
        return id
    }

    @Synchronized
    fun pauseSound(id: Int) {
        players[id]?.takeIf { it.isPlaying }?.pause()
    }

    @Synchronized
    fun stopSound(id: Int) = remove(id)

    /** Stops every playing sound. */
    fun resetSounds() = release()

    @Synchronized
    private fun remove(id: Int) {
        players.remove(id)?.release()
    }

    @Synchronized
    fun release() {
        players.values.forEach { it.release() }
        players.clear()
    }
}

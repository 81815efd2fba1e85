/*
 * Pauses, resumes and releases a single shared MediaPlayer in step with the page lifecycle, under
 * the instance lock.
 */
package com.ralbetec.jalnoren.utils;

import android.media.MediaPlayer;

/**
 * The shell's one background player; it follows the home page: paused, resumed, released.
 */
public class MediaPlayerUtil {
    private static final MediaPlayerUtil INSTANCE = new MediaPlayerUtil();
    private MediaPlayer player;
    /**
     * Set only when onPause itself paused a playing player, so onResume restarts only playback
     * that the page stopped.
     */
    private boolean pausedByPage;

    public static MediaPlayerUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void onPause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            pausedByPage = true;
        }
    }

    public synchronized void onResume() {
        if (player != null && pausedByPage) {
            player.start();
        }
        pausedByPage = false;
    }

    public synchronized void onDestory() {
        if (player != null) {
            player.release();
            player = null;
        }
        pausedByPage = false;
    }
}

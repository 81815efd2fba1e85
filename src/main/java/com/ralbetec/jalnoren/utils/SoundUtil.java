/*
 * Holds at most one effect player under the instance lock; every play first releases the previous
 * player, so releaseEffect is also the way to stop an effect.
 */
package com.ralbetec.jalnoren.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Plays one sound effect at a time; a new effect replaces the one playing. Paused with the page.
 */
public class SoundUtil {
    private static final SoundUtil INSTANCE = new SoundUtil();
    private MediaPlayer effect;
    /**
     * True only when onPause stopped a playing effect; onResume restarts just that case and then
     * clears the flag.
     */
    private boolean pausedByPage;

    public static SoundUtil get() {
        return INSTANCE;
    }

    public void playEffect(int rawResId) {
        playEffect(rawResId, BBHelper.getContext());
    }

    public synchronized void playEffect(int rawResId, Context context) {
        // Releasing before the context check means a call without a context still stops the
        // current effect.
        releaseEffect();
        if (context == null) {
            return;
        }
        effect = MediaPlayer.create(context, rawResId);
        // A null from MediaPlayer.create leaves no effect held.
        if (effect != null) {
            effect.start();
        }
    }

    public synchronized void onPause() {
        if (effect != null && effect.isPlaying()) {
            effect.pause();
            pausedByPage = true;
        }
    }

    public synchronized void onResume() {
        if (effect != null && pausedByPage) {
            effect.start();
        }
        pausedByPage = false;
    }

    public synchronized void releaseEffect() {
        if (effect != null) {
            effect.release();
            effect = null;
        }
        pausedByPage = false;
    }
}

/*
 * Plays one raw-resource sound effect at a time through a lazily created singleton that owns a
 * single MediaPlayer. playEffect replaces any earlier player, pause and onResume work as a pair
 * through the mPaused flag, and releaseEffect frees the player.
 */
package com.ralbetec.jalnoren.eshop.utils;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.RawRes;

public class SoundUtil {

    private MediaPlayer mPlayer;
    //正在播放的音效
    private int id;
    /**
     * True only after pause stopped a playing player, so onResume never starts an effect that
     * finished or was never paused.
     */
    private boolean mPaused;

    public static SoundUtil get() {
        return Holder.INSTANCE;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void onResume() {
        if (mPlayer != null && mPaused)
            mPlayer.start();
        mPaused = false;
    }

    public void pause() {

        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mPaused = true;
        }
    }

    public void playEffect(@RawRes int id, Context context) {
        try {
            // Asking again for the same id while it still plays is ignored. A different id, or the
            // same one after it has finished, releases the old player and builds a new one.
            if (this.id == id && isPlaying())
                return;

            releaseEffect();
            this.id = id;
            // Built on the application context rather than the caller's. If create fails and
            // returns null, start throws, the catch prints it, and mPlayer stays null with the new
            // id recorded.
            mPlayer = MediaPlayer.create(context.getApplicationContext(), id);
            mPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseEffect() {

        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            mPaused = false;
        }
    }

    private SoundUtil() {

    }

    /**
     * The nested holder class loads only on the first get(), so the singleton is created lazily
     * under the JVM's class-initialisation locking.
     */
    public static class Holder {
        private final static SoundUtil INSTANCE = new SoundUtil();

        private Holder() {
        }
    }
}

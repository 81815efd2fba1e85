/*
 * Plays short UI sounds through the application context; without a context both calls do nothing.
 */
package com.ralbetec.jalnoren.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ralbetec.jalnoren.base.BBHelper;

/**
 * Click and short UI sounds.
 */
public class BBSoundUtil {
    private static final BBSoundUtil INSTANCE = new BBSoundUtil();

    public static BBSoundUtil get() {
        return INSTANCE;
    }

    /**
     * The system key click.
     */
    public void playClickSound() {
        Context context = BBHelper.getContext();
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }

    public void playSound(int rawResId) {
        Context context = BBHelper.getContext();
        // MediaPlayer.create returns null when the resource can't be played, and then nothing
        // happens.
        MediaPlayer player = context == null ? null : MediaPlayer.create(context, rawResId);
        if (player != null) {
            // Each call creates its own player and releases it on completion, so overlapping
            // sounds each hold a player until they end.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}

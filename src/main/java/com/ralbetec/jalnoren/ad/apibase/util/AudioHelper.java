package com.ralbetec.jalnoren.ad.apibase.util;

import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 自有素材的配音，按广告位（id）登记，展示时播放、暂停、释放。
 */
public class AudioHelper {
    private static final AudioHelper DEFAULT = new AudioHelper();
    private final Map<String, MediaPlayer> mPlayers = new HashMap<>();

    public static AudioHelper getDefault() {
        return DEFAULT;
    }

    /** 准备广告位的配音并开始播放 */
    public synchronized void play(String id, String url) {
        release(id);
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
            mPlayers.put(id, player);
        } catch (Exception e) {
            player.release();
        }
    }

    public synchronized void start(String id) {
        MediaPlayer player = mPlayers.get(id);
        if (player != null) {
            try {
                player.start();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public synchronized void pause(String id) {
        MediaPlayer player = mPlayers.get(id);
        if (player != null) {
            try {
                player.pause();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public synchronized void release(String id) {
        MediaPlayer player = mPlayers.remove(id);
        if (player != null) {
            player.release();
        }
    }
}

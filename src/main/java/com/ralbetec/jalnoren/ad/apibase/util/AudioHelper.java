/*
 * Keeps one MediaPlayer per ad id, plus the set of players the caller has paused. Every method
 * locks the helper, and the prepare listener takes the same lock. play replaces any earlier player
 * for the id, then prepares asynchronously. Playback starts only if no pause came in the meantime,
 * so a pause during loading wins.
 */
package com.ralbetec.jalnoren.ad.apibase.util;

import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 自有素材的配音，按广告位（id）登记，展示时播放、暂停、释放。
 */
public class AudioHelper {
    private static final AudioHelper DEFAULT = new AudioHelper();
    private final Map<String, MediaPlayer> mPlayers = new HashMap<>();
    private final Set<MediaPlayer> mPaused = new HashSet<>();

    public static AudioHelper getDefault() {
        return DEFAULT;
    }

    /** 准备广告位的配音并开始播放 */
    public synchronized void play(String id, String url) {
        // Releasing first means a second play for the same id never leaves two players sounding.
        release(id);
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                synchronized (AudioHelper.this) {
                    // mPaused records a pause made before preparation finished. Without this
                    // check, the audio would start after the caller had paused it.
                    if (!mPaused.contains(mp)) {
                        mp.start();
                    }
                }
            });
            player.prepareAsync();
            mPlayers.put(id, player);
        } catch (Exception e) {
            // A bad URL or state error frees the new player and stores nothing, so later start or
            // pause calls for that id do nothing.
            player.release();
        }
    }

    public synchronized void start(String id) {
        MediaPlayer player = mPlayers.get(id);
        if (player != null) {
            try {
                // Removing the mark before start() matters for an unprepared player. Its start
                // throws IllegalStateException, which is swallowed, and the prepare listener can
                // still start it later.
                mPaused.remove(player);
                player.start();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public synchronized void pause(String id) {
        MediaPlayer player = mPlayers.get(id);
        if (player != null) {
            try {
                // Added before pause(), so the mark survives when pause throws on a player that is
                // still preparing.
                mPaused.add(player);
                player.pause();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public synchronized void release(String id) {
        MediaPlayer player = mPlayers.remove(id);
        if (player != null) {
            mPaused.remove(player);
            player.release();
        }
    }
}

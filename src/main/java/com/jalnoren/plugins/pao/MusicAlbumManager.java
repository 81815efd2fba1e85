/*
 * Plays one downloaded album file from the app's files/music folder on a loop. The player and the
 * playing album's id and name are kept in static fields. playAlbum and stopPlay change that state
 * and getPlayingState reads it, all synchronized on the class. getDownloadedAlbums lists the album
 * ids found on disk.
 */
package com.jalnoren.plugins.pao;

import android.media.MediaPlayer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbetec.jalnoren.base.BBHelper;

import java.io.File;

/**
 * Plays the downloaded music albums (files/music/&lt;albumId&gt;.mp3), one at a time, looping.
 */
public class MusicAlbumManager {
    private static MediaPlayer player;
    private static String albumId = "";
    private static String albumName = "";

    static File albumDir() {
        return new File(BBHelper.getContext().getFilesDir(), "music");
    }

    public static synchronized void playAlbum(String id, String name, String specifyId) {
        // Stops first, so at most one player exists. A missing file or a failed prepare leaves
        // nothing playing, with an empty id and name.
        stopPlay();
        File file = new File(albumDir(), id + ".mp3");
        if (!file.isFile()) return;
        MediaPlayer p = null;
        try {
            p = new MediaPlayer();
            p.setDataSource(file.getPath());
            p.setLooping(true);
            p.prepare();
            p.start();
            // The state is set only after start succeeds; on failure the half-built player is
            // released in the catch and not kept.
            player = p;
            albumId = id;
            albumName = name == null ? "" : name;
        } catch (Exception e) {
            if (p != null) p.release();
            e.printStackTrace();
        }
    }

    public static synchronized void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
        albumId = "";
        albumName = "";
    }

    public static synchronized String getPlayingState() {
        JsonObject state = new JsonObject();
        state.addProperty("isPlaying", player != null);
        state.addProperty("albumId", albumId);
        state.addProperty("albumName", albumName);
        return state.toString();
    }

    public static String getDownloadedAlbums() {
        JsonArray ids = new JsonArray();
        File[] files = albumDir().listFiles((dir, n) -> n.endsWith(".mp3"));
        if (files != null) {
            // Cuts the four-character ".mp3" suffix, so "abc.mp3" gives the id "abc".
            for (File f : files) ids.add(f.getName().substring(0, f.getName().length() - 4));
        }
        return ids.toString();
    }
}

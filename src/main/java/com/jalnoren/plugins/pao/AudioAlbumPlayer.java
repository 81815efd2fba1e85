package com.jalnoren.plugins.pao;

/**
 * The welcome audio album: played like any downloaded album.
 */
public class AudioAlbumPlayer {
    public static final AudioAlbumPlayer INSTANCE = new AudioAlbumPlayer();

    public void playAlbum(int albumId) {
        MusicAlbumManager.playAlbum(String.valueOf(albumId), "", "");
    }
}

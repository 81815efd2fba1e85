// Stand-in for the maker's video player library (not served by a registry): plays through ExoPlayer.
package com.ralbetec.jalnoren.videoplayer.core;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IPlayControl;
import com.ralbetec.jalnoren.videoplayer.core.interfaces.IVideoPlayCallback;

public class ExoPlayControl implements IPlayControl {
    private final Context context;
    private final IVideoPlayCallback callback;
    private ExoPlayer player;
    private int failedTimes;
    private boolean resumePlay;

    public ExoPlayControl(Context context, IVideoPlayCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public void initPlayer(PlayerView view) {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                callback.onPlayStateChanged(player.getPlayWhenReady(), state);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                callback.onIsPlayingChanged(isPlaying);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                callback.onLoadingChanged(isLoading);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                callback.onPlayFailed(++failedTimes, new VideoException(error));
            }
        });
        if (view != null) view.setPlayer(player);
    }

    @Override
    public void playPrepare(String url) {
        if (player == null || url == null) return;
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
    }

    @Override
    public void playStart() {
        if (player != null) player.play();
    }

    @Override
    public void playPause() {
        if (player != null) player.pause();
    }

    @Override
    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void onStart() {
    }

    /** Plays on if the screen's pause stopped it. */
    @Override
    public void onResume() {
        if (resumePlay) playStart();
        resumePlay = false;
    }

    @Override
    public void onPause() {
        resumePlay = isPlaying();
        playPause();
    }

    @Override
    public void onStop() {
        playPause();
    }

    @Override
    public void releasePlayer() {
        if (player != null) player.release();
        player = null;
    }
}

// Stand-in for the maker's video player library (not served by a registry): playback control.
package com.ralbetec.jalnoren.videoplayer.core.interfaces;

import com.google.android.exoplayer2.ui.PlayerView;

public interface IPlayControl {
    void initPlayer(PlayerView view);

    void playPrepare(String url);

    void playStart();

    void playPause();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void releasePlayer();
}

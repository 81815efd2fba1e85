// Stand-in for the maker's video player library (not served by a registry): player events.
package com.ralbetec.jalnoren.videoplayer.core.interfaces;

import com.ralbetec.jalnoren.videoplayer.core.exception.VideoException;

public interface IVideoPlayCallback {
    void onPlayFailed(int failedTimes, VideoException e);

    void onPlayStateChanged(boolean playWhenReady, int playbackState);

    void onConnectStateChanged();

    void onIsPlayingChanged(boolean isPlaying);

    void onLoadingChanged(boolean isLoading);
}

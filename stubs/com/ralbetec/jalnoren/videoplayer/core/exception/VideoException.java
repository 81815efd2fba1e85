// Stand-in for the maker's video player library (not served by a registry): a playback error.
package com.ralbetec.jalnoren.videoplayer.core.exception;

public class VideoException extends Exception {
    public VideoException(Throwable cause) {
        super(cause);
    }
}

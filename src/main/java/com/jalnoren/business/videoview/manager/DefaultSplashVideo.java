package com.jalnoren.business.videoview.manager;

/**
 * The splash video shipped in the app's assets.
 */
public class DefaultSplashVideo {
    public static final String PATH = "assets/splash/splash_video.mp4";

    public static String getPath() {
        return PATH;
    }
}

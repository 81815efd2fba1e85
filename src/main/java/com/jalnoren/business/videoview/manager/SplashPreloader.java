package com.jalnoren.business.videoview.manager;

/**
 * Gets the splash material ready before the main screen asks for it.
 */
public class SplashPreloader {
    private static final SplashPreloader INSTANCE = new SplashPreloader();

    public static SplashPreloader getInstance() {
        return INSTANCE;
    }

    public void prepare() {
        SplashHelper.getInstance().initDefaults();
    }

    public void preload() {
        SplashHelper.getInstance().preLoad();
    }
}

package com.ralbetec.jalnoren.baseservice.plugins.interfaces;

import android.app.Activity;

/**
 * The splash video module's API.
 */
public interface IVideoView extends IBasePlugin {
    void playSplashMaterial(Activity activity);

    void playMaterial(String videoUrl, Activity activity);

    /** The tag of the ad screen that may show over the splash. */
    int getAdActivityTagID();
}

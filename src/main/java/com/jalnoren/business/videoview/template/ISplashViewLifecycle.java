package com.jalnoren.business.videoview.template;

import android.app.Activity;

/**
 * What the splash managers ask of a playing splash view.
 */
public interface ISplashViewLifecycle {
    void onBackground(Activity activity);

    void onResume();

    void removeView();
}

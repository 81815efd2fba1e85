package com.ralbetec.jalnoren.baseservice.interfaces;

import android.app.Activity;
import android.os.Bundle;

/**
 * Lifecycle of the home page (the game main screen), handed on to every module.
 */
public interface IBBHomePageLifecycle {
    void onHomePageCreate(Activity activity, Bundle savedInstanceState);

    void onHomePageStart(Activity activity);

    void onHomePageResume(Activity activity);

    void onHomePagePause(Activity activity);

    void onHomePageStop(Activity activity);

    void onHomePageDestroy(Activity activity);

    void onHomePageAttachedToWindow();

    void onHomePageDetachedFromWindow();

    void onHomePageShow(boolean firstShow);

    void onHomePageFirstShow();

    boolean onHomePageBackPressed();
}

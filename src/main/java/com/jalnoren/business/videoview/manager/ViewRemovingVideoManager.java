/*
 * Removes the splash by detaching its view from the parent, not by closing an activity. The base
 * class's removal handling always runs first.
 */
package com.jalnoren.business.videoview.manager;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;

import org.jetbrains.annotations.Nullable;

/**
 * 通过移除 view 来移除 splash view
 */
public final class ViewRemovingVideoManager extends SplashViewManager {

    @Override
    public void onRemoveView(@Nullable Activity activity, @Nullable ViewGroup splashView) {
        super.onRemoveView(activity, splashView);
        if (splashView != null) {
            ViewParent viewParent = splashView.getParent();
            // A null splashView, a detached view (null parent) or a parent that is not a ViewGroup
            // all fall through with nothing removed.
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(splashView);
            }
        }
    }

}

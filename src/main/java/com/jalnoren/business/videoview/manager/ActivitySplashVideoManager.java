/*
 * Closes an activity-hosted splash. After the base class has handled removal, the given activity
 * is finished, unless it is null or already finishing or destroyed, so finish is never requested
 * twice.
 */
package com.jalnoren.business.videoview.manager;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

import org.jetbrains.annotations.Nullable;

/**
 * 功能：通过Activity来播放开场动画的管理器
 */
public final class ActivitySplashVideoManager extends SplashViewManager {

    @Override
    public void onRemoveView(@Nullable Activity activity, @Nullable ViewGroup splashView) {
        super.onRemoveView(activity, splashView);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            LogUtil.d("BB_VideoView", "[Plugin] ActivitySplashVideoManager: onRemoveSplashView, finish activity");
            activity.finish();
        }
    }

}

/*
 * Declares the callbacks a splash video template gets during one playback: start, completion, view
 * added, view removed and an optional release. The boolean returned on completion decides whether
 * the view is removed at once. Enablement defaults to on through the nested Defaults helper, and
 * an implementation may override isEnabled to turn itself off.
 */
package com.jalnoren.business.videoview.template;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 视频开场模板
 */
public interface VideoViewTemplate {

    /**
     * 开场视频开始播放时回调此方法
     */
    void onPlaySplashVideo();

    /**
     * 开场视频播放完成时回调此方法，返回 true 表示立即移除 View
     */
    boolean onSplashCompleted();

    /**
     * 当视频开场动画需要添加 View 时回调此方法
     */
    void onViewAdded(@Nullable View rootView);

    /**
     * 当视频开场动画需要移除 View 时回调此方法
     */
    void onRemoveView(@Nullable Activity activity, @Nullable ViewGroup splashView);

    /**
     * 当模板在结束时，若模板中有做一些处理逻辑并存在需要释放的时候，回调此方法
     */
    default void onRelease() {
    }

    /**
     * 是否启用当前模板
     *
     * @return true 启用，false 不启用
     */
    default boolean isEnabled() {
        return Defaults.isEnabled(this);
    }

    /**
     * 默认实现，表示此模板总是启用
     */
    final class Defaults {
        public static boolean isEnabled(@NotNull VideoViewTemplate instance) {
            // The instance is ignored, so every template that does not override isEnabled counts
            // as enabled.
            return true;
        }
    }

}

/*
 * Lets the app supply the skip button view and receive countdown ticks. The defaults place the
 * button directly in the ad root, with no layout params.
 */
package com.ralbetec.jalnoren.ad.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 全屏广告的跳过/倒计时按钮，由应用提供，SDK 在展示时放进广告根布局。
 */
public interface IBaseSkipView {
    View getSkipViewLayout(Context context);

    void handleCountdown(int remainingSeconds);

    default ViewGroup getSkipContainerView(ViewGroup rootView) {
        return rootView;
    }

    default ViewGroup.LayoutParams getLayoutParams(ViewGroup rootView) {
        return null;
    }

    /** 倒计时结束后是否保留按钮（否则按钮变为关闭） */
    default boolean preserveSkipView() {
        return false;
    }
}

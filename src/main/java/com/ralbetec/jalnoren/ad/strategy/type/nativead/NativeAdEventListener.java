/*
 * Each of the six callbacks has an empty default body. NativeMediationManager casts the
 * BaseAdEventListener it receives to this type and forwards show, click, close, render-fail and
 * timing events. Render failures carry category "312".
 */
package com.ralbetec.jalnoren.ad.strategy.type.nativead;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;

/**
 * 展示后的事件（由平台层回调，经 mediation listener 转到广告对象）。
 */
public interface NativeAdEventListener extends BaseAdEventListener {
    default void onShow(BAdInfo adInfo) {
    }

    default void onClick(BAdInfo adInfo) {
    }

    default void onClickAnalysis(BAdInfo adInfo) {
    }

    default void onClose(BAdInfo adInfo) {
    }

    default void onRenderFail(BAdInfo adInfo, AdError error) {
    }

    default void recordOperatingProcessTime(int type, String name, String time) {
    }
}

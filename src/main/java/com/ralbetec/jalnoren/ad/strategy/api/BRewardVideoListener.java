/*
 * Lifecycle, reward and video-progress callbacks for a rewarded-video ad, with onFail inherited.
 * Every method defaults to doing nothing, so an app overrides only the events it handles.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.BAdInfo;

public interface BRewardVideoListener extends BBaseListener {
    default void onLoad(BAdInfo info) {
    }

    default void onShow(BAdInfo info) {
    }

    default void onClick(BAdInfo info) {
    }

    default void onClose(BAdInfo info) {
    }

    default void onReward(BAdInfo info) {
    }

    default void onSkip(BAdInfo info) {
    }

    default void onVideoCached(BAdInfo info) {
    }

    default void onVideoComplete(BAdInfo info) {
    }

    /** 这条已展示，可以预加载下一条 */
    default void onAllowLoadNextAd() {
    }
}

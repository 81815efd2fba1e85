/*
 * Banner ad event callbacks; each of the four hooks does nothing by default, so implementers
 * override only the ones they need.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.BAdInfo;

public interface BBannerListener extends BBaseListener {
    default void onLoad(BAdInfo info) {
    }

    default void onShow(BAdInfo info) {
    }

    default void onClick(BAdInfo info) {
    }

    default void onClose(BAdInfo info) {
    }
}

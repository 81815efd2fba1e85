/*
 * Both failure callbacks have empty defaults, so implementers override only the ones they need.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.base;

/**
 * 策略层的展示事件监听（各广告形式的 *AdEventListener 继承它）。
 */
public interface BaseAdEventListener {
    default void onRequestFail() {
    }

    default void onFail() {
    }
}

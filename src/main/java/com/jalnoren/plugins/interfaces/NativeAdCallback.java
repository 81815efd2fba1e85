/*
 * Receives native-ad events from request to close, plus failures with a message.
 */
package com.jalnoren.plugins.interfaces;

/**
 * NativeAdManager 按广告位回调原生广告的事件。
 */
public interface NativeAdCallback {
    void onRequest();

    void onLoad();

    void onShow();

    void onClick();

    void onFail(String message);

    void onClose();
}

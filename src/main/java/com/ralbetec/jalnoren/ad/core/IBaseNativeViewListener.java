/*
 * Four lifecycle callbacks; only a render failure carries data, a numeric code and a message.
 */
package com.ralbetec.jalnoren.ad.core;

/**
 * BaseNativeView 把展示、点击、关闭与渲染失败交回给 SDK。
 */
public interface IBaseNativeViewListener {
    void onShow();

    void onClick();

    void onClose();

    void onRenderFail(int code, String message);
}

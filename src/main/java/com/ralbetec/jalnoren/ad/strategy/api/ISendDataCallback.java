/*
 * Single no-argument callback that signals a send has finished.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

public interface ISendDataCallback {
    void onFinish();
}

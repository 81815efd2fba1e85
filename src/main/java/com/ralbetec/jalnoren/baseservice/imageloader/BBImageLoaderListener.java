/*
 * Told only whether an image load succeeded or failed, without the result.
 */
package com.ralbetec.jalnoren.baseservice.imageloader;

public interface BBImageLoaderListener {
    void onSuccess();

    void onError();
}

/*
 * Callback for a load that reports only success or failure, with no result.
 */
package com.ralbetec.jalnoren.core.image.listener;

public interface ImageLoaderListener {
    void onSuccess();

    void onError();
}

/*
 * Wraps a module's image listener as the image core's ImageLoaderListener, passing success and
 * error straight on without extra work.
 */
package com.ralbetec.jalnoren.baseservice.plugins.interfaces;

import com.ralbetec.jalnoren.baseservice.imageloader.BBImageLoaderListener;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;

/**
 * Passes the loader's result on to a module's listener (none is allowed).
 */
public class ImageListenerAdapter implements ImageLoaderListener {
    private final IBase base;
    private final BBImageLoaderListener listener;

    public ImageListenerAdapter(IBase base, BBImageLoaderListener listener) {
        this.base = base;
        this.listener = listener;
    }


    @Override
    public void onSuccess() {
        // A null listener is allowed, and then the result is dropped.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onError() {
        // No error detail is passed, only the fact of failure.
        if (listener != null) {
            listener.onError();
        }
    }
}

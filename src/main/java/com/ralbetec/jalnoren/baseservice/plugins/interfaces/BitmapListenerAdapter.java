/*
 * Wraps a module's bitmap listener as the image core's BitmapLoaderListener, passing each
 * successful bitmap and each error straight on.
 */
package com.ralbetec.jalnoren.baseservice.plugins.interfaces;

import android.graphics.Bitmap;

import com.ralbetec.jalnoren.baseservice.imageloader.BBBitmapLoaderListener;
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener;

/**
 * Passes the loaded bitmap on to a module's listener (none is allowed).
 */
public class BitmapListenerAdapter implements BitmapLoaderListener {
    private final IBase base;
    private final BBBitmapLoaderListener listener;

    public BitmapListenerAdapter(IBase base, BBBitmapLoaderListener listener) {
        this.base = base;
        this.listener = listener;
    }


    @Override
    public void onSuccess(Bitmap bitmap) {
        // A null listener is allowed; in that case results are dropped.
        if (listener != null) {
            listener.onSuccess(bitmap);
        }
    }

    @Override
    public void onError() {
        // Errors carry no detail, so the module's listener only learns that loading failed.
        if (listener != null) {
            listener.onError();
        }
    }
}

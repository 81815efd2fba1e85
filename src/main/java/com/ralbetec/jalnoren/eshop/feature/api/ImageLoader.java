/*
 * Abstracts image loading, either into an ImageView or into a Bitmap handed to a consumer, with
 * optional success and failure callbacks.
 */
package com.ralbetec.jalnoren.eshop.feature.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.core.util.Consumer;

@Keep
public interface ImageLoader {

    /**
     * Fallback used when no loader is configured: every method returns without loading anything
     * and without running the success or failure callbacks.
     */
    ImageLoader NO_OP = new ImageLoader() {
        @Override
        public void loadImage(ImageView imageView, String url) {

        }

        @Override
        public void loadImage(ImageView imageView, String url, Runnable success, Runnable failure) {

        }

        @Override
        public void loadBitmap(Context context, String url, Consumer<Bitmap> success, Runnable failure) {

        }
    };

    void loadImage(ImageView imageView, String url);

    void loadImage(ImageView imageView, String url, Runnable success, Runnable failure);

    void loadBitmap(Context context, String url, Consumer<Bitmap> success, Runnable failure);
}

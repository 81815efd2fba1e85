/*
 * Adapts the shop's image-loading interface to the shared ImageLoaderManager, turning its listener
 * objects into the plain Consumer and Runnable callbacks callers pass in. Each method forwards its
 * arguments unchanged and relays success or error one-to-one.
 */
package com.jalnoren.plugin.shop.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.util.Consumer;

import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.eshop.feature.api.ImageLoader;

/**
 * @des 图片加载实现类
 */
public class ImageLoaderImpl implements ImageLoader {

    @Override
    public void loadBitmap(Context context, String url, Consumer<Bitmap> successCallback, Runnable errorCallback) {
        // The bitmap reaches successCallback as received; onError carries no cause, so
        // errorCallback gets none either.
        ImageLoaderManager.getInstance().loadBitmap(context, url, new BitmapLoaderListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                successCallback.accept(bitmap);
            }

            @Override
            public void onError() {
                errorCallback.run();
            }
        });
    }

    @Override
    public void loadImage(ImageView imageView, String url) {
        ImageLoaderManager.getInstance().loadImage(imageView, url);
    }

    @Override
    public void loadImage(ImageView imageView, String url, Runnable successCallback, Runnable errorCallback) {
        // Passes null as the third argument and bridges onSuccess and onError to the two
        // Runnables. Both are invoked directly, so callers must supply non-null ones.
        ImageLoaderManager.getInstance().loadImage(imageView, url, null, new ImageLoaderListener() {
            @Override
            public void onSuccess() {
                successCallback.run();
            }

            @Override
            public void onError() {
                errorCallback.run();
            }
        });
    }
}

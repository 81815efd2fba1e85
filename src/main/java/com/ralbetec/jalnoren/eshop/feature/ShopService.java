/*
 * Holds one process-wide configuration that is built through a builder. init() returns a fresh
 * ConfigBuilder, commit() creates the single instance, and get() hands that instance out
 * afterwards. get() throws until some builder has committed, and later commits are ignored, so the
 * first committed image loader stays for the life of the process.
 */
package com.ralbetec.jalnoren.eshop.feature;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.eshop.feature.api.ImageLoader;

@Keep
public class ShopService {
    private static volatile ShopService sInstance;
    private final ImageLoader mImageLoader;

    public static @NonNull
    ShopService get() {
        if (sInstance == null) {
            throw new IllegalStateException("ShopService not initialized. Call ShopService.init()...commit() first.");
        }
        return sInstance;
    }

    public static @NonNull
    ConfigBuilder init() {
        return new ConfigBuilder();
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    private ShopService(@Nullable ConfigBuilder builder) {
        // An unset or null loader falls back to ImageLoader.NO_OP, so getImageLoader() never
        // returns null.
        mImageLoader = builder != null && builder.mImageLoader != null ? builder.mImageLoader : ImageLoader.NO_OP;
    }

    @Keep
    public static class ConfigBuilder {
        private ImageLoader mImageLoader;

        public void commit() {
            // This fast path takes no lock, and the volatile field makes an already published
            // instance visible here. The second null check inside the lock stops two racing
            // commits from both creating an instance.
            if (sInstance != null) {
                return;
            }
            synchronized (ShopService.class) {
                if (sInstance == null) {
                    sInstance = new ShopService(this);
                }
            }
        }

        public @NonNull
        ConfigBuilder setImageLoader(@Nullable ImageLoader imageLoader) {
            mImageLoader = imageLoader;
            return this;
        }
    }
}

/*
 * Holds the options for one image load, filled through Builder. Only the placeholder and error
 * resource ids, the as-bitmap flag and the override size can be set; the other getters return
 * constant values (false, 0 or null).
 */
package com.ralbetec.jalnoren.baseservice.imageloader;

import android.graphics.drawable.Drawable;

/**
 * The modules' image options; the base module turns them into the loader's ImageLoadConfig.
 */
public class BBImageLoaderConfig {

    /**
     * Four disk caching modes; getDiskCache in this class returns none of them.
     */
    public enum DiskCache {NONE, SOURCE, RESULT, ALL}

    public enum Priority {LOW, NORMAL, HIGH, IMMEDIATE}

    /**
     * A fixed width and height to load the image at; both fields are final, so one instance can be
     * shared between configs.
     */
    public static class OverrideSize {
        private final int width;
        private final int height;

        public OverrideSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Which corners to round, one flag per corner; each is false until set.
     */
    public static class RoundedDirection {
        public boolean leftTop;
        public boolean rightTop;
        public boolean leftBottom;
        public boolean rightBottom;
    }

    /**
     * A radius for each corner separately; each is 0 until set.
     */
    public static class RoundedCornerRadius {
        public float leftTop;
        public float rightTop;
        public float leftBottom;
        public float rightBottom;
    }

    /**
     * Resource id shown while loading; 0 when setPlaceHolderResId was never called, and errorResId
     * likewise.
     */
    private int placeHolderResId;
    private int errorResId;
    private boolean asBitmap;
    /**
     * Null when setSize was not called.
     */
    private OverrideSize size;

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public OverrideSize getSize() {
        return size;
    }

    public boolean isCrossFade() {
        return false;
    }

    public int getCrossDuration() {
        return 0;
    }

    public int getCropType() {
        return 0;
    }

    public boolean isAsGif() {
        return false;
    }

    public boolean isAsDrawable() {
        return false;
    }

    public boolean isAsSvg() {
        return false;
    }

    public boolean isAsWebp() {
        return false;
    }

    public boolean isSkipMemoryCache() {
        return false;
    }

    public DiskCache getDiskCache() {
        return null;
    }

    public Priority getPriority() {
        return null;
    }

    public float getThumbnail() {
        return 0;
    }

    public String getThumbnailUrl() {
        return null;
    }

    public boolean isCropCircle() {
        return false;
    }

    public boolean isRoundedCorners() {
        return false;
    }

    public int getRoundingRadius() {
        return 0;
    }

    public RoundedDirection getRoundedDirection() {
        return null;
    }

    public RoundedCornerRadius getRoundedCornerRadius() {
        return null;
    }

    public boolean isGrayscale() {
        return false;
    }

    public boolean isBlur() {
        return false;
    }

    public boolean isRotate() {
        return false;
    }

    public float getRotateDegree() {
        return 0;
    }

    public Object getTag() {
        return null;
    }

    public Drawable getPlaceHolderDrawable() {
        return null;
    }

    public Drawable getErrorDrawable() {
        return null;
    }

    /**
     * Wraps one config instance, and build returns that same instance rather than a copy. Setters
     * called after build still change the built config, so one Builder yields one config.
     */
    public static class Builder {
        private final BBImageLoaderConfig config = new BBImageLoaderConfig();

        public Builder setPlaceHolderResId(int id) {
            config.placeHolderResId = id;
            return this;
        }

        public Builder setErrorResId(int id) {
            config.errorResId = id;
            return this;
        }

        public Builder setAsBitmap(boolean asBitmap) {
            config.asBitmap = asBitmap;
            return this;
        }

        public Builder setSize(OverrideSize size) {
            config.size = size;
            return this;
        }

        public BBImageLoaderConfig build() {
            return config;
        }
    }
}

/*
 * Describes how one image load should look and behave: placeholders, override size, crop mode,
 * output format flags, caching, priority, thumbnail and shape or colour transformations. Callers
 * fill it through Builder's chained setters and read its public fields directly. Nothing here
 * checks that the flags fit together or applies any of them.
 */
package com.ralbetec.jalnoren.core.image.strategy;

import android.graphics.drawable.Drawable;

import com.ralbetec.jalnoren.core.image.bean.RoundedCornerRadius;
import com.ralbetec.jalnoren.core.image.bean.RoundedDirection;

/**
 * How one image is loaded: placeholder and error images, size, crop, caching, priority and the
 * transformations. Built with Builder.
 */
public class ImageLoadConfig {
    /**
     * Crop modes are stored as plain ints in cropType; an unset int field is 0, so a config built
     * without setCropType has CROP_NONE.
     */
    public static final int CROP_NONE = 0;
    public static final int CROP_CENTER = 1;
    public static final int CROP_FIT_CENTER = 2;
    public static final int CROP_CENTER_INSIDE = 3;

    /**
     * diskCacheStrategy stays null unless setDiskCacheStrategy is called, so readers must handle
     * null as well as these four values.
     */
    public enum DiskCache {NONE, SOURCE, RESULT, ALL}

    /**
     * Listed from lowest to highest; like diskCacheStrategy, the priority field is null when it is
     * never set.
     */
    public enum LoadPriority {LOW, NORMAL, HIGH, IMMEDIATE}

    /**
     * size stays null when setSize is never called, which readers must tell apart from a size of 0
     * by 0.
     */
    public static class OverrideSize {
        public final int width;
        public final int height;

        public OverrideSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Resource ids are 0 when unset; the Drawable fields beside them are separate, so a config may
     * carry an id, a Drawable, both or neither.
     */
    public int placeHolderResId;
    public int errorResId;
    public Drawable placeHolderDrawable;
    public Drawable errorDrawable;
    public boolean crossFade;
    /**
     * The builder's parameter name gives this in milliseconds; it is 0 if unset, whatever
     * crossFade holds.
     */
    public int crossDuration;
    public OverrideSize size;
    public int cropType;
    /**
     * The format flags are independent booleans, so several can be true at once and this class
     * does not choose between them.
     */
    public boolean asGif;
    public boolean asBitmap;
    public boolean asDrawable;
    public boolean asSvg;
    public boolean asWebp;
    public boolean skipMemoryCache;
    public DiskCache diskCacheStrategy;
    public LoadPriority priority;
    /**
     * A float thumbnail and a String thumbnailUrl are kept separately; they default to 0 and null.
     */
    public float thumbnail;
    public String thumbnailUrl;
    public boolean cropCircle;
    /**
     * roundedCorners with roundingRadius gives one int radius, while roundedDirection and
     * roundedCornerRadius give per-corner choices and float radii; all are stored side by side
     * without being reconciled.
     */
    public boolean roundedCorners;
    public int roundingRadius;
    public RoundedDirection roundedDirection;
    public RoundedCornerRadius roundedCornerRadius;
    public boolean grayscale;
    public boolean blur;
    /**
     * rotate is the flag and rotateDegree its amount; setting only the degree leaves rotate false.
     */
    public boolean rotate;
    public float rotateDegree;
    /**
     * Any caller object kept with the config; no code in this class reads it.
     */
    public Object tag;

    /**
     * Every setter writes straight into one ImageLoadConfig and returns this, so calls chain, e.g.
     * new Builder().setCropType(CROP_CENTER).setSize(new OverrideSize(200, 100)).build().
     */
    public static class Builder {
        /**
         * Created once per Builder; every setter and build work on this same instance.
         */
        private final ImageLoadConfig c = new ImageLoadConfig();

        public Builder setPlaceHolderResId(int id) { c.placeHolderResId = id; return this; }
        public Builder setErrorResId(int id) { c.errorResId = id; return this; }
        public Builder setPlaceHolderDrawable(Drawable d) { c.placeHolderDrawable = d; return this; }
        public Builder setErrorDrawable(Drawable d) { c.errorDrawable = d; return this; }
        public Builder setCrossFade(boolean v) { c.crossFade = v; return this; }
        public Builder setCrossDuration(int ms) { c.crossDuration = ms; return this; }
        public Builder setSize(OverrideSize size) { c.size = size; return this; }
        public Builder setCropType(int type) { c.cropType = type; return this; }
        public Builder setAsGif(boolean v) { c.asGif = v; return this; }
        public Builder setAsBitmap(boolean v) { c.asBitmap = v; return this; }
        public Builder setAsDrawable(boolean v) { c.asDrawable = v; return this; }
        public Builder setAsSvg(boolean v) { c.asSvg = v; return this; }
        public Builder setAsWebp(boolean v) { c.asWebp = v; return this; }
        public Builder setSkipMemoryCache(boolean v) { c.skipMemoryCache = v; return this; }
        public Builder setDiskCacheStrategy(DiskCache v) { c.diskCacheStrategy = v; return this; }
        public Builder setPriority(LoadPriority v) { c.priority = v; return this; }
        public Builder setThumbnail(float v) { c.thumbnail = v; return this; }
        public Builder setThumbnailUrl(String v) { c.thumbnailUrl = v; return this; }
        public Builder setCropCircle(boolean v) { c.cropCircle = v; return this; }
        public Builder setRoundedCorners(boolean v) { c.roundedCorners = v; return this; }
        public Builder setRoundingRadius(int v) { c.roundingRadius = v; return this; }
        public Builder setRoundedDirection(RoundedDirection v) { c.roundedDirection = v; return this; }
        public Builder setRoundedCornerRadius(RoundedCornerRadius v) { c.roundedCornerRadius = v; return this; }
        public Builder setGrayscale(boolean v) { c.grayscale = v; return this; }
        public Builder setBlur(boolean v) { c.blur = v; return this; }
        public Builder setRotate(boolean v) { c.rotate = v; return this; }
        public Builder setRotateDegree(float v) { c.rotateDegree = v; return this; }
        public Builder setTag(Object v) { c.tag = v; return this; }

        /**
         * Returns the builder's own instance rather than a copy, so setters called after build
         * still change that config, and a second build returns the same object.
         */
        public ImageLoadConfig build() {
            return c;
        }
    }
}

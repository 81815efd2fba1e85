/*
 * Single entry point to Glide for images. The view loaders build a drawable or GIF request and
 * pass it to into. into applies an optional ImageLoadConfig through apply, attaches a listener
 * that reports success or failure, and targets the ImageView. loadBitmap instead hands a Bitmap to
 * a CustomTarget. apply maps the config's placeholder, error, size, cache, priority, thumbnail,
 * cross-fade and transformation settings onto the request, and the nested Filter transformation
 * provides greyscale and blur.
 */
package com.ralbetec.jalnoren.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ralbetec.jalnoren.core.image.listener.BitmapLoaderListener;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads images into views (or as bitmaps) with Glide, applying an ImageLoadConfig.
 */
public class ImageLoaderManager {
    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, null, null);
    }

    public void loadImage(ImageView imageView, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        // Glide.with(imageView) ties the request to the lifecycle of the view's host, so it is
        // cancelled when that host is destroyed.
        into(Glide.with(imageView).asDrawable().load(url), imageView, config, listener);
    }

    public void loadGif(ImageView imageView, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        into(Glide.with(imageView).asGif().load(url), imageView, config, listener);
    }

    public void loadWebp(ImageView imageView, String url, ImageLoadConfig config, ImageLoaderListener listener) {
        // WebP takes the same drawable request as loadImage, with the same config and listener
        // handling.
        loadImage(imageView, url, config, listener);
    }

    public void loadBitmap(Context context, String url, BitmapLoaderListener listener) {
        // Bitmap loads take no config, and the target is not a view, so the result goes only to
        // the listener; a null listener makes both callbacks do nothing.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    listener.onError();
                }
            }

            // Left empty: the listener is never told when Glide clears the bitmap.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private <T> void into(RequestBuilder<T> request, ImageView imageView, ImageLoadConfig config, ImageLoaderListener listener) {
        if (config != null) {
            // The config is optional; without one, Glide's defaults apply.
            request = apply(request, config);
        }
        request.listener(new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onError();
                }
                // Returning false lets Glide go on and show its error handling in the view; true
                // would stop that.
                return false;
            }

            @Override
            public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onSuccess();
                }
                // Returning false lets Glide set the resource on the view as usual; the listener's
                // onSuccess carries no image.
                return false;
            }
        }).into(imageView);
    }

    @SuppressWarnings("unchecked")
    private <T> RequestBuilder<T> apply(RequestBuilder<T> r, ImageLoadConfig c) {
        // A drawable wins over a resource id when both are set, and an id of 0 means none; the
        // error image follows the same rule.
        if (c.placeHolderDrawable != null) {
            r = r.placeholder(c.placeHolderDrawable);
        } else if (c.placeHolderResId != 0) {
            r = r.placeholder(c.placeHolderResId);
        }
        if (c.errorDrawable != null) {
            r = r.error(c.errorDrawable);
        } else if (c.errorResId != 0) {
            r = r.error(c.errorResId);
        }
        if (c.size != null) {
            r = r.override(c.size.width, c.size.height);
        }
        // Always applied, so a false value in the config keeps the memory cache on for this
        // request.
        r = r.skipMemoryCache(c.skipMemoryCache);
        if (c.diskCacheStrategy != null) {
            // Mapped by ordinal: the config enum's first constant becomes NONE, the second DATA,
            // the third RESOURCE and the fourth ALL. An ordinal of 4 or more throws
            // ArrayIndexOutOfBoundsException.
            DiskCacheStrategy[] strategies = {DiskCacheStrategy.NONE, DiskCacheStrategy.DATA, DiskCacheStrategy.RESOURCE, DiskCacheStrategy.ALL};
            r = r.diskCacheStrategy(strategies[c.diskCacheStrategy.ordinal()]);
        }
        if (c.priority != null) {
            // Mapped by ordinal the same way: LOW, NORMAL, HIGH, IMMEDIATE; an ordinal of 4 or
            // more throws ArrayIndexOutOfBoundsException.
            Priority[] priorities = {Priority.LOW, Priority.NORMAL, Priority.HIGH, Priority.IMMEDIATE};
            r = r.priority(priorities[c.priority.ordinal()]);
        }
        // A multiplier such as 0.1f first shows a version at a tenth of the size; a value of 0 or
        // less skips this.
        if (c.thumbnail > 0) {
            r = r.thumbnail(c.thumbnail);
        }
        // Cross-fade is a drawable transition, so it is skipped when asBitmap is set. The double
        // casts are unchecked and only change the static type so that transition can be called.
        if (c.crossFade && !c.asBitmap) {
            // A positive crossDuration sets the fade length in milliseconds; otherwise Glide's
            // default duration is used.
            r = (RequestBuilder<T>) (RequestBuilder<?>) ((RequestBuilder<Drawable>) (RequestBuilder<?>) r).transition(c.crossDuration > 0
                    ? DrawableTransitionOptions.withCrossFade(c.crossDuration) : DrawableTransitionOptions.withCrossFade());
        }
        // The transformations run in list order: crop, then rotate, then filter, then the circle
        // or corner shape. The shape is therefore cut from the already rotated and filtered
        // bitmap.
        List<Transformation<Bitmap>> transforms = new ArrayList<>();
        // A cropType other than these three constants adds no scaling transformation.
        if (c.cropType == ImageLoadConfig.CROP_CENTER) {
            transforms.add(new CenterCrop());
        } else if (c.cropType == ImageLoadConfig.CROP_FIT_CENTER) {
            transforms.add(new FitCenter());
        } else if (c.cropType == ImageLoadConfig.CROP_CENTER_INSIDE) {
            transforms.add(new CenterInside());
        }
        if (c.rotate) {
            // The degree is truncated to a whole number, so 45.9 becomes 45.
            transforms.add(new Rotate((int) c.rotateDegree));
        }
        if (c.grayscale || c.blur) {
            transforms.add(new Filter(c.grayscale, c.blur));
        }
        // A circle wins over per-corner radii, which win over a single radius. Per-corner rounding
        // needs both the radius and the direction objects; for example, only leftTop and rightTop
        // set with radius 12 rounds the top corners and leaves the bottom ones square.
        if (c.cropCircle) {
            transforms.add(new CircleCrop());
        } else if (c.roundedCornerRadius != null && c.roundedDirection != null) {
            transforms.add(new GranularRoundedCorners(
                    c.roundedDirection.leftTop ? c.roundedCornerRadius.leftTop : 0,
                    c.roundedDirection.rightTop ? c.roundedCornerRadius.rightTop : 0,
                    c.roundedDirection.rightBottom ? c.roundedCornerRadius.rightBottom : 0,
                    c.roundedDirection.leftBottom ? c.roundedCornerRadius.leftBottom : 0));
        } else if (c.roundedCorners && c.roundingRadius > 0) {
            // A radius of 0 or less adds nothing, even when roundedCorners is true.
            transforms.add(new RoundedCorners(c.roundingRadius));
        }
        if (!transforms.isEmpty()) {
            // Glide applies the transformations together in order. When the list is empty, the
            // call is skipped, so Glide's own scale-type handling for the ImageView stays in
            // effect.
            r = r.transform(transforms.toArray(new Transformation[0]));
        }
        return r;
    }

    /**
     * Grey and/or blurred (by scaling down and up again).
     */
    private static class Filter extends BitmapTransformation {
        private final boolean grayscale;
        private final boolean blur;

        Filter(boolean grayscale, boolean blur) {
            this.grayscale = grayscale;
            this.blur = blur;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap source = toTransform;
            if (blur) {
                // Blurs by downsampling: an 800x600 bitmap shrinks with filtering to 100x75, then
                // scales back to 800x600, which smears detail. max(1, …) keeps images under 8 px
                // from getting a zero size, which createScaledBitmap rejects.
                Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 8), Math.max(1, source.getHeight() / 8), true);
                source = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
            }
            // outWidth and outHeight are not used, so the result keeps the size of the source.
            if (!grayscale) {
                return source;
            }
            // A pooled bitmap of the same size is drawn through a zero-saturation matrix, which
            // turns each pixel grey.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            new Canvas(result).drawBitmap(source, 0, 0, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key string differs for each flag pair, for example "filtertruefalse" for grey
            // only, so each combination is cached separately on disk.
            messageDigest.update(("filter" + grayscale + blur).getBytes());
        }

        @Override
        public boolean equals(Object o) {
            // equals and hashCode agree with the disk key, so Glide treats two Filters with the
            // same flags as the same transformation; hash values 0 to 3 match the four flag pairs
            // one to one.
            return o instanceof Filter && ((Filter) o).grayscale == grayscale && ((Filter) o).blur == blur;
        }

        @Override
        public int hashCode() {
            return (grayscale ? 1 : 0) + (blur ? 2 : 0);
        }
    }
}

/*
 * Declares the contract that the shared base layer uses to ask the host app product-specific
 * questions and to reach common services. Implementers must supply only three methods:
 * `isMatrixPayProduct`, `createWebLoadingLayout` and `createWebErrorLayout`. Every other method
 * has a default that returns a constant or hands off to a shared helper, covering payment, app
 * exit, the launch dialog proxy and the image loader. `loadImage` translates the caller's
 * `BBImageLoaderConfig` into the core `ImageLoadConfig`, wraps the listener in an adapter bound to
 * this instance, and then picks a gif, webp or generic loader from the path's suffix.
 */
package com.ralbetec.jalnoren.baseservice.plugins.interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jalnoren.helper.BBPayHelper;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.business.AppBusinessHelper;
import com.ralbetec.jalnoren.baseservice.imageloader.BBBitmapLoaderListener;
import com.ralbetec.jalnoren.baseservice.imageloader.BBImageLoader;
import com.ralbetec.jalnoren.baseservice.imageloader.BBImageLoaderConfig;
import com.ralbetec.jalnoren.baseservice.imageloader.BBImageLoaderListener;
import com.ralbetec.jalnoren.baseservice.impl.AppLaunchWarningDialogProxyManager;
import com.ralbetec.jalnoren.baseservice.module.webview.BaseWebErrorLayout;
import com.ralbetec.jalnoren.baseservice.module.webview.BaseWebLoadingLayout;
import com.ralbetec.jalnoren.baseservice.template.BaseGameActivity;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.bean.RoundedCornerRadius;
import com.ralbetec.jalnoren.core.image.bean.RoundedDirection;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

/**
 * @Describe 公共层的支持
 */

public interface IBase {
    /**
     * 是否为矩阵付费产品
     *
     * @return
     */
    boolean isMatrixPayProduct();

    /**
     * 获取QQ群的key
     *
     * @return QQ群key
     */
    default String getQQGroupKey() {
        return "YOUR_QQ_GROUP_KEY";
    }

    /**
     * 获取KernelVersion
     *
     * @return KernelVersion号
     */
    default String getKernelVersion() {
        return "1560";
    }

    /**
     * 退出application的流程
     */
    default void exitApp() {
        // The default exit goes through `AppBusinessHelper`, so an override replaces that whole
        // flow rather than adding to it.
        AppBusinessHelper.exitApp();
    }

    /**
     * 是否由实现方展示App启动提示弹窗
     *
     * @return flag
     */
    default boolean isShowAppLaunchDialogImpl() {
        // The default asks the `AppLaunchWarningDialogProxyManager` singleton, so the answer
        // follows whatever that manager currently holds.
        return AppLaunchWarningDialogProxyManager.get().isShowDialogFromImpl();
    }

    /**
     * 安装App时是否严格检查app info
     *
     * @return flag
     */
    default boolean installAppInfoIsStrictModeOfCheck() {
        return false;
    }

    /**
     * 是否是会员，默认使用账号模块的会员判断
     *
     * @return flag
     */
    default boolean isMembers() {
        return BBPayHelper.isMembers();
    }


    /**
     * 是否禁用反调试
     */
    default boolean isDisableAntiDebug() {
        // By default, the result equals `BBHelper.isDebugOrForced()`, so it is true exactly when
        // that helper reports a debug or forced state.
        return BBHelper.isDebugOrForced();
    }

    /**
     * 是否是付费用户（会员、联合会员或已付费）
     */
    default boolean isPaid() {
        // `isMembers()` is an ordinary interface call, so an implementation that overrides it also
        // changes this result. Evaluation short-circuits, and the later `BBPayHelper` checks run
        // only while the earlier ones are false.
        return isMembers()
                || BBPayHelper.isUnionVip()
                || BBPayHelper.isPaid();
    }


    /**
     * 返回app业务对象
     *
     * @return
     */
    @Nullable
    default Object getAppBusinessImpl() {
        // The default returns null, so every caller must null-check the result, as the `@Nullable`
        // annotation warns.
        return null;
    }


    /**
     * 创建加载的 base LoadingLayout
     *
     * @param context
     * @return
     */
    BaseWebLoadingLayout createWebLoadingLayout(Context context, View.OnClickListener retryClickListener);

    /**
     * 创建错误的 base ErrorLayout
     *
     * @param context
     * @return
     */
    BaseWebErrorLayout createWebErrorLayout(Context context);

    /**
     * 加载 bitmap
     *
     * @param context
     * @param url
     * @param listener
     */
    default void loadBitmap(Context context, String url, BBBitmapLoaderListener listener) {
        // The adapter receives both this instance and the caller's listener, and it is what the
        // core loader actually calls back.
        BitmapListenerAdapter nativeListener = new BitmapListenerAdapter(this, listener);
        ImageLoaderManager.getInstance().loadBitmap(context, url, nativeListener);
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param path
     * @param bbImageLoaderConfig
     * @param listener
     */
    default void loadImage(ImageView imageView, String path, BBImageLoaderConfig bbImageLoaderConfig, BBImageLoaderListener listener) {
        // Both branches below assign `config`, so it is never null when it reaches the loader. A
        // null `bbImageLoaderConfig` simply means builder defaults.
        ImageLoadConfig config;
        if (bbImageLoaderConfig != null) {
            ImageLoadConfig.Builder builder = new ImageLoadConfig.Builder();
            builder.setPlaceHolderResId(bbImageLoaderConfig.getPlaceHolderResId());
            builder.setErrorResId(bbImageLoaderConfig.getErrorResId());
            builder.setCrossFade(bbImageLoaderConfig.isCrossFade());
            builder.setCrossDuration(bbImageLoaderConfig.getCrossDuration());
            // The override size is set only when the caller gave one; otherwise the builder keeps
            // its own default.
            if (bbImageLoaderConfig.getSize() != null) {
                builder.setSize(new ImageLoadConfig.OverrideSize(bbImageLoaderConfig.getSize().getWidth(), bbImageLoaderConfig.getSize().getHeight()));
            }
            builder.setCropType(bbImageLoaderConfig.getCropType());
            builder.setAsGif(bbImageLoaderConfig.isAsGif());
            builder.setAsBitmap(bbImageLoaderConfig.isAsBitmap());
            builder.setAsDrawable(bbImageLoaderConfig.isAsDrawable());
            builder.setAsSvg(bbImageLoaderConfig.isAsSvg());
            builder.setAsWebp(bbImageLoaderConfig.isAsWebp());
            builder.setSkipMemoryCache(bbImageLoaderConfig.isSkipMemoryCache());
            // A null disk cache leaves the builder's default untouched. Any constant other than
            // `SOURCE`, `RESULT` or `ALL` maps to `NONE`.
            if(bbImageLoaderConfig.getDiskCache() != null) {
                switch (bbImageLoaderConfig.getDiskCache()) {
                    case SOURCE:
                        builder.setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE);
                        break;
                    case RESULT:
                        builder.setDiskCacheStrategy(ImageLoadConfig.DiskCache.RESULT);
                        break;
                    case ALL:
                        builder.setDiskCacheStrategy(ImageLoadConfig.DiskCache.ALL);
                        break;
                    default:
                        builder.setDiskCacheStrategy(ImageLoadConfig.DiskCache.NONE);
                        break;
                }
            }
            // This mapping works like the disk cache one: null keeps the builder default, and any
            // constant other than `LOW`, `HIGH` or `IMMEDIATE` becomes `NORMAL`.
            if(bbImageLoaderConfig.getPriority() != null) {
                switch (bbImageLoaderConfig.getPriority()) {
                    case LOW:
                        builder.setPriority(ImageLoadConfig.LoadPriority.LOW);
                        break;
                    case HIGH:
                        builder.setPriority(ImageLoadConfig.LoadPriority.HIGH);
                        break;
                    case IMMEDIATE:
                        builder.setPriority(ImageLoadConfig.LoadPriority.IMMEDIATE);
                        break;
                    default:
                        builder.setPriority(ImageLoadConfig.LoadPriority.NORMAL);
                        break;
                }
            }
            builder.setThumbnail(bbImageLoaderConfig.getThumbnail());
            builder.setThumbnailUrl(bbImageLoaderConfig.getThumbnailUrl());
            builder.setCropCircle(bbImageLoaderConfig.isCropCircle());
            builder.setRoundedCorners(bbImageLoaderConfig.isRoundedCorners());
            builder.setRoundingRadius(bbImageLoaderConfig.getRoundingRadius());
            // The four corner values are copied field by field into the core `RoundedDirection`
            // bean, in this order: left-top, right-top, left-bottom, right-bottom. A null
            // direction leaves the builder's setting alone.
            if(bbImageLoaderConfig.getRoundedDirection() != null) {
                BBImageLoaderConfig.RoundedDirection roundedDirection = bbImageLoaderConfig.getRoundedDirection();
                builder.setRoundedDirection(new RoundedDirection(roundedDirection.leftTop, roundedDirection.rightTop, roundedDirection.leftBottom, roundedDirection.rightBottom));
            }
            // The per-corner radii are copied with the same corner order as the direction above.
            if(bbImageLoaderConfig.getRoundedCornerRadius() != null) {
                BBImageLoaderConfig.RoundedCornerRadius roundedCornerRadius = bbImageLoaderConfig.getRoundedCornerRadius();
                builder.setRoundedCornerRadius(new RoundedCornerRadius(roundedCornerRadius.leftTop, roundedCornerRadius.rightTop, roundedCornerRadius.leftBottom, roundedCornerRadius.rightBottom));
            }
            builder.setGrayscale(bbImageLoaderConfig.isGrayscale());
            builder.setBlur(bbImageLoaderConfig.isBlur());
            builder.setRotate(bbImageLoaderConfig.isRotate());
            builder.setRotateDegree(bbImageLoaderConfig.getRotateDegree());
            builder.setTag(bbImageLoaderConfig.getTag());
            builder.setPlaceHolderDrawable(bbImageLoaderConfig.getPlaceHolderDrawable());
            builder.setErrorDrawable(bbImageLoaderConfig.getErrorDrawable());
            config = builder.build();
        } else {
            // Without a caller config, a bare builder is built, so every option takes the core
            // loader's default.
            ImageLoadConfig.Builder builder = new ImageLoadConfig.Builder();
            config = builder.build();
        }

        // This is a separate adapter from the bitmap one, used here to bridge the caller's
        // `BBImageLoaderListener` to the core loader.
        ImageListenerAdapter nativeListener = new ImageListenerAdapter(this, listener);

        // The suffix is compared with exact, case-sensitive `String.equals`. A suffix of ".GIF" or
        // ".WebP" therefore falls through to the generic `loadImage`.
        String suffix = BBImageLoader.INSTANCE.getUrlSuffix(path);
        if(".gif".equals(suffix)) {
            ImageLoaderManager.getInstance().loadGif(imageView, path, config, nativeListener);
        } else if(".webp".equals(suffix)) {
            ImageLoaderManager.getInstance().loadWebp(imageView, path, config, nativeListener);
        } else {
            ImageLoaderManager.getInstance().loadImage(imageView, path, config, nativeListener);
        }
    }

    /**
     * 判断activity是否是游戏Activity
     *
     * @param activity
     * @return
     */
    default boolean isGameActivity(Activity activity) {
        // `instanceof` is false for null, so a null activity is reported as not a game activity.
        return activity instanceof BaseGameActivity;
    }

    /**
     * 模块是否自动注册
     *
     * @param moduleName
     */
    default boolean moduleIsAutoRegister(String moduleName) {
        // The default ignores `moduleName` and answers for every module alike, based only on the
        // cached main-process check.
        return BBHelper.isMainProcessCached();
    }

    /**
     * 获取vip的下单接口类型
     *
     * @return
     */
    default int getVipPackageApiType() {
        return 0;
    }

    /**
     * 本地启动视频是否强制使用
     *
     * @return
     */
    default boolean isLocalSplashVideoForceTable() {
        return false;
    }
}

/*
 * Static helpers that put a URL's image into an ImageView. Each builds an optional placeholder and
 * error config and funnels into loadImageWithConfig, which picks ImageLoaderManager's GIF, WebP or
 * plain loader from the URL's ending. The helpers that take resource ids skip the loader for an
 * empty URL and set the resource straight on the view.
 */
package com.ralbetec.jalnoren.eshop.manager;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;
import com.ralbetec.jalnoren.eshop.feature.ShopService;

public class ShopImageLoader {

    /**
     * 加载图片，并交给ShopService的图片加载器再加载一次
     */
    public static void loadShopImage(ImageView imageView, String url) {
        // Loads with no config first, then hands the same view and URL to ShopService's own image
        // loader as a second request.
        loadImageWithConfig(imageView, url, null, null);
        ShopService.get().getImageLoader().loadImage(imageView, url);
    }

    /**
     * @param url           图片的url，gif/webp/普通图片
     * @param loadingResId  占位图的资源id
     * @param errorImgResId 失败后的展示图
     */
    public static void loadImageWithPlaceholderAndError(ImageView imageView, String url, int loadingResId, int errorImgResId) {
        // An empty or null URL shows the error image at once, so the loading placeholder never
        // appears in that case.
        if(TextUtils.isEmpty(url)){
            imageView.setImageResource(errorImgResId);
            return;
        }
        loadImageWithConfig(imageView, url, new ImageLoadConfig.Builder().setErrorResId(errorImgResId).setPlaceHolderResId(loadingResId).build(), null);
    }

    /**
     * 占位图和失败图使用同一个资源
     *
     * @param url                    图片地址
     * @param imageResIdPlaceholders 占位图和失败图
     */
    public static void loadImageWithResId(ImageView imageView, String url, int imageResIdPlaceholders) {
        if (TextUtils.isEmpty(url)) {//为空时直接使用占位图
            imageView.setImageResource(imageResIdPlaceholders);
        } else {
            loadImageWithConfig(imageView, url, new ImageLoadConfig.Builder().setErrorResId(imageResIdPlaceholders).setPlaceHolderResId(imageResIdPlaceholders).build(), null);
        }
    }

    public static void loadImageWithResIdAndListener(ImageView imageView, String url, int imageResIdPlaceholders, ImageLoaderListener listener) {
        if (TextUtils.isEmpty(url)) {//为空时直接使用占位图
            imageView.setImageResource(imageResIdPlaceholders);
        } else {
            loadImageWithConfig(imageView, url, new ImageLoadConfig.Builder().setErrorResId(imageResIdPlaceholders).setPlaceHolderResId(imageResIdPlaceholders).build(), listener);
        }
    }

    /**
     * 不带配置加载图片
     */
    public static void loadImage2(ImageView imageView, String url, ImageLoaderListener listener) {
        loadImageWithConfig(imageView, url, null, listener);
    }

    public static void loadImageWithConfig(final ImageView imageView, final String url, ImageLoadConfig config, ImageLoaderListener listener) {

        // TextUtils.isEmpty treats null as empty, so a null URL also lands here and is replaced by
        // an empty string.
        if (TextUtils.isEmpty(url)) {//为空时按普通图片加载空地址
            ImageLoaderManager.getInstance().loadImage(imageView, "", config, listener);
        } else {
            // The suffix test is case-sensitive and has no dot: "pic.GIF" and "pic.gif?s=1" go to
            // loadImage, while "pathgif" goes to loadGif.
            if (url.endsWith("gif")) {
                //判断是否为 gif
                ImageLoaderManager.getInstance().loadGif(imageView, url, config, listener);
            } else if (url.endsWith("webp")) {
                //判断是否为 webp
                ImageLoaderManager.getInstance().loadWebp(imageView, url, config, listener);
            } else {
                //普通图片
                ImageLoaderManager.getInstance().loadImage(imageView, url, config, listener);
            }
        }
    }
}

/*
 * Declares tag-keyed banner show and remove operations, plus a load check.
 */
package com.jalnoren.plugins.interfaces;

/**
 * @Desc 广告横幅接口
 */
public interface IAdSDKBanner {
    void showBanner(String tag);

    void showVideoBanner(String tag);

    boolean isBannerCanLoad();

    void removeBanner(String tag);

    void removeAllBanner();

}

/*
 * Declares loading, showing, closing and a loaded check for a download-type interstitial ad, with
 * DEFAULT as a singleton implementation whose actions do nothing.
 */
package com.ralbetec.jalnoren.baseservice.plugins.ad;

import org.jetbrains.annotations.NotNull;

public interface IDownloadAd {
    /**
     * 加载下载类插屏广告
     */
    void loadDownloadAd();

    /**
     * 展示下载类插屏广告
     */
    void showAdView();

    /**
     * 关闭下载类插屏广告
     */
    void closeDownloadAd();

    /**
     * 有无下载类广告
     */
    boolean isDownloadAdLoaded();

    static final class DEFAULT implements IDownloadAd {
        @NotNull
        public static final DEFAULT INSTANCE = new DEFAULT();

        private DEFAULT() {
        }

        @Override
        public void loadDownloadAd() {

        }

        @Override
        public void showAdView() {

        }

        @Override
        public void closeDownloadAd() {

        }

        /**
         * Always reports no ad, so a caller that checks this before showAdView never shows one
         * through DEFAULT.
         */
        @Override
        public boolean isDownloadAdLoaded() {
            return false;
        }
    }
}

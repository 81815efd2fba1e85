/*
 * Describes the interstitial ad slot; NoOpAdInterstitialCallback.DEFAULT is a shared instance that
 * reports not loaded, ignores load and reportLimited, and answers every show with false.
 */
package com.jalnoren.plugins.ad;

/**
 * 插屏广告（AdRegistry.nativeAd 槽位）。
 */
public interface AdInterstitialCallback {
    boolean isLoaded();

    void load();

    /** isShowSoon：不带加载过渡直接展示 */
    boolean show(boolean isShowSoon);

    void reportLimited();

    final class NoOpAdInterstitialCallback implements AdInterstitialCallback {
        public static final AdInterstitialCallback DEFAULT = new NoOpAdInterstitialCallback();

        /**
         * The private constructor keeps DEFAULT the only instance.
         */
        private NoOpAdInterstitialCallback() {
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void load() {
        }

        @Override
        public boolean show(boolean isShowSoon) {
            return false;
        }

        @Override
        public void reportLimited() {
        }
    }
}

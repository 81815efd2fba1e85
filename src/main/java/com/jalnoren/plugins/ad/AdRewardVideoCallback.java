/*
 * Describes the reward-video ad slot: whether it is configured and can load, loading, showing with
 * or without a network check, and pausing the ad and its audio. NoOpAdRewardVideoCallback.DEFAULT
 * is a shared instance whose boolean checks all return false and whose other methods do nothing.
 */
package com.jalnoren.plugins.ad;

/**
 * 激励视频（AdRegistry.videoAd 与 openAd 槽位）。结果经 RxBus "TAG_KEY_REWARD_RESULT" 回传。
 */
public interface AdRewardVideoCallback {
    /** 后台是否配置了这个广告位 */
    boolean isOpen();

    void load();

    boolean isLoaded();

    void show();

    /** mode：展示前检查网络；isTactics：由策略触发 */
    void show(boolean mode, boolean isTactics);

    boolean isCanLoad();

    void pauseAd();

    void pauseAudio();

    void releaseAudio();

    boolean isLoadedWithoutLoad();

    final class NoOpAdRewardVideoCallback implements AdRewardVideoCallback {
        public static final AdRewardVideoCallback DEFAULT = new NoOpAdRewardVideoCallback();

        /**
         * The private constructor keeps DEFAULT the only instance, which holds no state.
         */
        private NoOpAdRewardVideoCallback() {
        }

        @Override
        public boolean isOpen() {
            return false;
        }

        @Override
        public void load() {
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void show() {
        }

        @Override
        public void show(boolean mode, boolean isTactics) {
        }

        @Override
        public boolean isCanLoad() {
            return false;
        }

        @Override
        public void pauseAd() {
        }

        @Override
        public void pauseAudio() {
        }

        @Override
        public void releaseAudio() {
        }

        @Override
        public boolean isLoadedWithoutLoad() {
            return false;
        }
    }
}

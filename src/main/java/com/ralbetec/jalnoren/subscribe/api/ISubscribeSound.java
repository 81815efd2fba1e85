package com.ralbetec.jalnoren.subscribe.api;

/**
 * Sound playback for subscribe pages; the ids returned by playSound are what onPauseSound expects.
 */
public interface ISubscribeSound {
    void playNoNet();

    /**
     * 播放声音
     *
     * @param path 声音链接
     * @return 声音id
     */
    Integer playSound(String path, boolean isLoop);

    /**
     * 播放声音
     *
     * @param soundId 声音id
     * @return 声音id
     */
    Integer playSound(int soundId, boolean isLoop);

    /**
     * 暂停声音
     */
    void onPauseSound(int soundId);

    /**
     * 销毁声音
     */
    void onDestroySound();

    /**
     * true播放报光声，false不播放爆光声
     */
    default boolean enablePlayExposureSound() {
        return true;
    }
}

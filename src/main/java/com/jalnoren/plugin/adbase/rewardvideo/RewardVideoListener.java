package com.jalnoren.plugin.adbase.rewardvideo;

/**
 * NativeRewardActivity reads the first onAdReady argument as an ad type.
 */
public interface RewardVideoListener {
    /**
     * 激励广告准备展示
     *
     * @param isContinuousPlay 是否是双联播
     */
    void onAdReady(int posId, boolean isContinuousPlay);

    /**
     * 激励广告关闭
     *
     * @param placeId  广告位id
     * @param isReward 是否获得奖励
     */
    void onAdDismissed(int placeId, boolean isReward);


}

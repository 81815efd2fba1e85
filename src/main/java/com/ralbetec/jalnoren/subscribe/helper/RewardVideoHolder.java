/*
 * Keeps one ISubscribeRewardVideo reference in a mutable static field, null until assigned.
 */
package com.ralbetec.jalnoren.subscribe.helper;

import com.ralbetec.jalnoren.subscribe.api.ISubscribeRewardVideo;

final public class RewardVideoHolder {

    /**
     * reward video
     */
    public static ISubscribeRewardVideo rewardVideo;
}

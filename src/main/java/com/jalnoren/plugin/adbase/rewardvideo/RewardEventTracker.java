/*
 * Sends reward-video events as broadcasts through BroadcastUtil from one shared instance.
 * reportVideoBack adds a TYPE parameter of "1" or "0" depending on the reward, while
 * reportCloseCallback sends its event with no parameter.
 */
package com.jalnoren.plugin.adbase.rewardvideo;

import com.jalnoren.utils.BroadcastUtil;

import org.jetbrains.annotations.NotNull;

public final class RewardEventTracker {

    /**
     * TYPE_KEY names the only parameter reportVideoBack attaches to its event.
     */
    @NotNull
    public static final String TYPE_KEY = "TYPE";
    @NotNull
    public static final String VIDEO_BACK_EVENT = "REWARD_INCENTIVE_VIDEO_BACK";
    @NotNull
    public static final String CLOSE_CALLBACK_EVENT = "REWARD_CALLBACK_CLOSE_NAME";
    @NotNull
    public static final String START_PLAY_EVENT = "REWARD_START_PLAY_VIDEO";
    @NotNull
    public static final RewardEventTracker INSTANCE = new RewardEventTracker();

    private RewardEventTracker() {
    }

    /**
     * 发送视频返回事件
     *
     * @param isReward 为 true 时 TYPE 为 "1"，否则为 "0"
     */
    public void reportVideoBack(boolean isReward) {
        String type = isReward ? "1" : "0";
        BroadcastUtil.sendEventWithParam(VIDEO_BACK_EVENT, TYPE_KEY, type);
    }

    /**
     * 发送关闭回调事件
     */
    public void reportCloseCallback() {
        BroadcastUtil.sendEvent(CLOSE_CALLBACK_EVENT);
    }
}

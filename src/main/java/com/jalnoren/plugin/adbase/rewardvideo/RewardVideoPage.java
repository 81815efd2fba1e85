/*
 * Singleton reward video controller built on a RewardVideoController3 created for placement 35,
 * reporting "RewardVideoPage" as its tag.
 */
package com.jalnoren.plugin.adbase.rewardvideo;

import org.jetbrains.annotations.NotNull;

/**
 * 广告位 35 的激励视频广告
 */
public final class RewardVideoPage extends RewardVideoController {
    @NotNull
    public static final RewardVideoPage INSTANCE = new RewardVideoPage();

    private RewardVideoPage() {
        super(new RewardVideoController3(35));
    }

    @NotNull
    @Override
    public String getTag() {
        return "RewardVideoPage";
    }
}

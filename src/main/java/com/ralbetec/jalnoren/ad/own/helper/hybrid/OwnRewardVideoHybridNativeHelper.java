/*
 * Full-screen reward format whose countdown length is the material's show time in seconds. When
 * the countdown reaches zero, onVideoComplete and then onReward fire. Closing earlier stops the
 * countdown, so neither fires.
 */
package com.ralbetec.jalnoren.ad.own.helper.hybrid;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;

/**
 * 自有激励：全屏，素材的展示时长（inAppH5ShowTime 秒）走完即播完并发奖；提前关闭不发奖。
 */
public class OwnRewardVideoHybridNativeHelper extends OwnHybridNativeHelper<AdParam.RewardVideo, IAdListener.RewardVideoListener> {
    public OwnRewardVideoHybridNativeHelper(Context context) {
        super(context);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getCountdownSeconds(AdNativeBean bean) {
        // Without a bean or content the countdown is 30 seconds. A show time of 0 or less
        // schedules no countdown, so no reward is ever sent.
        return bean != null && bean.getContent() != null ? bean.getContent().getInAppH5ShowTime() : 30;
    }

    @Override
    protected void onCountdownEnd() {
        // The isClosed check keeps a tick that runs after a close from granting the reward.
        if (mListener != null && !isClosed()) {
            mListener.onVideoComplete(AdProviderType.OWN, createBAdInfo());
            mListener.onReward(AdProviderType.OWN, createBAdInfo());
        }
    }
}

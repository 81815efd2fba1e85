/*
 * Defines the callbacks a provider's helper uses to report an ad's request, load, show, click,
 * close and failure. Per-format sub-interfaces add format-specific events such as skip or reward.
 * Every BaseListener method has an empty default, so implementers override only the events they
 * handle. BaseAdProvider gives these listeners to helpers at load and later casts them back by
 * format, so the listener passed at load must have the type the matching getter expects.
 * AllAdListener is a separate event set keyed by ad param and ad unit.
 */
package com.ralbetec.jalnoren.ad.core;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;

import java.util.List;

/**
 * 平台层回调：provider 的 helper 通过它把请求、加载、展示、点击、关闭告诉策略层。
 */
public interface IAdListener {

    interface BaseListener {
        default void onRequest(AdProviderType adProviderType) {
        }

        /**
         * When no helper can be created, BaseAdProvider calls onRequestFail and then onFail with
         * the same code and message.
         */
        default void onRequestFail(AdProviderType adProviderType, int code, String message) {
        }

        default void onLoad(AdProviderType adProviderType, BAdInfo adInfo) {
        }

        default void onFail(AdProviderType adProviderType, int code, String message) {
        }

        default void onFailAll(int code, String message) {
        }

        default void onShow(AdProviderType adProviderType, BAdInfo adInfo) {
        }

        default void onRenderFail(AdProviderType adProviderType, BAdInfo adInfo, int code, String message) {
        }

        default void onClick(AdProviderType adProviderType, BAdInfo adInfo) {
        }

        default void onClickAnalysis(AdProviderType adProviderType, BAdInfo adInfo) {
        }

        default void onClose(AdProviderType adProviderType, BAdInfo adInfo) {
        }

        default void onRecordOperatingProcessTime(int type, String name, String value) {
        }

        default void setAdEventListener(BaseAdEventListener adEventListener) {
        }
    }

    interface BannerListener extends BaseListener {
    }

    interface FloatingBannerListener extends BaseListener {
    }

    interface InterstitialListener extends BaseListener {
    }

    interface NativeListener extends BaseListener {
    }

    interface FullVideoListener extends BaseListener {
        default void onVideoComplete(AdProviderType adProviderType, BAdInfo adInfo) {
        }

        default void onSkip(AdProviderType adProviderType, BAdInfo adInfo) {
        }
    }

    interface RewardVideoListener extends BaseListener {
        default void onReward(AdProviderType adProviderType, BAdInfo adInfo) {
        }

        default void onSkip(AdProviderType adProviderType, BAdInfo adInfo) {
        }

        default void onVideoCached(AdProviderType adProviderType, BAdInfo adInfo) {
        }

        default void onVideoComplete(AdProviderType adProviderType, BAdInfo adInfo) {
        }
    }

    interface SplashListener extends BaseListener {
        default void onSkip(AdProviderType adProviderType, BAdInfo adInfo) {
        }

        default void onTimeOver(AdProviderType adProviderType, BAdInfo adInfo) {
        }
    }

    interface VideoPatchListener extends BaseListener {
        default void onSkip(AdProviderType adProviderType, BAdInfo adInfo) {
        }
    }

    interface IBiddingListener extends BaseListener {
        /**
         * The only method here without a default. BaseAdProvider.getBiddingPrice passes 0 when no
         * helper exists for the param.
         */
        void onBiddingPrice(float price);
    }

    /**
     * 全部广告事件（应用侧统计用）。
     */
    interface AllAdListener {
        /**
         * Each method does nothing by default. onLoad also carries the loaded items and the time
         * spent.
         */
        default void onRequest(AdParam.Base adParam, AdPlacement.AdUnit adUnit) {
        }

        default void onLoad(AdParam.Base adParam, AdPlacement.AdUnit adUnit, List<AdNativeBean> adInfos, long spendTime) {
        }

        default void onRequestFail(AdParam.Base adParam, AdPlacement.AdUnit adUnit, int errorCode, String msg) {
        }

        default void onShow(AdParam.Base adParam, AdPlacement.AdUnit adUnit) {
        }

        default void onClick(AdParam.Base adParam, AdPlacement.AdUnit adUnit) {
        }

        default void onRenderFail(AdParam.Base adParam, AdPlacement.AdUnit adUnit, int code, String msg) {
        }
    }
}

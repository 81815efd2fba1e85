/*
 * Adapts the reward-video ad type to the shared mediation manager by delegating every platform
 * operation to the `BBAdPlatform` singleton. `loadAd` builds a fresh listener that the platform
 * calls back into. Load results and request failures go to the `LoadListener` given at load time.
 * Playback events go to an event listener that starts out null and is attached later. The
 * protected `show` fetches the platform's listener for the same param and injects the caller's
 * event listener before showing, so `loadAd` has to run first for a param. Show state is cleared
 * on close, on destroy and when a show attempt is refused.
 */
package com.ralbetec.jalnoren.ad.strategy.type.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.strategy.base.BaseMediationManager;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;

public class RewardVideoMediationManager extends BaseMediationManager<AdParam.RewardVideo> {


    public RewardVideoMediationManager(Context context) {
        super(AdParam.RewardVideo.class, context);
    }

    @Override
    public void loadAd(Context context, AdParam.Base param, BaseMediationManager<AdParam.RewardVideo>.LoadListener loadListener) {
        super.loadAd(context, param, loadListener);
        // A new listener is created per load and captures `param` and `loadListener`; its
        // event-listener field stays null until `setAdEventListener` runs, and until then every
        // playback callback below is dropped by its null check.
        IAdListener.RewardVideoListener rewardVideoListener = new IAdListener.RewardVideoListener() {
            private RewardVideoAdEventListener mAdEventListener;

            @Override
            public void onClick(AdProviderType adProviderType, BAdInfo bAdInfo) {
                if (mAdEventListener != null) {
                    mAdEventListener.onClick(bAdInfo);
                }
            }

            @Override
            public void onClickAnalysis(AdProviderType adProviderType, BAdInfo bAdInfo) {
                if (mAdEventListener != null) {
                    mAdEventListener.onClickAnalysis(bAdInfo);
                }
            }

            @Override
            public void onClose(AdProviderType adProviderType, BAdInfo bAdInfo) {
                // Show state is cleared before forwarding, so it is reset even when no event
                // listener was ever attached.
                clearShowParam();
                if (mAdEventListener != null) {
                    mAdEventListener.onClose(bAdInfo);
                }
            }

            @Override
            public void onFail(AdProviderType adProviderType, int code, String msg) {

            }

            @Override
            public void onFailAll(int code, String msg) {

            }

            @Override
            public void onLoad(AdProviderType adProviderType, BAdInfo bAdInfo) {
                if (loadListener != null) {
                    // The listener reports back the same `param` object it was built with,
                    // together with the native bean list carried by `bAdInfo`.
                    loadListener.onLoad(param, bAdInfo.getAdNativeBeanListForLoad());
                }
            }

            @Override
            public void onRecordOperatingProcessTime(int reportType, String key, String value) {
                if (mAdEventListener != null) {
                    mAdEventListener.recordOperatingProcessTime(reportType, key, value);
                }
            }

            @Override
            public void onRenderFail(AdProviderType adProviderType, BAdInfo bAdInfo, int code, String msg) {
                if (mAdEventListener != null) {
                    // The provider's numeric code is turned into a string and combined with the
                    // fixed prefix "312" and the message; for example, code 7 with msg "x" becomes
                    // `getErrorCode("312", "7", "x")`.
                    mAdEventListener.onRenderFail(bAdInfo, ErrorCode.getErrorCode("312", String.valueOf(code), msg));
                }
            }

            @Override
            public void onRequest(AdProviderType adProviderType) {

            }


            @Override
            public void onRequestFail(AdProviderType adProviderType, int code, String msg) {
                if (loadListener != null) {
                    // Request failures go to the load listener rather than the event listener,
                    // because during loading no event listener has been attached yet.
                    loadListener.onFail(ErrorCode.getErrorCode("501", String.valueOf(code), msg));
                }
            }

            @Override
            public void onReward(AdProviderType adProviderType, BAdInfo bAdInfo) {
                if (mAdEventListener != null) {
                    mAdEventListener.onReward(bAdInfo);
                }
            }

            @Override
            public void onShow(AdProviderType adProviderType, BAdInfo bAdInfo) {
                if (mAdEventListener != null) {
                    mAdEventListener.onShow(bAdInfo);
                }
                if (loadListener != null) {
                    // After the show event is forwarded, the load listener receives the current
                    // event listener, which may still be null, through
                    // `onAllowLoadNextAdFromAfterShowCheck`.
                    loadListener.onAllowLoadNextAdFromAfterShowCheck(mAdEventListener);
                }
            }

            @Override
            public void onSkip(AdProviderType adProviderType, BAdInfo bAdInfo) {
                if (mAdEventListener != null) {
                    mAdEventListener.onSkip(bAdInfo);
                }
            }

            @Override
            public void onVideoCached(AdProviderType adProviderType, BAdInfo bAdInfo) {
                if (mAdEventListener != null) {
                    mAdEventListener.onVideoCached(bAdInfo);
                }
            }

            @Override
            public void onVideoComplete(AdProviderType adProviderType, BAdInfo bAdInfo) {
                if (mAdEventListener != null) {
                    mAdEventListener.onVideoComplete(bAdInfo);
                }
            }

            @Override
            public void setAdEventListener(BaseAdEventListener baseAdEventListener) {
                // The cast means that passing any `BaseAdEventListener` that is not a
                // `RewardVideoAdEventListener` throws `ClassCastException` here.
                this.mAdEventListener = (RewardVideoAdEventListener) baseAdEventListener;
            }
        };

        // `param` is declared as `AdParam.Base`, so a param of another ad type fails this cast
        // with `ClassCastException`.
        BBAdPlatform.getInstance().loadRewardVideo(context, (AdParam.RewardVideo) param, rewardVideoListener);
    }

    @Override
    protected void close(Context context, AdParam.RewardVideo param) {
        // Unlike `destroy`, this only asks the platform to close and leaves the show state
        // untouched.
        BBAdPlatform.getInstance().closeRewardVideo(context, param);
    }

    @Override
    public void destroy(Context context, AdParam.RewardVideo param) {
        BBAdPlatform.getInstance().destroyRewardVideo(context, param);
        clearShowParam();
    }

    @Override
    protected boolean isLoaded(AdParam.RewardVideo param) {
        // The check uses the application context held by the base class, not any caller's context.
        return BBAdPlatform.getInstance().isRewardVideoLoaded(mApplicationContext, param);
    }


    @Override
    protected boolean show(Activity activity, AdParam.RewardVideo param, BaseAdEventListener adEventListener, AdNativeBean adNativeBean) {
        // The event listener is attached before `showRewardVideo` runs, so show-time callbacks
        // such as `onShow` find a non-null target.
        IAdListener.BaseListener rewardVideoListener = BBAdPlatform.getInstance().getRewardVideoListener(param);
        if (rewardVideoListener != null && adEventListener != null) {
            rewardVideoListener.setAdEventListener(adEventListener);
        }
        boolean canShow = BBAdPlatform.getInstance().showRewardVideo(activity, param, adEventListener, adNativeBean);
        // A refused show clears the show state, so a failed attempt leaves no pending show behind.
        if (!canShow) {
            clearShowParam();
        }
        return canShow;
    }

    /**
     * Narrows the public listener type to `RewardVideoAdEventListener`, the type that
     * `setAdEventListener` casts to, and then hands off to the base `show`.
     */
    public boolean show(Activity activity, RewardVideoAdEventListener adEventListener) {
        return super.show(activity, adEventListener);
    }
}

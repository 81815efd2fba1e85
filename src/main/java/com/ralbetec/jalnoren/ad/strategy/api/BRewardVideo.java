/*
 * Wraps a rewarded-video ad placement: realLoad checks that context, placement, params and
 * listener are all present, then hands a LoadListener to the placement's
 * RewardVideoAdLoadLoadManager and posts its results to the app listener on the UI thread. show
 * moves to the main thread, checks the show limits, and passes a fresh RewardVideoAdEventListener
 * to the same manager. That event listener forwards each playback callback to mListener, keeps
 * per-show tracking state and reports it through AdTrackManager and CommonSDKUtil. The app must
 * call setListener before realLoad, or the load fails at once. mListener, mAdLoadManager, mParam
 * and mShowing are shared by the load path, the show path and the close callbacks.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.bean.AdFormat;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.material.MaterialHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.BusinessValidViewClickUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.base.BBaseAd;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;
import com.ralbetec.jalnoren.ad.strategy.common.LoadListener;
import com.ralbetec.jalnoren.ad.strategy.manager.AdTrackManager;
import com.ralbetec.jalnoren.ad.strategy.type.AdListenerDefaults;
import com.ralbetec.jalnoren.ad.strategy.type.rewardvideo.RewardVideoAdEventListener;
import com.ralbetec.jalnoren.ad.strategy.type.rewardvideo.RewardVideoAdLoadLoadManager;
import com.ralbetec.jalnoren.ad.strategy.util.CommonSDKUtil;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 激励视频广告
 */
public class BRewardVideo extends BBaseAd<RewardVideoAdLoadLoadManager, AdParam.RewardVideo> {

    /**
     * App-side callback target. Every posted runnable reads this field when it runs, not when it
     * is posted, so replacing or clearing the listener also redirects callbacks that are already
     * queued.
     */
    private BRewardVideoListener mListener;

    /**
     * Supplies the manager type for this format; the rest of the class casts mAdLoadManager back
     * to RewardVideoAdLoadLoadManager to reach close and setLoadFail.
     */
    @Override
    protected RewardVideoAdLoadLoadManager getAdLoadManager(Context context, String placementId, String platformId) {
        return RewardVideoAdLoadLoadManager.getInstance(context, placementId, platformId);
    }


    /**
     * 激励视频关闭
     *
     * @param context 调用close方法的activity
     */
    @Override
    public void close(Context context) {
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + BRewardVideo.this);
        // The base close runs first and always; if no manager exists, only that base close happens
        // and the error is logged.
        super.close(context);
        if (mAdLoadManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "close mAdLoadManager is null");
            return;
        }
        ((RewardVideoAdLoadLoadManager) mAdLoadManager).close(context);
    }


    /**
     * 真实加载
     * 真正发送AdLoadManager负责请求的任务
     */
    @Override
    public void realLoad(final boolean preLoad) {
        // Clears the previous failure reason so a retry does not report a stale cause.
        cleanAppStatFailReason();
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", preLoad, this);
        // Any missing precondition ends the load with code "401". The posted runnable re-checks
        // mListener, so when the listener itself is the missing piece, nothing is delivered unless
        // one is set before the runnable runs.
        if (mContextSoftReference == null || mContextSoftReference.get() == null || mAdPlacement == null || mParam == null || mListener == null) {
            LogUtil.e(() -> "context:" + mContextSoftReference + ",adPlacement:" + mAdPlacement + ",param:" + mParam + ",mListener:" + mListener + "," + BRewardVideo.this);
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onFail(ErrorCode.getErrorCode("401"));
                    }
                }
            });
            return;
        }
        // Bridges the manager's results back to the app; both outcomes reach mListener only
        // through the UI thread.
        LoadListener adLoadManagerLoadListener = new LoadListener() {
            @Override
            public void onLoad(AdParam.Base param, AdPlacement.AdUnit adUnit, final List<AdNativeBean> adList) {
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // Copies into a new list, so a null adList becomes an empty one and
                            // later changes to the manager's list do not affect the BAdInfo handed
                            // to the app.
                            List<AdNativeBean> adNativeBeans = new ArrayList<>();
                            if (adList != null) {
                                adNativeBeans.addAll(adList);
                            }
                            BAdInfo bAdInfo = new BAdInfo(adUnit, adNativeBeans);
                            // Passes on the preLoad flag of this realLoad call, so the app can
                            // tell a background preload, such as the one started after close, from
                            // an explicit load.
                            bAdInfo.setPreLoad(preLoad);
                            mListener.onLoad(bAdInfo);
                        }
                    }
                });
            }

            @Override
            public void onFail(final AdError err) {
                // The manager's fail state and the app stat reason are updated on the calling
                // thread, before the UI-thread post, so they are already set when the app sees
                // onFail.
                if (mAdLoadManager != null) {
                    ((RewardVideoAdLoadLoadManager) mAdLoadManager).setLoadFail(err);
                }
                failToAppStatReason(err);
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onFail(err);
                        }
                    }
                });
            }


            // Auto-refresh loads are ignored for this format.
            @Override
            public void onAutoRefreshLoad() {

            }
        };
        if (mAdLoadManager != null) {
            // 海外产品使用配置中的激励视频缓存开关
            AdConfig adConfig = BBAdPlatform.getInstance().getAdConfig();
            // Only for overseas products is the placement's cache flag overwritten from the global
            // config; otherwise the placement keeps its own value.
            if (adConfig != null && adConfig.isOverseasProducts()) {
                mAdPlacement.setEnableCache(adConfig.isEnableRewardVideoCache());
            }
            mAdLoadManager.loadAd(mContextSoftReference.get(), mAdPlacement, mParam, adLoadManagerLoadListener, preLoad, isGroMoreAdRequest());
        } else {
            // With no manager the load silently ends: no onLoad or onFail reaches the listener.
            LogUtil.e(() -> "BRewardVideo loadAd mAdLoadManager:" + mAdLoadManager + ",mContextSoftReference:" + mContextSoftReference);
        }
    }


    /**
     * 设置广告监听器
     *
     * @param listener BRewardVideoListener
     */
    public BRewardVideoListener getListener() {
        return mListener;
    }

    /**
     * Accepts null; after that realLoad fails up front and show callbacks are dropped.
     */
    public void setListener(final BRewardVideoListener listener) {
        LogUtil.iP(mPlacementId, "SDK", () -> "setListener " + (listener != null ? listener.toString() : "") + "," + BRewardVideo.this);
        this.mListener = listener;
    }

    /**
     * 展示结果
     *
     * @param activity 调用show的Activity
     * @return true 可展示  false 广告不可展示
     */
    public boolean show(final Activity activity) {
        // Runs the show logic on the main thread and returns its boolean result to the caller.
        return swichToMainThread(() -> showInMainThread(activity));
    }

    private boolean showInMainThread(Activity activity) {
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", BRewardVideo.this);
        // 检测是否满足展示条件
        if (!checkMeetShowLimit(activity, mListener)) {
            CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", BRewardVideo.this);
            return false;
        }
        // A new listener is built for every show call, so reward status, start time and tracking
        // info never carry over from one show to the next.
        RewardVideoAdEventListener rewardVideoAdEventListener = new RewardVideoAdEventListener() {
            // Cached tracking info, rebuilt when it is null, when the reported provider name
            // differs from the cached one, or for AdMob units with device ad-source eCPM. Example:
            // info cached for provider X and a callback for provider Y forces a rebuild.
            private AdTrackInfo mAdTrackingInfo = null;
            private boolean rewardCompleted = false;
            // 广告开始展示的时间
            private long showTimeMillis;


            @Override
            public void onAllowLoadNextAd() {
                if (mListener != null) {
                    mListener.onAllowLoadNextAd();
                }
            }

            @Override
            public void onShow(final BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onShow(bAdInfo);
                }
                // 新的展示开始，重置奖励完成状态
                rewardCompleted = false;
                AdPlacement.AdUnit adUnit = bAdInfo != null ? bAdInfo.getAdUnit() : null;
                if (mAdTrackingInfo == null ||
                        (adUnit != null && adUnit.getAdProviderType() != null && !adUnit.getAdProviderType().getName().equals(mAdTrackingInfo.getAdProviderType())) || (adUnit != null && adUnit.isDeviceAdSourceEcpm() && adUnit.getAdProviderType() == AdProviderType.ADMOB)) {
                    mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                }
                // Start time for the skip duration computed in onClose.
                showTimeMillis = System.currentTimeMillis();
                CommonSDKUtil.apiLog(mAdTrackingInfo, "impression", "success", "");
                // handleAfterShow is routed through runShowWhenHasNotCallback, whose flag is
                // cleared by setShowHasCallback(false) just before each show request.
                runShowWhenHasNotCallback(new Runnable() {
                    @Override
                    public void run() {
                        handleAfterShow(mAdTrackingInfo, adUnit, bAdInfo, MaterialHelper.getMaterialInfoBean(bAdInfo));
                    }
                });
            }

            @Override
            public void onClick(final BAdInfo bAdInfo) {
                // The click is recorded for the placement before the app sees it.
                BusinessValidViewClickUtil.INSTANCE.validViewClick(mPlacementId);
                if (mListener != null) {
                    mListener.onClick(bAdInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "click", "success", "");
            }


            @Override
            public void onClose(final BAdInfo bAdInfo) {
                // Cleared before the app callback and the delayed preload check, so both see the
                // ad as no longer showing.
                mShowing = false;
                if (mListener != null) {
                    mListener.onClose(bAdInfo);
                }
                // 未获得奖励就关闭时，统计跳过/关闭的时长
                if (rewardExperienceAnalyseLimitAdProviderType(bAdInfo) && !rewardCompleted) {
                    // Example: shown at 10,000 ms and closed at 45,500 ms gives 35,500 / 1000 = 35
                    // s, which is recorded. 800 ms gives 0 and is dropped. If onShow never ran,
                    // showTimeMillis is 0, so the result is far above 120 and is dropped as well.
                    int seconds = (int) (Math.abs(System.currentTimeMillis() - showTimeMillis) / 1000);
                    if (seconds >= 1 && seconds <= 120) {
                        if (mAdTrackingInfo != null) {
                            // The count accumulates on the cached info while the time is
                            // overwritten with the latest skip.
                            mAdTrackingInfo.rewardVideoSkipCloseCount++;
                            mAdTrackingInfo.rewardVideoSkipCloseTime = seconds;
                            AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(16, mAdTrackingInfo);
                            AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(18, mAdTrackingInfo);
                        }
                    }
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "close", "success", "");
                // These two events are reported only when the close was manual; onSkip reports the
                // same pair.
                if (bAdInfo != null && bAdInfo.isManualClose()) {
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(14, mAdTrackingInfo);
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(106, mAdTrackingInfo);
                }
                // Opt-in auto reload: 33 ms after close, a preload starts unless another show has
                // begun in the meantime.
                if (mParam != null && mParam.isPreLoadNext()) {
                    // 开发者可选：关闭后直接去load下一条激励广告
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isShowing()) {
                                realLoad(true);
                            }
                        }
                    }, 33);
                }
            }

            @Override
            public void onSkip(final BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onSkip(bAdInfo);
                }

                AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(14, mAdTrackingInfo);
                AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(106, mAdTrackingInfo);
            }

            @Override
            public void onVideoCached(final BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onVideoCached(bAdInfo);
                }
            }

            @Override
            public void onVideoComplete(final BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onVideoComplete(bAdInfo);
                }
                // Completing the video counts as earning the reward for skip statistics, even if
                // onReward never arrives.
                rewardCompleted = true;
                CommonSDKUtil.apiLog(mAdTrackingInfo, "video_complete", "success", "");
                AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(15, mAdTrackingInfo);
            }

            @Override
            public void onReward(final BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onReward(bAdInfo);
                }
                rewardCompleted = true;
                // Repeats the tracking-info refresh from onShow, so a reward arriving with a
                // different provider, or before any onShow, is still attributed to its own ad
                // unit.
                AdPlacement.AdUnit adUnit = bAdInfo != null ? bAdInfo.getAdUnit() : null;
                if (mAdTrackingInfo == null ||
                        (adUnit != null && adUnit.getAdProviderType() != null && !adUnit.getAdProviderType().getName().equals(mAdTrackingInfo.getAdProviderType())) || (adUnit != null && adUnit.isDeviceAdSourceEcpm() && adUnit.getAdProviderType() == AdProviderType.ADMOB)) {
                    mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "reward", "success", "");
                AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(17, mAdTrackingInfo);
            }

            @Override
            public void onClickAnalysis(BAdInfo bAdInfo) {
                CommonSDKUtil.apiLog(mAdTrackingInfo, "click_analysis", "success", "");
                // Click details are merged into the tracking info before the event is reported.
                TrackingInfoUtil.fillTrackingInfoInClick(mAdTrackingInfo, bAdInfo);
                AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(6, mAdTrackingInfo);
            }

            @Override
            public void onRenderFail(BAdInfo bAdInfo, AdError error) {
                // A render failure ends the show, is marked as a render error and reaches the app
                // as onFail.
                mShowing = false;
                if (error != null) {
                    error.setRenderError(true);
                }
                if (mListener != null) {
                    mListener.onFail(error);
                }
                AdPlacement.AdUnit adUnit = bAdInfo != null ? bAdInfo.getAdUnit() : null;
                if (mAdTrackingInfo == null || (adUnit != null && adUnit.getAdProviderType() != null && !adUnit.getAdProviderType().getName().equals(mAdTrackingInfo.getAdProviderType())) || (adUnit != null && adUnit.isDeviceAdSourceEcpm() && adUnit.getAdProviderType() == AdProviderType.ADMOB)) {
                    mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "impression", "fail", error != null ? error.toString() : "");
                if (mAdTrackingInfo != null) {
                    mAdTrackingInfo.setAdError(error);
                    handleAfterShowFail(mAdTrackingInfo, bAdInfo);
                    if (error != null) {
                        // A platform code that is null or not numeric throws NumberFormatException
                        // and leaves code at 0, which falls to the default branch and is reported.
                        // Example: "50017" is not reported, "abc" is.
                        int code = 0;
                        try {
                            code = Integer.parseInt(error.getPlatformCode());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        switch (code) {
                            // 这些平台错误码不上报
                            case 50019:
                            case 50017:
                            case 50018:
                            case 50028:
                            case 50026:
                                break;
                            default:
                                AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(18, mAdTrackingInfo);
                                break;
                        }
                    }
                }
            }

            @Override
            public void recordOperatingProcessTime(int operatingProcess, String platformType, String placeMentId) {
                // Delegates to the shared default implementation.
                AdListenerDefaults.recordOperatingProcessTime(this, operatingProcess, platformType, placeMentId);
            }
        };
        boolean showResult;
        if (mAdLoadManager != null) {
            // Cleared before each show request; the flag is then consulted by
            // runShowWhenHasNotCallback in onShow.
            setShowHasCallback(false);
            // A true result marks the ad as showing. A false result reaches the app as a render
            // error with code "313".
            showResult = mAdLoadManager.show(activity, rewardVideoAdEventListener);
            if (showResult) {
                mShowing = true;
            } else {
                if (mListener != null) {
                    AdError adError = ErrorCode.getErrorCode("313");
                    if (adError != null) {
                        adError.setRenderError(true);
                    }
                    mListener.onFail(adError);
                }
            }
        } else {
            // Without a manager nothing can be shown; the app gets a render error with code "316".
            if (mListener != null) {
                AdError adError = ErrorCode.getErrorCode("316");
                if (adError != null) {
                    adError.setRenderError(true);
                }
                mListener.onFail(adError);
            }
            showResult = false;
        }
        // Both failure paths (manager refused, no manager) log a single impression failure here.
        if (!showResult) {
            CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", BRewardVideo.this);
        }
        return showResult;
    }

    /**
     * 判断广告源是否需要统计跳过/关闭时长：CSJ/BAIDU/KS/LRAD/TANX
     */
    private boolean rewardExperienceAnalyseLimitAdProviderType(BAdInfo bAdInfo) {
        // Null-safe check: a null info, a null unit or any other provider returns false, which
        // turns off skip timing in onClose.
        if (bAdInfo == null) return false;
        AdPlacement.AdUnit adUnit = bAdInfo.getAdUnit();
        if (adUnit == null) return false;
        AdProviderType adProviderType = adUnit.getAdProviderType();
        if (adProviderType == AdProviderType.CSJ
                || adProviderType == AdProviderType.BAIDU
                || adProviderType == AdProviderType.KS
                || adProviderType == AdProviderType.LRAD
                || adProviderType == AdProviderType.TANX) {
            return true;
        }
        return false;
    }

}

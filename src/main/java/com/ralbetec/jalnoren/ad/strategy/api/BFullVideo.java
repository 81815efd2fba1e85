/*
 * Loads and shows full-screen video ads for one placement through a shared load manager, and
 * reports the results to the caller's BFullVideoListener. realLoad checks that its context,
 * placement, params and listener are set. It then gives the manager a LoadListener whose results
 * are copied into a BAdInfo and delivered on the UI thread. show moves to the main thread, checks
 * show limits, and hands the manager an event listener that forwards show, click, skip, close and
 * render-fail events and records tracking data. mShowing becomes true when the manager accepts a
 * show and false on close or render failure.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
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
import com.ralbetec.jalnoren.ad.strategy.type.fullvideo.FullVideoAdEventListener;
import com.ralbetec.jalnoren.ad.strategy.type.fullvideo.FullVideoAdLoadLoadManager;
import com.ralbetec.jalnoren.ad.strategy.util.CommonSDKUtil;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class BFullVideo extends BBaseAd<FullVideoAdLoadLoadManager, AdParam.FullVideo> {

    /**
     * Caller's callback, checked for null at each notification; clearing it after a load silences
     * later events instead of failing.
     */
    private BFullVideoListener mListener;

    /**
     * Supplies the load manager from FullVideoAdLoadLoadManager.getInstance for this context,
     * placement id and ad data.
     */
    @Override
    protected FullVideoAdLoadLoadManager getAdLoadManager(Context context, String placementId, String adData) {
        return FullVideoAdLoadLoadManager.getInstance(context, placementId, adData);
    }

    @Override
    public void realLoad(boolean preLoad) {
        // Drops any failure reason left by an earlier attempt; onFail below records a new one
        // through failToAppStatReason.
        cleanAppStatFailReason();
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", preLoad, this);
        // Any missing prerequisite ends the request with error code 401, posted to the UI thread;
        // if the listener itself is null only the log line is written.
        if (mContextSoftReference == null || mContextSoftReference.get() == null || mAdPlacement == null || mParam == null || mListener == null) {
            LogUtil.e(() -> "context:" + mContextSoftReference + ",adPlacement:" + mAdPlacement + ",param:" + mParam + ",mListener:" + mListener + "," + this);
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
        // Each callback posts to the UI thread before notifying mListener, so the caller is always
        // called there, whatever thread the manager calls back on.
        LoadListener loadListener = new LoadListener() {

            @Override
            public void onLoad(AdParam.Base base, AdPlacement.AdUnit adUnit, List<AdNativeBean> adList) {
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI线程，通知外部
                        if (mListener != null) {
                            // A new list is built, so a null adList reaches the caller as an empty
                            // list and the caller never holds the manager's own list.
                            List<AdNativeBean> resultList = new ArrayList<>();
                            if (adList != null) {
                                resultList.addAll(adList);
                            }
                            BAdInfo adInfo = new BAdInfo(adUnit, resultList);
                            // Lets the caller tell a preload, such as the one scheduled after
                            // close, from an explicit load.
                            adInfo.setPreLoad(preLoad);
                            mListener.onLoad(adInfo);
                        }
                    }
                });
            }

            @Override
            public void onAutoRefreshLoad() {
                // no impl
            }

            @Override
            public void onFail(AdError adError) {
                // Manager state and the failure reason are updated on the calling thread before
                // posting, so they change even when no listener is set.
                if (mAdLoadManager != null) {
                    mAdLoadManager.setLoadFail(adError);
                }
                failToAppStatReason(adError);
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // UI线程，通知外部
                        if (mListener != null) {
                            mListener.onFail(adError);
                        }
                    }
                });
            }
        };
        // Clears the show-callback flag before each new load; without a manager the request only
        // logs and the listener gets no callback.
        if (mAdLoadManager != null && mContextSoftReference != null) {
            setShowHasCallback(false);
            mAdLoadManager.loadAd(mContextSoftReference.get(), mAdPlacement, mParam, loadListener, preLoad, isGroMoreAdRequest());
        } else {
            LogUtil.e(() -> "BFullVideo loadAd mAdLoadManager:" + (mAdLoadManager) + ",mContextSoftReference:" + mContextSoftReference);
        }
    }

    public void setListener(BFullVideoListener listener) {
        LogUtil.iP(mPlacementId, "SDK", () -> "setListener " + (listener != null ? listener.toString() : "") + "," + this);
        mListener = listener;
    }

    /**
     * Returns showInMainThread's result through swichToMainThread; true only when the manager
     * accepted the show.
     */
    public boolean show(Activity activity) {
        return swichToMainThread(() -> showInMainThread(activity));
    }

    /**
     * 主线程内展示广告
     *
     * @param activity Activity
     * @return 是否展示成功
     */
    private boolean showInMainThread(Activity activity) {
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", this);
        // When checkMeetShowLimit rejects the show, this method itself only logs the failure and
        // returns false.
        if (!checkMeetShowLimit(activity, mListener)) {
            CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
            return false;
        }

        boolean result = false;
        // A new event listener per show call; its mAdTrackingInfo is shared by all its callbacks,
        // so click and close tracking reuse what onShow or onRenderFail built.
        FullVideoAdEventListener eventListener = new FullVideoAdEventListener() {
            AdTrackInfo mAdTrackingInfo = null;

            @Override
            public void recordOperatingProcessTime(int operatingId, String operatingName, String operatingDesc) {
                AdListenerDefaults.recordOperatingProcessTime(this, operatingId, operatingName, operatingDesc);
            }

            @Override
            public void onVideoCached(BAdInfo adInfo) {
                // The cached-video event is passed to the caller as onVideoComplete.
                if (mListener != null) {
                    mListener.onVideoComplete(adInfo);
                }
            }

            @Override
            public void onShow(BAdInfo adInfo) {
                if (mListener != null) {
                    mListener.onShow(adInfo);
                }
                AdPlacement.AdUnit adUnit = null;
                if (adInfo != null) {
                    adUnit = adInfo.getAdUnit();
                }
                // Tracking info is rebuilt when none exists or the shown unit's provider name
                // differs from the recorded one; a second onShow from the same provider reuses it.
                if (mAdTrackingInfo == null || (adUnit != null && adUnit.getAdProviderType() != null && !adUnit.getAdProviderType().getName().equals(mAdTrackingInfo.getAdProviderType()))) {
                    mAdTrackingInfo = getAdTrackInfo(adInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "impression", "success", "");
                AdPlacement.AdUnit finalAdUnit = adUnit;
                // handleAfterShow runs through runShowWhenHasNotCallback, tied to the flag cleared
                // in realLoad.
                runShowWhenHasNotCallback(new Runnable() {
                    @Override
                    public void run() {
                        handleAfterShow(mAdTrackingInfo, finalAdUnit, adInfo, MaterialHelper.getMaterialInfoBean(adInfo));
                    }
                });
            }


            @Override
            public void onClick(BAdInfo adInfo) {
                // The click is passed to BusinessValidViewClickUtil with the placement id before
                // the caller is notified.
                BusinessValidViewClickUtil.INSTANCE.validViewClick(mPlacementId);
                if (mListener != null) {
                    mListener.onClick(adInfo);
                }
                // If a click arrives before onShow, mAdTrackingInfo is still null here.
                CommonSDKUtil.apiLog(mAdTrackingInfo, "click", "success", "");
            }

            @Override
            public void onClickAnalysis(BAdInfo adInfo) {
                CommonSDKUtil.apiLog(mAdTrackingInfo, "click_analysis", "success", "");
                TrackingInfoUtil.fillTrackingInfoInClick(mAdTrackingInfo, adInfo);
                // The tracking info, filled with click details, is added under event type 6 on the
                // app-wide AdTrackManager.
                AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(6, mAdTrackingInfo);
            }

            @Override
            public void onClose(BAdInfo adInfo) {
                mShowing = false;
                if (mListener != null) {
                    mListener.onClose(adInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "close", "success", "");

                // Only manual closes add event types 14 and 106.
                if (adInfo != null && adInfo.isManualClose()) {
                    // 手动关闭时上报
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(14, mAdTrackingInfo);
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(106, mAdTrackingInfo);
                }

                // With preload-next enabled, realLoad(true) is posted 500 ms after close with the
                // current placement, params and listener, so the next result reaches onLoad with
                // preLoad set.
                if (mParam != null && mParam.isPreLoadNext()) {
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            realLoad(true);
                        }
                    }, 500L);
                }
            }

            @Override
            public void onSkip(BAdInfo adInfo) {
                if (mListener != null) {
                    mListener.onSkip(adInfo);
                }
            }

            @Override
            public void onRenderFail(BAdInfo adInfo, AdError adError) {
                // Clears mShowing and marks the error as a render error before the caller sees it;
                // a null adError is passed on as null.
                mShowing = false;
                if (adError != null) {
                    adError.setRenderError(true);
                }
                if (mListener != null) {
                    mListener.onFail(adError);
                }
                AdPlacement.AdUnit adUnit = null;
                if (adInfo != null) {
                    adUnit = adInfo.getAdUnit();
                }
                if (mAdTrackingInfo == null || (adUnit != null && adUnit.getAdProviderType() != null && !adUnit.getAdProviderType().getName().equals(mAdTrackingInfo.getAdProviderType()))) {
                    mAdTrackingInfo = getAdTrackInfo(adInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "impression", "fail", adError != null ? adError.toString() : "");
                // handleAfterShowFail runs only when tracking info could be built.
                if (mAdTrackingInfo != null) {
                    mAdTrackingInfo.setAdError(adError);
                    handleAfterShowFail(mAdTrackingInfo, adInfo);
                }
            }
        };
        // result stays false unless the manager's show returns true; a refusal reports code 313
        // and a missing manager code 316, both flagged as render errors.
        if (mAdLoadManager != null) {
            result = mAdLoadManager.show(activity, eventListener);
            if (result) {
                mShowing = true;
            } else if (mListener != null) {
                AdError adError = ErrorCode.getErrorCode("313");
                if (adError != null) {
                    adError.setRenderError(true);
                }
                mListener.onFail(adError);
            }
        } else if (mListener != null) {
            AdError adError = ErrorCode.getErrorCode("316");
            if (adError != null) {
                adError.setRenderError(true);
            }
            mListener.onFail(adError);
        }
        // Covers both refusal paths; the show-limit path has already logged and returned.
        if (!result) {
            CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", this);
        }
        return result;
    }
}

/*
 * Wraps one video patch ad placement. Loading goes through a per-placement
 * VideoPatchAdLoadLoadManager, and its results are posted to the UI thread for the app's
 * BVideoPatchListener. Showing runs through showInMainThread, which builds an event listener that
 * forwards callbacks to the app, writes API logs and queues tracking records. The instance shares
 * mListener, mParam, mShowing and mAdLoadManager across these paths. setListener must be called
 * before realLoad, or the load reports error "401". When mParam asks for it, a close triggers the
 * next preload.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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
import com.ralbetec.jalnoren.ad.strategy.type.videopatch.VideoPatchAdEventListener;
import com.ralbetec.jalnoren.ad.strategy.type.videopatch.VideoPatchAdLoadLoadManager;
import com.ralbetec.jalnoren.ad.strategy.util.CommonSDKUtil;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频贴片广告
 */
public class BVideoPatch extends BBaseAd<VideoPatchAdLoadLoadManager, AdParam.VideoPatch> {

    /**
     * The app's callback receiver. It may be null, so every forwarding site checks it first.
     */
    private BVideoPatchListener mListener;

    /**
     * The anonymous listeners call this so they read the field when an event fires, not when they
     * were built. A listener replaced after show still gets later events.
     */
    static BVideoPatchListener getListener(BVideoPatch patch) {
        return patch.mListener;
    }

    /**
     * 设置监听
     */
    public void setListener(final BVideoPatchListener listener) {
        // The message is built lazily and uses an empty string for a null listener.
        LogUtil.iP(mPlacementId, "SDK",
                () -> "setListener " + (listener != null ? listener.toString() : "") + "," + BVideoPatch.this);
        mListener = listener;
    }

    /**
     * 展示
     *
     * @return 是否展示
     */
    public boolean show(Activity activity, ViewGroup container) {
        return swichToMainThread(() -> showInMainThread(activity, container));
    }

    /**
     * Returns true only when the load manager's show returns true. Each failure branch that
     * reaches the app marks the error as a render error before calling onFail.
     */
    private boolean showInMainThread(Activity activity, ViewGroup container) {
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", BVideoPatch.this);
        boolean showResult = false;
        // If the base-class limit check rejects the call, none of the show steps run and only the
        // failure log at the end is written.
        if (checkMeetShowLimit(activity, container, mListener)) {
            // The container is stored on the shared param object before the load manager is asked
            // to show.
            mParam.setContainer(container);
            // A new event listener is built for each show call, so its tracking info never carries
            // over between shows.
            VideoPatchAdEventListener listener = new VideoPatchAdEventListener() {
                // Stays null until the first onShow or onRenderFail. The click, click-analysis and
                // skip handlers use it as it is, possibly null.
                AdTrackInfo mAdTrackingInfo;

                @Override
                public void onClick(BAdInfo adInfo) {
                    // The click is reported to the click utility before the app listener sees it.
                    BusinessValidViewClickUtil.INSTANCE.validViewClick(mPlacementId);
                    if (getListener(BVideoPatch.this) != null) {
                        getListener(BVideoPatch.this).onClick(adInfo);
                    }
                    CommonSDKUtil.apiLog(mAdTrackingInfo, "click", "success", "");
                }

                @Override
                public void onClickAnalysis(BAdInfo adInfo) {
                    CommonSDKUtil.apiLog(mAdTrackingInfo, "click_analysis", "success", "");
                    // Click details from adInfo are copied into the tracking info before the
                    // record is queued with track type 6.
                    TrackingInfoUtil.fillTrackingInfoInClick(mAdTrackingInfo, adInfo);
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(6, mAdTrackingInfo);
                }

                @Override
                public void onClose(BAdInfo adInfo) {
                    // The showing flag is cleared before the app is told, so app code reacting to
                    // onClose already sees the ad as not showing.
                    mShowing = false;
                    if (getListener(BVideoPatch.this) != null) {
                        getListener(BVideoPatch.this).onClose(adInfo);
                    }
                    CommonSDKUtil.apiLog(mAdTrackingInfo, "close", "success", "");
                    // mParam is checked for null. With preLoadNext set, realLoad(true) is posted
                    // to the UI thread after 500 ms, so the next request is flagged as a preload.
                    if (mParam != null && mParam.isPreLoadNext()) {
                        ThreadHelper.postUiThread(() -> realLoad(true), 500L);
                    }
                }

                @Override
                public void onRenderFail(BAdInfo adInfo, AdError error) {
                    mShowing = false;
                    // A null error is passed on to onFail unchanged. The render flag is set only
                    // on a real error object.
                    if (error != null) {
                        error.setRenderError(true);
                    }
                    if (getListener(BVideoPatch.this) != null) {
                        getListener(BVideoPatch.this).onFail(error);
                    }
                    AdPlacement.AdUnit adUnit = null;
                    if (adInfo != null) {
                        adUnit = adInfo.getAdUnit();
                    }
                    // Tracking info is rebuilt when none exists yet, or when the unit's provider
                    // type name differs from the recorded one. For example, info recorded for
                    // provider A is replaced when the failing unit names provider B. A unit with a
                    // null provider type keeps the existing info.
                    if (mAdTrackingInfo == null ||
                            (adUnit != null && adUnit.getAdProviderType() != null && !adUnit.getAdProviderType().getName().equals(mAdTrackingInfo.getAdProviderType()))) {
                        mAdTrackingInfo = getAdTrackInfo(adInfo);
                    }
                    CommonSDKUtil.apiLog(mAdTrackingInfo, "impression", "fail", error != null ? error.toString() : "");
                    // The failure is attached to tracking and handled only if tracking info could
                    // be built.
                    if (mAdTrackingInfo != null) {
                        mAdTrackingInfo.setAdError(error);
                        handleAfterShowFail(mAdTrackingInfo, adInfo);
                    }
                }

                @Override
                public void onShow(final BAdInfo adInfo) {
                    if (getListener(BVideoPatch.this) != null) {
                        getListener(BVideoPatch.this).onShow(adInfo);
                    }
                    AdPlacement.AdUnit adUnit = null;
                    if (adInfo != null) {
                        adUnit = adInfo.getAdUnit();
                    }
                    // Uses the same rebuild rule as onRenderFail, so a show from a different
                    // provider gets fresh tracking info.
                    if (mAdTrackingInfo == null ||
                            (adUnit != null && adUnit.getAdProviderType() != null && !adUnit.getAdProviderType().getName().equals(mAdTrackingInfo.getAdProviderType()))) {
                        mAdTrackingInfo = getAdTrackInfo(adInfo);
                    }
                    CommonSDKUtil.apiLog(mAdTrackingInfo, "impression", "success", "");
                    final AdPlacement.AdUnit finalAdUnit = adUnit;
                    // realLoad resets the show-callback flag before each load. Whether
                    // handleAfterShow runs is left to the base class's runShowWhenHasNotCallback.
                    runShowWhenHasNotCallback(() -> handleAfterShow(mAdTrackingInfo, finalAdUnit, adInfo, MaterialHelper.getMaterialInfoBean(adInfo)));
                }

                @Override
                public void onSkip(BAdInfo adInfo) {
                    if (getListener(BVideoPatch.this) != null) {
                        getListener(BVideoPatch.this).onSkip(adInfo);
                    }
                    // A skip queues two tracking records, types 14 and 106. Both use the current
                    // tracking info, which is null if onShow never ran.
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(14, mAdTrackingInfo);
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(106, mAdTrackingInfo);
                }

                @Override
                public void recordOperatingProcessTime(int index, String name, String value) {
                    // Timing records go to the shared default handling.
                    AdListenerDefaults.recordOperatingProcessTime(this, index, name, value);
                }
            };
            if (mAdLoadManager != null) {
                // A false result reports error "313", and a true result marks the ad as showing.
                showResult = mAdLoadManager.show(activity, container, listener);
                if (!showResult) {
                    if (mListener != null) {
                        AdError error = ErrorCode.getErrorCode("313");
                        if (error != null) {
                            error.setRenderError(true);
                        }
                        mListener.onFail(error);
                    }
                } else {
                    mShowing = true;
                }
            } else {
                if (mListener != null) {
                    // If no load manager exists, error "316" is reported instead.
                    AdError error = ErrorCode.getErrorCode("316");
                    if (error != null) {
                        error.setRenderError(true);
                    }
                    mListener.onFail(error);
                }
            }
        }
        // One failure log covers all three cases: a limit rejection, a false show result and a
        // missing load manager.
        if (!showResult) {
            CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", BVideoPatch.this);
        }
        return showResult;
    }

    @Override
    public void close(Context context) {
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + BVideoPatch.this);
        // Base-class close runs first. A missing load manager is only logged.
        super.close(context);
        if (mAdLoadManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "close mAdLoadManager is null");
            return;
        }
        mAdLoadManager.close(context);
    }

    @Override
    protected VideoPatchAdLoadLoadManager getAdLoadManager(Context context, String appId,
                                                           String placementId) {
        // The load manager comes from a static factory keyed by context, app id and placement id.
        return VideoPatchAdLoadLoadManager.getInstance(context, appId, placementId);
    }

    @Override
    public void realLoad(final boolean isPreLoad) {
        // The previous failure reason is cleared so the stat reason reflects only this request.
        cleanAppStatFailReason();
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", isPreLoad ,BVideoPatch.this);

        // Any missing context, placement, param or listener stops the load. The error is posted to
        // the UI thread, and because the listener is read again inside the task, a listener set
        // before the task runs still receives it.
        if (mContextSoftReference == null || mContextSoftReference.get() == null ||
                mAdPlacement == null || mParam == null || mListener == null) {
            LogUtil.e(() -> "context:" + mContextSoftReference + ",adPlacement:" + mAdPlacement + ",param:" + mParam
                    + ",mListener:" + mListener + "," + BVideoPatch.this);
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getListener(BVideoPatch.this) != null) {
                        getListener(BVideoPatch.this).onFail(ErrorCode.getErrorCode("401"));
                    }
                }
            });
            return;
        }

        LoadListener listener = new LoadListener() {

            // Auto-refresh loads are ignored for this format.
            @Override
            public void onAutoRefreshLoad() {

            }

            @Override
            public void onFail(final AdError error) {
                // The load manager and stat reason record the failure on the calling thread. Only
                // the app callback is posted to the UI thread.
                if (mAdLoadManager != null) {
                    mAdLoadManager.setLoadFail(error);
                }
                failToAppStatReason(error);
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getListener(BVideoPatch.this) != null) {
                            getListener(BVideoPatch.this).onFail(error);
                        }
                    }
                });
            }

            @Override
            public void onLoad(final AdParam.Base param, final AdPlacement.AdUnit adUnit, final List<AdNativeBean> data) {
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getListener(BVideoPatch.this) != null) {
                            // The data is copied into a new list, so BAdInfo does not share the
                            // manager's list. Null data gives an empty list. The copy is built
                            // only when a listener exists.
                            List<AdNativeBean> list = new ArrayList<>();
                            if (data != null) {
                                list.addAll(data);
                            }
                            BAdInfo adInfo = new BAdInfo(adUnit, list);
                            adInfo.setPreLoad(isPreLoad);
                            getListener(BVideoPatch.this).onLoad(adInfo);
                        }
                    }
                });
            }
        };
        if (mAdLoadManager != null) {
            // The show-callback flag is cleared before each request so the next onShow can run its
            // post-show handling.
            setShowHasCallback(false);
            mAdLoadManager.loadAd(mContextSoftReference.get(), mAdPlacement, mParam, listener, isPreLoad, isGroMoreAdRequest());
        } else {
            // With no load manager, the failure is only logged and the app listener is not told.
            LogUtil.e(() -> "BVideoPatch loadAd mAdLoadManager:" + mAdLoadManager +
                    ",mContextSoftReference:" + mContextSoftReference);
        }
    }
}

/*
 * Requests and displays a floating banner ad for one placement, and passes every outcome to a
 * BFloatingBannerListener. realLoad checks the stored context, placement, params and listener,
 * then hands a LoadListener to the load manager; that listener posts load results and failures to
 * the UI thread. show moves to the main thread and checks the show limit. It then passes the
 * manager an event listener that relays show, click, close and render-failure events and records
 * tracking data. setListener must come before realLoad, because realLoad with no listener returns
 * without notifying anyone.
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
import com.ralbetec.jalnoren.ad.strategy.type.floatingbanner.FloatingBannerAdEventListener;
import com.ralbetec.jalnoren.ad.strategy.type.floatingbanner.FloatingBannerAdLoadLoadManager;
import com.ralbetec.jalnoren.ad.strategy.util.CommonSDKUtil;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class BFloatingBanner extends BBaseAd<FloatingBannerAdLoadLoadManager, AdParam.FloatingBanner> {

    /**
     * Read when each callback runs rather than when it was queued, so calling setListener later
     * changes who receives callbacks that are still pending.
     */
    private BFloatingBannerListener mListener;

    @Override
    public void close(Context context) {
        // The base close runs first, then the manager is closed; without a manager the call only
        // logs.
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + BFloatingBanner.this);
        super.close(context);
        if (mAdLoadManager != null) {
            mAdLoadManager.close(context);
        } else {
            LogUtil.eP(mPlacementId, "SDK", () -> "close mAdLoadManager is null");
        }
    }

    @Override
    protected FloatingBannerAdLoadLoadManager getAdLoadManager(Context context, String placementId, String adFormat) {
        // The manager is looked up by context, placement id and format, not constructed here.
        return FloatingBannerAdLoadLoadManager.getInstance(context, placementId, adFormat);
    }

    @Override
    public void realLoad(final boolean preLoad) {
        // Clears the previous failure reason so that failure stats reflect only this request.
        cleanAppStatFailReason();
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", preLoad, BFloatingBanner.this);
        // If any precondition is missing, error code 401 is posted to the UI thread and the load
        // manager is never called; if the missing item is the listener itself, nothing is
        // delivered.
        if (mContextSoftReference == null || mContextSoftReference.get() == null || mAdPlacement == null || mParam == null || mListener == null) {
            LogUtil.e(() -> "context:" + mContextSoftReference + ",adPlacement:" + mAdPlacement + ",param:" + mParam + ",mListener:" + mListener + "," + BFloatingBanner.this);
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

        LoadListener loadLoadListener = new LoadListener() {
            // Auto-refresh notifications are ignored for this format.
            @Override
            public void onAutoRefreshLoad() {
            }

            @Override
            public void onFail(final AdError adError) {
                // The failure is stored on the manager and in the app stats before the listener is
                // told on the UI thread.
                if(mAdLoadManager != null){
                    mAdLoadManager.setLoadFail(adError);
                }
                failToAppStatReason(adError);
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onFail(adError);
                        }
                    }
                });
            }

            @Override
            public void onLoad(AdParam.Base originAdParam, final AdPlacement.AdUnit adUnit, final List<AdNativeBean> nativeAdBeanList) {
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // The listener gets its own copy of the beans, and a null list becomes
                            // an empty one. The preLoad flag lets it tell a preload, such as the
                            // reload after close, from an explicit request.
                            List<AdNativeBean> cloneList = new ArrayList<>();
                            if (nativeAdBeanList != null) {
                                cloneList.addAll(nativeAdBeanList);
                            }
                            BAdInfo bAdInfo = new BAdInfo(adUnit, cloneList);
                            bAdInfo.setPreLoad(preLoad);
                            mListener.onLoad(bAdInfo);
                        }
                    }
                });
            }
        };

        if (mAdLoadManager != null) {
            mAdLoadManager.loadAd(mContextSoftReference.get(), mAdPlacement, mParam, loadLoadListener, preLoad, isGroMoreAdRequest());
        } else {
            LogUtil.e(() -> "BRewardVideo loadAd mAdLoadManager:" + mAdLoadManager + ",mContextSoftReference:" + mContextSoftReference);
        }
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setListener(BFloatingBannerListener listener) {
        LogUtil.iP(mPlacementId, "SDK", () -> "setListener " + (listener != null ? listener.toString() : "") + "," + BFloatingBanner.this);
        mListener = listener;
    }

    /**
     * 显示广告，指定广告位展示悬浮banner
     *
     * @param activity
     * @return 是否显示成功
     */
    public boolean show(final Activity activity) {
        // Returns whatever showInMainThread returns once swichToMainThread has run it.
        return swichToMainThread(() -> showInMainThread(activity));
    }

    private boolean showInMainThread(Activity activity) {
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", BFloatingBanner.this);
        // When the show limit is not met, an impression failure is logged and false is returned
        // before any event listener is built.
        if (!checkMeetShowLimit(activity, mListener)) {
            CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", BFloatingBanner.this);
            return false;
        }
        boolean result = false;

        FloatingBannerAdEventListener adEventListener = new FloatingBannerAdEventListener() {
            // Tracking record for this show. It is created lazily in onShow or onRenderFail, so
            // click and close logs that arrive before either of those use null.
            AdTrackInfo mAdTrackingInfo = null;

            @Override
            public void onClick(BAdInfo bAdInfo) {
                BusinessValidViewClickUtil.INSTANCE.validViewClick(mPlacementId);
                if (mListener != null) {
                    mListener.onClick(bAdInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "click", "success", "");
            }

            @Override
            public void onClickAnalysis(BAdInfo bAdInfo) {
                CommonSDKUtil.apiLog(mAdTrackingInfo, "click_analysis", "success", "");
                // Click fields are copied into the tracking record before it is queued with track
                // type 6.
                TrackingInfoUtil.fillTrackingInfoInClick(mAdTrackingInfo, bAdInfo);
                //添加点击上报
                AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(6, mAdTrackingInfo);
            }

            @Override
            public void onClose(BAdInfo bAdInfo) {
                // The showing flag is cleared before the listener runs, so the listener sees the
                // ad as no longer showing.
                mShowing = false;
                if (mListener != null) {
                    mListener.onClose(bAdInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "close", "success", "");
                //添加关闭上报
                if (bAdInfo != null && bAdInfo.isManualClose()) {
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(14, mAdTrackingInfo);
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(106, mAdTrackingInfo);
                }

                // With preload-next enabled, a new load starts 500 ms after close on the UI
                // thread. Its result reaches onLoad with preLoad set to true.
                if (mParam != null && mParam.isPreLoadNext()) {
                    ThreadHelper.postUiThread(new Runnable() {
                        @Override
                        public void run() {
                            realLoad(true);
                        }
                    }, 500);
                }
            }

            @Override
            public void onShow(BAdInfo bAdInfo) {
                if (mListener != null) {
                    mListener.onShow(bAdInfo);
                }
                AdPlacement.AdUnit adUnit = bAdInfo != null ? bAdInfo.getAdUnit() : null;
                // The tracking record is rebuilt when none exists or when the unit's provider name
                // differs from the recorded one. For example, a first show from provider X creates
                // a record, a later show from Y replaces it, and another show from X would replace
                // it again.
                if (mAdTrackingInfo == null || (adUnit != null && adUnit.getAdProviderType() != null && !adUnit.getAdProviderType().getName().equals(mAdTrackingInfo.getAdProviderType()))) {
                    mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "impression", "success", "");
                // handleAfterShow runs through runShowWhenHasNotCallback, whose flag show resets
                // with setShowHasCallback(false) before each display.
                runShowWhenHasNotCallback(new Runnable() {
                    @Override
                    public void run() {
                        handleAfterShow(mAdTrackingInfo, adUnit, bAdInfo, MaterialHelper.getMaterialInfoBean(bAdInfo));
                    }
                });
            }

            @Override
            public void onRenderFail(BAdInfo bAdInfo, AdError adError) {
                mShowing = false;
                // The error is marked as a render error before it reaches the listener, so onFail
                // can tell a render failure from a load failure.
                if (adError != null) {
                    adError.setRenderError(true);
                }
                if (mListener != null) {
                    mListener.onFail(adError);
                }
                AdPlacement.AdUnit adUnit = bAdInfo != null ? bAdInfo.getAdUnit() : null;
                // Uses the same provider-change rule as onShow, so a render failure from a new
                // provider gets its own record.
                if (mAdTrackingInfo == null || (adUnit != null && adUnit.getAdProviderType() != null && !adUnit.getAdProviderType().getName().equals(mAdTrackingInfo.getAdProviderType()))) {
                    mAdTrackingInfo = getAdTrackInfo(bAdInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "impression", "fail", adError != null ? adError.toString() : "");

                // The error is attached and handleAfterShowFail runs only when a tracking record
                // exists.
                if (mAdTrackingInfo != null) {
                    mAdTrackingInfo.setAdError(adError);

                    handleAfterShowFail(mAdTrackingInfo, bAdInfo);
                }
            }

            @Override
            public void recordOperatingProcessTime(int event, String status, String errorMessage) {
                // Timing records go to the shared default handling.
                AdListenerDefaults.recordOperatingProcessTime(this, event, status, errorMessage);
            }
        };

        if (mAdLoadManager != null) {
            // The callback flag is reset before the manager starts showing, because its callbacks
            // may run during this call.
            setShowHasCallback(false);
            result = mAdLoadManager.show(activity, adEventListener);
            // Only a successful manager show marks the ad as showing. A false result reports code
            // 313 as a render error, but only when a listener exists.
            if (result) {
                mShowing = true;
            } else if (mListener != null) {
                AdError adError = ErrorCode.getErrorCode("313");
                if (adError != null) {
                    adError.setRenderError(true);
                }
                mListener.onFail(adError);
            }
        } else {
            // With no manager, code 316 is reported as a render error instead.
            if (mListener != null) {
                AdError adError = ErrorCode.getErrorCode("316");
                if (adError != null) {
                    adError.setRenderError(true);
                }
                mListener.onFail(adError);
            }
        }
        // Logs the impression failure for both the manager-false and no-manager paths; the
        // show-limit path has already logged and returned.
        if (!result) {
            CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", BFloatingBanner.this);
        }

        return result;
    }
}

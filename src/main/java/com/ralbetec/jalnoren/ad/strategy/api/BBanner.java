/*
 * Drives one banner placement through load and show. realLoad asks the banner load manager to
 * fetch an ad and relays its results to the app's BBannerListener on the UI thread. show hands the
 * container to the manager together with an inner event listener, which forwards show, click,
 * render-failure and close events while recording tracking. Both paths share mShowing,
 * mShowHasCallback, isLoadForRefresh and mAdTrackingInfo, and realLoad resets mShowHasCallback so
 * the next onShow reports again. realLoad does nothing useful without a listener, so setListener
 * must come first.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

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
import com.ralbetec.jalnoren.ad.strategy.type.banner.BannerAdEventListener;
import com.ralbetec.jalnoren.ad.strategy.type.banner.BannerAdLoadLoadManager;
import com.ralbetec.jalnoren.ad.strategy.util.CommonSDKUtil;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * BBanner
 */
public class BBanner extends BBaseAd<BannerAdLoadLoadManager, AdParam.Banner> {
    /**
     * Tracking record for the current impression; onShow and onRenderFail rebuild it from the ad
     * info whenever the stored one no longer matches the shown unit's provider.
     */
    private AdTrackInfo mAdTrackingInfo = null;
    private BBannerListener mListener;

    // 是否因为刷新而调用 load
    private boolean isLoadForRefresh;

    /**
     * Returns false without touching the container when checkMeetShowLimit refuses; otherwise the
     * result is whether the load manager accepted the show request.
     */
    private boolean showInMainThread(Activity activity, ViewGroup container) {
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", BBanner.this);
        if (!checkMeetShowLimit(activity, container, mListener)) {
            CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", BBanner.this);
            return false;
        }
        mParam.setContainer(container);

        boolean success = false;
        BannerAdEventListener innerListener = new BannerAdEventListener() {
            @Override
            public void onClick(BAdInfo adInfo) {
                BusinessValidViewClickUtil.INSTANCE.validViewClick(mPlacementId);

                if (mListener != null) {
                    mListener.onClick(adInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "click", "success", "");
            }

            @Override
            public void onClickAnalysis(BAdInfo adInfo) {
                //打点
                CommonSDKUtil.apiLog(mAdTrackingInfo, "click_analysis", "success", "");
                // Click analysis fills click details into the current tracking record and queues
                // it as event 6, while onClick handles the app callback separately.
                TrackingInfoUtil.fillTrackingInfoInClick(mAdTrackingInfo, adInfo);
                AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(6, mAdTrackingInfo);
            }

            @Override
            public void onRenderFail(BAdInfo adInfo, AdError error) {
                mShowing = false;
                if (error != null) {
                    // Marking the error as a render error lets the app tell a failed display apart
                    // from a failed load, since both arrive through onFail.
                    error.setRenderError(true);
                }
                if (mListener != null) {
                    mListener.onFail(error);
                }

                AdPlacement.AdUnit adUnit = null;
                if (adInfo != null) {
                    adUnit = adInfo.getAdUnit();
                }
                // The stored record is replaced when there is none, when the unit's provider name
                // differs from the record's, or when the unit is an ADMOB unit with device ad
                // source eCPM, which always gets a fresh record.
                if (mAdTrackingInfo == null || (adUnit != null && adUnit.getAdProviderType() != null && !adUnit.getAdProviderType().getName().equals(mAdTrackingInfo.getAdProviderType()))
                        || (adUnit != null && adUnit.isDeviceAdSourceEcpm() && adUnit.getAdProviderType() == AdProviderType.ADMOB)) {
                    mAdTrackingInfo = getAdTrackInfo(adInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "impression", "fail", error != null ? error.toString() : "");

                // Without a tracking record the failure is only logged, not passed to
                // handleAfterShowFail.
                if (mAdTrackingInfo != null) {
                    //打点
                    mAdTrackingInfo.setAdError(error);
                    handleAfterShowFail(mAdTrackingInfo, adInfo);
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
                if (mAdTrackingInfo == null || (adUnit != null && adUnit.getAdProviderType() != null && !adUnit.getAdProviderType().getName().equals(mAdTrackingInfo.getAdProviderType()))
                        || (adUnit != null && adUnit.isDeviceAdSourceEcpm() && adUnit.getAdProviderType() == AdProviderType.ADMOB)) {
                    mAdTrackingInfo = getAdTrackInfo(adInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "impression", "success", "");

                LogUtil.i(() -> "BBanner onShow");

                // onShow can fire more than once per load, but only the first call after realLoad,
                // or the first after an auto-refresh set isLoadForRefresh, reaches
                // handleAfterShow; a second onShow with no refresh returns here.
                if (mShowHasCallback && !isLoadForRefresh) {
                    return;
                } else {
                    mShowHasCallback = true;
                    isLoadForRefresh = false;
                }

                //展示统计
                handleAfterShow(mAdTrackingInfo, adUnit, adInfo, MaterialHelper.getMaterialInfoBean(adInfo));
            }

            @Override
            public void onClose(BAdInfo adInfo) {
                mShowing = false;
                if (mListener != null) {
                    mListener.onClose(adInfo);
                }
                CommonSDKUtil.apiLog(mAdTrackingInfo, "close", "success", "");
                // Events 14 and 106 are recorded only for a manual close, matching close(Context,
                // boolean) with isManualClose true.
                if (adInfo != null && adInfo.isManualClose()) {
                    //打点
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(14, mAdTrackingInfo);
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(106, mAdTrackingInfo);
                }

                // 预加载下一次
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
            public void recordOperatingProcessTime(int type, String name, String time) {
                AdListenerDefaults.recordOperatingProcessTime(this, type, name, time);
            }
        };

        if (mAdLoadManager != null) {
            // Code 313 is reported when the manager refuses the show and 316 when there is no
            // manager; both are flagged as render errors and go to onFail.
            success = mAdLoadManager.show(activity, container, innerListener);
            if (!success) {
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
                AdError error = ErrorCode.getErrorCode("316");
                if (error != null) {
                    error.setRenderError(true);
                }
                mListener.onFail(error);
            }
        }
        // The failure log is written for both refusal paths, after the listener has already been
        // told.
        if (!success) {
            CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "fail", BBanner.this);
        }
        return success;
    }

    @Override
    public void close(Context context) {
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + BBanner.this);
        // The base class close runs first; the manager is closed only if one exists, otherwise the
        // call just logs.
        super.close(context);

        if (mAdLoadManager == null) {
            LogUtil.eP(mPlacementId, "SDK", () -> "close mAdLoadManager is null");
            return;
        }
        mAdLoadManager.close(context);
    }

    @Override
    public void realLoad(boolean preLoad) {
        cleanAppStatFailReason();
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", preLoad, this);
        // A missing context, placement, param or listener aborts the request; the 401 failure is
        // posted to the UI thread, though with no listener nothing receives it.
        if (mContextSoftReference == null || mContextSoftReference.get() == null || mAdPlacement == null || mParam == null || mListener == null) {
            LogUtil.e(() -> "context:" + mContextSoftReference + ",adPlacement:" + mAdPlacement + ",param:" + mParam + ",mListener:" + mListener + "," + BBanner.this);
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
        LoadListener loadListener = new LoadListener() {
            @Override
            public void onLoad(AdParam.Base requestParam, AdPlacement.AdUnit adUnit, List<AdNativeBean> adListBeans) {
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            // The app gets its own list copy, so a null list from the manager
                            // becomes an empty one and later changes to the manager's list don't
                            // reach it.
                            List<AdNativeBean> temp = new ArrayList<>();
                            if (adListBeans != null) {
                                temp.addAll(adListBeans);
                            }
                            BAdInfo bAdInfo = new BAdInfo(adUnit, temp);
                            bAdInfo.setPreLoad(preLoad);
                            mListener.onLoad(bAdInfo);
                        }
                    }
                });
            }

            @Override
            public void onFail(AdError error) {
                // The manager and the app-stat reason are updated at once on the calling thread;
                // only the app callback is posted to the UI thread.
                if (mAdLoadManager != null) {
                    mAdLoadManager.setLoadFail(error);
                }
                failToAppStatReason(error);
                ThreadHelper.postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onFail(error);
                        }
                    }
                });
            }

            @Override
            public void onAutoRefreshLoad() {
                // Set here so the next onShow counts as a new impression even though
                // mShowHasCallback is already true.
                isLoadForRefresh = true;
                LogUtil.i(() -> "BBanner onAutoRefreshLoad");
            }
        };

        // Unlike the check above, this path returns without any listener callback.
        if (mAdLoadManager == null || mContextSoftReference == null) {
            LogUtil.e(() -> "BBanner loadAd mAdLoadManager:" + mAdLoadManager + ",mContextSoftReference:" + mContextSoftReference);
            return;
        }
        // Cleared before each load so the first onShow of the new ad reaches handleAfterShow.
        setShowHasCallback(false);
        mAdLoadManager.loadAd(mContextSoftReference.get(), mAdPlacement, mParam, loadListener, preLoad, isGroMoreAdRequest());
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public BBannerListener getListener() {
        return mListener;
    }

    public void setListener(BBannerListener listener) {
        LogUtil.iP(mPlacementId, "SDK", () -> "setListener " + (listener != null ? listener.toString() : "") + "," + BBanner.this);
        this.mListener = listener;
    }

    /**
     * 展示广告
     */
    public boolean show(Activity activity, ViewGroup container) {
        // Delegates to showInMainThread through swichToMainThread and returns the boolean it
        // yields.
        return swichToMainThread(() -> showInMainThread(activity, container));
    }

    @Override
    protected BannerAdLoadLoadManager getAdLoadManager(Context context, String placementId, String topOn) {
        // The manager instance comes from BannerAdLoadLoadManager.getInstance with the context,
        // placementId and topOn passed in.
        return BannerAdLoadLoadManager.getInstance(context, placementId, topOn);
    }

    /**
     * 关闭广告
     * 外部需要关闭横幅广告的时候，调用此方法
     */
    public void close(Context context, boolean isManualClose) {
        LogUtil.iP(mPlacementId, "SDK", () -> "close " + BBanner.this + ",isManualClose:" + isManualClose);
        // Records the same manual-close events 14 and 106 that onClose records for a manual close,
        // then runs the normal close.
        if (isManualClose) {
            //打点
            AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(14, mAdTrackingInfo);
            AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(106, mAdTrackingInfo);
        }
        close(context);
    }

}

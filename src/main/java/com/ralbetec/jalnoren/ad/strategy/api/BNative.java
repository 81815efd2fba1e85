/*
 * Lets an app load native ads and later show one inside a container view it chooses, through the
 * per-placement manager from getAdLoadManager. realLoad fails with 401 unless context, placement,
 * param, listener and manager are all present. Otherwise it starts the manager's load and posts
 * the loaded ads or the error to the app listener on the UI thread. show runs on the main thread
 * and checks the show limits. It then hands the manager the container and an event listener that
 * forwards show, click, close and render-fail events, records tracking events and keeps mShowing
 * in step. A close with preload-next enabled triggers a preloading reload after 500 ms.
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
import com.ralbetec.jalnoren.ad.strategy.type.nativead.NativeAdEventListener;
import com.ralbetec.jalnoren.ad.strategy.type.nativead.NativeAdLoadLoadManager;
import com.ralbetec.jalnoren.ad.strategy.util.CommonSDKUtil;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告：加载后由应用决定何时、放进哪个容器展示（同 BBanner 的流程）。
 */
public class BNative extends BBaseAd<NativeAdLoadLoadManager, AdParam.Base> {
    /**
     * App callback. Each forwarding call checks it for null, so events arriving while it is unset
     * are dropped.
     */
    private BNativeListener mListener;
    /**
     * Tracking info of the latest show. It stays null until onShow first runs, and click and
     * manual-close tracking reuse it.
     */
    private AdTrackInfo mAdTrackingInfo;

    public void setListener(BNativeListener listener) {
        mListener = listener;
    }

    public BNativeListener getListener() {
        return mListener;
    }

    @Override
    protected NativeAdLoadLoadManager getAdLoadManager(Context context, String placementId, String scene) {
        return NativeAdLoadLoadManager.getInstance(context, placementId, scene);
    }

    @Override
    public void realLoad(boolean preLoad) {
        cleanAppStatFailReason();
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "request", "start", preLoad, this);
        // If the listener is the missing piece, the 401 goes nowhere and only the error log shows
        // it.
        if (mContextSoftReference == null || mContextSoftReference.get() == null || mAdPlacement == null || mParam == null || mListener == null || mAdLoadManager == null) {
            LogUtil.e(() -> "BNative realLoad adPlacement:" + mAdPlacement + ",param:" + mParam + ",listener:" + mListener + ",manager:" + mAdLoadManager);
            ThreadHelper.postUiThread(() -> {
                if (mListener != null) {
                    mListener.onFail(ErrorCode.getErrorCode("401"));
                }
            });
            return;
        }
        LoadListener loadListener = new LoadListener() {
            @Override
            public void onLoad(AdParam.Base param, AdPlacement.AdUnit adUnit, List<AdNativeBean> adList) {
                ThreadHelper.postUiThread(() -> {
                    if (mListener != null) {
                        // A fresh ArrayList is built for the app, so later changes to the
                        // manager's list do not reach it. A null list arrives as empty.
                        BAdInfo bAdInfo = new BAdInfo(adUnit, adList == null ? new ArrayList<>() : new ArrayList<>(adList));
                        bAdInfo.setPreLoad(preLoad);
                        mListener.onLoad(bAdInfo);
                    }
                });
            }

            @Override
            public void onFail(AdError error) {
                // The manager is updated on the calling thread before the failure is posted to the
                // app.
                if (mAdLoadManager != null) {
                    mAdLoadManager.setLoadFail(error);
                }
                failToAppStatReason(error);
                ThreadHelper.postUiThread(() -> {
                    if (mListener != null) {
                        mListener.onFail(error);
                    }
                });
            }
        };
        setShowHasCallback(false);
        // mParam is declared as AdParam.Base, so it must be an AdParam.Native here or the cast
        // throws.
        mAdLoadManager.loadAd(mContextSoftReference.get(), mAdPlacement, (AdParam.Native) mParam, loadListener, preLoad, isGroMoreAdRequest());
    }

    public boolean show(Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
        // Returns whatever showInMainThread returns.
        return swichToMainThread(() -> showInMainThread(activity, container, adNativeBean));
    }

    private boolean showInMainThread(Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "impression", "start", this);
        // adNativeBean is used only by this check. The manager's show below gets just the
        // activity, container and listener. A refused check returns false without setting
        // mShowing.
        if (!checkMeetShowLimit(activity, container, adNativeBean, mListener, true)) {
            return false;
        }
        NativeAdEventListener listener = new NativeAdEventListener() {
            @Override
            public void onShow(BAdInfo adInfo) {
                if (mListener != null) {
                    mListener.onShow(adInfo);
                }
                // Set after the app's onShow returns. Later click analysis and manual-close events
                // are tracked against it.
                mAdTrackingInfo = getAdTrackInfo(adInfo);
                AdPlacement.AdUnit adUnit = adInfo == null ? null : adInfo.getAdUnit();
                runShowWhenHasNotCallback(() -> handleAfterShow(mAdTrackingInfo, adUnit, adInfo, MaterialHelper.getMaterialInfoBean(adInfo)));
            }

            @Override
            public void onClick(BAdInfo adInfo) {
                // Recorded for the placement whether or not a listener is set, and before the app
                // is called.
                BusinessValidViewClickUtil.INSTANCE.validViewClick(mPlacementId);
                if (mListener != null) {
                    mListener.onClick(adInfo);
                }
            }

            @Override
            public void onClickAnalysis(BAdInfo adInfo) {
                // The stored show tracking info is filled with the click details and then tracked
                // as event 6.
                TrackingInfoUtil.fillTrackingInfoInClick(mAdTrackingInfo, adInfo);
                AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(6, mAdTrackingInfo);
            }

            @Override
            public void onClose(BAdInfo adInfo) {
                // Cleared before the reload check below, which depends on isShowing.
                mShowing = false;
                if (mListener != null) {
                    mListener.onClose(adInfo);
                }
                // Only a user-made close is tracked, as event 106.
                if (adInfo != null && adInfo.isManualClose()) {
                    AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfo(106, mAdTrackingInfo);
                }
                // With preload-next on, realLoad(true) runs 500 ms after the close unless
                // isShowing reports true at that moment, for example because another show started.
                if (mParam != null && mParam.isPreLoadNext()) {
                    ThreadHelper.postUiThread(() -> {
                        if (!isShowing()) {
                            realLoad(true);
                        }
                    }, 500);
                }
            }

            @Override
            public void onRenderFail(BAdInfo adInfo, AdError error) {
                // A null error is passed to the app's onFail unchanged. Failure tracking needs
                // tracking info from getAdTrackInfo.
                mShowing = false;
                if (error != null) {
                    error.setRenderError(true);
                }
                if (mListener != null) {
                    mListener.onFail(error);
                }
                AdTrackInfo trackInfo = getAdTrackInfo(adInfo);
                if (trackInfo != null) {
                    trackInfo.setAdError(error);
                    handleAfterShowFail(trackInfo, adInfo);
                }
            }

            @Override
            public void recordOperatingProcessTime(int type, String name, String time) {
                AdListenerDefaults.recordOperatingProcessTime(this, type, name, time);
            }
        };
        // Without a manager the show fails with 316, and a refusal from the manager gives 313.
        // Either one is marked as a render error and sent to the app synchronously.
        boolean success = mAdLoadManager != null && mAdLoadManager.show(activity, container, listener);
        if (success) {
            mShowing = true;
        } else if (mListener != null) {
            AdError error = ErrorCode.getErrorCode(mAdLoadManager == null ? "316" : "313");
            error.setRenderError(true);
            mListener.onFail(error);
        }
        return success;
    }

    /** isAutoPause：关闭时暂停素材的自动播放，这里不区分 */
    public void close(Context context, boolean isAutoPause) {
        close(context);
    }

    @Override
    public void close(Context context) {
        super.close(context);
        if (mAdLoadManager != null) {
            mAdLoadManager.close(context);
        }
    }
}

/*
 * Adapts the splash ad type to the shared mediation manager by delegating platform calls to
 * `BBAdPlatform`, and additionally tracks the `ViewGroup` the splash is shown in. The public
 * `show` stores the container and calls the base `show`. The protected `show` refuses non-WEMEDIA
 * ads when no container is stored, and otherwise copies the container into the param before asking
 * the platform to show. Load callbacks reach the `LoadListener` through `SplashMediationListener`,
 * while playback callbacks reach an event listener attached just before showing. Closing,
 * destroying and the close callback all drop the container, and `callbackTimeout` lets a caller
 * mark the load as timed out and report a load failure.
 */
package com.ralbetec.jalnoren.ad.strategy.type.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.base.BaseMediationManager;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;
import com.ralbetec.jalnoren.ad.strategy.manager.AdEventManager;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

public class SplashMediationManager extends BaseMediationManager<AdParam.Splash> {
    /**
     * Holds the container between the public `show` and the protected `show`. It is set to null on
     * close, on destroy and in the close callback, and a null value makes any non-WEMEDIA show
     * fail.
     */
    private ViewGroup mContainer;

    /**
     * Static, so it cannot touch manager fields; it keeps its own `param` and `loadListener`, and
     * `loadAd` subclasses it anonymously to add manager-level cleanup on close.
     */
    static class SplashMediationListener implements IAdListener.SplashListener {
        /**
         * Stays null until `setAdEventListener` is called, so every event-forwarding callback
         * checks it before use.
         */
        private SplashAdEventListener mAdEventListener;
        private BaseMediationManager<AdParam.Splash>.LoadListener loadListener;
        private AdParam.Base param;

        public SplashMediationListener(AdParam.Base param, BaseMediationManager<AdParam.Splash>.LoadListener loadListener) {
            this.param = param;
            this.loadListener = loadListener;
        }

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
                mAdEventListener.onRenderFail(bAdInfo, ErrorCode.getErrorCode("312", String.valueOf(code), msg));
            }
        }

        @Override
        public void onRequest(AdProviderType adProviderType) {

        }


        @Override
        public void onRequestFail(AdProviderType adProviderType, int code, String msg) {
            if (loadListener != null) {
                loadListener.onFail(ErrorCode.getErrorCode("501", String.valueOf(code), msg));
            }
        }

        @Override
        public void onShow(AdProviderType adProviderType, BAdInfo bAdInfo) {
            // Logs the identity hash of the attached listener, which is 0 when none is attached,
            // so it can be matched against the hash logged by the public `show`.
            LogUtil.iP_debug(param.getPlacementId(), () -> "SplashMediationManager loadAd onShow:" + System.identityHashCode(mAdEventListener));
            if (mAdEventListener != null) {
                mAdEventListener.onShow(bAdInfo);
            }
        }

        @Override
        public void onSkip(AdProviderType adProviderType, BAdInfo bAdInfo) {
            if (mAdEventListener != null) {
                mAdEventListener.onSkip(bAdInfo);
            }
        }

        @Override
        public void onTimeOver(AdProviderType adProviderType, BAdInfo bAdInfo) {
            if (mAdEventListener != null) {
                mAdEventListener.onTimeOver(bAdInfo);
            }
        }

        @Override
        public void setAdEventListener(BaseAdEventListener baseAdEventListener) {
            // Any listener that is not a `SplashAdEventListener` makes this cast throw
            // `ClassCastException`.
            this.mAdEventListener = (SplashAdEventListener) baseAdEventListener;
        }
    }

    public SplashMediationManager(Context context) {
        super(AdParam.Splash.class, context);
    }

    /**
     * Only sets both result flags to true and reports a load failure with code "301"; it makes no
     * platform call, so any load already in progress is not cancelled here.
     */
    public void callbackTimeout() {
        LogUtil.iP(this.mPlacementId, "SDK", () -> "callbackTimeout");
        this.mHasTotalTimeout = true;
        this.mHasReturnResult = true;
        // Tracking info is built from the base class's current request fields, with null for the
        // two ad-specific arguments and 0 for the numeric one.
        AdEventManager.onSdkLoadFail(TrackingInfoUtil.initTrackingInfo(this.mRequestId, this.mPlacementId, this.mAdPlacement, null, this.mAdUnitString, this.mCurrentHierarchyLevel, this.mIsRefresh, 0, null, this.mScene), ErrorCode.getErrorCode("301"));
    }


    @Override
    public void loadAd(Context context, AdParam.Base param, BaseMediationManager<AdParam.Splash>.LoadListener loadListener) {
        super.loadAd(context, param, loadListener);
        // The anonymous subclass adds container and show-state cleanup on close, which the static
        // listener cannot do itself.
        IAdListener.SplashListener splashListener = new SplashMediationListener(param, loadListener) {
            @Override
            public void onClose(AdProviderType adProviderType, BAdInfo bAdInfo) {
                // The event listener receives `onClose` first, and only then is the manager state
                // cleared.
                super.onClose(adProviderType, bAdInfo);
                mContainer = null;
                clearShowParam();
            }
        };

        LogUtil.iP_debug(mPlacementId, () -> "SplashMediationManager loadSplash param:" + System.identityHashCode(param) + " SplashMediationManager:" + System.identityHashCode(splashListener));
        // A param that is not an `AdParam.Splash` fails this cast with `ClassCastException`.
        BBAdPlatform.getInstance().loadSplash(context, (AdParam.Splash) param, splashListener);
    }


    @Override
    protected void close(Context context, AdParam.Splash param) {
        BBAdPlatform.getInstance().closeSplash(context, param);
        // The param's container is cleared only after `closeSplash` has received the param, and
        // only when the param is non-null.
        if (param != null) {
            param.setContainer(null);
        }
        mContainer = null;
    }

    @Override
    public void destroy(Context context, AdParam.Splash param) {
        BBAdPlatform.getInstance().destroySplash(context, param);
        if (param != null) {
            param.setContainer(null);
        }
        mContainer = null;

        // Beyond what `close` does, `destroy` also clears the show state.
        clearShowParam();
    }


    @Override
    protected boolean isLoaded(AdParam.Splash param) {
        return BBAdPlatform.getInstance().isSplashLoaded(mApplicationContext, param);
    }

    @Override
    protected boolean show(Activity activity, AdParam.Splash param, BaseAdEventListener adEventListener, AdNativeBean adNativeBean) {
        // Example: a non-WEMEDIA bean with no stored container is logged, clears the show state
        // and returns false. A WEMEDIA bean, or a null bean, skips this guard and proceeds without
        // a container.
        if (mContainer == null && adNativeBean != null && !AdProviderType.WEMEDIA.equals(adNativeBean.getAdProviderType())) {
            LogUtil.eP(this.mPlacementId, "SDK", () -> "show mLastContainer is null");
            clearShowParam();
            return false;
        }
        if (param != null && mContainer != null) {
            // Copies the stored container into the param that is passed to `showSplash`.
            param.setContainer(mContainer);
        }
        IAdListener.BaseListener splashListener = BBAdPlatform.getInstance().getSplashListener(param);
        // The event listener is attached to the platform's listener before `showSplash`, so show
        // callbacks can reach it.
        if (splashListener != null && adEventListener != null) {
            splashListener.setAdEventListener(adEventListener);
        }
        boolean canShow = BBAdPlatform.getInstance().showSplash(activity, param, adEventListener, adNativeBean);
        // A refused show clears the show state, just as a rejection by the guard above does.
        if (!canShow) {
            clearShowParam();
        }
        return canShow;
    }

    public boolean show(Activity activity, ViewGroup container, SplashAdEventListener adEventListener) {
        LogUtil.iP_debug(mPlacementId, () -> "SplashMediationManager adEventListener " + System.identityHashCode(adEventListener) + " SplashMediationManager:" + System.identityHashCode(SplashMediationManager.this));
        // The container must be stored before `super.show`, because the protected `show` reads
        // `mContainer`.
        this.mContainer = container;
        return super.show(activity, adEventListener);
    }

}

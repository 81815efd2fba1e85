/*
 * Loads, shows, closes and destroys video patch ads by handing each call to the BBAdPlatform
 * singleton, and keeps the container view given to the public show overload. The public show
 * stores the container in a field, and the protected show copies it onto the param and gives the
 * caller's event listener to the platform listener before asking the platform to display. Load
 * results and ad events travel back through the nested listener, to either the load listener or
 * the attached event listener. The container is dropped on close, on destroy and on the ad's close
 * callback.
 */
package com.ralbetec.jalnoren.ad.strategy.type.videopatch;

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

import java.util.List;

/**
 * @Description 视频贴片的管理
 */
public class VideoPatchMediationManager extends BaseMediationManager<AdParam.VideoPatch> {
    /**
     * Container from the public show, copied onto the param at show time and reset to null on
     * close, destroy or the ad's close event.
     */
    private ViewGroup mContainer;

    public VideoPatchMediationManager(Context applicationContext) {
        super(AdParam.VideoPatch.class, applicationContext);
    }

    @Override
    public void loadAd(Context activity, AdParam.Base adParam, LoadListener loadListener) {
        super.loadAd(activity, adParam, loadListener);
        // The anonymous subclass adds cleanup on close: after forwarding the event it drops the
        // container and clears the show params, so a later show needs a new container.
        VideoPatchMediationListener videoPatchMediationListener = new VideoPatchMediationListener(adParam, loadListener){
            @Override
            public void onClose(AdProviderType adProviderType, BAdInfo corrInfo) {
                super.onClose(adProviderType, corrInfo);
                mContainer = null;
                clearShowParam();
            }
        };
        // The cast assumes adParam is a VideoPatch; any other Base subtype throws
        // ClassCastException here.
        BBAdPlatform.getInstance().loadVideoPatch(activity, (AdParam.VideoPatch) adParam, videoPatchMediationListener);
    }

    @Override
    protected void close(Context activity, AdParam.VideoPatch adParam) {
        // The container is detached only after the platform close call, and unlike destroy this
        // path leaves the show params in place.
        BBAdPlatform.getInstance().closeVideoPatch(activity,adParam);
        if (adParam!=null) {
            adParam.setContainer(null);
        }
        mContainer = null;
    }

    @Override
    public void destroy(Context activity, AdParam.VideoPatch adParam) {
        BBAdPlatform.getInstance().destroyVideoPatch(activity,adParam);
        if (adParam!=null) {
            adParam.setContainer(null);
        }
        mContainer = null;
        clearShowParam();
    }

    @Override
    protected boolean isLoaded(AdParam.VideoPatch adParam) {
        // The check uses the stored application context, so it works without an activity.
        return BBAdPlatform.getInstance().isVideoPatchLoaded(mApplicationContext, adParam);
    }

    @Override
    protected boolean show(Activity activity, AdParam.VideoPatch param, BaseAdEventListener adEventListener, AdNativeBean adPlatformConfig) {
        // A missing container fails the show only for a known non-WEMEDIA provider; for example, a
        // null container with a WEMEDIA config, or with a null config, still goes on to the
        // platform.
        if (mContainer == null && adPlatformConfig != null && !AdProviderType.WEMEDIA.equals(adPlatformConfig.getAdProviderType())) {
            LogUtil.eP(mPlacementId, "SDK", () -> "show mLastContainer is null");
            clearShowParam();
            return false;
        }
        if (param != null && mContainer != null){
            param.setContainer(mContainer);
        }
        // The listener the platform holds for this param gets the caller's event listener, so
        // show, click and close callbacks reach the caller.
        IAdListener.BaseListener listener = BBAdPlatform.getInstance().getVideoPatchListener(param);
        if (listener != null && adEventListener != null) {
            listener.setAdEventListener(adEventListener);
        }
        boolean show = BBAdPlatform.getInstance().showVideoPatch(activity, param, adEventListener, adPlatformConfig);
        // A failed show clears the show params just as the missing-container case does.
        if (!show){
            clearShowParam();
        }
        return show;
    }

    public boolean show(Activity activity, ViewGroup container, VideoPatchAdEventListener eventListener) {
        // The container is stored in the field that the protected show reads before the base show
        // runs.
        mContainer = container;
        return super.show(activity, eventListener);
    }
    /**
     * Routes platform callbacks: load outcomes go to loadListener, display events go to
     * mAdEventListener, which stays null until setAdEventListener is called, so earlier events are
     * dropped.
     */
    static class VideoPatchMediationListener implements IAdListener.VideoPatchListener{
        private VideoPatchAdEventListener mAdEventListener;
        private LoadListener loadListener;
        private AdParam.Base param;
        public VideoPatchMediationListener(AdParam.Base param, LoadListener loadListener) {
            this.param = param;
            this.loadListener = loadListener;
        }

        /**
         * Per-source failures and the all-failed callback are ignored; only onRequestFail reports
         * an error to the load listener.
         */
        @Override
        public void onFail(AdProviderType adProviderType, int jsonIndex, String errorCode) {

        }

        @Override
        public void onFailAll(int totalCount, String value) {

        }

        @Override
        public void onLoad(AdProviderType adProviderType, BAdInfo corrInfo) {
            if (loadListener != null) {
                // corrInfo must be non-null whenever a load listener is set, or this throws
                // NullPointerException.
                List<AdNativeBean> adNativeBeanListForLoad = corrInfo.getAdNativeBeanListForLoad();
                loadListener.onLoad(param, adNativeBeanListForLoad);
            }
        }

        @Override
        public void onRecordOperatingProcessTime(int adPlatformConfigId, String processName, String processTime) {
            if (mAdEventListener != null) {
                mAdEventListener.recordOperatingProcessTime(adPlatformConfigId, processName, processTime);
            }
        }

        @Override
        public void onRequest(AdProviderType adProviderType) {

        }

        @Override
        public void onRequestFail(AdProviderType adProviderType, int adPlatformConfigId, String errorCode) {
            if (loadListener != null) {
                // Request failures are reported under code "501" with the config id and platform
                // error, while render failures below use "312".
                loadListener.onFail(ErrorCode.getErrorCode("501", String.valueOf(adPlatformConfigId), errorCode));
            }
        }

        @Override
        public void onRenderFail(AdProviderType adProviderType, BAdInfo corrInfo, int adPlatformConfigId, String errorCode) {
            if (mAdEventListener != null) {
                mAdEventListener.onRenderFail(corrInfo, ErrorCode.getErrorCode("312", String.valueOf(adPlatformConfigId), errorCode));
            }
        }

        @Override
        public void onShow(AdProviderType adProviderType, BAdInfo corrInfo) {
            if (mAdEventListener != null) {
                mAdEventListener.onShow(corrInfo);
            }
        }

        @Override
        public void onClick(AdProviderType adProviderType, BAdInfo corrInfo) {
            if (mAdEventListener != null) {
                mAdEventListener.onClick(corrInfo);
            }
        }

        @Override
        public void onClose(AdProviderType adProviderType, BAdInfo corrInfo) {
            if (mAdEventListener != null) {
                mAdEventListener.onClose(corrInfo);
            }
        }

        @Override
        public void onSkip(AdProviderType adProviderType, BAdInfo corrInfo) {
            if (mAdEventListener != null) {
                mAdEventListener.onSkip(corrInfo);
            }
        }

        @Override
        public void onClickAnalysis(AdProviderType adProviderType, BAdInfo corrInfo) {
            if (mAdEventListener != null) {
                mAdEventListener.onClickAnalysis(corrInfo);
            }
        }

        @Override
        public void setAdEventListener(BaseAdEventListener adEventListener) {
            // The cast requires a VideoPatchAdEventListener; any other BaseAdEventListener throws
            // ClassCastException.
            this.mAdEventListener = (VideoPatchAdEventListener) adEventListener;
        }
    }
}

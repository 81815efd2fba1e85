/*
 * Loads and shows floating banner ads through BBAdPlatform; unlike the plain banner, these need no
 * container. loadAd creates an anonymous platform listener that captures the param and the load
 * listener. That listener reports load success and request failure to the load listener, and
 * passes display events to the FloatingBannerAdEventListener bound at show time. The protected
 * show binds that listener to the platform's floating-banner listener before asking the platform
 * to show the ad, and clears show params if showing fails. Show params are also cleared in the
 * ad's close callback and on destroy; close only closes the platform ad.
 */
package com.ralbetec.jalnoren.ad.strategy.type.floatingbanner;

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

/**
 * 悬浮banner广告管理
 */
public class FloatingBannerMediationManager extends BaseMediationManager<AdParam.FloatingBanner> {

    public FloatingBannerMediationManager(Context context) {
        super(AdParam.FloatingBanner.class,context);
    }

    @Override
    public void loadAd(Context context, AdParam.Base param, LoadListener loadListener){
        super.loadAd(context,param, loadListener);

        IAdListener.FloatingBannerListener listener = new IAdListener.FloatingBannerListener() {

            // Stays null until setAdEventListener runs, and events arriving before then are
            // dropped.
            private FloatingBannerAdEventListener mAdEventListener;

            @Override
            public void onClickAnalysis(AdProviderType adProviderType, BAdInfo adInfo) {
                if (mAdEventListener != null) {
                    mAdEventListener.onClickAnalysis(adInfo);
                }
            }

            @Override
            public void onClick(AdProviderType adProviderType, BAdInfo adInfo) {
                if (mAdEventListener != null) {
                    mAdEventListener.onClick(adInfo);
                }
            }

            @Override
            public void onClose(AdProviderType adProviderType, BAdInfo adInfo) {
                // Show params are cleared before the business listener hears of the close, the
                // reverse of the banner manager's order.
                clearShowParam();
                if (mAdEventListener != null) {
                    mAdEventListener.onClose(adInfo);
                }
            }

            // Provider failures, full failure and request starts are ignored; only onRequestFail
            // reaches the load listener.
            @Override
            public void onFail(AdProviderType adProviderType, int code, String message) {

            }

            @Override
            public void onFailAll(int code, String message) {
            }

            @Override
            public void onRequest(AdProviderType adProviderType) {
            }

            @Override
            public void onRequestFail(AdProviderType adProviderType, int code, String message) {
                if (loadListener != null) {
                    // The platform code and message are wrapped under the "501" prefix.
                    loadListener.onFail(ErrorCode.getErrorCode("501", String.valueOf(code), message));
                }
            }

            @Override
            public void onLoad(AdProviderType adProviderType, BAdInfo adInfo) {
                if (loadListener != null) {
                    // Success is reported with a null native list whatever adInfo holds, even when
                    // adInfo is null.
                    loadListener.onLoad(param,null);
                }
            }

            @Override
            public void onRecordOperatingProcessTime(int code, String providerName, String message) {
                if(mAdEventListener != null){
                    mAdEventListener.recordOperatingProcessTime(code,providerName,message);
                }
            }

            @Override
            public void onShow(AdProviderType adProviderType, BAdInfo adInfo) {
                if (mAdEventListener != null) {
                    mAdEventListener.onShow(adInfo);
                }
            }

            @Override
            public void onRenderFail(AdProviderType adProviderType, BAdInfo adInfo, int code, String msg) {
                if (mAdEventListener != null) {
                    // Render failures are wrapped under "312" before they reach the event
                    // listener.
                    mAdEventListener.onRenderFail(adInfo, ErrorCode.getErrorCode("312", String.valueOf(code), msg));
                }
            }

            @Override
            public void setAdEventListener(BaseAdEventListener adEventListener) {
                // The cast throws ClassCastException if any other BaseAdEventListener subtype is
                // bound.
                this.mAdEventListener = (FloatingBannerAdEventListener)adEventListener;
            }
        };
        BBAdPlatform.getInstance().loadFloatingBanner(context,(AdParam.FloatingBanner) param,listener);
    }

    public boolean show(Activity activity, FloatingBannerAdEventListener listener) {
        return super.show(activity, listener);
    }

    @Override
    protected void close(Context context,AdParam.FloatingBanner param) {
        // Unlike destroy, closing leaves show params in place.
        BBAdPlatform.getInstance().closeFloatingBanner(context, param);
    }

    @Override
    public void destroy(Context context,AdParam.FloatingBanner param) {
        BBAdPlatform.getInstance().destroyFloatingBanner(context, param);
        clearShowParam();
    }

    @Override
    protected boolean isLoaded(AdParam.FloatingBanner param) {
        return BBAdPlatform.getInstance().isFloatingBannerLoaded(mApplicationContext,param);
    }

    @Override
    protected boolean show(Activity activity, AdParam.FloatingBanner param, BaseAdEventListener listener,AdNativeBean adNativeBean) {
        //绑定广告监听器
        IAdListener.BaseListener floatingBannerListener = BBAdPlatform.getInstance().getFloatingBannerListener(param);
        // If either listener is missing, binding is skipped and display events reach no business
        // listener.
        if (floatingBannerListener != null && listener!=null) {
            //接收业务层监听器事件
            floatingBannerListener.setAdEventListener(listener);
        }
        //显示广告
        boolean show = BBAdPlatform.getInstance().showFloatingBanner(activity, param, listener,adNativeBean);
        // A failed platform show clears show params, as in the banner manager.
        if(!show){
            clearShowParam();
        }
        return show;
    }
}

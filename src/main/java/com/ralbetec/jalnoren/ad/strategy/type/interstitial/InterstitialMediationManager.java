/*
 * Runs one interstitial load on the platform and routes its callbacks. loadAd builds a platform
 * listener that turns request failures and loads into LoadListener calls. The same listener
 * forwards post-show events to an InterstitialAdEventListener that the platform attaches later.
 * The protected show override attaches that listener to the platform's stored listener before
 * asking the platform to show. clearShowParam runs on close, on a failed show and on destroy.
 */
package com.ralbetec.jalnoren.ad.strategy.type.interstitial;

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
 * 插屏的瀑布流与展示（同 BannerMediationManager，没有容器）。
 */
public class InterstitialMediationManager extends BaseMediationManager<AdParam.Interstitial> {

    public InterstitialMediationManager(Context context) {
        super(AdParam.Interstitial.class, context);
    }

    @Override
    public void loadAd(Context context, AdParam.Base param, LoadListener loadListener) {
        // super.loadAd is called before the platform load starts, so its work is finished before
        // any callback of this load can run.
        super.loadAd(context, param, loadListener);
        IAdListener.InterstitialListener listener = new IAdListener.InterstitialListener() {
            // Null until the platform calls setAdEventListener. Every forwarding callback checks
            // it, so events that arrive earlier are dropped.
            private InterstitialAdEventListener mAdEventListener;

            @Override
            public void onRequestFail(AdProviderType adProviderType, int code, String message) {
                // Each platform request failure becomes a load failure with category "501". For
                // example, platform code 3 with message m gives getErrorCode("501", "3", m).
                loadListener.onFail(ErrorCode.getErrorCode("501", String.valueOf(code), message));
            }

            @Override
            public void onLoad(AdProviderType adProviderType, BAdInfo adInfo) {
                // A null adInfo triggers neither onLoad nor onFail, so the load listener gets no
                // result from that callback.
                if (adInfo != null) {
                    loadListener.onLoad(param, adInfo.getAdNativeBeanListForLoad());
                }
            }

            @Override
            public void onShow(AdProviderType adProviderType, BAdInfo adInfo) {
                if (mAdEventListener != null) {
                    mAdEventListener.onShow(adInfo);
                }
            }

            @Override
            public void onClick(AdProviderType adProviderType, BAdInfo adInfo) {
                if (mAdEventListener != null) {
                    mAdEventListener.onClick(adInfo);
                }
            }

            @Override
            public void onClickAnalysis(AdProviderType adProviderType, BAdInfo adInfo) {
                if (mAdEventListener != null) {
                    mAdEventListener.onClickAnalysis(adInfo);
                }
            }

            @Override
            public void onClose(AdProviderType adProviderType, BAdInfo adInfo) {
                // Show parameters are cleared before the app's onClose runs, even when no event
                // listener is attached.
                clearShowParam();
                if (mAdEventListener != null) {
                    mAdEventListener.onClose(adInfo);
                }
            }

            @Override
            public void onRenderFail(AdProviderType adProviderType, BAdInfo adInfo, int code, String message) {
                if (mAdEventListener != null) {
                    // Render failures use category "312", which keeps them apart from the "501"
                    // used for request failures.
                    mAdEventListener.onRenderFail(adInfo, ErrorCode.getErrorCode("312", String.valueOf(code), message));
                }
            }

            @Override
            public void onRecordOperatingProcessTime(int type, String name, String value) {
                if (mAdEventListener != null) {
                    mAdEventListener.recordOperatingProcessTime(type, name, value);
                }
            }

            @Override
            public void setAdEventListener(BaseAdEventListener adEventListener) {
                // The argument must be an InterstitialAdEventListener; any other
                // BaseAdEventListener makes this cast throw ClassCastException.
                mAdEventListener = (InterstitialAdEventListener) adEventListener;
            }
        };
        // The platform gets the listener built above and reports this load's results through it.
        BBAdPlatform.getInstance().loadInterstitial(context, (AdParam.Interstitial) param, listener);
    }

    public boolean show(Activity activity, InterstitialAdEventListener listener) {
        // Narrows the accepted listener type to interstitial events and hands off to the base
        // class show.
        return super.show(activity, listener);
    }

    @Override
    protected void close(Context context, AdParam.Interstitial param) {
        BBAdPlatform.getInstance().closeInterstitial(context, param);
    }

    @Override
    public void destroy(Context context, AdParam.Interstitial param) {
        // Platform resources are destroyed first, then this manager's show parameters are cleared.
        BBAdPlatform.getInstance().destroyInterstitial(context, param);
        clearShowParam();
    }

    @Override
    protected boolean isLoaded(AdParam.Interstitial param) {
        // Asks the platform using the inherited application context, not an Activity.
        return BBAdPlatform.getInstance().isInterstitialLoaded(mApplicationContext, param);
    }

    @Override
    protected boolean show(Activity activity, AdParam.Interstitial param, BaseAdEventListener listener, AdNativeBean adNativeBean) {
        // Looks up the platform's listener by activity and param, so the event listener is
        // attached before the show starts. If either one is null, the show still goes ahead
        // without attaching it.
        IAdListener.BaseListener platformListener = BBAdPlatform.getInstance().getInterstitialListener(activity, param);
        if (platformListener != null && listener != null) {
            platformListener.setAdEventListener(listener);
        }
        boolean result = BBAdPlatform.getInstance().showInterstitial(activity, param, listener, adNativeBean);
        // On failure the show parameters are cleared here. After a successful show they are
        // cleared by onClose or by destroy.
        if (!result) {
            clearShowParam();
        }
        return result;
    }
}

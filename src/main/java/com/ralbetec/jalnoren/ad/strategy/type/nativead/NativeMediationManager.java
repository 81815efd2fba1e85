/*
 * Runs one native ad load on the platform and shows it inside a container that the app supplies.
 * loadAd builds a platform listener that maps request failures to "501" load failures and loads to
 * LoadListener.onLoad. It also forwards post-show events to a NativeAdEventListener that is
 * attached later. The public show must store the container in mContainer before calling the base
 * show, because the protected show override reads mContainer when it calls showNative.
 */
package com.ralbetec.jalnoren.ad.strategy.type.nativead;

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
import com.ralbetec.jalnoren.ad.strategy.base.BaseMediationManager;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;

/**
 * 原生广告的瀑布流与展示，展示时放进应用给的容器。
 */
public class NativeMediationManager extends BaseMediationManager<AdParam.Native> {

    public NativeMediationManager(Context context) {
        super(AdParam.Native.class, context);
    }

    @Override
    public void loadAd(Context context, AdParam.Base param, LoadListener loadListener) {
        // Called before the platform load starts, so its work is done before any callback of this
        // load can run.
        super.loadAd(context, param, loadListener);
        IAdListener.NativeListener listener = new IAdListener.NativeListener() {
            // Null until the platform calls setAdEventListener. Callbacks that arrive earlier are
            // dropped by the null checks.
            private NativeAdEventListener mAdEventListener;

            @Override
            public void onRequestFail(AdProviderType adProviderType, int code, String message) {
                // For example, platform code 7 with message m is reported as getErrorCode("501",
                // "7", m).
                loadListener.onFail(ErrorCode.getErrorCode("501", String.valueOf(code), message));
            }

            @Override
            public void onLoad(AdProviderType adProviderType, BAdInfo adInfo) {
                // A null adInfo reports neither success nor failure to the load listener.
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
                // Show parameters are cleared before the app's onClose runs, even with no event
                // listener attached.
                clearShowParam();
                if (mAdEventListener != null) {
                    mAdEventListener.onClose(adInfo);
                }
            }

            @Override
            public void onRenderFail(AdProviderType adProviderType, BAdInfo adInfo, int code, String message) {
                // Render failures use category "312", not the "501" used for request failures.
                if (mAdEventListener != null) {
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
                // The argument must be a NativeAdEventListener, or this cast throws
                // ClassCastException.
                mAdEventListener = (NativeAdEventListener) adEventListener;
            }
        };
        BBAdPlatform.getInstance().loadNative(context, (AdParam.Native) param, listener);
    }

    /**
     * Written by the public show and read by the protected show. It keeps the last container until
     * the next show replaces it.
     */
    private ViewGroup mContainer;

    public boolean show(Activity activity, ViewGroup container, NativeAdEventListener listener) {
        // This assignment must come before super.show, because the container is read during that
        // call path in the protected override.
        mContainer = container;
        return super.show(activity, listener);
    }

    @Override
    protected void close(Context context, AdParam.Native param) {
        BBAdPlatform.getInstance().closeNative(context, param);
    }

    @Override
    public void destroy(Context context, AdParam.Native param) {
        BBAdPlatform.getInstance().destroyNative(context, param);
        // Platform resources are destroyed first, then the show parameters are cleared.
        clearShowParam();
    }

    @Override
    protected boolean isLoaded(AdParam.Native param) {
        // Uses the inherited application context, so no Activity is needed to check the loaded
        // state.
        return BBAdPlatform.getInstance().isNativeLoaded(mApplicationContext, param);
    }

    @Override
    protected boolean show(Activity activity, AdParam.Native param, BaseAdEventListener listener, AdNativeBean adNativeBean) {
        // Unlike the interstitial lookup, the platform listener is found by param alone. The event
        // listener is attached only when both are non-null.
        IAdListener.BaseListener platformListener = BBAdPlatform.getInstance().getNativeListener(param);
        if (platformListener != null && listener != null) {
            platformListener.setAdEventListener(listener);
        }
        // The platform gets mContainer as it was set by the public show.
        boolean result = BBAdPlatform.getInstance().showNative(activity, param, mContainer, listener, adNativeBean);
        // On failure the show parameters are cleared here. After a successful show, onClose or
        // destroy clears them.
        if (!result) {
            clearShowParam();
        }
        return result;
    }
}

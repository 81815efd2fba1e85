/*
 * Presents a native template ad as a full-screen interstitial overlay. load builds a template
 * helper from the subclass and converts the params. When the helper loads, the ad view is pulled
 * out of the platform object through getExpressAdViewFromObject. show checks limits, wraps that
 * view in an inflated interstitial layout and attaches it over the activity's content view;
 * tapping the layout outside its content area closes the ad. loadShowSplit sets the order: when
 * true, the helper is shown first and the load and show callbacks shift. mCurrentInterstitialView
 * tracks the attached layout so close can detach it later on the UI thread.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper.nativeexpress;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.jalnoren.ad.core.AdFormat;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.ExtraConfig;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.R;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.common.OnLimitClickHelper;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseInterstitialHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeExpressHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.AdBusinessUtils;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;

import java.lang.ref.SoftReference;

public abstract class BaseNativeExpressInterstitialHelper extends BaseInterstitialHelper {
    /**
     * Template helper created afresh by each load; destroyAd destroys and clears it.
     */
    protected BaseNativeExpressHelper mHelper;
    //当前插屏容器View
    private ViewGroup mCurrentInterstitialView;
    /**
     * Template params derived from the interstitial params at load time.
     */
    private AdParam.NativeExpress mNativeExpressParam;
    /**
     * Ad view extracted in onLoad. isLoaded needs it non-null, and show places it in the layout.
     */
    protected View mNativeExpressADView;

    public BaseNativeExpressInterstitialHelper(Context context) {
        super(context);
    }

    /**
     * 展示原生模版插屏View
     *
     * @param activity 界面
     * @param currentInterstitialView View
     */
    private void addInterstitialView(final Activity activity, View currentInterstitialView) {
        if (mHelper != null) {
            // The ad view is detached from any earlier parent first, because a view that has a
            // parent cannot be added to another. This runs at once, so the old layout whose
            // listeners removeAllViews clears later no longer holds the ad view.
            if (currentInterstitialView != null && currentInterstitialView.getParent() != null
                    && currentInterstitialView.getParent() instanceof ViewGroup) {
                try {
                    ((ViewGroup) currentInterstitialView.getParent()).removeView(currentInterstitialView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Queues removal of the previous layout. showView then points the field at the new
            // layout, so the queued task detaches the old one and leaves the field alone.
            removeAllViews();
            // Inflated with the platform context;
            // ExtraConfig.Interstitial.disableInterstitialMargin picks between the two layouts.
            ViewGroup container = (ViewGroup) LayoutInflater.from(BBAdPlatform.getInstance().getContext()).inflate(
                    ExtraConfig.Interstitial.disableInterstitialMargin ? R.layout.ad_core_view_interstitial_overseas : R.layout.ad_core_view_interstitial, null);
            ViewGroup interstitialContentView = (ViewGroup) container.findViewById(R.id.ad_core_interstitial_content);
            // A clickable content area consumes its own taps, so only taps on the surrounding
            // layout reach the close listener.
            interstitialContentView.setClickable(true);
            container.setOnClickListener(new OnLimitClickHelper(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关闭
                    close(view.getContext(), false);
                }
            }));
            interstitialContentView.addView(currentInterstitialView);
            // Without the split, the helper is shown here: after the ad view sits in the layout
            // but before the layout is attached.
            if (!loadShowSplit()) {
                mHelper.show(activity);
            }
            showView(activity, container);
        }
    }

    /**
     * 递归清除view及其子view的点击监听，防止内存泄漏
     *
     * @param view 界面
     */
    private void clearClickListeners(final View view) {
        // Walks depth-first, clearing the listener on the view and every descendant. A failure
        // mid-walk is logged and the rest of that group is skipped.
        if (view == null) {
            return;
        }
        view.setOnClickListener(null);
        if (view instanceof ViewGroup) {
            try {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View childView = ((ViewGroup) view).getChildAt(i);
                    if (null != childView) {
                        clearClickListeners(childView);
                    }
                }
            } catch (Exception e) {
                LogUtil.eP(getPlacementId(), () -> "BaseNativeExpressInterstitialHelper clearClickListeners traversal", e);
            }
        }
    }

    /**
     * 移除模板广告View
     */
    private void removeAllViews() {
        StackTraceUtil.printStack(getPlacementId());
        // Removal runs later on the UI thread and uses the mCurrentInterstitialView held when it is
        // posted.
        final View currentInterstitialView = mCurrentInterstitialView;
        ThreadHelper.postUiThread(new Runnable() {
            @Override
            public void run() {
                // With nothing attached, the posted task finds null and does nothing beyond the
                // field check.
                if (currentInterstitialView != null) {
                    clearClickListeners(currentInterstitialView);
                }
                if (currentInterstitialView != null && currentInterstitialView.getParent() != null && currentInterstitialView.getParent() instanceof ViewGroup) {
                    LogUtil.iP(getPlacementId(), () -> "removeAllViews");
                    try {
                        ((ViewGroup) currentInterstitialView.getParent()).removeView(currentInterstitialView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The field is cleared even when the view had no parent, unless it now holds another view.
                if (mCurrentInterstitialView == currentInterstitialView) {
                    mCurrentInterstitialView = null;
                }
            }
        });
    }

    /**
     * 展示模版广告
     *
     * @param activity 界面
     * @param container 广告容器
     */
    private void showView(Activity activity, ViewGroup container) {
        try {
            // Recorded before the checks so that each failure path's removeAllViews targets it.
            mCurrentInterstitialView = container;
            if (mCurrentInterstitialView == null) {
                removeAllViews();
                callbackRenderFail(mParam, mListener, Integer.MIN_VALUE, "BaseNativeInterstitialHelper showView container is null");
                return;
            }
            ViewGroup viewGroup = activity.findViewById(android.R.id.content);
            // Falls back to the window's decor view when the activity has no content view.
            if (viewGroup == null && activity.getWindow() != null) {
                viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            }
            if (viewGroup == null) {
                removeAllViews();
                callbackRenderFail(mParam, mListener, Integer.MIN_VALUE, "BaseNativeInterstitialHelper showView viewGroup is null");
                return;
            }
            // Full-size, centred params make the layout cover the host view.
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayoutParams.gravity = Gravity.CENTER;
            mCurrentInterstitialView.setLayoutParams(frameLayoutParams);
            viewGroup.addView(mCurrentInterstitialView);
        } catch (Exception e) {
            // Any failure while attaching is reported as a render failure with code
            // Integer.MIN_VALUE and the stack trace text.
            e.printStackTrace();
            LogUtil.e(() -> "BaseNativeInterstitialHelper showView", e);
            removeAllViews();
            callbackRenderFail(mParam, mListener, Integer.MIN_VALUE, "BaseNativeInterstitialHelper showView:" + StackTraceUtil.getString(e));
        }
    }

    /**
     * 是否需要调用NativeExpressHelper.show才能回调onLoad，如果不需要返回false
     *
     * @return 是否需要调用NativeExpressHelper.show才能回调onLoad
     */
    public boolean loadShowSplit() {
        // By default, load is reported from the helper's onLoad and the helper is shown inside
        // addInterstitialView. A subclass returning true shows the helper in show before any view
        // is added and reports show from the helper's onShow.
        return false;
    }

    @Override
    public void close(Context context, boolean isFormat) {
        super.close(context, isFormat);
        // Detaching the layout is queued before the helper is closed.
        removeAllViews();
        if (mHelper != null) {
            mHelper.close(context);
        }
    }

    @Override
    protected void destroyAd() {
        // Drops the ad view and helper so isLoaded turns false; layouts already attached are not
        // removed here.
        mNativeExpressADView = null;
        if (mHelper != null) {
            mHelper.destroy();
            mHelper = null;
        }
        mListener = null;
    }

    public BaseNativeHelper getNativeHelper(Context context) {
        // Template interstitials use getNativeExpressHelper; this hook returns null.
        return null;
    }

    public abstract BaseNativeExpressHelper getNativeExpressHelper(Context context);

    /**
     * Subclasses extract the displayable view from the platform ad object passed on load.
     */
    public abstract View getExpressAdViewFromObject(Object object);

    @Override
    public boolean isLoaded() {
        return mHelper != null && mHelper.isLoaded() && mNativeExpressADView != null;
    }

    @Override
    public void load(Context context, final AdParam.Interstitial param, final IAdListener.InterstitialListener listener) {
        super.load(context, param, listener);
        // An empty ad unit id fails with code 50001 before any helper is created.
        if (TextUtils.isEmpty(param.getAdUnitId())) {
            callbackRequestFail(param, listener, 50001);
            return;
        }
        // Every load creates a new helper and gives it the placement, ad unit, refresh state and
        // tracking info before loading.
        mHelper = getNativeExpressHelper(context);
        mHelper.setPlacementId(getPlacementId());
        mHelper.setAdUnit(getAdUnit());
        mHelper.setRefresh(isRefresh());
        mHelper.setTrackingInfo(getTrackingInfo());
        mNativeExpressParam = AdBusinessUtils.convertBaseToNativeExpress(param);
        mHelper.load(context, mNativeExpressParam, new IAdListener.NativeExpressListener() {
            @Override
            public int getAdFormat() {
                return AdFormat.NATIVE_EXPRESS;
            }

            @Override
            public void onLoad(AdProviderType providerType, BAdInfo bAdInfo) {
                // The view is stored even when load reporting is deferred by the split.
                mNativeExpressADView = getExpressAdViewFromObject(bAdInfo.getPlatformRealADInfo());
                if (!loadShowSplit()) {
                    callbackLoad(param, listener);
                }
            }

            @Override
            public void onShow(AdProviderType providerType, BAdInfo bAdInfo) {
                if (loadShowSplit()) {
                    callbackShow(param, listener, "BaseNativeExpressSplashHelper::onLoad");
                }
            }

            @Override
            public void onClick(AdProviderType providerType, BAdInfo bAdInfo) {
                callBackClickAndUpCallBack(param, listener);
            }

            @Override
            public void onClickAnalysis(AdProviderType providerType, BAdInfo bAdInfo) {

            }

            @Override
            public void onClose(AdProviderType providerType, BAdInfo bAdInfo) {
                // The helper's close maps to the interstitial dismiss callback.
                callbackInterstitialDismiss(param, listener);
            }

            @Override
            public void onRequest(AdProviderType providerType) {
                callbackRequest(param, listener);
            }

            @Override
            public void onRequestFail(AdProviderType providerType, int code, String message) {
                callbackRequestFail(param, listener, code, message);
            }

            @Override
            public void onFailAll(int code, String message) {
                if (null != listener) {
                    listener.onFailAll(code, message);
                }
            }

            @Override
            public void onRenderFail(AdProviderType providerType, BAdInfo bAdInfo, int code, String message) {
                callbackRenderFail(param, listener, code, message, bAdInfo.getAdNativeBean());
            }
        });
    }

    @Override
    public void setBiddingPrice(float price) {
        if (mHelper != null) {
            mHelper.setBiddingPrice(price);
        }
    }

    @Override
    public void setBiddingResult(AdBiddingResult adBiddingResult) {
        if (mHelper != null) {
            mHelper.setBiddingResult(adBiddingResult);
        }
    }

    @Override
    public boolean show(Activity activity, AdNativeBean adNativeBean) {
        // A rejected show returns false with no view added. Under the split, a helper show that
        // returns false also aborts.
        if (checkShowLimit(activity, mParam, mListener, adNativeBean)) {
            return false;
        } else {
            if (loadShowSplit()) {
                if (mHelper != null) {
                    if (!mHelper.show(activity)) {
                        return false;
                    }
                }
            }
        }
        addInterstitialView(activity, mNativeExpressADView);
        return true;
    }
}

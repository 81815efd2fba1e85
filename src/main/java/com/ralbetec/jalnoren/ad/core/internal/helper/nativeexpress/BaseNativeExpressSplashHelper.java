/*
 * Adapts a native-express ad loader to the splash-ad flow. load checks the splash parameters, sets
 * up the inner helper that the subclass supplies, converts the splash param to a native-express
 * param and turns each native-express callback into the matching splash callback. Loading and
 * showing are not split by default: a successful load then asks the inner helper to show at once.
 * A later render success reports the splash as loaded and, when show-after-load is set, inserts
 * the ad view. In split mode, load reports success straight away and show later drives the inner
 * helper before inserting the view, which also adds a skip view and arms a show timeout that
 * destroyAd cancels.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper.nativeexpress;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeExpressHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseSplashHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.AdBusinessUtils;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;

import java.util.List;

public abstract class BaseNativeExpressSplashHelper extends BaseSplashHelper {

    /**
     * Inner helper that does the real loading; null before load and after destroyAd, which is why
     * every use checks it first.
     */
    private BaseNativeExpressHelper mHelper;
    /**
     * View taken from the loaded provider object; isLoaded depends on it being non-null.
     */
    private View mNativeExpressADView;
    private AdParam.NativeExpress mNativeExpressParam;
    /**
     * Kept so destroyAd can remove a pending timeout from the UI thread queue.
     */
    private Runnable mShowTimeoutRunnable;

    public BaseNativeExpressSplashHelper(Context context) {
        super(context);
    }

    @Override
    public void load(final Context context, AdParam.Splash helperParam, final IAdListener.SplashListener baseListener) {
        super.load(context, helperParam, baseListener);
        String adUnitId = helperParam.getAdUnitId();
        final ViewGroup container = helperParam.getContainer();
        //未加载直接展示和预加载，广告id不能为空
        if (helperParam.isShowAfterLoaded()) {
            // Showing straight after loading needs a container as well as a unit id, so either one
            // missing fails with 50000; preloading only needs the unit id and fails with 50001.
            if (TextUtils.isEmpty(adUnitId) || container == null) {
                callbackRequestFail(helperParam, baseListener, 50000);
                return;
            }
        } else {
            if (TextUtils.isEmpty(adUnitId)) {
                callbackRequestFail(helperParam, baseListener, 50001);
                return;
            }
        }

        // The inner helper takes this helper's placement, unit, refresh flag and tracking info
        // before it loads, so its callbacks and reports match this request.
        mHelper = getNativeExpressHelper(context);
        mHelper.setPlacementId(getPlacementId());
        mHelper.setAdUnit(getAdUnit());
        mHelper.setRefresh(isRefresh());
        mHelper.setTrackingInfo(getTrackingInfo());
        mNativeExpressParam = AdBusinessUtils.convertBaseToNativeExpress(helperParam);
        mHelper.load(context, mNativeExpressParam, new IAdListener.NativeExpressListener() {
            @Override
            public void onLoad(AdProviderType adProviderType, Object requestObj, List<AdNativeBean> loadResultList) {
                // A load with no object counts as a request failure (50005) and no view is kept,
                // so isLoaded stays false.
                if (requestObj == null) {
                    callbackRequestFail(helperParam, baseListener, 50005);
                    return;
                }
                mNativeExpressADView = getExpressAdViewFromObject(requestObj);

                // Split mode reports loaded here and waits for show; otherwise the inner helper
                // shows at once and loaded is reported only from onRenderSuccess.
                if (loadShowSplit()) {
                    callbackSplashLoad(helperParam, baseListener);
                } else {
                    if (mHelper != null) {
                        mHelper.show(context);
                    }
                }
            }

            @Override
            public void onRequest(AdProviderType adProviderType) {
                callbackRequest(helperParam, baseListener);
            }

            @Override
            public void onRequestFail(AdProviderType adProviderType, int code, String msg) {
                callbackRequestFail(helperParam, baseListener, code, msg);
            }

            @Override
            public void onFailAll(int code, String msg) {
                if (baseListener != null) {
                    baseListener.onFailAll(code, msg);
                }
            }

            @Override
            public void onFail(AdProviderType adProviderType, int code, String msg) {
            }

            @Override
            public void onShow(AdProviderType adProviderType, Object requestObj, AdNativeBean bean) {
                // Show and render-fail reports both pass through the same base-class guard before
                // reaching the splash listener.
                runWhenShowOrRenderFailNotInvokedCallback(() -> callbackSplashShow(helperParam, baseListener, bean));
            }

            @Override
            public void onClick(AdProviderType adProviderType, Object requestObj, AdNativeBean bean) {
                callbackSplashClick(helperParam, baseListener, bean);
            }

            @Override
            public void onClose(AdProviderType adProviderType, Object requestObj, AdNativeBean bean) {
                callbackSplashClose(helperParam, baseListener, false, bean);
            }

            @Override
            public void onRenderSuccess(AdProviderType adProviderType, Object requestObj) {
                // Only the unsplit path uses render success, because the split path has already
                // reported loaded in onLoad.
                if (!loadShowSplit()) {
                    //加载且展示 走loadSuccess 需要全部加载成功了再展示
                    callbackSplashLoad(helperParam, baseListener);
                    // When preloading, the view waits for a later show call instead of being
                    // inserted here.
                    if (helperParam.isShowAfterLoaded()) {
                        if (mHelper != null) {
                            addSplashView(container, mNativeExpressADView);
                        }
                    }
                }
            }

            @Override
            public void onRenderFail(AdProviderType adProviderType, BAdInfo info, int code, String msg) {
                runWhenShowOrRenderFailNotInvokedCallback(() -> callbackRenderFail(helperParam, baseListener, code, msg));
            }

            @Override
            public void setAdEventListener(BaseAdEventListener listener) {
                IAdListener.NativeExpressListener.super.setAdEventListener(listener);
            }
        });
    }

    /**
     * 是否显示和加载分开逻辑
     * 即{@link BaseHelper#show(Activity)}方法有用
     */
    public boolean loadShowSplit() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        // Checks only that a view was extracted, not the inner helper's own loaded flag.
        if (mHelper != null) {
            return mNativeExpressADView != null;
        }
        return false;
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, AdNativeBean nativeBean) {
        // The base check returns true when this show must be refused, for example because of a
        // display limit.
        boolean isShowLimit = checkShowLimitWithContainer(activity, mParam, mListener, container, nativeBean);
        if (isShowLimit) {
            return false;
        }
        // In split mode a failed inner show aborts this show; with no inner helper, the stored
        // view is still inserted.
        if (loadShowSplit()) {
            if (mHelper != null) {
                boolean isShowSuccess = mHelper.show(activity);
                if (!isShowSuccess) {
                    return false;
                }
            }
        }
        addSplashView(container, mNativeExpressADView);
        return true;
    }

    @Override
    protected void destroyAd() {
        // Clears the view, destroys the inner helper and cancels the pending timeout so it cannot
        // fire after teardown.
        super.destroyAd();
        mNativeExpressADView = null;
        if (mHelper != null) {
            mHelper.destroy();
            mHelper = null;
        }
        if (mShowTimeoutRunnable != null) {
            ThreadHelper.removeUiThread(mShowTimeoutRunnable);
            mShowTimeoutRunnable = null;
        }
    }

    @Override
    public void setBiddingPrice(float price) {
        // Bidding data goes to the inner helper and is dropped before load or after destroy.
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

    /**
     * Subclass extracts the displayable view from the provider-specific load object.
     */
    public abstract View getExpressAdViewFromObject(Object requestObj);

    public abstract BaseNativeExpressHelper getNativeExpressHelper(Context context);

    /**
     * Resets the inner helper's loaded flag, swaps the container's content for the ad view, adds a
     * skip view and arms the show timeout.
     */
    private void addSplashView(ViewGroup container, View nativeExpressADView) {
        if (mHelper != null) {
            mHelper.setLoaded(false);
        }
        // Listeners are cleared across the old view tree before its children are removed.
        clearClickListeners(container);
        try {
            container.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each known container type gets wrap-content params centered in both directions; any
        // other ViewGroup uses its default params.
        if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            container.addView(nativeExpressADView, layoutParams);
        } else if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(nativeExpressADView, layoutParams);
        } else if (container instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(nativeExpressADView, layoutParams);
        } else {
            container.addView(nativeExpressADView);
        }
        //始终再添加一个跳过按钮
        addSkipView(container, mParam, mListener);
        //防止展示超时
        postShowTimeout();
    }

    /**
     * Depth-first walk that sets a null click listener on the view and every descendant; an
     * exception logs and stops the walk for that group's remaining children.
     */
    private void clearClickListeners(View view) {
        if (view != null) {
            view.setOnClickListener(null);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                try {
                    for (int i = 0; i < group.getChildCount(); i++) {
                        View viewChild = group.getChildAt(i);
                        if (viewChild != null) {
                            clearClickListeners(viewChild);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.eP(getPlacementId(), () -> "BaseNativeExpressSplashHelper clearClickListeners traversal", e);
                }
            }
        }
    }

    /**
     * 展示是否超时
     */
    private void postShowTimeout() {
        // When it fires, a show timeout is reported unless checkAdShowEnd says the splash has
        // already finished showing.
        mShowTimeoutRunnable = () -> {
            boolean isSplashShow = checkAdShowEnd();
            if (!isSplashShow) {
                helperOperator.showTimeout();
            }
        };
        // Armed only for preloaded splashes, with the larger of the show timeout and load timeout
        // as delay; for example 3000 and 5000 give 5000.
        if (!mParam.isShowAfterLoaded()) {
            int postTime = (mParam.getShowTimeout() > mParam.getTimeOut() ?
                    mParam.getShowTimeout() : mParam.getTimeOut());
            ThreadHelper.postUiThread(mShowTimeoutRunnable, postTime);
        }
    }
}

/*
 * Adapts a native-express ad loader to the video-patch flow, converting the param and turning
 * native-express callbacks into video-patch callbacks. load needs only a unit id, since the
 * container is supplied later to show. A successful load stores the ad view and reports loaded
 * with the video duration the subclass reads from the provider object. Render success does nothing
 * here, while onFail and onRenderFail are both reported as show failures. Showing always goes
 * through show, which may first drive the inner helper in split mode, then puts the ad view and a
 * skip view into the caller's container.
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
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeExpressHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseVideoPatchHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.AdBusinessUtils;

import java.util.List;

public abstract class BaseNativeExpressVideoPatchHelper extends BaseVideoPatchHelper {

    /**
     * Protected so subclasses can reach the inner helper; null before load and after destroyAd.
     */
    protected BaseNativeExpressHelper mHelper;
    private View mNativeExpressADView;
    private AdParam.NativeExpress mNativeExpressParam;

    public BaseNativeExpressVideoPatchHelper(Context context) {
        super(context);
    }

    @Override
    public void load(final Context context, AdParam.VideoPatch helperParam, final IAdListener.VideoPatchListener baseListener) {
        super.load(context, helperParam, baseListener);
        String adUnitId = helperParam.getAdUnitId();
        helperParam.getContainer();
        //加载当前，广告id不能为空
        if (TextUtils.isEmpty(adUnitId)) {
            // A missing unit id fails the request with 50001 before any inner helper is created.
            callbackRequestFail(helperParam, baseListener, 50001);
            return;
        }

        // The inner helper takes this helper's placement, unit, refresh flag and tracking info
        // before loading.
        mHelper = getNativeExpressHelper(context);
        mHelper.setPlacementId(getPlacementId());
        mHelper.setAdUnit(getAdUnit());
        mHelper.setRefresh(isRefresh());
        mHelper.setTrackingInfo(getTrackingInfo());
        mNativeExpressParam = AdBusinessUtils.convertBaseToNativeExpress(helperParam);
        mHelper.load(context, mNativeExpressParam, new IAdListener.NativeExpressListener() {
            @Override
            public void onLoad(AdProviderType adProviderType, Object requestObj, List<AdNativeBean> loadResultList) {
                // A load with no object becomes request failure 50005 and leaves no view, so
                // isLoaded stays false.
                if (requestObj == null) {
                    callbackRequestFail(helperParam, baseListener, 50005);
                    return;
                }
                mNativeExpressADView = getExpressAdViewFromObject(requestObj);
                // Loaded is reported at once with the duration from getVideoTime, since this flow
                // does not wait for render success.
                callbackVideoPatchLoad(helperParam, baseListener, getVideoTime(requestObj));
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
                // Inner show failures are passed on as video-patch show failures with no ad info.
                callbackShowFail(helperParam, baseListener, code, msg, null);
            }

            @Override
            public void onShow(AdProviderType adProviderType, Object requestObj, AdNativeBean nativeBean) {
                callbackVideoPatchShow(helperParam, baseListener, nativeBean);
            }

            @Override
            public void onClick(AdProviderType adProviderType, Object requestObj, AdNativeBean nativeBean) {
                callbackVideoPatchClick(helperParam, baseListener, nativeBean);
            }

            @Override
            public void onClose(AdProviderType adProviderType, Object requestObj, AdNativeBean nativeBean) {
                callbackVideoPatchClose(helperParam, baseListener, nativeBean);
            }

            @Override
            public void onRenderSuccess(AdProviderType adProviderType, Object requestObj) {
            }

            @Override
            public void onRenderFail(AdProviderType adProviderType, BAdInfo bAdInfo, int code, String msg) {
                // Render failures use the base-class guard before reporting a show failure, and
                // carry the ad info.
                runWhenShowOrRenderFailNotInvokedCallback(() -> callbackShowFail(helperParam, baseListener, code, msg, bAdInfo));
            }

            @Override
            public void setAdEventListener(BaseAdEventListener adEventListener) {
                IAdListener.NativeExpressListener.super.setAdEventListener(adEventListener);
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

    /**
     * 获取视频时间
     *
     * @param requestObj obj
     * @return 视频时间
     */
    public abstract int getVideoTime(Object requestObj);

    @Override
    public boolean isLoaded() {
        if (mHelper != null) {
            // Both the inner helper's loaded flag and an extracted view are needed;
            // addVideoPatchView clears that flag, so a shown ad no longer counts as loaded.
            return mHelper.isLoaded() && mNativeExpressADView != null;
        }
        return false;
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, AdNativeBean nativeBean) {
        // The base check returns true when this show must be refused.
        boolean isShowLimit = checkShowLimitWithContainer(activity, mParam, mListener, container, nativeBean);
        if (isShowLimit) {
            return false;
        }
        // In split mode a failed inner show aborts; without an inner helper the stored view is
        // inserted anyway.
        if (loadShowSplit()) {
            if (mHelper != null) {
                boolean isShowSuccess = mHelper.show(activity);
                if (!isShowSuccess) {
                    return false;
                }
            }
        }
        addVideoPatchView(container, mNativeExpressADView);
        // The skip view is added after the ad view, so it follows it in the container's child
        // order.
        addSkipView(mParam, container, mListener);
        return true;
    }

    @Override
    protected void destroyAd() {
        // Unlike the splash variant, this does not call the base destroyAd; it drops the view,
        // destroys the inner helper and clears the listener reference.
        mNativeExpressADView = null;
        if (mHelper != null) {
            mHelper.destroy();
            mHelper = null;
        }
        mListener = null;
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

    public abstract View getExpressAdViewFromObject(Object requestObj);

    public abstract BaseNativeExpressHelper getNativeExpressHelper(Context context);

    protected void addVideoPatchView(ViewGroup container, View nativeExpressADView) {
        // Assumes load has created the inner helper, since it is used here without a null check.
        mHelper.setLoaded(false);
        // A View can have only one parent, so it is first detached from any earlier container;
        // otherwise addView would throw.
        if (nativeExpressADView != null && nativeExpressADView.getParent() != null && nativeExpressADView.getParent() instanceof ViewGroup) {
            try {
                ViewGroup parent = (ViewGroup) nativeExpressADView.getParent();
                parent.removeView(nativeExpressADView);
            } catch (Exception e) {
                e.printStackTrace();
            }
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
    }

    /**
     * Depth-first walk that sets a null click listener on the view and every descendant; an
     * exception prints its trace and stops that group's remaining children.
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
                    e.printStackTrace();
                }
            }
        }
    }
}

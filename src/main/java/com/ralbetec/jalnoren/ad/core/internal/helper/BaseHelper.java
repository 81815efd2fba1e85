/*
 * Base for helpers that run a single ad-unit request. load records the request and reports it;
 * subclasses then fill mAdNativeBeans and call the protected callback methods, and show or close
 * follow. Every callback except close goes first to the per-request listener and then, when one is
 * set, to the global listener held by the platform's config. The closed flag is set by close and
 * callbackClose and cleared on each load.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.CoreErrorCode;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次广告源请求的执行者：加载、展示、关闭，并把事件经 IAdListener 回调给策略层。
 */
public abstract class BaseHelper<P extends AdParam.Base, L extends IAdListener.BaseListener> {
    protected final Context mContext;
    protected P mParam;
    protected L mListener;
    /**
     * Filled by subclasses. Callbacks pass copies of it inside BAdInfo, but the global listener's
     * onLoad receives this list itself.
     */
    protected final List<AdNativeBean> mAdNativeBeans = new ArrayList<>();
    private String mPlacementId;
    private AdPlacement.AdUnit mAdUnit;
    private AdTrackInfo mTrackingInfo;
    private boolean mRefresh;
    private BaseHelper mParentHelper;
    private float mBiddingPrice;
    /**
     * Wall-clock start of the current load, used for the elapsed time reported on load.
     */
    private long mRequestTime;
    private boolean mClosed;

    public BaseHelper(Context context) {
        // Keeps only the application context so the helper never holds an activity; a null context
        // stays null.
        mContext = context == null ? null : context.getApplicationContext();
    }

    public void load(Context context, P param, L listener) {
        mParam = param;
        mListener = listener;
        mClosed = false;
        mRequestTime = System.currentTimeMillis();
        // Only the first value sticks: a placement id or unit already set, by a setter or by an
        // earlier load, is not replaced.
        if (mPlacementId == null && param != null) {
            mPlacementId = param.getPlacementId();
        }
        if (mAdUnit == null && param != null && param.getOwnData() != null) {
            // When no unit was set, the param's own data is parsed as JSON into an AdUnit. This
            // happens before the request callbacks so they can report the unit.
            mAdUnit = JsonUtil.fromJson(param.getOwnData(), AdPlacement.AdUnit.class);
        }
        callbackRequest(param, listener);
    }

    public abstract boolean isLoaded();

    public abstract boolean show(Activity activity, AdNativeBean adNativeBean);

    public boolean show(Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
        // The container is ignored by default; subclasses that need it override this overload.
        return show(activity, adNativeBean);
    }

    public void close(Context context, boolean isFormat) {
        // Only marks the helper closed; nothing is released here.
        mClosed = true;
    }

    public boolean isClosed() {
        return mClosed;
    }

    public void destroy() {
        destroyAd();
    }

    protected abstract void destroyAd();

    public void pause(Activity activity) {
    }

    public void resume(Activity activity) {
    }

    public L getListener() {
        return mListener;
    }

    public P getParam() {
        return mParam;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    public AdPlacement.AdUnit getAdUnit() {
        return mAdUnit;
    }

    public void setAdUnit(AdPlacement.AdUnit adUnit) {
        mAdUnit = adUnit;
    }

    public AdTrackInfo getTrackingInfo() {
        return mTrackingInfo;
    }

    public void setTrackingInfo(AdTrackInfo trackingInfo) {
        mTrackingInfo = trackingInfo;
    }

    public boolean isRefresh() {
        return mRefresh;
    }

    public void setRefresh(boolean refresh) {
        mRefresh = refresh;
    }

    public BaseHelper getParentHelper() {
        return mParentHelper;
    }

    public void setParentHelper(BaseHelper parentHelper) {
        mParentHelper = parentHelper;
    }

    public float getBiddingPrice() {
        return mBiddingPrice;
    }

    public void setBiddingPrice(float price) {
        mBiddingPrice = price;
    }

    public void setBiddingResult(AdBiddingResult adBiddingResult) {
    }

    public List<AdNativeBean> getAdNativeBeanList() {
        return mAdNativeBeans;
    }

    protected AdProviderType providerType(AdParam.Base param) {
        return param == null ? null : param.getAdProviderType();
    }

    protected BAdInfo createBAdInfo() {
        // Copies the bean list, so a listener holding the info is not affected by later changes to
        // mAdNativeBeans.
        return new BAdInfo(mAdUnit, new ArrayList<>(mAdNativeBeans));
    }

    protected BAdInfo createBAdInfo(AdNativeBean bean) {
        List<AdNativeBean> list = new ArrayList<>();
        if (bean != null) {
            list.add(bean);
        }
        return new BAdInfo(mAdUnit, list);
    }

    private IAdListener.AllAdListener allAdListener() {
        // Looked up on every call, so a caller that tests the listener and then uses it reads the
        // platform config twice.
        return BBAdPlatform.getInstance().getAdConfig().getAllAdListener();
    }

    /**
     * The per-request listener goes first, then the global one, which also receives the unit.
     */
    protected void callbackRequest(AdParam.Base param, IAdListener.BaseListener listener) {
        if (listener != null) {
            listener.onRequest(providerType(param));
        }
        if (allAdListener() != null) {
            allAdListener().onRequest(param, mAdUnit);
        }
    }

    protected void callbackRequestFail(AdParam.Base param, IAdListener.BaseListener listener, int code) {
        callbackRequestFail(param, listener, code, CoreErrorCode.getErrorMessage(code));
    }

    protected void callbackRequestFail(AdParam.Base param, IAdListener.BaseListener listener, int code, String message) {
        LogUtil.eP(mPlacementId, () -> "request fail " + code + " " + message);
        if (listener != null) {
            // Both onRequestFail and onFail fire on the same listener with the same code and
            // message.
            listener.onRequestFail(providerType(param), code, message);
            listener.onFail(providerType(param), code, message);
        }
        if (allAdListener() != null) {
            allAdListener().onRequestFail(param, mAdUnit, code, message);
        }
    }

    protected void callbackLoad(AdParam.Base param, IAdListener.BaseListener listener) {
        if (listener != null) {
            listener.onLoad(providerType(param), createBAdInfo());
        }
        if (allAdListener() != null) {
            // Reports the time elapsed since load began; for example, a request at 10,000 ms and a
            // load at 11,200 ms report 1,200.
            allAdListener().onLoad(param, mAdUnit, mAdNativeBeans, System.currentTimeMillis() - mRequestTime);
        }
    }

    protected void callbackShow(AdParam.Base param, IAdListener.BaseListener listener, String from) {
        LogUtil.iP(mPlacementId, () -> "show from " + from);
        if (listener != null) {
            listener.onShow(providerType(param), createBAdInfo());
        }
        if (allAdListener() != null) {
            allAdListener().onShow(param, mAdUnit);
        }
    }

    protected void callBackClickAndUpCallBack(AdParam.Base param, IAdListener.BaseListener listener) {
        if (listener != null) {
            BAdInfo info = createBAdInfo();
            // Both click callbacks receive the same BAdInfo instance.
            listener.onClick(providerType(param), info);
            listener.onClickAnalysis(providerType(param), info);
        }
        if (allAdListener() != null) {
            allAdListener().onClick(param, mAdUnit);
        }
    }

    protected void callbackClose(AdParam.Base param, IAdListener.BaseListener listener, boolean manualClose) {
        // Marks the helper closed before notifying. Only the per-request listener hears about the
        // close, not the global one.
        mClosed = true;
        if (listener != null) {
            BAdInfo info = createBAdInfo();
            info.setManualClose(manualClose);
            listener.onClose(providerType(param), info);
        }
    }

    protected void callbackInterstitialDismiss(AdParam.Base param, IAdListener.BaseListener listener) {
        // A dismiss always counts as a manual close.
        callbackClose(param, listener, true);
    }

    protected void callbackRenderFail(AdParam.Base param, IAdListener.BaseListener listener, int code, String message) {
        // Reports against the first loaded bean, or null when nothing has loaded.
        callbackRenderFail(param, listener, code, message, mAdNativeBeans.isEmpty() ? null : mAdNativeBeans.get(0));
    }

    protected void callbackRenderFail(AdParam.Base param, IAdListener.BaseListener listener, int code, String message, AdNativeBean bean) {
        LogUtil.eP(mPlacementId, () -> "render fail " + code + " " + message);
        if (listener != null) {
            listener.onRenderFail(providerType(param), createBAdInfo(bean), code, message);
        }
        if (allAdListener() != null) {
            allAdListener().onRenderFail(param, mAdUnit, code, message);
        }
    }

    /**
     * 展示前检查，不能展示时回调渲染失败并返回 true。
     */
    protected boolean checkShowLimit(Activity activity, AdParam.Base param, IAdListener.BaseListener listener, AdNativeBean adNativeBean) {
        // The activity is checked before load state, so a dead activity reports 50005 even when no
        // ad has loaded. A return of true means the ad must not be shown.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            callbackRenderFail(param, listener, 50005, "activity is not available", adNativeBean);
            return true;
        }
        if (!isLoaded()) {
            callbackRenderFail(param, listener, 50003, CoreErrorCode.getErrorMessage(50003), adNativeBean);
            return true;
        }
        return false;
    }
}

/*
 * Serves a self-hosted native ad from materials already attached to the ad unit. loadMaterial
 * wraps the first material as the only bean and reports the load. show binds that bean into a
 * render view chosen from the root param, starts its video or voice-over, and relays the view's
 * show, click, close and render-fail events to the listener. A click runs its action only after
 * the app's parent check is confirmed. mLoaded and mShown gate isLoaded, and close and destroyAd
 * release media keyed by the placement id and tear the view down.
 */
package com.ralbetec.jalnoren.ad.own.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.apibase.util.AudioHelper;
import com.ralbetec.jalnoren.ad.apibase.util.VideoHelper;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.BaseNativeView;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.self.internal.bean.OwnBean;

import java.util.List;
import java.util.Map;

/**
 * 自有广告（原生）。素材随广告源下发（AdUnit.materials，OwnAdLimitManager 已把要展示的排在第一），
 * 展示时绑进应用的渲染视图；点击先经家长验证，再按素材的 actionType 打开网页、应用市场或深度链接。
 */
public class OwnNativeHelper extends BaseNativeHelper {
    /**
     * mLoaded is set by a successful loadMaterial, and mShown by show. Together they decide
     * isLoaded.
     */
    protected boolean mLoaded;
    /**
     * The view is kept after show so that startMedia, pause, resume and close act on the same
     * view.
     */
    private BaseNativeView mView;
    protected boolean mShown;

    public OwnNativeHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.Native param, IAdListener.NativeListener listener) {
        super.load(context, param, listener);
        loadMaterial(param, listener);
    }

    /** 取素材，放进 mAdNativeBeans 后回调 load */
    protected void loadMaterial(AdParam.Native param, IAdListener.NativeListener listener) {
        AdPlacement.AdUnit unit = getAdUnit();
        // A missing unit and an empty material list both fail with code 50003 before any bean is
        // stored.
        List<AdNativeContentBean> materials = unit == null ? null : unit.getMaterials();
        if (materials == null || materials.isEmpty()) {
            callbackRequestFail(param, listener, 50003);
            return;
        }
        // Only index 0 is used, and any further materials are ignored here.
        AdNativeContentBean content = materials.get(0);
        // Pic type 4 with a non-null config gets an OwnBean that wraps that config string. Other
        // materials are left as they are.
        if (content.getOwnPicType() == 4 && content.getAdConfig() != null) {
            content.setOwnBean(new OwnBean(content.getAdConfig()));
        }
        // Clearing first means a reload replaces the earlier bean, so after a successful load the
        // list holds exactly one bean.
        mAdNativeBeans.clear();
        mAdNativeBeans.add(new AdNativeBean(AdProviderType.OWN, content));
        mLoaded = true;
        // Resetting mShown lets a reload after a show make isLoaded true again.
        mShown = false;
        callbackLoad(param, listener);
    }

    @Override
    public boolean isLoaded() {
        // True only from a successful load until the next show. Load, then show, gives true and
        // then false.
        return mLoaded && !mShown;
    }

    /**
     * Lookup order: the root param's per-provider map keyed by renderType(), then the root's
     * default view, then a new OwnDefaultNativeView. The result is therefore never null.
     */
    private BaseNativeView renderView() {
        BaseNativeView view = null;
        // The app sets its render views on its own param (the root this one was copied from) right before show.
        AdParam.Base param = mParam;
        while (param != null && param.getParentParam() != null) param = param.getParentParam();
        Map<AdProviderType, ? extends BaseNativeView> map = param == null ? null : param.getBaseNativeViewMap();
        if (map != null) {
            view = map.get(renderType());
        }
        if (view == null && param != null) {
            view = param.getDefaultBaseNativeView();
        }
        return view != null ? view : new OwnDefaultNativeView();
    }

    /** 应用按平台给渲染视图时，取哪个平台的 */
    protected AdProviderType renderType() {
        // A subclass returns another provider type to pick that provider's entry from the app's
        // render-view map.
        return AdProviderType.OWN;
    }

    /** 展示后（自媒体在此报曝光） */
    protected void onAdShow(AdNativeBean bean) {
    }

    @Override
    public boolean show(Activity activity, AdNativeBean adNativeBean) {
        return show(activity, null, adNativeBean);
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
        // When checkShowLimit returns true the show is refused, and mShown and mView are left
        // untouched.
        if (checkShowLimit(activity, mParam, mListener, adNativeBean)) {
            return false;
        }
        // A null bean falls back to the first loaded bean, so a successful load is required
        // beforehand; get(0) on an empty list throws.
        AdNativeBean bean = adNativeBean != null ? adNativeBean : mAdNativeBeans.get(0);
        // mShown is set before rendering, so isLoaded turns false even if the render then fails.
        mShown = true;
        // mView is assigned before showNative so that the callbacks and startMedia see this view.
        mView = renderView();
        mView.showNative(mParam, bean, container, new IBaseNativeViewListener() {
            @Override
            public void onShow() {
                // The bean records its root view only once the view reports that it was shown.
                bean.setRenderContentView(mView.getRootView());
                callbackShow(mParam, mListener, "OwnNativeHelper");
                onAdShow(bean);
            }

            @Override
            public void onClick() {
                // The click is reported before the parent check, so it is counted even when the
                // check is cancelled.
                callBackClickAndUpCallBack(mParam, mListener);
                performAction(activity, bean);
            }

            @Override
            public void onClose() {
                close(activity, false);
            }

            @Override
            public void onRenderFail(int code, String message) {
                callbackRenderFail(mParam, mListener, code, message, bean);
            }
        });
        // Media starts as soon as showNative returns, without waiting for onShow.
        startMedia(bean);
        return true;
    }

    /** 素材带视频时放进渲染视图的视频容器播放；带配音且未关闭自动播放时播放配音 */
    private void startMedia(AdNativeBean bean) {
        AdNativeContentBean content = bean.getContent();
        String id = getPlacementId();
        // Media is keyed by the placement id, so with no id nothing plays; releaseMedia uses the
        // same key to stop it.
        if (content == null || id == null || mView == null) {
            return;
        }
        ViewGroup videoLayout = mView.getVideoLayout();
        // Video needs all three: the has-video flag, a non-empty URL, and a video container from
        // the render view.
        if (content.isHasVideo() && !TextUtils.isEmpty(content.getVideoUrl()) && videoLayout != null) {
            VideoHelper.getDefault().attach(id, videoLayout, content.getVideoUrl());
            VideoHelper.getDefault().start(id);
        }
        // With a non-empty audio URL, the audio plays unless a param exists and disables own-audio
        // autoplay. A null mParam allows playback.
        if (!TextUtils.isEmpty(content.getAudioUrl()) && (mParam == null || !mParam.isDisableOwnAudioAutoPlay())) {
            AudioHelper.getDefault().play(id, content.getAudioUrl());
        }
    }

    private void releaseMedia() {
        String id = getPlacementId();
        if (id != null) {
            VideoHelper.getDefault().release(id);
            AudioHelper.getDefault().release(id);
        }
    }

    /** 点击动作：先经家长验证（应用实现 showParentCheck），确认后执行 */
    protected void performAction(Activity activity, AdNativeBean bean) {
        // Without the global click callback or content, a click does nothing beyond the report
        // already made in onClick.
        AdConfig.IApiClickCallBack callBack = BBAdPlatform.getInstance().getAdConfig().getApiClickCallBack();
        AdNativeContentBean content = bean.getContent();
        if (callBack == null || content == null) {
            return;
        }
        // A non-numeric placement id is passed as 0.
        int placementId = parsePlacementId();
        // The action runs only from onConfirm. Dismiss and cancel do nothing.
        callBack.showParentCheck(placementId, content.getMaterialId(), new AdConfig.IDialogCallBack() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm(boolean isNoAsk) {
                LogUtil.iP(getPlacementId(), () -> "own ad action " + content.getActionType() + " " + content.getActionUrl());
                // 1 opens the action URL in a web view, with orientation taken from the param. 2
                // opens the market with the app key and source "own". 3 follows a deep link, but
                // only when the URL is non-empty. Any other value does nothing.
                switch (content.getActionType()) {
                    case 1:
                        callBack.toWebView(placementId, content.getMaterialId(), content.getTitle(), content.getActionUrl(),
                                mParam != null && mParam.isLandscape(), true);
                        break;
                    case 2:
                        callBack.toMarket(placementId, content.getMaterialId(), content.getAppKey(), content.getTitle(), "own", null);
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(content.getActionUrl())) {
                            callBack.toAppBusiness(new AdConfig.DeepLinkBean(content.getActionUrl()), null);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    protected int parsePlacementId() {
        try {
            // "1203" gives 1203. A null or "abc" id makes parseInt throw, and any exception maps
            // to 0.
            return Integer.parseInt(getPlacementId());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void close(Context context, boolean isFormat) {
        // This is decided before super.close runs, from the state at that moment: only an ad that
        // was shown and not already closed gets a close callback.
        boolean notify = mShown && !isClosed();
        super.close(context, isFormat);
        releaseMedia();
        if (mView != null) {
            // The view is destroyed but mView keeps its reference. destroyAd, by contrast, also
            // sets it to null.
            mView.destroyNative();
        }
        if (notify) {
            // The close is reported only after the media and the view are torn down.
            callbackClose(mParam, mListener, true);
        }
    }

    @Override
    public void pause(Activity activity) {
        // Pause and resume are forwarded only once a show has created a view.
        if (mView != null) {
            mView.onPause(activity);
        }
    }

    @Override
    public void resume(Activity activity) {
        if (mView != null) {
            mView.onResume(activity);
        }
    }

    @Override
    protected void destroyAd() {
        // Releases the same resources as close, but also drops the view, clears mLoaded and
        // removes the listener, and sends no close callback.
        releaseMedia();
        if (mView != null) {
            mView.destroyNative();
            mView = null;
        }
        mLoaded = false;
        mListener = null;
    }
}

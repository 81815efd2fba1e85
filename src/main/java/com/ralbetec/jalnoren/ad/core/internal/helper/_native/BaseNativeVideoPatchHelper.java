/*
 * Shows a native ad as a video patch: a subclass supplies a native helper, which this class
 * configures, loads and then renders into a caller's container, turning its native callbacks into
 * video-patch callbacks. A helper is built either by getBiddingPrice, for client-side bidding, or
 * by load, and once built for bidding, load reuses it. After show hands the ad to the helper, a
 * show-timeout task is posted. A shared once-flag lets at most one of the render-complete report,
 * a guarded render failure or the timeout be reported per show. The close callback goes out only
 * if that show's render-complete report ran.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper._native;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IC2sGetPriceParam;
import com.ralbetec.jalnoren.ad.core.INativeElementLimit;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseVideoPatchHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.AdBusinessUtils;

import java.lang.ref.SoftReference;
import java.util.List;

public abstract class BaseNativeVideoPatchHelper extends BaseVideoPatchHelper {
    /**
     * Native helper that does the actual load and render. Each buildHelper call replaces it and
     * destroys the old one. isLoaded, pause, resume, close and the bidding setters consult it and
     * skip it when null.
     */
    protected BaseNativeHelper mHelper;
    /**
     * Pending timeout task posted by postShowTimeout, kept so removeShowTimeoutRunnable can cancel
     * it.
     */
    private Runnable mShowTimeoutRunnable;
    /**
     * Native copy of the latest params, built in buildHelper with a wrapped element limit.
     * addVideoPatchView does nothing while it or mHelper is null.
     */
    private AdParam.Native mNativeParam;
    //标记使用c2s出价
    private boolean mC2SBidding = false;
    //是否执行过show或者render失败的回调
    private volatile boolean mShowOrRenderFailInvokedCallback = false;
    //是否执行过素材渲染完毕的回调
    private volatile boolean mShowInvokedCallback = false;

    public BaseNativeVideoPatchHelper(Context context) {
        super(context);
    }

    /**
     * 将VideoPatchView添加到传入的容器中
     *
     * @param activity 界面
     * @param container 广告容器
     * @param bean 广告bean
     */
    private void addVideoPatchView(final Activity activity, final ViewGroup container, final AdNativeBean bean) {
        if (mHelper != null && mNativeParam != null) {
            // Re-arms the once-flag for this show so the render callback, a render failure or the
            // timeout can claim it afresh.
            mShowOrRenderFailInvokedCallback = false;
            // The container is held only through a soft reference and is handed to the bean when
            // rendering finishes.
            final SoftReference renderContentView = new SoftReference(container);
            mHelper.show(activity, mNativeParam, container, bean, mHelper.getAdNativeBeanList(), new IAdListener.NativeListener() {
                //showView时会回调onShow，此时mAdEventListener尚未赋值，这里不做赋值
                @Override
                public void setAdEventListener(BaseAdEventListener adEventListener) {
                }

                @Override
                public int getAdFormat() {
                    // Reports the fixed format code 6, the same value load uses.
                    return 6;
                }

                @Override
                public void onLoad(AdProviderType providerType, BAdInfo bAdInfo) {
                    // The bean may be null when show received none and the helper had no loaded
                    // beans.
                    if (bean != null) {
                        bean.setRenderContentView(renderContentView);
                    }
                    //素材渲染完毕后回调show
                    runWhenShowOrRenderFailNotInvokedCallback(() -> {
                        mShowInvokedCallback = true;
                        callbackShow(mParam, mListener, AdBusinessUtils.getAdFormatStringType(mParam), "BaseNativeVideoPatchHelper.addVideoPatchView onLoad callbackShow!");
                    });
                }

                @Override
                public void onShow(AdProviderType providerType, BAdInfo PAdInfo) {
                }

                @Override
                public void onClick(AdProviderType providerType, BAdInfo bAdInfo) {
                    // Clicks and closes from the rendered ad go straight to the video-patch
                    // callbacks, without the once-flag.
                    callBackClickAndUpCallBack(mParam, mListener);
                }

                @Override
                public void onClickAnalysis(AdProviderType providerType, BAdInfo bAdInfo) {

                }

                @Override
                public void onClose(AdProviderType providerType, BAdInfo bAdInfo) {
                    callbackClose(mParam, mListener);
                }

                @Override
                public void onRequestFail(AdProviderType providerType, int code, String message) {
                    // Request failures at show time are reported as render failures for the shown
                    // bean. Unlike onRenderFail below, they do not take the once-flag, so they can
                    // follow a show or timeout report.
                    callbackRenderFail(mParam, mListener, code, message, bean);
                }

                @Override
                public void onRequest(AdProviderType providerType) {

                }

                @Override
                public void onFailAll(int code, String message) {
                    if (null != mListener) {
                        mListener.onFailAll(code, message);
                    }
                }

                @Override
                public void onRenderFail(AdProviderType providerType, BAdInfo bAdInfo, int code, String message) {
                    // Guarded by the once-flag, so a render failure after the render-complete
                    // report or the timeout is dropped.
                    runWhenShowOrRenderFailNotInvokedCallback(() -> callbackRenderFail(mParam, mListener, code, message, bAdInfo.getAdNativeBean()));
                }

                @Override
                public void onRecordOperatingProcessTime(int adFormat, String operatingProcess, String adUnitId) {

                }
            });
            // Armed after the ad is handed to the helper. If onLoad already fired during show, the
            // flag is taken and the task will do nothing when it runs.
            postShowTimeout(bean);
        }
    }

    /**
     * build helper
     *
     * @param context
     */
    private void buildHelper(Context context, AdParam.Base param) {
        // Any earlier helper is destroyed first so only one is live. The new one gets this class
        // as parent, plus the current placement and ad unit.
        if (mHelper != null) {
            mHelper.destroy();
        }
        mHelper = getNativeHelper(context);
        mHelper.setParentHelper(this);
        mHelper.setPlacementId(getPlacementId());
        mHelper.setAdUnit(getAdUnit());

        mNativeParam = AdBusinessUtils.convertBaseToNative(param);
        INativeElementLimit iNativeElementLimit = mNativeParam.getNativeElementLimit();
        // Wraps the caller's limit. An element list passes only if the caller's limit, when
        // present, accepts it, the list is non-null, and it contains element 3 or 4. For example,
        // with no caller limit [1, 4] passes while [1, 2] or null fails.
        mNativeParam.setNativeElementLimit(new INativeElementLimit() {
            @Override
            public boolean isAvailable(List<Integer> nativeElements) {
                if (iNativeElementLimit != null && !iNativeElementLimit.isAvailable(nativeElements)) {
                    return false;
                }
                if (nativeElements == null) {
                    return false;
                }
                return (nativeElements.contains(3) || nativeElements.contains(4));
            }

            @Override
            public Pair<Boolean, String> isAvailableCustom(AdNativeContentBean adNativeContentBean) {
                // The custom check is passed through unchanged and gives null when the caller set
                // no limit.
                return iNativeElementLimit != null ? iNativeElementLimit.isAvailableCustom(adNativeContentBean) : null;
            }
        });
    }

    /**
     * Supplies the provider-specific native helper; every buildHelper call asks for a new one.
     */
    public abstract BaseNativeHelper getNativeHelper(Context context);

    @Override
    public boolean getBiddingPrice(IC2sGetPriceParam c2sGetPriceParam) {
        AdParam.Base param = c2sGetPriceParam.getParam();
        Context context = c2sGetPriceParam.getContext();
        // Nothing in this class clears this flag, so each later load reuses the helper and params
        // built by the most recent bidding call instead of rebuilding them.
        mC2SBidding = true;
        buildHelper(context, param);
        if (mHelper != null) {
            return mHelper.getBiddingPrice(c2sGetPriceParam);
        }
        return super.getBiddingPrice(c2sGetPriceParam);
    }

    @Override
    public boolean isLoaded() {
        // False until a helper exists and reports itself loaded.
        return mHelper != null && mHelper.isLoaded();
    }

    @Override
    public void load(Context context, final AdParam.VideoPatch param, final IAdListener.VideoPatchListener listener) {
        super.load(context, param, listener);
        // A fresh load clears both once-flags, so the show report and the later close gate start
        // over.
        mShowOrRenderFailInvokedCallback = false;
        mShowInvokedCallback = false;
        // An empty ad unit id fails at once with code 50001, before any helper is built.
        if (TextUtils.isEmpty(param.getAdUnitId())) {
            callbackRequestFail(param, listener, 50001);
            return;
        }
        if (!mC2SBidding) {
            buildHelper(context, param);
        }
        // mHelper is set at this point, either just above or by an earlier getBiddingPrice.
        mHelper.load(context, mNativeParam, new IAdListener.NativeListener() {
            @Override
            public int getAdFormat() {
                return 6;
            }

            @Override
            public void onLoad(AdProviderType providerType, BAdInfo bAdInfo) {
                // Only the first loaded bean sets the timeout, but all beans go to the load
                // callback. A null or empty list is reported as a request failure with code 50005.
                List<AdNativeBean> adNativeBeans = bAdInfo.getAdNativeBeanListForLoad();
                if (adNativeBeans != null && !adNativeBeans.isEmpty()) {
                    setTimeOutFromAd(mNativeParam, adNativeBeans.get(0));
                    callbackVideoPatchLoad(param, listener, adNativeBeans);
                    return;
                }
                callbackRequestFail(param, listener, 50005);
            }

            @Override
            public void onShow(AdProviderType providerType, BAdInfo bAdInfo) {
                //因为本类show的时候不需要回调素材加载完毕,所以此处舍弃
            }

            @Override
            public void onClick(AdProviderType providerType, BAdInfo bAdInfo) {

            }

            @Override
            public void onClickAnalysis(AdProviderType providerType, BAdInfo bAdInfo) {

            }

            @Override
            public void onClose(AdProviderType providerType, BAdInfo bAdInfo) {

            }

            @Override
            public void onRequestFail(AdProviderType providerType, int code, String message) {
                callbackRequestFail(param, listener, code, message);
            }

            @Override
            public void onRequest(AdProviderType providerType) {
                callbackRequest(param, listener);
            }

            @Override
            public void onFailAll(int code, String message) {
                if (null != listener) {
                    listener.onFailAll(code, message);
                }
            }

            @Override
            public void onRenderFail(AdProviderType providerType, BAdInfo bAdInfo, int code, String message) {
                // Render failures during load bypass the once-flag, unlike those raised after
                // show.
                callbackRenderFail(param, listener, code, message, bAdInfo.getAdNativeBean());
            }
        });
    }

    @Override
    public void pause() {
        super.pause();
        if (mHelper != null) {
            mHelper.pause();
        }
        //尚未回调show或渲染失败时，移除展示超时任务
        if (!mShowOrRenderFailInvokedCallback) {
            removeShowTimeoutRunnable();
        }
    }

    @Override
    public void pauseNoDelivery() {
        // Pauses only the base-class state and leaves the native helper running.
        super.pause();
    }

    protected void removeShowTimeoutRunnable() {
        if (mShowTimeoutRunnable != null) {
            // Removes the pending task from the UI queue and drops the reference, so a second call
            // does nothing.
            ThreadHelper.removeUiThread(mShowTimeoutRunnable);
            mShowTimeoutRunnable = null;
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (mHelper != null) {
            mHelper.resume();
        }
    }

    @Override
    public void resumeNoDelivery() {
        // Resumes only the base-class state; the native helper is not resumed.
        super.resume();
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
    public boolean show(Activity activity, final ViewGroup container, final AdNativeBean adNativeBean) {
        // When the base-class limit check rejects the show, false is returned and nothing is
        // rendered.
        if (checkShowLimitWithContainer(activity, mParam, mListener, container, adNativeBean)) {
            return false;
        }

        AdNativeBean showAdNativeBean = adNativeBean;
        // With no bean given, the first bean the helper loaded is shown; if there is none, it
        // stays null.
        if (adNativeBean == null && mHelper != null && mHelper.getAdNativeBeanList() != null && !mHelper.getAdNativeBeanList().isEmpty()) {
            showAdNativeBean = mHelper.getAdNativeBeanList().get(0);
        }
        // Resets the close flag so destroyAdProcess can report this show's close.
        mCloseInvokedCallback = false;
        addVideoPatchView(activity, container, showAdNativeBean);
        // A skip view is considered only when neither the video-patch params nor the native params
        // ask to ignore it.
        if (mParam == null || !mParam.isIgnoreSkipView()) {
            if (mNativeParam == null || !mNativeParam.isIgnoreSkipView()) {
                if (!mParam.isSelfLoadImage() || !mParam.isShowSkipViewOnReady()) {
                    //自渲染&&素材加载完成才显示skipview 的条件下，不新建额外的skipView，否则新建额外的skipView
                    addSkipView(mParam, container, mListener, showAdNativeBean);
                }
            }
        }
        return true;
    }

    /**
     * 清空资源
     *
     * @param clearListener 为true时保留视图，且不回调关闭
     */
    private void destroyAdProcess(boolean clearListener) {
        // The timeout task is cancelled first in every case, so it cannot report after teardown.
        removeShowTimeoutRunnable();
        if (!clearListener) {
            removeAllViews();
        }

        // If close was already reported, the listener is dropped at once and no second close is
        // sent.
        if (mCloseInvokedCallback) {
            mListener = null;
            return;
        }

        // With clearListener true and no close reported yet, the views and listener are kept and
        // no close is sent.
        if (clearListener) {
            return;
        }

        runWhenCloseNotInvokedCallback(() -> {
            // Close is sent only when this show's render-complete callback ran; otherwise the
            // listener is just dropped. Both paths clear mListener.
            if (mParam != null && mShowInvokedCallback) {
                callbackVideoPatchClose(mParam, mListener);
                if (null != mCountDownManager) {
                    mCountDownManager.destroy();
                }
            }
            mListener = null;
        });
    }

    @Override
    public void close(Context context, boolean isFormat) {
        super.close(context, isFormat);
        if (mHelper != null) {
            // The helper is closed with the native params rather than the video-patch params.
            mHelper.close(mNativeParam, isFormat);
        }
    }

    /**
     * 封装之类可重写此方法
     */
    @Override
    protected void destroyAd() {
        // Full teardown: views are removed and a close is reported if one is still due.
        destroyAdProcess(false);
    }

    /**
     * 重写此方法,移除超时回调
     */
    @Override
    protected void destroyAdBeforeLoad() {
        // Before a new load only the timeout is cancelled; views, helper and listener are kept.
        removeShowTimeoutRunnable();
    }

    /**
     * 投递展示超时任务
     *
     * @param adNativeBean
     */
    private void postShowTimeout(final AdNativeBean adNativeBean) {
        // The task reports a render failure with code Integer.MIN_VALUE for the shown bean, unless
        // a show or render failure already took the once-flag. For example, with showTimeout 3000
        // and timeOut 5000 the delay is 5000; when the two are equal, timeOut is used.
        mShowTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                //超时仍未回调show或渲染失败时，按渲染失败处理
                runWhenShowOrRenderFailNotInvokedCallback(() -> callbackRenderFail(mParam, mListener, Integer.MIN_VALUE, "BaseNativeVideoPatchHelper show timeout", adNativeBean));
            }
        };
        //取showTimeout与timeOut中较大者作为超时时间
        ThreadHelper.postUiThread(mShowTimeoutRunnable, (mParam.getShowTimeout() > mParam.getTimeOut() ? mParam.getShowTimeout() : mParam.getTimeOut()));
    }

    /**
     * 仅在未回调过show或渲染失败时执行一次
     *
     * @param task Runnable
     */
    protected void runWhenShowOrRenderFailNotInvokedCallback(Runnable task) {
        // The flag is set before the task runs, so any re-entry from the task is skipped. A null
        // task still uses up the flag until load or addVideoPatchView clears it.
        if (!mShowOrRenderFailInvokedCallback) {
            mShowOrRenderFailInvokedCallback = true;
            if (task != null) {
                task.run();
            }
        }
    }
}

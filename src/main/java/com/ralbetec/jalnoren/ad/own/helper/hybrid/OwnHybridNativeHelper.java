/*
 * Adapts the native helper to the banner, interstitial, splash, reward and video-patch formats.
 * load creates an inner native helper with the same placement id and ad unit, and relays its
 * request, load, show, click, close and render-fail events to this helper's listener. show renders
 * through the inner helper, either into the given container or, for full-screen formats, into a
 * black overlay laid over the activity's content. A full-screen show then runs a one-second
 * countdown that updates the app's skip view and ends in onCountdownEnd. close and destroyAd stop
 * the countdown, remove the overlay, and close or destroy the inner helper.
 */
package com.ralbetec.jalnoren.ad.own.helper.hybrid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IBaseSkipView;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.AdBusinessUtils;
import com.ralbetec.jalnoren.ad.own.helper.OwnNativeHelper;

/**
 * 自有广告的各广告形式：用 OwnNativeHelper 加载素材，再按形式展示。
 * 全屏形式（插屏、开屏、激励）盖一层全屏容器在当前页面上，并放上应用给的跳过按钮和倒计时。
 */
public abstract class OwnHybridNativeHelper<P extends AdParam.Base, L extends IAdListener.BaseListener> extends BaseHelper<P, L> {
    /**
     * Created anew on each load and null before the first load, which isLoaded, close, pause and
     * resume all check for.
     */
    private OwnNativeHelper mNativeHelper;
    /**
     * Set only during a full-screen show, and set back to null by removeOverlay.
     */
    private FrameLayout mOverlay;
    /**
     * Holds the pending tick while the countdown runs, so stopCountdown can remove it from the UI
     * queue.
     */
    private Runnable mTick;
    private int mRemainSeconds;

    public OwnHybridNativeHelper(Context context) {
        super(context);
    }

    /** 取素材并渲染的原生 helper（自媒体用 WeMediaNativeHelper） */
    protected OwnNativeHelper createNativeHelper(Context context) {
        // A subclass overrides this to supply a different native helper.
        return new OwnNativeHelper(context);
    }

    /** 是否全屏展示 */
    protected abstract boolean isFullScreen();

    /** 倒计时秒数，0 表示不倒计时 */
    protected int getCountdownSeconds(AdNativeBean bean) {
        // The param timeout is in ms and is cut down to whole seconds: 3500 gives 3. With no param
        // or a timeout of 0, the result is 5. A timeout under 1000 gives 0, which skips the
        // countdown.
        return mParam != null && mParam.getTimeOut() > 0 ? mParam.getTimeOut() / 1000 : 5;
    }

    /** 倒计时结束 */
    protected void onCountdownEnd() {
    }

    @Override
    public void load(Context context, P param, L listener) {
        super.load(context, param, listener);
        mNativeHelper = createNativeHelper(context);
        mNativeHelper.setPlacementId(getPlacementId());
        mNativeHelper.setAdUnit(getAdUnit());
        // The format-specific param is converted to a native param before the inner load.
        AdParam.Native nativeParam = AdBusinessUtils.convertBaseToNative(param);
        mNativeHelper.load(context, nativeParam, new IAdListener.NativeListener() {
            @Override
            public void onRequestFail(AdProviderType adProviderType, int code, String message) {
                callbackRequestFail(mParam, mListener, code, message);
            }

            @Override
            public void onLoad(AdProviderType adProviderType, BAdInfo adInfo) {
                mAdNativeBeans.clear();
                // The inner helper's beans are copied so that show can fall back to the first one.
                mAdNativeBeans.addAll(mNativeHelper.getAdNativeBeanList());
                callbackLoad(mParam, mListener);
            }

            @Override
            public void onShow(AdProviderType adProviderType, BAdInfo adInfo) {
                callbackShow(mParam, mListener, OwnHybridNativeHelper.this.getClass().getSimpleName());
            }

            @Override
            public void onClick(AdProviderType adProviderType, BAdInfo adInfo) {
                callBackClickAndUpCallBack(mParam, mListener);
            }

            @Override
            public void onClose(AdProviderType adProviderType, BAdInfo adInfo) {
                stopCountdown();
                removeOverlay();
                // A null adInfo is reported as a manual close.
                callbackClose(mParam, mListener, adInfo == null || adInfo.isManualClose());
            }

            @Override
            public void onRenderFail(AdProviderType adProviderType, BAdInfo adInfo, int code, String message) {
                // The overlay is removed so a failed render does not leave a black layer over the
                // activity.
                removeOverlay();
                callbackRenderFail(mParam, mListener, code, message);
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // False until load has created the inner helper; after that it follows the inner helper's
        // isLoaded.
        return mNativeHelper != null && mNativeHelper.isLoaded();
    }

    @Override
    public boolean show(Activity activity, AdNativeBean adNativeBean) {
        return show(activity, null, adNativeBean);
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
        // A refused show returns before any overlay is created.
        if (checkShowLimit(activity, mParam, mListener, adNativeBean)) {
            return false;
        }
        ViewGroup target = container;
        if (isFullScreen()) {
            mOverlay = new FrameLayout(activity);
            mOverlay.setBackgroundColor(Color.BLACK);
            // A clickable overlay consumes touches, so they do not reach the activity underneath.
            mOverlay.setClickable(true);
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Added last to the activity's content root, so the overlay draws above the page.
            content.addView(mOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            target = mOverlay;
        }
        boolean shown = mNativeHelper.show(activity, target, adNativeBean);
        if (!shown) {
            // If the inner show is refused, the overlay is taken down again.
            removeOverlay();
            return false;
        }
        if (isFullScreen()) {
            // The countdown starts only for full-screen formats and only after a successful show.
            startCountdown(activity, adNativeBean != null ? adNativeBean : mAdNativeBeans.get(0));
        }
        return true;
    }

    private void startCountdown(Activity activity, AdNativeBean bean) {
        // The app sets its skip view on its own param (the root this one was copied from) right before show.
        AdParam.Base root = mParam;
        while (root.getParentParam() != null) root = root.getParentParam();
        IBaseSkipView skipView = root.getBaseSkipView();
        View skip = null;
        // The skip view is attached only when the app supplied one and the param does not ignore
        // it. The countdown still reports to it further down even when it is ignored.
        if (skipView != null && !mParam.isIgnoreSkipView()) {
            skip = skipView.getSkipViewLayout(activity);
            ViewGroup parent = skipView.getSkipContainerView(mOverlay);
            ViewGroup.LayoutParams lp = skipView.getLayoutParams(parent);
            // With no container, the skip view is neither added nor given a click listener.
            if (parent != null) {
                if (lp != null) {
                    parent.addView(skip, lp);
                } else {
                    // Without layout params from the app, the skip view wraps its content and sits
                    // at the top-end corner.
                    parent.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            android.view.Gravity.TOP | android.view.Gravity.END));
                }
                // Tapping skip closes the ad with isFormat false.
                skip.setOnClickListener(v -> close(v.getContext(), false));
            }
        }
        mRemainSeconds = getCountdownSeconds(bean);
        // Zero or a negative value means no ticks are scheduled, so onCountdownEnd never runs.
        if (mRemainSeconds <= 0) {
            return;
        }
        if (skipView != null) {
            skipView.handleCountdown(mRemainSeconds);
        }
        // Each run lowers the count by one and reposts itself one second later. Starting at 3, the
        // skip view shows 3, then 2, 1 and 0 at 1 s, 2 s and 3 s, and onCountdownEnd runs at 3 s.
        mTick = new Runnable() {
            @Override
            public void run() {
                mRemainSeconds--;
                if (skipView != null) {
                    skipView.handleCountdown(Math.max(mRemainSeconds, 0));
                }
                if (mRemainSeconds <= 0) {
                    // Cleared before onCountdownEnd, so a close made from there finds no tick to
                    // remove.
                    mTick = null;
                    onCountdownEnd();
                } else {
                    ThreadHelper.postUiThread(this, 1000);
                }
            }
        };
        ThreadHelper.postUiThread(mTick, 1000);
    }

    private void stopCountdown() {
        if (mTick != null) {
            ThreadHelper.removeUiThread(mTick);
            mTick = null;
        }
    }

    private void removeOverlay() {
        // The overlay is removed from whichever parent holds it. Nothing happens when it is not
        // attached.
        if (mOverlay != null && mOverlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
        mOverlay = null;
    }

    @Override
    public void close(Context context, boolean isFormat) {
        super.close(context, isFormat);
        stopCountdown();
        if (mNativeHelper != null) {
            // The inner close may relay onClose back here, which also stops the countdown and
            // removes the overlay. Both steps check for null, so repeating them does no harm.
            mNativeHelper.close(context, isFormat);
        }
        removeOverlay();
    }

    @Override
    public void pause(Activity activity) {
        if (mNativeHelper != null) {
            mNativeHelper.pause(activity);
        }
    }

    @Override
    public void resume(Activity activity) {
        if (mNativeHelper != null) {
            mNativeHelper.resume(activity);
        }
    }

    @Override
    protected void destroyAd() {
        stopCountdown();
        removeOverlay();
        if (mNativeHelper != null) {
            // The inner helper is destroyed and dropped, and the next load creates a fresh one.
            mNativeHelper.destroy();
            mNativeHelper = null;
        }
    }
}

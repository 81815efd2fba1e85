/*
 * Maps each ad request to its own helper object and routes every later load, show, close, pause,
 * bidding and destroy call for that request to it. A load asks the subclass for a helper class
 * through getHelperClass, builds it reflectively with a Context, stores it under the exact param
 * object and then starts the helper's load. Every later call looks the helper up by that same
 * param instance. The per-type public methods only narrow the param and listener types before
 * reaching the shared private routines. Initialization state is tracked separately in mInitStatus,
 * which subclasses advance through setIniting and setInited.
 */
package com.ralbetec.jalnoren.ad.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 一个广告平台。每次请求（一个广告源的参数对象）由 getHelperClass 选出的 helper 负责加载、展示与关闭；
 * helper 按参数对象保存，直到 destroy。
 */
public abstract class BaseAdProvider {
    /**
     * Init states move forward from INIT_NONE through INIT_ING (setIniting) to INIT_DONE
     * (setInited), and isInited checks only for INIT_DONE.
     */
    protected static final int INIT_NONE = 0;
    protected static final int INIT_ING = 1;
    protected static final int INIT_DONE = 2;
    protected int mInitStatus = INIT_NONE;
    protected String mInitFailMessage;
    private String mPlatformType;
    /**
     * Keyed by object identity, not equals, so two param objects with equal contents hold separate
     * helpers, and a lookup needs the same instance that was used at load. The synchronized
     * wrapper makes each single get, put or remove atomic, but not a sequence of them.
     */
    private final Map<AdParam.Base, BaseHelper> mHelpers = Collections.synchronizedMap(new IdentityHashMap<>());

    public abstract void init(@NonNull Context context, @NonNull AdConfig adConfig);

    /**
     * This default does no platform work: it records platformType, marks INIT_DONE at once and
     * calls onSuccess if a callback is given.
     */
    public void init(@NonNull Context context, Activity activity, @NonNull String platformType, String localNode, IInitCallback initCallback) {
        setInited(platformType);
        if (initCallback != null) {
            initCallback.onSuccess();
        }
    }

    /** 不带页面和回调的初始化 */
    public void init(@NonNull Context context, @NonNull String platformType, String localNode) {
        init(context, null, platformType, localNode, null);
    }

    /**
     * Must return dot-separated integer segments, because compareVersionString parses each one.
     */
    public abstract String getVersion();

    /** 本平台 SDK 版本（getVersion）与 version 逐段比较：小于为负，相同为 0，大于为正 */
    protected int compareVersionString(String version) {
        // Missing trailing segments count as 0, so "1.2" equals "1.2.0". Segments compare by
        // numeric value, so comparing "1.10" with "1.9" returns 1 at the second segment. Each
        // segment must parse as an int after trimming, or Integer.parseInt throws
        // NumberFormatException.
        String[] mine = getVersion().split("\\.");
        String[] other = version.split("\\.");
        for (int i = 0; i < Math.max(mine.length, other.length); i++) {
            int a = i < mine.length ? Integer.parseInt(mine[i].trim()) : 0;
            int b = i < other.length ? Integer.parseInt(other[i].trim()) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Returns the helper class for this request, or null if there is none. The class needs a
     * public constructor that takes a single Context.
     */
    public abstract Class getHelperClass(Context context, AdParam.Base param);

    public void updatePersonalData(boolean canCollect) {
    }

    public void destroy(@NonNull Context context) {
    }

    protected void setIniting() {
        mInitStatus = INIT_ING;
    }

    protected void setInited(String platformType) {
        mPlatformType = platformType;
        mInitStatus = INIT_DONE;
    }

    /**
     * The result depends only on mInitStatus; the platformType argument is not consulted.
     */
    protected boolean isInited(String platformType) {
        return mInitStatus == INIT_DONE;
    }

    /**
     * context is not used, and the lookup is by param identity. Returns null for a null param, or
     * for a param that was never loaded or has already been destroyed.
     */
    public BaseHelper getBaseHelper(Context context, AdParam.Base param) {
        return param == null ? null : mHelpers.get(param);
    }

    @SuppressWarnings("unchecked")
    private void load(Context context, AdParam.Base param, IAdListener.BaseListener listener) {
        // If the class is null, or if construction throws (no public Context constructor, a
        // failing constructor, or a class that is not a BaseHelper), helper stays null and the
        // error is logged.
        Class helperClass = getHelperClass(context, param);
        BaseHelper helper = null;
        if (helperClass != null) {
            try {
                helper = (BaseHelper) helperClass.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                LogUtil.e(() -> "create helper " + helperClass, e);
            }
        }
        // With no helper, the listener gets onRequestFail and then onFail, both with 50002 ("ad
        // provider is not supported"). Nothing is stored, so any earlier helper for this param
        // stays mapped.
        if (helper == null) {
            if (listener != null) {
                listener.onRequestFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
                listener.onFail(param.getAdProviderType(), 50002, CoreErrorCode.getErrorMessage(50002));
            }
            return;
        }
        // Registering the helper before helper.load lets the listener and loaded-state lookups
        // find the new helper while it loads. Loading the same param object again replaces the old
        // helper, which is destroyed after it has been unmapped.
        BaseHelper previous = mHelpers.put(param, helper);
        if (previous != null) {
            previous.destroy();
        }
        helper.load(context, param, listener);
    }

    private IAdListener.BaseListener listenerOf(AdParam.Base param) {
        BaseHelper helper = getBaseHelper(null, param);
        // The typed getters below cast this listener, so it must be of the ad type that was used
        // at load.
        return helper == null ? null : helper.getListener();
    }

    private boolean isLoaded(AdParam.Base param) {
        BaseHelper helper = getBaseHelper(null, param);
        return helper != null && helper.isLoaded();
    }

    /**
     * Returns false without calling the helper when no helper is mapped or activity is null.
     * Otherwise it returns the helper's own result.
     */
    private boolean show(Activity activity, AdParam.Base param, ViewGroup container, AdNativeBean bean) {
        BaseHelper helper = getBaseHelper(null, param);
        return helper != null && activity != null && helper.show(activity, container, bean);
    }

    private void close(Context context, AdParam.Base param) {
        BaseHelper helper = getBaseHelper(context, param);
        if (helper != null) {
            // The helper stays mapped after closing, so it can still be queried until it is
            // destroyed.
            helper.close(context, false);
        }
    }

    private void destroy(Context context, AdParam.Base param) {
        // Unmapping first means later lookups for this param return null, even while the helper is
        // still tearing down.
        BaseHelper helper = param == null ? null : mHelpers.remove(param);
        if (helper != null) {
            helper.destroy();
        }
    }

    public void loadSplash(Context context, AdParam.Splash param, IAdListener.SplashListener listener) {
        load(context, param, listener);
    }

    public IAdListener.SplashListener getSplashListener(AdParam.Splash param) {
        return (IAdListener.SplashListener) listenerOf(param);
    }

    public boolean isSplashLoaded(Context context, AdParam.Splash param) {
        return isLoaded(param);
    }

    /**
     * The BaseAdEventListener argument is not passed on. The helper shows the ad with no
     * container.
     */
    public boolean showSplash(Activity activity, AdParam.Splash param, BaseAdEventListener listener, AdNativeBean resultIn) {
        return show(activity, param, null, resultIn);
    }

    public void closeSplash(Context context, AdParam.Splash param) {
        close(context, param);
    }

    public void destroySplash(Context context, AdParam.Splash param) {
        destroy(context, param);
    }

    public void loadBanner(Context context, AdParam.Banner param, IAdListener.BannerListener listener) {
        load(context, param, listener);
    }

    public IAdListener.BannerListener getBannerListener(AdParam.Banner param) {
        return (IAdListener.BannerListener) listenerOf(param);
    }

    public boolean isBannerLoaded(Context context, AdParam.Banner param) {
        return isLoaded(param);
    }

    public boolean showBanner(Activity activity, AdParam.Banner param, BaseAdEventListener listener, AdNativeBean resultIn) {
        // A banner is shown in the container carried by its param.
        return show(activity, param, param.getContainer(), resultIn);
    }

    public void closeBanner(Context context, AdParam.Banner param) {
        close(context, param);
    }

    public void destroyBanner(Context context, AdParam.Banner param) {
        destroy(context, param);
    }

    public void loadInterstitial(Context context, AdParam.Interstitial param, IAdListener.InterstitialListener listener) {
        load(context, param, listener);
    }

    public IAdListener.InterstitialListener getInterstitialListener(AdParam.Interstitial param) {
        return (IAdListener.InterstitialListener) listenerOf(param);
    }

    public boolean isInterstitialLoaded(Context context, AdParam.Interstitial param) {
        return isLoaded(param);
    }

    public boolean showInterstitial(Activity activity, AdParam.Interstitial param, BaseAdEventListener listener, AdNativeBean resultIn) {
        return show(activity, param, null, resultIn);
    }

    public void closeInterstitial(Context context, AdParam.Interstitial param) {
        close(context, param);
    }

    public void destroyInterstitial(Context context, AdParam.Interstitial param) {
        destroy(context, param);
    }

    public void loadFullVideo(Context context, AdParam.FullVideo param, IAdListener.FullVideoListener listener) {
        load(context, param, listener);
    }

    public IAdListener.FullVideoListener getFullVideoListener(AdParam.FullVideo param) {
        return (IAdListener.FullVideoListener) listenerOf(param);
    }

    public boolean isFullVideoLoaded(Context context, AdParam.FullVideo param) {
        return isLoaded(param);
    }

    public boolean showFullVideo(Activity activity, AdParam.FullVideo param, BaseAdEventListener listener) {
        // A full video is shown with no container and no native bean.
        return show(activity, param, null, null);
    }

    public void destroyFullVideo(Context context, AdParam.FullVideo param) {
        destroy(context, param);
    }

    public void loadRewardVideo(Context context, AdParam.RewardVideo param, IAdListener.RewardVideoListener listener) {
        load(context, param, listener);
    }

    public IAdListener.RewardVideoListener getRewardVideoListener(AdParam.RewardVideo param) {
        return (IAdListener.RewardVideoListener) listenerOf(param);
    }

    public boolean isRewardVideoLoaded(Context context, AdParam.RewardVideo param) {
        return isLoaded(param);
    }

    public boolean showRewardVideo(Activity activity, AdParam.RewardVideo param, BaseAdEventListener listener, AdNativeBean resultIn) {
        return show(activity, param, null, resultIn);
    }

    public void closeRewardVideo(Context context, AdParam.RewardVideo param) {
        close(context, param);
    }

    public void destroyRewardVideo(Context context, AdParam.RewardVideo param) {
        destroy(context, param);
    }

    public void loadVideoPatch(Context context, AdParam.VideoPatch param, IAdListener.VideoPatchListener listener) {
        load(context, param, listener);
    }

    public IAdListener.VideoPatchListener getVideoPatchListener(AdParam.VideoPatch param) {
        return (IAdListener.VideoPatchListener) listenerOf(param);
    }

    public boolean isVideoPatchLoaded(Context context, AdParam.VideoPatch param) {
        return isLoaded(param);
    }

    public boolean showVideoPatch(Activity activity, AdParam.VideoPatch param, BaseAdEventListener listener, AdNativeBean resultIn) {
        return show(activity, param, null, resultIn);
    }

    public void closeVideoPatch(Context context, AdParam.VideoPatch param) {
        close(context, param);
    }

    public void destroyVideoPatch(Context context, AdParam.VideoPatch param) {
        destroy(context, param);
    }

    public void loadNative(Context context, AdParam.Native param, IAdListener.NativeListener listener) {
        load(context, param, listener);
    }

    public IAdListener.NativeListener getNativeListener(AdParam.Native param) {
        return (IAdListener.NativeListener) listenerOf(param);
    }

    public boolean isNativeLoaded(Context context, AdParam.Native param) {
        return isLoaded(param);
    }

    public boolean showNative(Activity activity, AdParam.Native param, ViewGroup adView, BaseAdEventListener listener, AdNativeBean resultIn) {
        return show(activity, param, adView, resultIn);
    }

    /**
     * resultIn is not used, so this behaves like the two-argument closeNative.
     */
    public void closeNative(Context context, AdParam.Native param, AdNativeBean resultIn) {
        close(context, param);
    }

    public void closeNative(Context context, AdParam.Native param) {
        close(context, param);
    }

    public void destroyNative(Context context, AdParam.Native param) {
        destroy(context, param);
    }

    /**
     * This is a no-op when no helper is mapped for param. The same holds for pause,
     * setBiddingResult and sendBiddingPrice below.
     */
    public void resume(Activity activity, AdParam.Base param) {
        BaseHelper helper = getBaseHelper(activity, param);
        if (helper != null) {
            helper.resume(activity);
        }
    }

    public void pause(Activity activity, AdParam.Base param) {
        BaseHelper helper = getBaseHelper(activity, param);
        if (helper != null) {
            helper.pause(activity);
        }
    }

    public void setBiddingResult(Context context, AdParam.Base param, AdBiddingResult result) {
        BaseHelper helper = getBaseHelper(context, param);
        if (helper != null) {
            helper.setBiddingResult(result);
        }
    }

    public void sendBiddingPrice(Context context, AdParam.Base param, float bidFloor) {
        BaseHelper helper = getBaseHelper(context, param);
        if (helper != null) {
            helper.setBiddingPrice(bidFloor);
        }
    }

    /**
     * The listener always gets a value: the helper's bidding price, or 0 when no helper is mapped
     * for param. With no listener nothing happens.
     */
    public void getBiddingPrice(Context context, AdParam.Base param, IAdListener.IBiddingListener listener) {
        BaseHelper helper = getBaseHelper(context, param);
        if (listener != null) {
            listener.onBiddingPrice(helper == null ? 0 : helper.getBiddingPrice());
        }
    }

    public interface IInitCallback {
        void onSuccess();

        void onFail();
    }
}

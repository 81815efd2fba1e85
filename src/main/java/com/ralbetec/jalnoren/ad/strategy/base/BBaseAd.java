/*
 * Base class for ad wrappers that ties a remotely configured placement to a per-ad load manager
 * and decides whether a show may go ahead. setAdPlacementId and setAdPlacement look up the
 * placement and remove duplicate ad units. They then sort the units, build the load manager
 * through the subclass's getAdLoadManager, and register an observer that refreshes the placement
 * once the placement request returns. load stores a soft-referenced context and hands over to the
 * subclass's realLoad; lifecycle and status calls pass through to the load manager. The load
 * manager stays null until a non-null placement is set, so isLoaded and isLoading return false and
 * getAvailableBAdInfo returns null. Before a show, checkMeetShowLimit runs its checks in a fixed
 * order; after a show or a failed show, tracking data is reported on a work thread.
 */
package com.ralbetec.jalnoren.ad.strategy.base;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.bean.AdFormat;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.material.MaterialInfoBean;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.api.BBaseListener;
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd;
import com.ralbetec.jalnoren.ad.strategy.api.StatConst;
import com.ralbetec.jalnoren.ad.strategy.bean.AdCacheBean;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;
import com.ralbetec.jalnoren.ad.strategy.manager.AdCacheManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestObjectManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdStatManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdTrackManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdFailManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdMemoryLimitManager;
import com.ralbetec.jalnoren.ad.strategy.util.CommonSDKUtil;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * des: Ad base wrapper abstract class, all Ad extends this class,
 */
public abstract class BBaseAd<T extends BaseAdLoadManager, K extends AdParam.Base>
        implements Cloneable, IBaseAd {
    protected static final String TAG = "SDK";

    /**
     * Current placement configuration. setAdPlacement sets it, and MyRunnable replaces it when the
     * placement request returns, possibly with null. AdFormat.getFormatName reads it for the API
     * logs.
     */
    protected AdPlacement mAdPlacement;
    /**
     * Set only from a non-null placement in setAdPlacement. It is the key for the object registry,
     * cache lookups, logging and getAdPlacementId.
     */
    protected String mPlacementId;
    /**
     * Whether you send a callback when you show it
     */
    protected volatile boolean mShowHasCallback = false;
    /**
     * is show
     */
    protected volatile boolean mShowing = false;
    /**
     * Management of the class corresponding to the AD, with an {@code AdPlacement} registered
     */
    protected T mAdLoadManager;

    /**
     * All AD request parameters
     */
    protected K mParam;
    /**
     * scene
     */
    protected String mScene;
    /**
     * Context used by the ad, held through a SoftReference so the ad does not keep it alive.
     */
    protected SoftReference<Context> mContextSoftReference;

    /**
     * Written by failToAppStatReason, reset to null by cleanAppStatFailReason and returned by
     * getLastFailAppStatReason; null means no reason is recorded.
     */
    protected String mFailAppStatReason; // The failure reason of the last call of AppStat


    /**
     * Observer notified when the placement request returns
     */
    protected Runnable mPlacementObserver;

    /**
     * Called at the end of every setAdPlacement, so it must cope with being run repeatedly for the
     * same ad.
     */
    private void addObserver() {
        AdPlacementRequestManager adPlacementRequestManager = AdPlacementRequestManager.getInstance(getApplicationContext());
        // Dropping the previous observer first keeps repeated setAdPlacement calls from stacking
        // observers on the request manager.
        if (null != mPlacementObserver) {
            adPlacementRequestManager.deleteObserver(mPlacementObserver);
            mPlacementObserver = null;
        }

        // Add to the local cache first,
        AdPlacementRequestObjectManager.getInstance().addAdPlacementObject(mPlacementId, this);

        // If the placement request has already returned, setAdPlacementId has read the final
        // cache, so no observer is registered.
        if (adPlacementRequestManager.isHasReturnResult()) {
            return;
        }

        // The observer keeps only the placement id string, not this ad, and finds the ad again
        // through the registry when it runs.
        mPlacementObserver = new MyRunnable(this);
        adPlacementRequestManager.addObserver(mPlacementObserver);
    }

    /**
     * Refreshes the placement of the registered ad once the placement request has returned.
     */
    private static class MyRunnable implements Runnable {
        /**
         * Copied when the runnable is built, so a later change to the ad's mPlacementId does not
         * change which entry is refreshed.
         */
        private String mPlacementId;

        public MyRunnable(BBaseAd bBaseAd) {
            mPlacementId = bBaseAd.mPlacementId;
        }

        @Override
        public void run() {
            // Uses whatever object is registered for the id at run time, which may be a different
            // ad than the one that created this runnable.
            BBaseAd bAdProvider = AdPlacementRequestObjectManager.getInstance().getAdPlacementObject(mPlacementId);
            if (bAdProvider == null) {
                return;
            }
            // The id is passed through String.valueOf, so a null id becomes the string "null"
            // rather than throwing.
            AdPlacement p = AdPlacementRequestManager.getInstance(bAdProvider.getApplicationContext()).getAdPlacementInCache(String.valueOf(bAdProvider.mPlacementId));
            if (p != null) {
                // A failure while de-duplicating or sorting is only printed, and the placement is
                // still assigned below.
                try {
                    bAdProvider.verifyAdPlacement(p);
                    bAdProvider.sortAdPlacement(p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Assigned even when p is null, so a placement missing from the cache clears
            // mAdPlacement. The load manager is not rebuilt here, unlike in setAdPlacement.
            bAdProvider.mAdPlacement = p;
            LogUtil.iP(String.valueOf(bAdProvider.mPlacementId), TAG, () -> "update mAdPlacement:" + bAdProvider.mAdPlacement);
        }
    }

    public boolean isGroMoreAdRequest() {
        return isGroMoreAdRequest;
    }

    /**
     * Defaults to true; setAdPlacement overwrites it from the placement whenever a non-null
     * placement is given.
     */
    private boolean isGroMoreAdRequest = true;

    public void setGroMoreAdRequest(boolean groMoreAdRequest) {
        isGroMoreAdRequest = groMoreAdRequest;
    }

    /**
     * Set placementId to the current Ad corresponding to the remote AD configuration.
     * In fact, this is the configuration data, where the ad will be placed.
     *
     * @param placementId placementId
     */
    @Keep
    public void setAdPlacementId(final int placementId) {
        // Returns null when the placement is not cached yet. In that case setAdPlacement leaves
        // mPlacementId and the load manager unchanged and only registers the observer.
        AdPlacement adPlacement = AdPlacementRequestManager.getInstance(getApplicationContext()).getAdPlacementInCache(String.valueOf(placementId));
        LogUtil.iP(placementId + "", TAG, () -> "setAdPlacementId adPlacement:" + adPlacement + "," + BBaseAd.this);
        setAdPlacement(adPlacement);
    }

    /**
     * Set placementId and scene information for the current Ad, also known as adPlacement,
     * is the configuration data required to request ads.
     *
     * @param adPlacement adPlacement
     */
    @Deprecated
    @Keep
    public void setAdPlacement(final AdPlacement adPlacement) {
        // A null placement skips all setup but still reaches addObserver below, using the existing
        // mPlacementId.
        if (adPlacement != null) {
            // verifyAdPlacement runs before sortAdPlacement, so the sort works on a list that
            // already has no duplicates.
            try {
                verifyAdPlacement(adPlacement);
                sortAdPlacement(adPlacement);
                setGroMoreAdRequest(adPlacement.isExistGroMoreAd());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mAdPlacement = adPlacement;
            mPlacementId = mAdPlacement.getPlacementId();
            // The manager receives mScene as it is at this moment, so a scene set later through
            // setScene or setParam is not passed to this call.
            mAdLoadManager = getAdLoadManager(getApplicationContext(), mPlacementId, mScene);
            LogUtil.iP(mPlacementId + "", TAG, () -> "setAdPlacementId mAdLoadManager:" + mAdLoadManager);
        }
        addObserver();
    }

    /**
     * Removes duplicate ad units, keeping their order.
     *
     * @param adPlacement adPlacement
     */
    protected void verifyAdPlacement(AdPlacement adPlacement) {
        // The unit list is changed in place, so it must be a modifiable list; a null list is left
        // alone.
        List<AdPlacement.AdUnit> adUnits = adPlacement.getAdUnitList();
        if (adUnits == null) {
            return;
        }
        // A LinkedHashSet keeps the first occurrence of each unit, using AdUnit equality, in its
        // original position. For example, A, B, A, C becomes A, B, C.
        LinkedHashSet<AdPlacement.AdUnit> set = new LinkedHashSet<>(adUnits);
        adUnits.clear();
        adUnits.addAll(set);
    }

    /**
     * Puts bidding units (bidding type 2) first and orders units by price, highest first.
     *
     * @param adPlacement adPlacement
     */
    protected void sortAdPlacement(AdPlacement adPlacement) {
        List<AdPlacement.AdUnit> adUnits = adPlacement.getAdUnitList();
        if (adUnits == null) {
            return;
        }
        // The sort runs on a copy, and the result is written back into the same list object so
        // that anything holding the placement's list sees the new order.
        ArrayList<AdPlacement.AdUnit> list = new ArrayList<>(adUnits);
        Collections.sort(list, new Comparator<AdPlacement.AdUnit>() {
            @Override
            public int compare(AdPlacement.AdUnit o1, AdPlacement.AdUnit o2) {
                // A null unit compares as equal to every other unit, so it keeps its position
                // relative to the units around it.
                if (o1 == null || o2 == null) {
                    return 0;
                }
                // Units with bidding type 2 come before all others; inside each of the two groups,
                // the higher price comes first.
                if (o1.getBiddingType() == 2 &&
                        o2.getBiddingType() == 2) {
                    // Prices are scaled by 1000 before the int cast. Example: o1 at 1.5 and o2 at
                    // 1.2 gives 1200 - 1500 = -300, so o1 sorts first. Differences under 0.001
                    // truncate to 0 and count as a tie.
                    return (int) (o2.getPrice() * 1000 - o1.getPrice() * 1000);
                } else if (o1.getBiddingType() == 2) {
                    return -1;
                } else if (o2.getBiddingType() == 2) {
                    return 1;
                }
                // Collections.sort is stable, so tied units keep the order left by
                // verifyAdPlacement.
                return (int) (o2.getPrice() * 1000 - o1.getPrice() * 1000);
            }
        });
        // Same write-back as above: clear, then addAll, on the original list.
        adUnits.clear();
        adUnits.addAll(list);
    }

    /**
     * Config for setting the AD that needs to be remotely configured before it can be loaded.
     *
     * @param param param
     */
    @Keep
    public void setParam(K param) {
        // updateAdParam is keyed by mPlacementId, so calling setParam before the placement is set
        // passes a null id.
        LogUtil.iP(mPlacementId, TAG, () -> "setParam:" + BBaseAd.this);
        this.mParam = param;
        // A null param leaves mScene as it was rather than clearing it.
        if (this.mParam != null) {
            mScene = mParam.getScene();
        }
        AdPlacementManager.getInstance().updateAdParam(mPlacementId, mScene, this.mParam);
    }

    public K getmParam() {
        return mParam;
    }

    public K getParam() {
        return mParam;
    }

    public int getAdPlacementId() {
        try {
            // A missing or non-numeric id gives 0 instead of throwing; for example "abc" gives 0.
            return mPlacementId == null ? 0 : Integer.parseInt(mPlacementId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Loads the ad with the given context.
     *
     * @param context context
     */
    public void load(Context context) {
        // The context must be stored before realLoad, because subclasses load through
        // mContextSoftReference. A null context falls back to the application context.
        setContext(context);
        // A plain load never forces a cache refresh; only a direct call to realLoad(true) does.
        realLoad(false);
    }

    /**
     * @param forceRefreshCache Whether to force the refresh of caching
     */
    public abstract void realLoad(boolean forceRefreshCache);

    /**
     * Destroys the ad: destroys its load manager, removes the placement observer
     * and releases the cached context.
     *
     * @param activity Context
     */
    @Override
    public void destroy(Context activity) {
        LogUtil.iP(mPlacementId, TAG, () -> "destroy," + BBaseAd.this);
        // The load manager is destroyed but kept in the field, so later pause, resume or status
        // calls still reach it.
        if (mAdLoadManager != null) {
            LogUtil.iP(mPlacementId, TAG, () -> "destroy mAdLoadManager:" + mAdLoadManager);
            mAdLoadManager.destroy(activity);
        }

        // Here the request manager is looked up with the given context, not the application
        // context used in addObserver.
        if (mPlacementObserver != null) {
            AdPlacementRequestManager.getInstance(activity).deleteObserver(mPlacementObserver);
            mPlacementObserver = null;
        }
        // Clearing the flag and releasing the context come last, after the manager and observer
        // are handled.
        mShowing = false;
        releaseContextSoftReference();
    }

    /**
     * Pause, passed on to the load manager.
     *
     * @param activity activity
     */
    @Override
    public void pause(Activity activity) {
        LogUtil.iP(mPlacementId, TAG, () -> "pause," + BBaseAd.this);
        if (mAdLoadManager != null) {
            mAdLoadManager.pause(activity);
        }
    }

    /**
     * Resume, passed on to the load manager.
     *
     * @param activity activity
     */
    @Override
    public void resume(Activity activity) {
        LogUtil.iP(mPlacementId, TAG, () -> "resume," + BBaseAd.this);
        if (mAdLoadManager != null) {
            mAdLoadManager.resume(activity);
        }
    }

    /**
     * Close, clears the showing flag of the AD.
     *
     * @param activity activity
     */
    public void close(Context activity) {
        LogUtil.iP(mPlacementId, TAG, () -> "close," + BBaseAd.this);
        mShowing = false;
    }

    /**
     * Clear the AD cache.
     */
    public void clearCache() {
        LogUtil.iP(mPlacementId, TAG, () -> "clearCache," + BBaseAd.this);
        if (mAdLoadManager != null) {
            mAdLoadManager.clearCache();
        }
    }

    /**
     * @return Whether AD resources exist and are available?
     */
    @Keep
    public boolean isLoaded() {
        // Passes false as the show-call flag; the show path in checkMeetShowLimit passes true by
        // default.
        return isLoadedCheck(false);
    }

    /**
     * @return The available AD info, or null if there is none.
     */
    @Keep
    public BAdInfo getAvailableBAdInfo() {
        if (mAdLoadManager != null) {
            return mAdLoadManager.getAvailableBAdInfo();
        }
        return null;
    }

    /**
     * @return is show?
     */
    @Keep
    public boolean isShowing() {
        // Every query is also logged through apiLog.
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "is_showing", String.valueOf(mShowing), this);
        return mShowing;
    }

    /**
     * Whether the loading is in progress.
     *
     * @return Downloading AD
     */
    @Keep
    public boolean isLoading() {
        boolean result = false;
        if (mAdLoadManager != null) {
            result = mAdLoadManager.isLoading();
        }
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "is_loading", String.valueOf(result), this);
        return result;
    }


    /**
     * Check before show; fails when the memory limit is hit.
     * @param context context
     * @return is pass?
     */
    @Override
    public boolean isPreShowCheck(Context context) {
        // Passes only when the memory limit is not hit; it does not check activity, container or
        // loaded state.
        return !beforeShowMemoryLimit(context);
    }

    protected boolean beforeShowMemoryLimit(Context context) {
        // True means the limit is hit and the show must not go ahead.
        boolean result = AdMemoryLimitManager.getInstance().beforeShowLimitForMemory(context, mPlacementId);
        LogUtil.i(mPlacementId, () -> "beforeShowMemoryLimit = " + result);
        return result;
    }

    /**
     * Releases the cached {@code Context}; also called when the {@code Ad} is destroyed.
     */
    public void releaseContextSoftReference() {
        if (null != mContextSoftReference) {
            mContextSoftReference.clear();
            mContextSoftReference = null;
        }
    }

    /**
     * Set the {@code Context} used by the AD, held through a soft reference.
     * A null {@code Context} falls back to the Application Context.
     *
     * @param context
     */
    public void setContext(Context context) {
        // The old reference is cleared first, so a repeated setContext never leaves two references
        // alive.
        releaseContextSoftReference();
        if (context != null) {
            mContextSoftReference = new SoftReference<>(context);
        } else {
            // A null context is replaced by the platform's application context.
            mContextSoftReference = new SoftReference<>(getApplicationContext());
        }
    }

    /**
     * Getting Application Context
     *
     * @return Application Context
     */
    public Context getApplicationContext() {
        return BBAdPlatform.getInstance().getContext();
    }

    protected abstract T getAdLoadManager(Context context, String placementId, String scene);

    /**
     * set scene
     *
     * @param scene scene
     */
    public void setScene(String scene) {
        mScene = scene;
    }

    protected boolean checkMeetShowLimit(Activity activity, BBaseListener bBaseListener) {
        // Skips the container check, because checkContainer is false and no container is passed.
        return checkMeetShowLimit(activity, null, bBaseListener, false);
    }


    protected boolean checkMeetShowLimit(@Nullable Activity activity,
                                         @Nullable ViewGroup adContainer,
                                         @Nullable BBaseListener listener) {
        // Turns on the container check, so a null container fails unless the native bean check in
        // checkContainerValid allows it.
        return checkMeetShowLimit(activity, adContainer, null, listener, true);
    }

    @Override
    public BBaseAd clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the load manager, placement,
            // param and context reference with this ad. The catch branch is not reached through
            // this class, since it implements Cloneable.
            return (BBaseAd) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    protected boolean checkMeetShowLimit(@Nullable Activity activity,
                                         @Nullable ViewGroup adContainer,
                                         @Nullable BBaseListener listener,
                                         boolean checkContainer) {
        // Adds a null native bean, so a null container always fails when checkContainer is true.
        return checkMeetShowLimit(activity, adContainer, null, listener, checkContainer);
    }


    protected boolean checkMeetShowLimit(@Nullable Activity activity,
                                         @Nullable ViewGroup adContainer,
                                         @Nullable AdNativeBean adNativeBean,
                                         @Nullable BBaseListener listener,
                                         boolean checkContainer) {
        // Defaults to checking loaded state and to treating the check as a show call.
        return checkMeetShowLimit(activity, adContainer, adNativeBean, listener, checkContainer, true, true);
    }

    protected boolean checkMeetShowLimit(@Nullable Activity activity,
                                         @Nullable ViewGroup adContainer,
                                         @Nullable AdNativeBean adNativeBean,
                                         @Nullable BBaseListener listener,
                                         boolean checkContainer,
                                         boolean checkNull,
                                         boolean showCall) {
        // The checks run in order: activity, container, loaded, memory. The first failure sends
        // one onFail to a non-null listener and returns false.
        if (!checkActivityValid(activity, listener)) return false;
        // Example: valid activity, a null container, checkContainer true and a non-WEMEDIA bean
        // gives error "509" and false.
        if (checkContainer && adContainer == null) {
            if (!checkContainerValid(adNativeBean, listener)) {
                return false;
            }
        }
        // With checkNull false, the loaded check is skipped entirely.
        if (checkNull) {
            // A not-loaded ad reports "507" flagged as a render error.
            if (!isLoadedCheck(showCall)) {
                if (listener != null) {
                    AdError error = ErrorCode.getErrorCode("507");
                    error.setRenderError(true);
                    listener.onFail(error);
                }
                LogUtil.eP(mPlacementId, () -> "isLoaded is false");
                return false;
            }
        }
        // The activity is known to be non-null here, because checkActivityValid has already
        // passed.
        if (beforeShowMemoryLimit(activity)) {
            if (listener != null) {
                AdError error = ErrorCode.getErrorCode("512");
                error.setMemoryLimitError(true);
                listener.onFail(error);
            }
            return false;
        }

        // Reached only when every enabled check has passed.
        return true;
    }


    /**
     * Without a load manager the result is false; every result is logged with the show-call flag.
     */
    private boolean isLoadedCheck(boolean showCall) {
        boolean loaded = false;
        if (mAdLoadManager != null) {
            loaded = mAdLoadManager.isLoaded(showCall);
        }
        CommonSDKUtil.apiLog(mPlacementId, AdFormat.getFormatName(mAdPlacement), "is_loaded", "isLoaded:" + loaded + ",isShowCall:" + showCall, this);
        return loaded;
    }

    /**
     * A null activity reports "508"; a destroyed activity reports "511" together with the
     * activity's local class name. Both are flagged as render errors.
     */
    private boolean checkActivityValid(Activity activity, BBaseListener listener) {
        if (activity == null) {
            if (listener != null) {
                AdError error = ErrorCode.getErrorCode("508");
                error.setRenderError(true);
                listener.onFail(error);
            }
            LogUtil.eP(mPlacementId, () -> "activity is null");
            return false;
        }
        if (activity.isDestroyed()) {
            if (listener != null) {
                AdError error = ErrorCode.getErrorCode("511",
                        activity.getLocalClassName());
                error.setRenderError(true);
                listener.onFail(error);
            }
            LogUtil.eP(mPlacementId, () -> "activity is destroyed");
            return false;
        }
        return true;
    }

    /**
     * A missing container is accepted only for a native bean whose provider type is WEMEDIA; any
     * other case, including a null bean, reports "509".
     */
    private boolean checkContainerValid(AdNativeBean adNativeBean, BBaseListener listener) {
        // WEMEDIA native ads may be rendered without a container
        if(adNativeBean != null && adNativeBean.getAdProviderType() == AdProviderType.WEMEDIA){
            LogUtil.iP(mPlacementId, () -> "maybe isBaseNativeViewMode=false, container=null");
            return true;
        }else {
            if (listener != null) {
                AdError error = ErrorCode.getErrorCode("509");
                error.setRenderError(true);
                listener.onFail(error);
            }
            LogUtil.eP(mPlacementId, () -> "container is null");
            return false;
        }
    }


    protected void setShowHasCallback(boolean showHasCallback) {
        this.mShowHasCallback = showHasCallback;
    }

    /**
     * On the main thread the runnable's own result is returned.
     */
    protected boolean swichToMainThread(RunnableForBoolean runnable) {
        if (ThreadHelper.isMainThread()) {
            return runnable.run();
        } else {
            // Off the main thread the runnable is posted to the UI thread, its real result is
            // thrown away and false is returned at once.
            LogUtil.eP(mPlacementId, TAG, () -> "show not in mainThread，result is not precise");
            ThreadHelper.postUiThread(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            });
            return false;
        }
    }

    public interface RunnableForBoolean {
        boolean run();
    }

    /**
     * Runs the runnable at most once until setShowHasCallback(false) resets the flag. The flag is
     * set before running, so a runnable that calls back into this method does not run twice.
     */
    protected void runShowWhenHasNotCallback(Runnable runnable) {
        if (!mShowHasCallback) {
            mShowHasCallback = true;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    @Nullable
    public String getLastFailAppStatReason() {
        return mFailAppStatReason;
    }

    protected void cleanAppStatFailReason() {
        mFailAppStatReason = null;
    }

    /**
     * Maps the error code to a show-failure reason. For example, "507" from the loaded check maps
     * to LIMITED, and an unlisted code such as "508" maps to OTHER_CALLER_FAULT.
     */
    protected void failToAppStatReason(AdError error) {
        switch (error.getCode()) {
            case "501":
                mFailAppStatReason = StatConst.ShowFailReason.NOT_FILLED.toString();
                break;
            case "303":
            case "304":
            case "507":
                mFailAppStatReason = StatConst.ShowFailReason.LIMITED.toString();
                break;
            default:
                mFailAppStatReason = StatConst.ShowFailReason.OTHER_CALLER_FAULT.toString();
                break;
        }
    }

    /**
     * Returns null when bAdInfo, its unit, the cached bean, its helper or its tracking info is
     * missing.
     */
    protected AdTrackInfo getAdTrackInfo(BAdInfo bAdInfo) {
        AdCacheBean adCacheBean = null;
        if (bAdInfo != null && bAdInfo.getAdUnit() != null) {
            adCacheBean = getAdCacheBeanForTrack(bAdInfo.getAdUnit().unitId, bAdInfo.getAdUnit().getHybridType(), bAdInfo.getAdNativeBean());
        }
        if (adCacheBean == null || adCacheBean.getBaseHelper() == null || adCacheBean.getBaseHelper().getTrackingInfo() == null) {
            return null;
        }
        return adCacheBean.getBaseHelper().getTrackingInfo();
    }

    private AdCacheBean getAdCacheBeanForTrack(String unitId, int hybridType, AdNativeBean adNativeBean) {
        // Looks up the cache entry by placement, scene, unit id, hybrid type and native bean,
        // through a cache method named getTrackingInfoAndRemove.
        return AdCacheManager.getInstance().getTrackingInfoAndRemove(mPlacementId, mScene, unitId, hybridType, adNativeBean);
    }

    protected void handleAfterShow(AdTrackInfo adTrackInfo,
                                   AdPlacement.AdUnit adUnit,
                                   BAdInfo bAdInfo,
                                   MaterialInfoBean mMaterialInfoBeanBean) {
        // The material id is 0 when any link in the chain is null or the content's own id is 0.
        int finalMaterialID = bAdInfo != null
                && bAdInfo.getAdNativeBean() != null
                && bAdInfo.getAdNativeBean().getContent() != null
                && bAdInfo.getAdNativeBean().getContent().getMaterialId() != 0
                ? bAdInfo.getAdNativeBean().getContent().getMaterialId() : 0;
        LogUtil.iP(mPlacementId, () -> "handleAfterShow finalMaterialID ：" + finalMaterialID);
        // The clickable items are added right away on the calling thread; the rest of the
        // reporting is deferred.
        if (adTrackInfo != null) {
            AdStatManager.getInstance().addClickableItemsImmediatelyOnShow(adTrackInfo);
        }
        // Posted with a 2000 argument; the fail path below posts without one.
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                if (adTrackInfo != null) {
                    // A successful show resets the show-fail record for this placement and unit,
                    // while handleAfterShowFail saves one.
                    AdFailManager.getInstance(getApplicationContext()).resetSourceShowFail(adTrackInfo.getPlacementId(), adTrackInfo.getAdUnitId());
                    TrackingInfoUtil.fillTrackingInfoInHandleAfterAdSourceShow(getApplicationContext(),
                            adTrackInfo, finalMaterialID);
                    TrackingInfoUtil.setSourceDataWhenShow(adTrackInfo, adUnit);
                    // Passes type 5 and the material info bean; nothing is reported when
                    // adTrackInfo is null.
                    AdTrackManager.getInstance(getApplicationContext()).addAdTrackInfo(5, adTrackInfo, mMaterialInfoBeanBean);
                }
            }
        }, 2000);
    }


    protected void handleAfterShowFail(AdTrackInfo adTrackInfo,
                                       BAdInfo bAdInfo) {
        // The material id is computed the same way as in handleAfterShow, on the calling thread
        // before posting.
        int finalMaterialID = bAdInfo != null && bAdInfo.getAdNativeBean() != null && bAdInfo.getAdNativeBean().getContent() != null && bAdInfo.getAdNativeBean().getContent().getMaterialId() != 0 ? bAdInfo.getAdNativeBean().getContent().getMaterialId() : 0;
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                if (adTrackInfo != null) {
                    // Records the show failure under the tracking info's format, placement and
                    // unit.
                    AdFailManager.getInstance(getApplicationContext()).saveForSourceShowFail(adTrackInfo.getFormat(), adTrackInfo.getPlacementId(), adTrackInfo.getAdUnitId());
                    TrackingInfoUtil.fillTrackingInfoInHandleAfterAdSourceShow(getApplicationContext(), adTrackInfo, finalMaterialID);
                    // Reports through the error method with type 7, without material info.
                    AdTrackManager.getInstance(getApplicationContext()).addAdTrackInfoForError(7, adTrackInfo);
                }
            }
        });
    }

}

/*
 * Runs one request's waterfall: ad units are merged into a sorted list and tried one at a time
 * from mIndex, each through the subclass's loadAd with an inner LoadListener bound to that unit.
 * The first success is put into AdCacheManager, ends the loop and is reported to the callback
 * listener. A failure destroys that unit's param and moves on to the next unit. When the list runs
 * out, it reports 501 if client bidding has finished; if bidding is still pending it parks until
 * addBiddingToWallterFall restarts it. Show, close, pause and resume use the cached param picked
 * at show time, and destroy releases every param that was handed to loadAd.
 */
package com.ralbetec.jalnoren.ad.strategy.base;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.base.BaseAdEventListener;
import com.ralbetec.jalnoren.ad.core.internal.util.AdBusinessUtils;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.bean.AdCacheBean;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;
import com.ralbetec.jalnoren.ad.strategy.manager.AdCacheManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdEventManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementManager;
import com.ralbetec.jalnoren.ad.strategy.manager.AdTrackManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdFailManager;
import com.ralbetec.jalnoren.ad.strategy.type.rewardvideo.RewardVideoAdEventListener;
import com.ralbetec.jalnoren.ad.strategy.util.TrackingInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 一次请求的瀑布流：广告源按价格从高到低依次请求，第一个填充的结果放进缓存并回调，全部失败则回调 501。
 * 各广告形式的子类负责调用平台层的 load / show / close / destroy。
 */
public abstract class BaseMediationManager<P extends AdParam.Base> {
    protected static final String TAG = "SDK";
    protected final Context mApplicationContext;
    protected final Class<P> mParamClass;
    protected String mPlacementId;
    protected String mRequestId;
    protected String mScene;
    protected AdPlacement mAdPlacement;
    protected boolean mIsPreload;
    /**
     * When false, reaching the end of the waterfall parks the loop instead of reporting 501; the
     * default of true lets requests without client bidding end at once.
     */
    public volatile boolean isFinishC2sBidding = true;
    private com.ralbetec.jalnoren.ad.strategy.common.LoadListener mCallbackListener;
    private BaseAdLoadManager mBaseAdManager;
    /**
     * Entries before mIndex have already been tried; entries from mIndex on are pending and kept
     * sorted by insertByPrice.
     */
    private final List<AdPlacement.AdUnit> mWaterfall = new ArrayList<>();
    /**
     * Holds params passed to loadAd until a failure or a cancelled success removes them; a
     * successful param stays here, so destroy(Context) also releases the cached ad. It is
     * synchronized because load callbacks may arrive on other threads.
     */
    private final List<AdParam.Base> mLoadedParams = Collections.synchronizedList(new ArrayList<>());
    private int mIndex;
    private volatile boolean mStarted;
    /**
     * Set by the first success or when the list is exhausted; after that, loadNext and bidding
     * insertions do nothing.
     */
    private volatile boolean mFinishLoad;
    private volatile boolean mCancelReturnResult;
    /**
     * True only while the loop is parked at the end of the list, waiting for bidding results.
     */
    private boolean mWaitingBidding;
    /**
     * The param of the ad being shown; close, pause and resume do nothing while it is null.
     */
    private P mShowParam;

    public BaseMediationManager(Class<P> paramClass, Context context) {
        mParamClass = paramClass;
        // Keeps the application context so no Activity is retained; falls back to the platform's
        // context when none is given.
        mApplicationContext = context == null ? BBAdPlatform.getInstance().getContext() : context.getApplicationContext();
    }

    public void setCallbackListener(com.ralbetec.jalnoren.ad.strategy.common.LoadListener listener) {
        mCallbackListener = listener;
    }

    public void setBaseAdManager(BaseAdLoadManager baseAdManager) {
        mBaseAdManager = baseAdManager;
    }

    /**
     * Must run before the start methods, because loadNext reads the placement id, request id,
     * scene and preload flag.
     */
    public void init(String placementId, String requestId, AdPlacement adPlacement, boolean isPreload, String scene) {
        mPlacementId = placementId;
        mRequestId = requestId;
        mAdPlacement = adPlacement;
        mIsPreload = isPreload;
        mScene = scene;
    }

    /** 当前瀑布流（调试与测试用） */
    public synchronized List<AdPlacement.AdUnit> getWaterfall() {
        // Returns a copy, so callers cannot change the live list.
        return new ArrayList<>(mWaterfall);
    }

    /**
     * Re-sorts only the untried tail, using AdUnit's natural ordering, so tried entries keep their
     * positions and mIndex stays valid. Example: with [A,B,C] and mIndex 1, inserting [D] sorts
     * [B,C,D] and appends it after [A]. Callers must hold the lock on this.
     */
    private void insertByPrice(List<AdPlacement.AdUnit> units) {
        List<AdPlacement.AdUnit> rest = new ArrayList<>(mWaterfall.subList(mIndex, mWaterfall.size()));
        rest.addAll(units);
        Collections.sort(rest);
        while (mWaterfall.size() > mIndex) {
            mWaterfall.remove(mWaterfall.size() - 1);
        }
        mWaterfall.addAll(rest);
    }

    /** 服务端竞价的广告源：本 SDK 不做服务端竞价，按配置价格排进瀑布流 */
    public void startToRequestHBAd(AdPlacement adPlacement, List<AdPlacement.AdUnit> s2sList, List<AdPlacement.AdUnit> noBiddingList) {
        synchronized (this) {
            // Server-bidding units are only merged into the pending tail here.
            insertByPrice(s2sList);
        }
        // When noBiddingList has entries, this call only merges and does not start loading.
        if (noBiddingList == null || noBiddingList.isEmpty()) {
            startToRequestAd(mPlacementId, adPlacement, new ArrayList<>());
        }
    }

    public void startToRequestAd(String placementId, AdPlacement adPlacement, List<AdPlacement.AdUnit> adUnitList) {
        synchronized (this) {
            insertByPrice(adUnitList);
            // Marks the loop as started so a later bidding result may restart it.
            mStarted = true;
        }
        // Called outside the lock because it calls into the platform layer and into listeners.
        loadNext();
    }

    /** 客户端竞价成功的广告源按出价插进剩余的瀑布流 */
    public void addBiddingToWallterFall(List<AdPlacement.AdUnit> units) {
        boolean restart;
        synchronized (this) {
            // Bidding results that arrive after the request finished are dropped.
            if (mFinishLoad) {
                return;
            }
            // Restarts only a loop that started and parked at the end of the list; a loop still
            // running picks up the new units on its next step.
            restart = mStarted && mWaitingBidding;
            mWaitingBidding = false;
            insertByPrice(units);
        }
        if (restart) {
            loadNext();
        }
    }

    @SuppressWarnings("unchecked")
    private void loadNext() {
        // After a cancel or destroy, no further units are requested.
        if (mCancelReturnResult) {
            return;
        }
        AdPlacement.AdUnit unit;
        int index;
        synchronized (this) {
            if (mFinishLoad) {
                return;
            }
            if (mIndex >= mWaterfall.size()) {
                // Bidding is still pending, so the loop parks rather than failing.
                if (!isFinishC2sBidding) {
                    mWaitingBidding = true;
                    return;
                }
                // Marked finished before reporting, so no later call can start another load or add
                // units.
                mFinishLoad = true;
                unit = null;
            } else {
                // Takes the unit and advances the index under the lock, so concurrent calls never
                // get the same unit.
                unit = mWaterfall.get(mIndex++);
            }
            // The 1-based position of the unit just taken, because mIndex has already advanced:
            // the first unit gets 1.
            index = mIndex;
        }
        if (unit == null) {
            // Records a placement-level request failure before reporting no fill.
            AdFailManager.getInstance(mApplicationContext).saveForPlacementRequestFail(mPlacementId);
            if (mCallbackListener != null) {
                mCallbackListener.onFail(ErrorCode.getErrorCode("501"));
            }
            return;
        }
        AdParam.Base origin = AdPlacementManager.getInstance().getAdParam(mPlacementId, mScene);
        AdParam.Base param = AdBusinessUtils.getParamFromAdUnit(mPlacementId, origin, unit);
        // A unit whose param cannot be built, or is not this manager's ad type, is skipped by
        // recursing to the next unit.
        if (param == null || !mParamClass.isInstance(param)) {
            loadNext();
            return;
        }
        AdTrackInfo trackInfo = TrackingInfoUtil.initTrackingInfo(mRequestId, mPlacementId, mAdPlacement, unit.getAdProviderType(),
                mScene, index, mIsPreload, unit.getHybridType(), unit);
        LogUtil.iP(mPlacementId, TAG, () -> "waterfall request " + index + "/" + mWaterfall.size() + " " + unit);
        // The listener captures this unit, its param and its tracking info, so its result is tied
        // to this attempt.
        loadAd(mApplicationContext, param, new LoadListener(unit, param, trackInfo));
    }

    /** 子类先调用它，再请求平台层 */
    public void loadAd(Context context, AdParam.Base param, LoadListener loadListener) {
        // Subclasses call this before the platform request: it records the param for destroy and
        // logs tracking event type 1.
        mLoadedParams.add(param);
        AdTrackManager.getInstance(mApplicationContext).addAdTrackInfoForError(1, loadListener.trackInfo);
    }

    public void notifyCancelReturnResult() {
        // Stops the loop. A later success then destroys its ad instead of caching it.
        mCancelReturnResult = true;
    }

    public boolean hasFinishLoad() {
        return mFinishLoad;
    }

    private AdCacheBean getCache() {
        // Looks in the shared cache, which returns the highest-priced ad for this placement and
        // scene, not only ads this instance loaded.
        return AdCacheManager.getInstance().getCache(mPlacementId, mScene);
    }

    @SuppressWarnings("unchecked")
    public boolean isLoaded(boolean isNeedAutoLoad) {
        AdCacheBean cache = getCache();
        // True only when the best cached ad has this manager's param type and the subclass reports
        // it loaded.
        return cache != null && mParamClass.isInstance(cache.getParam()) && isLoaded((P) cache.getParam());
    }

    public BAdInfo getAvailableBAdInfo() {
        AdCacheBean cache = getCache();
        // Copies the native bean list, so the returned info does not share the cache's list.
        return cache == null ? null : new BAdInfo(cache.getAdUnit(), new ArrayList<>(cache.getAdNativeBeans()));
    }

    @SuppressWarnings("unchecked")
    public boolean show(Activity activity, BaseAdEventListener listener) {
        AdCacheBean cache = getCache();
        if (cache == null || !mParamClass.isInstance(cache.getParam())) {
            LogUtil.eP(mPlacementId, TAG, () -> "show no cache");
            return false;
        }
        // Remembered for close, pause and resume; the cache entry itself is not removed here.
        mShowParam = (P) cache.getParam();
        List<AdNativeBean> beans = cache.getAdNativeBeans();
        // Passes the first native bean, or null when the list is null or empty.
        return show(activity, mShowParam, listener, beans == null || beans.isEmpty() ? null : beans.get(0));
    }

    protected void clearShowParam() {
        mShowParam = null;
    }

    public void close(Context context) {
        if (mShowParam != null) {
            close(context, mShowParam);
        }
    }

    public void close(Context context, AdNativeBean adNativeBean) {
        // Closes the currently shown param, the same as close(Context).
        close(context);
    }

    public void pause(Activity activity) {
        if (mShowParam != null) {
            BBAdPlatform.getInstance().pause(activity, mShowParam);
        }
    }

    public void resume(Activity activity) {
        if (mShowParam != null) {
            BBAdPlatform.getInstance().resume(activity, mShowParam);
        }
    }

    @SuppressWarnings("unchecked")
    public void destroy(Context context) {
        // Set first, so loads that finish after this destroy themselves instead of filling the
        // cache.
        mCancelReturnResult = true;
        List<AdParam.Base> params;
        // Copies and clears under the list's lock, so listeners removing entries at the same time
        // cannot conflict with the copy.
        synchronized (mLoadedParams) {
            params = new ArrayList<>(mLoadedParams);
            mLoadedParams.clear();
        }
        for (AdParam.Base param : params) {
            // Params of another type are dropped without a subclass destroy.
            if (mParamClass.isInstance(param)) {
                destroy(context, (P) param);
            }
        }
    }

    /**
     * Subclass closes the platform ad behind this param.
     */
    protected abstract void close(Context context, P param);

    /**
     * Subclass releases the platform ad behind this param.
     */
    public abstract void destroy(Context context, P param);

    /**
     * Subclass reports whether the platform ad for this param is ready to show.
     */
    protected abstract boolean isLoaded(P param);

    /**
     * Subclass shows the ad and returns whether showing started; adNativeBean may be null.
     */
    protected abstract boolean show(Activity activity, P param, BaseAdEventListener listener, AdNativeBean adNativeBean);

    /**
     * 一个广告源的加载结果。
     */
    public class LoadListener {
        private final AdPlacement.AdUnit unit;
        private final AdParam.Base param;
        private final AdTrackInfo trackInfo;
        /**
         * Only the first outcome counts; a repeated or second callback is ignored.
         */
        private boolean done;

        LoadListener(AdPlacement.AdUnit unit, AdParam.Base param, AdTrackInfo trackInfo) {
            this.unit = unit;
            this.param = param;
            this.trackInfo = trackInfo;
        }

        @SuppressWarnings("unchecked")
        public void onLoad(AdParam.Base loadedParam, List<AdNativeBean> adList) {
            synchronized (this) {
                if (done) {
                    return;
                }
                done = true;
            }
            // The request was cancelled: the ad is released rather than cached or reported.
            if (mCancelReturnResult) {
                mLoadedParams.remove(param);
                destroy(mApplicationContext, (P) param);
                return;
            }
            // The helper gets the tracking info and unit of this attempt before the ad is cached.
            BaseHelper helper = BBAdPlatform.getInstance().getBaseHelper(mApplicationContext, param);
            if (helper != null) {
                helper.setTrackingInfo(trackInfo);
                helper.setAdUnit(unit);
            }
            AdCacheManager.getInstance().putCache(mPlacementId, mScene,
                    new AdCacheBean(unit, param, adList == null ? new ArrayList<>() : new ArrayList<>(adList), helper));
            // Ends the waterfall, so pending units are not requested and late bidding results are
            // dropped.
            mFinishLoad = true;
            if (mBaseAdManager != null) {
                mBaseAdManager.setLoaded();
            }
            // Logs tracking event type 2 for the loaded unit.
            AdTrackManager.getInstance(mApplicationContext).addAdTrackInfoForError(2, trackInfo);
            if (mCallbackListener != null) {
                mCallbackListener.onLoad(param, unit, adList);
            }
        }

        @SuppressWarnings("unchecked")
        public void onFail(AdError error) {
            synchronized (this) {
                if (done) {
                    return;
                }
                done = true;
            }
            // Counts the failure against this source before the failure event is sent.
            AdFailManager.getInstance(mApplicationContext).saveForSourceRequestFail(mPlacementId, unit.getUnitId());
            AdEventManager.onAdsourceLoadFail(trackInfo, unit, mIndex, 9, error, 0);
            mLoadedParams.remove(param);
            // The failed param is released here, so destroy(Context) will not see it again.
            destroy(mApplicationContext, (P) param);
            // Moves on to the next pending unit, which may park the loop or report 501.
            loadNext();
        }

        /** 已展示，激励视频可以预加载下一条 */
        public void onAllowLoadNextAdFromAfterShowCheck(BaseAdEventListener listener) {
            // Only reward video listeners receive this notice; any other listener is ignored.
            if (listener instanceof RewardVideoAdEventListener) {
                ((RewardVideoAdEventListener) listener).onAllowLoadNextAd();
            }
        }
    }
}

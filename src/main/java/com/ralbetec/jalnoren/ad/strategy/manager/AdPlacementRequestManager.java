/*
 * Fetches the full placement configuration from the ad server on a worker thread and keeps it in
 * an in-memory map by placement id. The last successful response is saved to shared preferences so
 * it can be read back later. The map can also be seeded from that saved copy or from a bundled
 * assets file, and every source goes through putAll, which replaces the whole map. After a
 * successful fetch, registered observers are posted to the UI thread. mHasReturnResult becomes
 * true once any fetch finishes, whether it succeeded or failed.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.JsonUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.StackTraceUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.ad.strategy.api.BPlacementConfig;
import com.ralbetec.jalnoren.ad.strategy.common.ErrorCode;
import com.ralbetec.jalnoren.ad.strategy.server.NetApi;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 向广告服务器请求全部广告位配置，缓存在内存与本地（上一次成功的结果），并通知等待配置的广告对象。
 */
public class AdPlacementRequestManager {
    private static final String SP_NAME = "babybusadsdk";
    private static final String SP_KEY = "AD_ALL_PLACEMENT";
    /**
     * Volatile, so double-checked locking in getInstance publishes a fully constructed instance to
     * other threads.
     */
    private static volatile AdPlacementRequestManager sInstance;
    private final Context mContext;
    private final ConcurrentHashMap<String, AdPlacement> mPlacements = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so the success loop in getAds can iterate while observers are added or
     * removed from other threads.
     */
    private final List<Runnable> mObservers = new CopyOnWriteArrayList<>();
    /**
     * Set on every outcome of getAds and never cleared here, so it tells whether a first answer
     * has arrived, not whether the answer was good.
     */
    private volatile boolean mHasReturnResult;

    private AdPlacementRequestManager(Context context) {
        // The application context is stored so the singleton does not hold on to whatever context
        // the first caller passed.
        mContext = context.getApplicationContext();
    }

    public static AdPlacementRequestManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdPlacementRequestManager.class) {
                if (sInstance == null) {
                    sInstance = new AdPlacementRequestManager(context);
                }
            }
        }
        return sInstance;
    }

    public boolean isHasReturnResult() {
        return mHasReturnResult;
    }

    public void addObserver(Runnable observer) {
        if (observer != null) {
            mObservers.add(observer);
        }
    }

    public void deleteObserver(Runnable observer) {
        mObservers.remove(observer);
    }

    /**
     * Returns the live map, not a copy, so changes made through it are seen by every other reader.
     */
    public ConcurrentHashMap<String, AdPlacement> getAdPlacementHashMap() {
        return mPlacements;
    }

    public AdPlacement getAdPlacementInCache(String placementId) {
        return placementId == null ? null : mPlacements.get(placementId);
    }

    /** 上一次成功拉取的配置，读出后放进内存缓存 */
    public AdAllPlacement getAdAllPlacementFromSP() {
        String json = SPUtil.getString(mContext, SP_NAME, SP_KEY, null);
        // An empty or missing string yields null, and putAll ignores null, so the cache is left
        // unchanged.
        AdAllPlacement all = TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, AdAllPlacement.class);
        putAll(all);
        return all;
    }

    /** 包内置的默认配置 assets/ad_placement.json（可选） */
    public AdAllPlacement getAdAllPlacementFromAssets() {
        try (InputStream in = mContext.getAssets().open("ad_placement.json")) {
            byte[] data = new byte[in.available()];
            int read = in.read(data);
            // Only the bytes actually read are decoded. A -1 from read is clamped to 0, which
            // gives an empty string.
            AdAllPlacement all = JsonUtil.fromJson(new String(data, 0, Math.max(read, 0), StandardCharsets.UTF_8), AdAllPlacement.class);
            putAll(all);
            return all;
        } catch (Exception e) {
            // Any exception, such as a missing asset, returns null and leaves the cache unchanged.
            return null;
        }
    }

    /**
     * Builds the new set first, adds it, then drops every key not in it, so the map ends equal to
     * the new config rather than a merge. Example: the map holds {1,2} and the new config has
     * {2,3}; putAll gives {1,2,3}, then retainAll gives {2,3}. Placements with a null id are left
     * out, and an empty list clears the map. Each unit is stamped with its parent's placement id.
     */
    private void putAll(AdAllPlacement all) {
        if (all == null || all.getPlaces() == null) {
            return;
        }
        Map<String, AdPlacement> fresh = new HashMap<>();
        for (AdPlacement placement : all.getPlaces()) {
            if (placement != null && placement.getPlacementId() != null) {
                if (placement.getAdUnitList() != null) {
                    for (AdPlacement.AdUnit unit : placement.getAdUnitList()) {
                        unit.setPlacementId(placement.getPlacementId());
                    }
                }
                fresh.put(placement.getPlacementId(), placement);
            }
        }
        mPlacements.putAll(fresh);
        mPlacements.keySet().retainAll(fresh.keySet());
    }

    /**
     * 可用广告位（有广告源）与没有广告源的广告位。
     */
    public Pair<Map<Integer, BPlacementConfig>, Map<Integer, BPlacementConfig>> getAvailablePlacementIdList(AdAllPlacement all) {
        // TreeMap keeps both results sorted by numeric placement id.
        Map<Integer, BPlacementConfig> available = new TreeMap<>();
        Map<Integer, BPlacementConfig> unavailable = new TreeMap<>();
        if (all != null && all.getPlaces() != null) {
            for (AdPlacement placement : all.getPlaces()) {
                try {
                    // A null entry or a non-numeric id throws here and is only printed, so that
                    // placement is left out of both maps. For example, "12a" is skipped and "012"
                    // lands under 12.
                    int id = Integer.parseInt(placement.getPlacementId());
                    BPlacementConfig config = new BPlacementConfig(placement);
                    (config.isEmptyAdSource ? unavailable : available).put(id, config);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new Pair<>(available, unavailable);
    }

    /**
     * 在工作线程请求配置，结果回调也在工作线程。
     */
    public void getAds(PlacementLoadListener listener, IThirdAnalyticsEventRecorder eventRecorder) {
        ThreadHelper.postWorkThread(() -> {
            AdConfig adConfig = BBAdPlatform.getInstance().getAdConfig();
            Map<String, Object> params = new HashMap<>();
            params.put("productId", adConfig.getProductId());
            params.put("channel", adConfig.getChannel());
            params.put("isDebug", adConfig.isDebug());
            params.put("limitThirdAd", adConfig.isLimitThirdAd());
            if (eventRecorder != null) {
                eventRecorder.logEvent("ad_config_request");
            }
            AdAllPlacement all;
            try {
                all = NetApi.get().getAds(params);
            } catch (Exception e) {
                LogUtil.e(() -> "getAds fail", e);
                // A network exception still counts as an answer. The flag is set before the
                // listener runs, and neither the cache nor the saved copy is touched.
                mHasReturnResult = true;
                AdError error = ErrorCode.getErrorCode("100", "getAds", StackTraceUtil.getString(e));
                if (listener != null) {
                    listener.fail(error);
                }
                return;
            }
            // A response without a place list is reported as error 504, and the previous cache and
            // saved copy are kept.
            if (all == null || all.getPlaces() == null) {
                mHasReturnResult = true;
                if (listener != null) {
                    listener.fail(ErrorCode.getErrorCode("504"));
                }
                return;
            }
            // The order is cache, then saved copy, then flag, then observers. Observers posted to
            // the UI thread and the listener therefore both find the new placements in the map.
            putAll(all);
            SPUtil.putString(mContext, SP_NAME, SP_KEY, JsonUtil.toJson(all));
            mHasReturnResult = true;
            for (Runnable observer : mObservers) {
                ThreadHelper.postUiThread(observer);
            }
            if (eventRecorder != null) {
                eventRecorder.logEvent("ad_config_success");
            }
            if (listener != null) {
                listener.success(all);
            }
        });
    }

    /**
     * overTimeSuccess has an empty default, so subclasses must implement only success and fail;
     * getAds calls only those two.
     */
    public abstract static class PlacementLoadListener {
        public abstract void success(AdAllPlacement adAllPlacement);

        public void overTimeSuccess(AdAllPlacement adAllPlacement) {
        }

        public abstract void fail(AdError adError);
    }
}

/*
 * Keeps three in-memory registries keyed by placement id plus scene: the placement config, the
 * request parameters and the load manager serving that pair. Each map is a ConcurrentHashMap, so
 * threads can read and replace entries without extra locking. Each add ignores a null value, and
 * each remove touches only the one map named by the method.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.strategy.base.BaseAdLoadManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告位 + 场景下当前的广告位配置、请求参数和加载管理器。
 */
public class AdPlacementManager {
    private static final AdPlacementManager INSTANCE = new AdPlacementManager();
    private final Map<String, AdPlacement> mPlacements = new ConcurrentHashMap<>();
    private final Map<String, AdParam.Base> mParams = new ConcurrentHashMap<>();
    private final Map<String, BaseAdLoadManager> mManagers = new ConcurrentHashMap<>();

    public static AdPlacementManager getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the composite key. A null scene becomes empty, so ("12", null) and ("12", "") both
     * map to "12|" and share the same entries.
     */
    private static String key(String placementId, String scene) {
        return placementId + "|" + (scene == null ? "" : scene);
    }

    public AdPlacement getAdPlacement(String placementId, String scene) {
        return mPlacements.get(key(placementId, scene));
    }

    public void addAdPlacement(String placementId, String scene, AdPlacement placement) {
        // Null values are skipped because ConcurrentHashMap rejects them.
        if (placement != null) {
            mPlacements.put(key(placementId, scene), placement);
        }
    }

    public void removeAdPlacement(String placementId, String scene) {
        mPlacements.remove(key(placementId, scene));
    }

    public AdParam.Base getAdParam(String placementId, String scene) {
        return mParams.get(key(placementId, scene));
    }

    public void addAdParam(String placementId, String scene, AdParam.Base param) {
        if (param != null) {
            mParams.put(key(placementId, scene), param);
        }
    }

    /**
     * Differs from addAdParam only in skipping a null placement id, which would otherwise be
     * stored under a key like "null|scene".
     */
    public void updateAdParam(String placementId, String scene, AdParam.Base param) {
        if (placementId != null) {
            addAdParam(placementId, scene, param);
        }
    }

    public void removeAdParam(String placementId, String scene) {
        mParams.remove(key(placementId, scene));
    }

    public BaseAdLoadManager getAdManager(String placementId, String scene) {
        return mManagers.get(key(placementId, scene));
    }

    public void addAdManager(String placementId, String scene, BaseAdLoadManager manager) {
        if (manager != null) {
            mManagers.put(key(placementId, scene), manager);
        }
    }

    public void removeAdManager(String placementId, String scene) {
        mManagers.remove(key(placementId, scene));
    }
}

/*
 * Remembers, per placement id, the most recently registered ad object through a weak reference, so
 * the registry does not keep ads alive. Adding under the same id replaces the earlier entry. A
 * lookup returns null when nothing was added or the ad has been garbage collected.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import com.ralbetec.jalnoren.ad.strategy.base.BBaseAd;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 每个广告位最近创建的广告对象（弱引用），配置到达时据此更新它的广告位。
 */
public class AdPlacementRequestObjectManager {
    private static final AdPlacementRequestObjectManager INSTANCE = new AdPlacementRequestObjectManager();
    private final Map<String, WeakReference<BBaseAd>> mObjects = new ConcurrentHashMap<>();

    public static AdPlacementRequestObjectManager getInstance() {
        return INSTANCE;
    }

    public void addAdPlacementObject(String placementId, BBaseAd ad) {
        if (placementId != null && ad != null) {
            mObjects.put(placementId, new WeakReference<>(ad));
        }
    }

    public BBaseAd getAdPlacementObject(String placementId) {
        WeakReference<BBaseAd> ref = placementId == null ? null : mObjects.get(placementId);
        return ref == null ? null : ref.get();
    }
}

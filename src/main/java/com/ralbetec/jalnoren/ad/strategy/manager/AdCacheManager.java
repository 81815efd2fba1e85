/*
 * Process-wide cache of loaded, unshown ads. It is grouped by placement and scene, with one entry
 * per unit id and hybrid type inside each group. Reads return the highest-priced entry, breaking
 * ties in favour of the older one. Entries leave only through getTrackingInfoAndRemove or when a
 * whole group is cleared.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.strategy.bean.AdCacheBean;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 已加载、未展示的广告缓存，按广告位 + 场景分组，组内按广告源区分。
 * 取缓存时给出价格最高的一条；展示时（取统计信息）移除。
 */
public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();
    /**
     * The outer map is keyed by group string; each inner concurrent map is keyed by unit id and
     * hybrid type.
     */
    private final Map<String, ConcurrentHashMap<Key, AdCacheBean>> mCache = new ConcurrentHashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    private static String group(String placementId, String scene) {
        // A null scene becomes empty, so ("p1", null) and ("p1", "") both map to "p1|" and share
        // one group.
        return placementId + "|" + (scene == null ? "" : scene);
    }

    public void putCache(String placementId, String scene, AdCacheBean bean) {
        // Beans without a unit are ignored, since the key is built from the unit.
        if (bean == null || bean.getAdUnit() == null) {
            return;
        }
        // A second load of the same unit id and hybrid type replaces the earlier entry.
        getCacheAdCacheBeanMap(placementId, scene).put(new Key(bean.getAdUnit().getUnitId(), bean.getAdUnit().getHybridType()), bean);
    }

    public ConcurrentHashMap<Key, AdCacheBean> getCacheAdCacheBeanMap(String placementId, String scene) {
        // Creates an empty group on first use, including on plain reads.
        return mCache.computeIfAbsent(group(placementId, scene), k -> new ConcurrentHashMap<>());
    }

    public AdCacheBean getCache(String placementId, String scene) {
        AdCacheBean best = null;
        for (AdCacheBean bean : getCacheAdCacheBeanMap(placementId, scene).values()) {
            // Picks the higher price, or the older load time when prices are equal: with prices 5
            // and 8, the 8 wins; with two entries at 8, the earlier one wins. Returns null for an
            // empty group.
            if (best == null || bean.getAdUnit().getPrice() > best.getAdUnit().getPrice()
                    || (bean.getAdUnit().getPrice() == best.getAdUnit().getPrice() && bean.getLoadTime() < best.getLoadTime())) {
                best = bean;
            }
        }
        return best;
    }

    public AdCacheBean getTrackingInfoAndRemove(String placementId, String scene, String unitId, int hybridType, AdNativeBean adNativeBean) {
        // Removes and returns only the entry matching unit id and hybrid type, or null when none
        // matches.
        return getCacheAdCacheBeanMap(placementId, scene).remove(new Key(unitId, hybridType));
    }

    public void clearCache(String placementId, String scene) {
        // Drops the whole group for this placement and scene.
        mCache.remove(group(placementId, scene));
    }

    public static class Key {
        private final String unitId;
        private final int hybridType;

        public Key(String unitId, int hybridType) {
            this.unitId = unitId;
            this.hybridType = hybridType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Key)) {
                return false;
            }
            Key key = (Key) o;
            // Two keys are equal when both the hybrid type and the unit id match, and hashCode
            // uses the same two fields.
            return hybridType == key.hybridType && Objects.equals(unitId, key.unitId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(unitId, hybridType);
        }
    }
}

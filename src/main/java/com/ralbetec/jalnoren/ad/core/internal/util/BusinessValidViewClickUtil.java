/*
 * Keeps the latest click time for each placement id in a concurrent map, so different threads can
 * record and read times without extra locking.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录各广告位最近一次有效点击的时间。
 */
public class BusinessValidViewClickUtil {
    public static final BusinessValidViewClickUtil INSTANCE = new BusinessValidViewClickUtil();
    private final Map<String, Long> lastClickTime = new ConcurrentHashMap<>();

    /**
     * Null ids are ignored, because ConcurrentHashMap rejects null keys.
     */
    public void validViewClick(String placementId) {
        if (placementId != null) {
            lastClickTime.put(placementId, System.currentTimeMillis());
        }
    }

    /**
     * Returns 0 for a null or never-clicked placement, and otherwise the epoch milliseconds of the
     * last click.
     */
    public long getLastClickTime(String placementId) {
        Long time = placementId == null ? null : lastClickTime.get(placementId);
        return time == null ? 0 : time;
    }
}

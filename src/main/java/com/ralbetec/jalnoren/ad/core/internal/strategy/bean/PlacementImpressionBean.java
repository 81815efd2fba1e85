/*
 * Holds impression counters for one placement, plus a map from unit id to the counters of each ad
 * source.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告位当天 / 当前小时的展示次数，以及每个广告源的展示次数。
 */
public class PlacementImpressionBean {
    public int dayShowCount;
    public int hourShowCount;
    public Map<String, AdSourceImpressionInfo> adSourceImpressions = new HashMap<>();

    /**
     * Returns null both for a null unit id and for a unit with no entry, because HashMap.get gives
     * null on a miss.
     */
    public AdSourceImpressionInfo getAdSourceImpressInfo(String unitId) {
        return unitId == null ? null : adSourceImpressions.get(unitId);
    }

    public static class AdSourceImpressionInfo {
        public int dayShowCount;
        public int hourShowCount;
    }
}

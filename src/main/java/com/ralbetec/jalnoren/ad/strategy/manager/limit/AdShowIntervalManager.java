/*
 * Stores the last show time per placement and per unit in shared preferences, and answers how long
 * the minimum gap between shows still has to run. Placement checks take the interval from the
 * caller, while unit checks take it from the unit's own config.
 */
package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

/**
 * 广告位 / 广告源两次展示之间的最短间隔（showIntervalLimitMs）。
 */
public class AdShowIntervalManager {
    private static final AdShowIntervalManager INSTANCE = new AdShowIntervalManager();

    public static AdShowIntervalManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences("jalnoren_ad_show_time", Context.MODE_PRIVATE);
    }

    public void recordShow(Context context, String placementId, String unitId) {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = sp(context).edit().putLong("p_" + placementId, now);
        if (unitId != null) {
            editor.putLong("u_" + placementId + "_" + unitId, now);
        }
        // commit writes synchronously, so an interval check right after a show sees the new time.
        editor.commit();
    }

    /** 距离间隔结束还有多少毫秒，0 表示可以展示 */
    public long getRestShowInterval(Context context, String placementId, long intervalMs) {
        if (intervalMs <= 0) {
            return 0;
        }
        long last = sp(context).getLong("p_" + placementId, 0);
        long rest = last + intervalMs - System.currentTimeMillis();
        // A stored 0 means never shown. Example: last show at 10000, interval 3000, now 12000
        // gives rest 1000; at 14000 rest is negative and 0 is returned.
        return last == 0 || rest < 0 ? 0 : rest;
    }

    public boolean isPlacementInShowInterval(Context context, String placementId, long intervalMs) {
        return getRestShowInterval(context, placementId, intervalMs) > 0;
    }

    public boolean isAdUnitInShowInterval(Context context, String placementId, AdPlacement.AdUnit adUnit) {
        // A null unit or a non-positive interval never blocks.
        if (adUnit == null || adUnit.getShowIntervalLimitMs() <= 0) {
            return false;
        }
        long last = sp(context).getLong("u_" + placementId + "_" + adUnit.getUnitId(), 0);
        // The same rule as above, keyed by placement and unit id; a unit is blocked only while
        // fewer than its interval's milliseconds have passed since its last show.
        return last != 0 && System.currentTimeMillis() - last < adUnit.getShowIntervalLimitMs();
    }
}

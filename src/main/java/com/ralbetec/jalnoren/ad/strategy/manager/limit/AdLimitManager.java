/*
 * Counts shows for the daily and hourly caps in shared preferences, per placement and per ad unit.
 * The day or hour stamp is part of each key, so counts for a new day or hour start at zero.
 * recordShow writes all counters in one commit, then rereads them into a per-placement cache, so
 * cached reads reflect the latest show. A set per placement remembers which units have been shown,
 * and reads use it to collect the per-unit counts. A delayed cleanup drops day and hour counters
 * from earlier days.
 */
package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.PlacementImpressionBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告位与广告源的展示次数（当天、当前小时），用于 capsByDay / capsByHour 频控。
 */
public class AdLimitManager {
    private static volatile AdLimitManager sInstance;
    private final SharedPreferences mSp;
    /**
     * Keyed by placement id only, and refreshed each time getPlacementImpressionInfo or recordShow
     * runs.
     */
    private final Map<String, PlacementImpressionBean> mCache = new ConcurrentHashMap<>();

    private AdLimitManager(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences("jalnoren_ad_impression", Context.MODE_PRIVATE);
    }

    public static AdLimitManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdLimitManager.class) {
                if (sInstance == null) {
                    sInstance = new AdLimitManager(context);
                }
            }
        }
        return sInstance;
    }

    private static String day() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static String hour() {
        return new SimpleDateFormat("yyyyMMddHH", Locale.US).format(new Date());
    }

    /** 读出当前的展示次数并刷新缓存 */
    public PlacementImpressionBean getPlacementImpressionInfo(String placementId) {
        PlacementImpressionBean bean = new PlacementImpressionBean();
        String day = day();
        String hour = hour();
        bean.dayShowCount = mSp.getInt("d_" + day + "_" + placementId, 0);
        bean.hourShowCount = mSp.getInt("h_" + hour + "_" + placementId, 0);
        // Only units listed in the units_ set get an entry, so a unit never shown has no entry in
        // adSourceImpressions.
        for (String unitId : mSp.getStringSet("units_" + placementId, new HashSet<>())) {
            PlacementImpressionBean.AdSourceImpressionInfo info = new PlacementImpressionBean.AdSourceImpressionInfo();
            info.dayShowCount = mSp.getInt("d_" + day + "_" + placementId + "_" + unitId, 0);
            info.hourShowCount = mSp.getInt("h_" + hour + "_" + placementId + "_" + unitId, 0);
            bean.adSourceImpressions.put(unitId, info);
        }
        if (placementId != null) {
            mCache.put(placementId, bean);
        }
        return bean;
    }

    public PlacementImpressionBean getPlacementImpressionInfoFromCache(String placementId) {
        PlacementImpressionBean bean = placementId == null ? null : mCache.get(placementId);
        return bean != null ? bean : getPlacementImpressionInfo(placementId);
    }

    /** 记一次展示 */
    public synchronized void recordShow(String placementId, String unitId) {
        if (placementId == null) {
            return;
        }
        String day = day();
        String hour = hour();
        SharedPreferences.Editor editor = mSp.edit();
        increase(editor, "d_" + day + "_" + placementId);
        increase(editor, "h_" + hour + "_" + placementId);
        if (unitId != null) {
            // The set is copied before adding because SharedPreferences does not allow editing the
            // set it returns.
            Set<String> units = new HashSet<>(mSp.getStringSet("units_" + placementId, new HashSet<>()));
            units.add(unitId);
            editor.putStringSet("units_" + placementId, units);
            // Example: the first show of unit u on placement 7 turns d_<day>_7 and h_<hour>_7 from
            // 0 to 1, and creates d_<day>_7_u and h_<hour>_7_u at 1.
            increase(editor, "d_" + day + "_" + placementId + "_" + unitId);
            increase(editor, "h_" + hour + "_" + placementId + "_" + unitId);
        }
        // commit writes synchronously before returning; the reread below then refreshes the cache
        // with the new counts.
        editor.commit();
        getPlacementImpressionInfo(placementId);
    }

    /**
     * Reads the stored value, not pending edits in editor. That is enough because recordShow
     * raises each key only once per call.
     */
    private void increase(SharedPreferences.Editor editor, String key) {
        editor.putInt(key, mSp.getInt(key, 0) + 1);
    }

    /** delayMillis 后在工作线程删掉不是今天的计数 */
    public void cleanUseLessData(long delayMillis) {
        ThreadHelper.postWorkThread(() -> {
            String day = day();
            SharedPreferences.Editor editor = mSp.edit();
            for (String key : mSp.getAll().keySet()) {
                // After the two-character prefix, day keys start with the day stamp and hour keys
                // with the hour stamp, which itself begins with the day. Both kinds from today are
                // therefore kept and older ones removed. units_ keys match neither prefix and are
                // kept.
                if ((key.startsWith("d_") || key.startsWith("h_")) && !key.substring(2).startsWith(day)) {
                    editor.remove(key);
                }
            }
            editor.apply();
        }, delayMillis);
    }
}

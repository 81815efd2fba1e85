/*
 * Counts failures per clock hour in shared preferences. There are three counts: whole-placement
 * request failures, per-unit request failures and per-unit show failures. Each is stored under a
 * key made of a three-character prefix, the hour stamp and the ids. Reads build a FailBean from
 * the current hour's keys. The placement-only read also caches the bean for that hour, and the
 * cache is refreshed after each placement failure. A delayed cleanup deletes keys from earlier
 * hours.
 */
package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.FailBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 当前小时内的请求失败与展示失败次数（requestFailureLimitHour / showFailureLimitHour）。
 */
public class AdFailManager {
    private static volatile AdFailManager sInstance;
    private final SharedPreferences mSp;
    private final Map<String, FailBean> mCache = new ConcurrentHashMap<>();

    private AdFailManager(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences("jalnoren_ad_fail", Context.MODE_PRIVATE);
    }

    public static AdFailManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdFailManager.class) {
                if (sInstance == null) {
                    sInstance = new AdFailManager(context);
                }
            }
        }
        return sInstance;
    }

    private static String hour() {
        // A ten-digit yyyyMMddHH stamp, so keys change at the top of each hour and counts restart
        // from zero.
        return new SimpleDateFormat("yyyyMMddHH", Locale.US).format(new Date());
    }

    public FailBean getFailBeanWithPlacementId(String placementId) {
        FailBean bean = new FailBean();
        String hour = hour();
        // A key never written reads as 0, so a new hour starts every count at zero.
        bean.hourPlacementRequestCount = mSp.getInt("rp_" + hour + "_" + placementId, 0);
        if (placementId != null) {
            // The cache key includes the hour, so an entry from a past hour is never found by the
            // cached read, which falls back to a fresh read.
            mCache.put(hour + "_" + placementId, bean);
        }
        return bean;
    }

    public FailBean getFailBeanWithPlacementIdFromCache(String placementId) {
        FailBean bean = placementId == null ? null : mCache.get(hour() + "_" + placementId);
        return bean != null ? bean : getFailBeanWithPlacementId(placementId);
    }

    /**
     * Not cached; each call reads all three counts straight from preferences.
     */
    public FailBean getFailBeanWithPlacementIdAndAdSourceId(String placementId, String unitId) {
        FailBean bean = new FailBean();
        String hour = hour();
        bean.hourPlacementRequestCount = mSp.getInt("rp_" + hour + "_" + placementId, 0);
        bean.hourSourceRequestCount = mSp.getInt("ru_" + hour + "_" + placementId + "_" + unitId, 0);
        bean.hourSourceShowCount = mSp.getInt("su_" + hour + "_" + placementId + "_" + unitId, 0);
        return bean;
    }

    /**
     * synchronized makes the read and the write one step across threads, and commit writes
     * synchronously before returning.
     */
    private synchronized void increase(String key) {
        mSp.edit().putInt(key, mSp.getInt(key, 0) + 1).commit();
    }

    /** 整个瀑布流都没有填充 */
    public void saveForPlacementRequestFail(String placementId) {
        increase("rp_" + hour() + "_" + placementId);
        // Refreshes the cached bean so cached reads see the new count at once.
        getFailBeanWithPlacementId(placementId);
    }

    /** 单个广告源加载失败 */
    public void saveForSourceRequestFail(String placementId, String unitId) {
        increase("ru_" + hour() + "_" + placementId + "_" + unitId);
    }

    public void saveForSourceShowFail(int format, String placementId, String unitId) {
        increase("su_" + hour() + "_" + placementId + "_" + unitId);
    }

    public void resetSourceShowFail(String placementId, String unitId) {
        // Clears this unit's show-failure count for the current hour only; keys from earlier hours
        // are left for cleanup.
        mSp.edit().remove("su_" + hour() + "_" + placementId + "_" + unitId).apply();
    }

    /** delayMillis 后删掉不是当前小时的计数 */
    public void cleanUseLessData(long delayMillis) {
        ThreadHelper.postWorkThread(() -> {
            String hour = hour();
            SharedPreferences.Editor editor = mSp.edit();
            for (String key : mSp.getAll().keySet()) {
                // Every key starts with a three-character prefix (rp_, ru_ or su_), so
                // substring(3) begins at the hour stamp. Any key whose stamp is not the current
                // hour is removed.
                if (!key.substring(3).startsWith(hour)) {
                    editor.remove(key);
                }
            }
            editor.apply();
        }, delayMillis);
    }
}

/*
 * Counts daily shows and clicks for each own-ad material in SharedPreferences, and uses the counts
 * to decide whether an ad unit is used up and which material goes first. Each counter key holds
 * the kind, the current local date and the material id, so every day starts from zero without any
 * cleanup. chooseOwnAdInRecommend reorders the unit's own material list in place and saves the
 * chosen id. The next call then continues the rotation after that id.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.limit;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 自有广告素材的每日展示 / 点击上限与轮播。素材的 showLimitDay、clickLimitDay 为 0 表示不限。
 * 广告源的全部素材都到了上限时，该广告源不再请求；否则把下一个可用素材排到第一位，由 helper 展示。
 */
public class OwnAdLimitManager {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final OwnAdLimitManager INSTANCE = new OwnAdLimitManager();

    public static OwnAdLimitManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences("jalnoren_own_ad_limit", Context.MODE_PRIVATE);
    }

    /**
     * Uses the default time zone, so the day boundary follows local time. Building a formatter on
     * each call avoids sharing a SimpleDateFormat, which is not thread-safe.
     */
    private String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * For material 42 the key is show_yyyyMMdd_42. A day with no record reads as 0.
     */
    public int getShowCount(Context context, int materialId) {
        return sp(context).getInt("show_" + today() + "_" + materialId, 0);
    }

    public int getClickCount(Context context, int materialId) {
        return sp(context).getInt("click_" + today() + "_" + materialId, 0);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so an
     * immediate getShowCount already sees the new count.
     */
    public void recordShow(Context context, int materialId) {
        String key = "show_" + today() + "_" + materialId;
        sp(context).edit().putInt(key, sp(context).getInt(key, 0) + 1).apply();
    }

    public void recordClick(Context context, int materialId) {
        String key = "click_" + today() + "_" + materialId;
        sp(context).edit().putInt(key, sp(context).getInt(key, 0) + 1).apply();
    }

    /**
     * A limit of 0 or less means unlimited. With a limit of 3, counts 0 to 2 pass, and the
     * material is limited once the count reaches 3.
     */
    private boolean showLimited(Context context, AdNativeContentBean m) {
        return m.getShowLimitDay() > 0 && getShowCount(context, m.getMaterialId()) >= m.getShowLimitDay();
    }

    /**
     * Same rule as showLimited, applied to today's click count.
     */
    private boolean clickLimited(Context context, AdNativeContentBean m) {
        return m.getClickLimitDay() > 0 && getClickCount(context, m.getMaterialId()) >= m.getClickLimitDay();
    }

    /** 全部素材都达到展示上限（没有素材也算） */
    public boolean isOwnAdInShowLimit(Context context, String placementId, AdPlacement.AdUnit adUnit) {
        // One material still under its show limit is enough to make the unit available.
        // placementId is not used in this check.
        List<AdNativeContentBean> materials = adUnit.getMaterials();
        if (materials == null || materials.isEmpty()) {
            return true;
        }
        for (AdNativeContentBean m : materials) {
            if (!showLimited(context, m)) {
                return false;
            }
        }
        return true;
    }

    /** 全部素材都达到点击上限 */
    public boolean isOwnAdInClickLimit(Context context, String placementId, AdPlacement.AdUnit adUnit) {
        // Unlike the show check, an empty or null list here means not click-limited.
        List<AdNativeContentBean> materials = adUnit.getMaterials();
        if (materials == null || materials.isEmpty()) {
            return false;
        }
        for (AdNativeContentBean m : materials) {
            if (!clickLimited(context, m)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 轮播：从上次推荐的下一个素材开始，找第一个未达上限的素材排到列表最前。
     */
    public void chooseOwnAdInRecommend(Context context, String placementId, AdPlacement.AdUnit adUnit) {
        List<AdNativeContentBean> materials = adUnit.getMaterials();
        if (materials == null || materials.isEmpty()) {
            return;
        }
        // The rotation position is stored per placement and unit, so the same unit rotates
        // independently in different placements.
        String key = "last_" + placementId + "_" + adUnit.getUnitId();
        // Defaults to -1 when no choice has been saved for this placement and unit.
        int last = sp(context).getInt(key, -1);
        // Sorting a copy by material id gives a fixed rotation order, whatever order the live list
        // has after earlier moves by this method.
        List<AdNativeContentBean> origin = new ArrayList<>(materials);
        origin.sort((a, b) -> Integer.compare(a.getMaterialId(), b.getMaterialId()));
        // If the saved id is no longer in the list, start stays 0 and the rotation restarts from
        // the smallest id.
        int start = 0;
        for (int i = 0; i < origin.size(); i++) {
            if (origin.get(i).getMaterialId() == last) {
                start = i + 1;
                break;
            }
        }
        for (int i = 0; i < origin.size(); i++) {
            // The modulo wraps around. With sorted ids 5, 7, 9 and a saved id of 9, start is 3, so
            // the loop checks 5, then 7, then 9.
            AdNativeContentBean m = origin.get((start + i) % origin.size());
            if (!showLimited(context, m) && !clickLimited(context, m)) {
                // Moves the chosen material to index 0 of the live list. If every material is
                // limited, the list and the saved id are left unchanged.
                materials.remove(m);
                materials.add(0, m);
                sp(context).edit().putInt(key, m.getMaterialId()).apply();
                return;
            }
        }
    }
}

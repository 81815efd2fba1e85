/*
 * Single entry point for ad events. Every event goes to AdStatManager for upload, and shows and
 * clicks also update the counters that the limit checks read. A show raises the daily and hourly
 * counts and stores the show time for interval checks. For own ads it also counts the material and
 * fires the material's exposure. A click on an own ad counts a material click.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.material.MaterialInfoBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.limit.OwnAdLimitManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdLimitManager;
import com.ralbetec.jalnoren.ad.strategy.manager.limit.AdShowIntervalManager;

/**
 * 广告事件入口。展示（5）计入频控、展示间隔和自有素材次数，点击（6）计入自有素材点击次数；
 * 所有事件交给 AdStatManager 上报。
 * 事件类型：5 展示，6 点击，7 展示失败，11-13 竞价，14 手动关闭，15 视频播完，16/18 激励跳过，17 发奖，
 * 100 配置，101 广告位请求，102 请求失败，103 广告源失败，105 isLoaded 被频控，106 关闭。
 */
public class AdTrackManager {
    public static final int TYPE_SHOW = 5;
    public static final int TYPE_CLICK = 6;
    /**
     * Volatile, so double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AdTrackManager sInstance;
    private final Context mContext;

    private AdTrackManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static AdTrackManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdTrackManager.class) {
                if (sInstance == null) {
                    sInstance = new AdTrackManager(context);
                }
            }
        }
        return sInstance;
    }

    public void addAdTrackInfo(int type, AdTrackInfo info) {
        addAdTrackInfo(type, info, null);
    }

    public void addAdTrackInfo(int type, AdTrackInfo info, MaterialInfoBean materialInfoBean) {
        if (info == null) {
            return;
        }
        // Own ads are recognised by comparing the provider name string, so a null provider type
        // counts as not own.
        boolean own = AdProviderType.OWN.getName().equals(info.getAdProviderType());
        if (type == TYPE_SHOW) {
            AdLimitManager.getInstance(mContext).recordShow(info.getPlacementId(), info.getAdUnitId());
            AdShowIntervalManager.getInstance().recordShow(BBAdPlatform.getInstance().getContext(), info.getPlacementId(), info.getAdUnitId());
            if (own) {
                OwnAdLimitManager.getInstance().recordShow(mContext, info.getMaterialId());
            }
            if (materialInfoBean != null) {
                materialInfoBean.sendExposure();
            }
        } else if (type == TYPE_CLICK && own) {
            OwnAdLimitManager.getInstance().recordClick(mContext, info.getMaterialId());
        }
        AdStatManager.getInstance().add(type, info);
    }

    /**
     * Error events skip all limit counters and go straight to the upload queue.
     */
    public void addAdTrackInfoForError(int type, AdTrackInfo info) {
        if (info != null) {
            AdStatManager.getInstance().add(type, info);
        }
    }
}

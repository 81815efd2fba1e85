/*
 * Records ad request failures as error tracking events. A failure of the whole placement is
 * stamped onto the caller's track info and sent as type 102. A failure of a single ad source is
 * sent as type 103 on a copy that carries that unit's id, provider name and reason. Both paths log
 * the error under the placement id and pass the info to AdTrackManager, which queues it for
 * batched upload.
 */
package com.ralbetec.jalnoren.ad.strategy.manager;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;

/**
 * 请求失败的统计入口。
 */
public class AdEventManager {
    /** 整个广告位请求失败（频控、无广告源……） */
    public static void onSdkLoadFail(AdTrackInfo trackInfo, AdError adError) {
        if (trackInfo == null) {
            return;
        }
        trackInfo.setAdError(adError);
        LogUtil.eP(trackInfo.getPlacementId(), () -> "sdk load fail " + adError);
        AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfoForError(102, trackInfo);
    }

    /** 单个广告源被拦下或加载失败 */
    public static void onAdsourceLoadFail(AdTrackInfo trackInfo, AdPlacement.AdUnit adUnit, int index, int reason, AdError adError, long spendTime) {
        if (trackInfo == null) {
            return;
        }
        // The info is cloned so the per-source fields set below land on a copy, while the caller's
        // info keeps its placement-level values.
        AdTrackInfo info = trackInfo.clone();
        if (adUnit != null) {
            info.setAdUnitId(adUnit.getUnitId());
            info.setAdProviderType(adUnit.getAdProviderType() == null ? null : adUnit.getAdProviderType().getName());
        }
        info.setReason(reason);
        info.setAdError(adError);
        LogUtil.eP(info.getPlacementId(), () -> "ad source load fail " + adUnit + " " + adError);
        AdTrackManager.getInstance(BBAdPlatform.getInstance().getContext()).addAdTrackInfoForError(103, info);
    }
}

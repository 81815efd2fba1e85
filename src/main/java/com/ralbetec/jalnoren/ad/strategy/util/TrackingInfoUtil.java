/*
 * Builds and updates one AdTrackInfo through an ad's stages.
 * getTrackingInfoBeforeEnterWaterfallList creates the record from the request, the placement and
 * the flags. initTrackingInfo extends that record with the provider, the hybrid type and the ad
 * unit's data. The fill methods change the same object later, at show and at click. Creation, the
 * after-show fill and the click fill each overwrite the time with the current clock, so the record
 * keeps the time of its latest such stage. Every fill helper does nothing when the info is null.
 */
package com.ralbetec.jalnoren.ad.strategy.util;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.bean.AdTrackInfo;

/**
 * 填写统计信息（AdTrackInfo）的各个时机。
 */
public class TrackingInfoUtil {
    public static AdTrackInfo getTrackingInfoBeforeEnterWaterfallList(String requestId, String placementId, AdPlacement placement,
                                                                     boolean isRefresh, boolean isPreload) {
        AdTrackInfo info = new AdTrackInfo();
        info.setRequestId(requestId);
        info.setPlacementId(placementId);
        info.setRefresh(isRefresh);
        info.setPreLoad(isPreload);
        info.setTime(System.currentTimeMillis());
        setPlacementDataWithAdPlacement(info, placement);
        return info;
    }

    public static AdTrackInfo initTrackingInfo(String requestId, String placementId, AdPlacement placement, AdProviderType type,
                                               String scene, int index, boolean isPreload, int hybridType, AdPlacement.AdUnit adUnit) {
        // Built as a fresh request, so isRefresh is always false on this path.
        AdTrackInfo info = getTrackingInfoBeforeEnterWaterfallList(requestId, placementId, placement, false, isPreload);
        // A null type leaves the provider null here, but setSourceDataWhenShow below replaces it
        // with the unit's own provider when the unit has one.
        info.setAdProviderType(type == null ? null : type.getName());
        info.setHybridType(hybridType);
        setSourceDataWhenShow(info, adUnit);
        return info;
    }

    public static void setPlacementDataWithAdPlacement(AdTrackInfo info, AdPlacement placement) {
        if (info != null && placement != null) {
            info.setFormat(placement.getFormat());
            // An id the caller already set wins. The placement's own id is only a fallback when
            // the record's id is still null.
            if (info.getPlacementId() == null) {
                info.setPlacementId(placement.getPlacementId());
            }
        }
    }

    public static void setSourceDataWhenShow(AdTrackInfo info, AdPlacement.AdUnit adUnit) {
        if (info != null && adUnit != null) {
            info.setAdUnitId(adUnit.getUnitId());
            info.setPrice(adUnit.getPrice());
            // Only a unit with its own provider overrides the name set from the type; otherwise
            // the earlier value stays.
            if (adUnit.getAdProviderType() != null) {
                info.setAdProviderType(adUnit.getAdProviderType().getName());
            }
        }
    }

    /**
     * Fills the same data as setPlacementDataWithAdPlacement: the format, plus the placement id
     * when none is set.
     */
    public static void fillTrackingInfoInIsRequestLimit(AdPlacement placement, AdTrackInfo info, AdPlacement.AdUnit adUnit) {
        setPlacementDataWithAdPlacement(info, placement);
    }

    public static void fillTrackingInfoInHandleAfterAdSourceShow(Context context, AdTrackInfo info, int materialId) {
        if (info != null) {
            info.setMaterialId(materialId);
            info.setTime(System.currentTimeMillis());
        }
    }

    public static void fillTrackingInfoInClick(AdTrackInfo info, BAdInfo adInfo) {
        if (info == null) {
            return;
        }
        info.setTime(System.currentTimeMillis());
        // The material id is read through the native bean's content. If any link in that chain is
        // null, the id stored at the show stage stays.
        if (adInfo != null && adInfo.getAdNativeBean() != null && adInfo.getAdNativeBean().getContent() != null) {
            info.setMaterialId(adInfo.getAdNativeBean().getContent().getMaterialId());
        }
    }
}

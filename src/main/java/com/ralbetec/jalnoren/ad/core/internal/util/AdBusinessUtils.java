/*
 * Builds per-format and per-ad-unit copies of an ad request parameter, and decides whether
 * client-side price comparison applies. Both convert methods and getParamFromAdUnit create a new
 * parameter from an origin and then call copyParamForReferenceType. That call copies the view
 * references and links the copy back to its origin, both as its parent and as an entry in the
 * origin's destParamList. isPriceC2SMode is a separate check on provider type, parameter class and
 * mode.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.bean.AdFormat;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class AdBusinessUtils {
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static AdParam.Native convertBaseToNative(AdParam.Base originParam) {
        AdParam.Native nativeParam = new AdParam.Native();
        // destParamList and changeRunnable are passed as excluded names; the child-list link is
        // set up by copyParamForReferenceType in the next call instead.
        BeanPropertiesUtil.copyPropertiesExclude(originParam, nativeParam, new String[]{"destParamList", "changeRunnable"});
        copyParamForReferenceType(originParam, nativeParam);
        AdFormat adFormat = AdFormat.getAdFormat(originParam);
        nativeParam.setAdFormat(adFormat);
        return nativeParam;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static AdParam.NativeExpress convertBaseToNativeExpress(AdParam.Base originParam) {
        AdParam.NativeExpress nativeParam = new AdParam.NativeExpress();
        BeanPropertiesUtil.copyPropertiesExclude(originParam, nativeParam, new String[]{"destParamList", "changeRunnable"});
        copyParamForReferenceType(originParam, nativeParam);
        AdFormat adFormat = AdFormat.getAdFormat(originParam);
        nativeParam.setAdFormat(adFormat);
        return nativeParam;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static void copyParamForReferenceType(AdParam.Base originParam, AdParam.Base destParam) {
        // Guards against a parameter registering itself as its own child and parent.
        if (destParam == originParam) {
            return;
        }
        destParam.setSkipView(originParam.getSkipView());
        destParam.setBaseSkipViewMap(originParam.getBaseSkipViewMap());
        destParam.setBaseNativeViewMap(originParam.getBaseNativeViewMap());
        destParam.setDefaultBaseNativeView(originParam.getDefaultBaseNativeView());
        // Each call appends, so deriving from the same origin twice leaves two entries in its
        // list.
        originParam.getDestParamList().add(destParam);
        destParam.setParentParam(originParam);
    }

    public static AdParam.Base getParamFromAdUnit(String placementId, AdParam.Base originParam, AdPlacement.AdUnit adUnit) {
        if (originParam == null) return null;
        try {
            // Any exception here or below, including a null adUnit, is logged against placementId
            // and turns into a null return.
            AdParam.Base param = (AdParam.Base) originParam.clone();
            param.setAdProviderType(adUnit.getAdProviderType());
            param.setAppId(adUnit.getAppId());
            param.setAdUnitId(adUnit.getUnitId());
            param.setTriggerType(adUnit.getTriggerType());
            List<String> templateIds = new ArrayList<>();
            if (!TextUtils.isEmpty(adUnit.adTemplateIDs)) {
                // For example "a,b" yields [a, b]; an empty or null string leaves the list empty,
                // and "a,,b" keeps an empty middle entry.
                String[] ids = adUnit.adTemplateIDs.split(",");
                if (ids != null && ids.length > 0) {
                    for (String id : ids) {
                        templateIds.add(id);
                    }
                }
            }
            param.setTemplateIdList(templateIds); // 广告单元配置的模板id列表
            param.setPlacementId(placementId);
            param.setAppKey(adUnit.getAppKey());
            param.setHybridType(adUnit.getHybridType());
            param.setOwnData(JsonUtil.toJson(adUnit));
            // The copy gets a new synchronized list before copyParamForReferenceType adds it to
            // originParam's list, so children later derived from the copy are recorded in its own
            // list.
            param.setDestParamList(Collections.synchronizedList(new ArrayList<>()));
            copyParamForReferenceType(originParam, param);
            param.setReservePrice(adUnit.getPrice());
            return param;
        } catch (Exception e) {
            LogUtil.eP(placementId, () -> "getParamFromAdUnit:" + e.getMessage());
            return null;
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static boolean isPriceC2SMode(Class<?> adClass, AdProviderType adProviderType, int price_c2s_mode) {
        // Trace: a supported MANGGUO provider with mode 0 returns true only for AdParam.Native and
        // false for NativeExpress; mode 1, or any other supported provider, returns true; an
        // unsupported provider returns false.
        if (!AdProviderType.supportPriceC2SMode(adProviderType)) {
            return false;
        }
        if (adProviderType == AdProviderType.MANGGUO && price_c2s_mode != 1) {
            if (adClass == AdParam.Native.class) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

}

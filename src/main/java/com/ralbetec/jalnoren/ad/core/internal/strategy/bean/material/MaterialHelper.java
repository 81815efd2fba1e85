/*
 * Builds a reporting record of a native ad's creative (title, description, icon, first image) plus
 * its provider, app, unit and placement ids, and decides per process whether this device takes
 * part in such reporting. The decision reads the public enable flag and the rate percentage, then
 * caches the outcome in status so later calls skip the work. The flags must therefore be set
 * before the first isEnable call that settles a result.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.bean.material;

import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.internal.util.log.LogUtil;
import com.ralbetec.jalnoren.network.util.SignUtil;
import com.ralbetec.jalnoren.network.util.DeviceHelper;

/**
 * <p>素材上报联盟类。
 */
public class MaterialHelper {

    /**
     * Master switch; when false, isEnable caches a disabled result without looking at rate.
     */
    public static boolean enable = false;
    /**
     * Percentage of devices to sample, valid from 1 to 100; any value outside that range disables
     * reporting.
     */
    public static int rate = 0;
    /**
     * Cached decision: STATUS_INIT until isEnable settles on STATUS_ENABLE or STATUS_DISABLE.
     */
    private static int status = -1;
    private static final int STATUS_INIT = -1;
    private static final int STATUS_ENABLE = 1;
    private static final int STATUS_DISABLE = 2;

    /**
     * Returns null if any link from adInfo to its provider type is missing, for WEMEDIA and OWN
     * providers, or if the native bean has no content. Otherwise it copies the content and unit
     * fields, taking only the first image of the list, or null if the list is null or empty.
     */
    public static MaterialInfoBean getMaterialInfoBean(BAdInfo adInfo) {
        MaterialInfoBean materialInfoBean = null;
        if (adInfo == null || adInfo.getAdNativeBean() == null
                || adInfo.getAdUnit() == null || adInfo.getAdUnit().getAdProviderType() == null) {
            return materialInfoBean;
        }
        AdProviderType adProviderType = adInfo.getAdUnit().getAdProviderType();
        if (AdProviderType.WEMEDIA.equals(adProviderType) ||
                AdProviderType.OWN.equals(adProviderType)) {
            return materialInfoBean;
        }
        AdNativeBean adNativeBean = adInfo.getAdNativeBean();
        AdPlacement.AdUnit adUnit = adInfo.getAdUnit();
        if (adNativeBean != null && adNativeBean.getContent() != null) {
            AdNativeContentBean content = adNativeBean.getContent();
            String imgUrl = null;
            if (content.getImgList() != null && !content.getImgList().isEmpty()) {
                imgUrl = content.getImgList().get(0);
            }
            materialInfoBean = new MaterialInfoBean(
                    content.getTitle(), content.getDescription(), content.getIcon(), imgUrl,
                    adUnit.getAdProviderType().getName(), adUnit.getAppId(), adUnit.getUnitId(),
                    adUnit.getPlacementId()
            );
        }
        return materialInfoBean;
    }

    public static boolean isEnable() {
        if (status != STATUS_INIT) {
            // Once decided, the cached result is returned with no further logging or hashing.
            return status == STATUS_ENABLE ? true : false;
        }
        if (!enable) {
            status = STATUS_DISABLE;
            return false;
        }
        try {
            if (rate <= 0 || rate > 100) {
                LogUtil.i(() -> "MaterialHelper rate:"+rate+", status:false");
                status = STATUS_DISABLE;
                return false;
            }
            if (rate == 100) {
                status = STATUS_ENABLE;
                LogUtil.i(() -> "MaterialHelper rate:"+rate+", status:true");
                return true;
            }
            // 根据设备AndroidID的MD5末两位按比例抽样
            int turnOnValue = rate * 256 / 100;
            String md5AndroidID = SignUtil.md5(DeviceHelper.getAndroidID(BBAdPlatform.getInstance().getContext()));
            // The last two hex characters of the MD5 string give a value from 0 to 255 that stays
            // the same for a given Android ID, so a device lands on the same side of the threshold
            // each time.
            int val = Integer.valueOf(md5AndroidID.substring(md5AndroidID.length() - 2), 16);
            if (val >= 0 && val < turnOnValue) {
                status = STATUS_ENABLE;
                LogUtil.i(() -> "MaterialHelper rate:"+rate+", status:true");
                return true;
            }
            LogUtil.i(() -> "MaterialHelper rate:"+rate+", status:false");
            // A sampled-out device does not cache its result, so status stays STATUS_INIT and the
            // hash is computed again on each call.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            status = STATUS_DISABLE;
            return false;
        }
    }
}

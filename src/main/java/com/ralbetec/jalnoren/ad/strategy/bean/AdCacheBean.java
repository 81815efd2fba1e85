/*
 * Immutable record of one loaded, not yet shown ad: the unit, its param, a copy of its native
 * beans and its helper. It also stores the time it was created.
 */
package com.ralbetec.jalnoren.ad.strategy.bean;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;

import java.util.List;

/**
 * 一条已加载、待展示的广告：广告源、请求参数、素材和负责它的 helper。
 */
public class AdCacheBean {
    private final AdPlacement.AdUnit adUnit;
    private final AdParam.Base param;
    private final List<AdNativeBean> adNativeBeans;
    private final BaseHelper baseHelper;
    /**
     * Set when the bean is built. AdCacheManager uses it to prefer the older entry when two prices
     * are equal.
     */
    private final long loadTime = System.currentTimeMillis();

    public AdCacheBean(AdPlacement.AdUnit adUnit, AdParam.Base param, List<AdNativeBean> adNativeBeans, BaseHelper baseHelper) {
        this.adUnit = adUnit;
        this.param = param;
        this.adNativeBeans = adNativeBeans;
        this.baseHelper = baseHelper;
    }

    public AdPlacement.AdUnit getAdUnit() {
        return adUnit;
    }

    public AdParam.Base getParam() {
        return param;
    }

    public List<AdNativeBean> getAdNativeBeans() {
        return adNativeBeans;
    }

    public BaseHelper getBaseHelper() {
        return baseHelper;
    }

    public long getLoadTime() {
        return loadTime;
    }
}

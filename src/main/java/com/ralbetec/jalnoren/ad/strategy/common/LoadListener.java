/*
 * Callback for the result of a whole waterfall request: the winning param, unit and ads, or one
 * error.
 */
package com.ralbetec.jalnoren.ad.strategy.common;

import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.List;

/**
 * 一次瀑布流请求的结果。
 */
public interface LoadListener {
    void onLoad(AdParam.Base param, AdPlacement.AdUnit adUnit, List<AdNativeBean> adList);

    void onFail(AdError error);

    /**
     * Optional hook with an empty default, so implementers may ignore it.
     */
    default void onAutoRefreshLoad() {
    }
}

/*
 * Binds the generic helper to banner params and the banner listener, adding only the constructor.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;

public abstract class BaseBannerHelper extends BaseHelper<AdParam.Banner, IAdListener.BannerListener> {
    public BaseBannerHelper(Context context) {
        super(context);
    }
}

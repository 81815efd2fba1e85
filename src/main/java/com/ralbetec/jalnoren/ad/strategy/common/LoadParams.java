/*
 * Immutable bundle of the inputs for one load: context, placement, typed param, result listener
 * and preload flag.
 */
package com.ralbetec.jalnoren.ad.strategy.common;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

public class LoadParams<T extends AdParam.Base> {
    private final Context context;
    private final AdPlacement adPlacement;
    private final T param;
    private final LoadListener listener;
    private final boolean isPreload;

    public LoadParams(Context context, AdPlacement adPlacement, T param, LoadListener listener, boolean isPreload) {
        this.context = context;
        this.adPlacement = adPlacement;
        this.param = param;
        this.listener = listener;
        this.isPreload = isPreload;
    }

    public Context getContext() {
        return context;
    }

    public AdPlacement getAdPlacement() {
        return adPlacement;
    }

    public T getParam() {
        return param;
    }

    public LoadListener getListener() {
        return listener;
    }

    public boolean isPreload() {
        return isPreload;
    }
}

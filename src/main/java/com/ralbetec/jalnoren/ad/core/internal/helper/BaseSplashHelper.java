/*
 * Ties the generic BaseHelper to splash ad parameters and the splash listener type, and passes the
 * context straight to the superclass constructor.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;

public abstract class BaseSplashHelper extends BaseHelper<AdParam.Splash, IAdListener.SplashListener> {
    public BaseSplashHelper(Context context) {
        super(context);
    }
}

/*
 * Ties the generic BaseHelper to interstitial ad parameters and the interstitial listener type,
 * and passes the context straight to the superclass constructor.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;

public abstract class BaseInterstitialHelper extends BaseHelper<AdParam.Interstitial, IAdListener.InterstitialListener> {
    public BaseInterstitialHelper(Context context) {
        super(context);
    }
}

/*
 * Ties the generic BaseHelper to video patch parameters and the video patch listener type, and
 * passes the context straight to the superclass constructor.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;

public abstract class BaseVideoPatchHelper extends BaseHelper<AdParam.VideoPatch, IAdListener.VideoPatchListener> {
    public BaseVideoPatchHelper(Context context) {
        super(context);
    }
}

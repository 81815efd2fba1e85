/*
 * Ties the generic BaseHelper to native ad parameters and the native listener type, and passes the
 * context straight to the superclass constructor.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;

public abstract class BaseNativeHelper extends BaseHelper<AdParam.Native, IAdListener.NativeListener> {
    public BaseNativeHelper(Context context) {
        super(context);
    }
}

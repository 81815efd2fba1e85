/*
 * Ties the generic BaseHelper to reward video parameters and the reward video listener type, and
 * passes the context straight to the superclass constructor.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.IAdListener;

public abstract class BaseRewardVideoHelper extends BaseHelper<AdParam.RewardVideo, IAdListener.RewardVideoListener> {
    public BaseRewardVideoHelper(Context context) {
        super(context);
    }
}

/*
 * Plain mutable holder for one bidding round's inputs: context, ids, wait time, the units to bid
 * and the load parameters.
 */
package com.ralbetec.jalnoren.ad.strategy.c2s;

import android.content.Context;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.ralbetec.jalnoren.ad.strategy.common.LoadParams;

import java.util.List;

public class HeadBiddingRequest {
    public Context context;
    public String requestId;
    public String placementId;
    public long hbWaitingToReqeustTime;
    public List<AdPlacement.AdUnit> hbList;
    public LoadParams loadParams;
}

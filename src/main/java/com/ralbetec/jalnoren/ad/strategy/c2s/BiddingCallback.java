/*
 * Receives one client bidding round's results: units that bid, units that failed, then a final
 * completion call.
 */
package com.ralbetec.jalnoren.ad.strategy.c2s;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.List;

public interface BiddingCallback {
    void onBiddingSuccess(List<AdPlacement.AdUnit> adUnitList);

    void onBiddingFailed(List<AdPlacement.AdUnit> adUnitList);

    void onBiddingFinished();
}

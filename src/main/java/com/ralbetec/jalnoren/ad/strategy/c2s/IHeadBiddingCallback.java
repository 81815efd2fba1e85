/*
 * Reports bidding outcomes to a caller, keyed by request id: successful units, failed units, and
 * completion.
 */
package com.ralbetec.jalnoren.ad.strategy.c2s;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.List;

public interface IHeadBiddingCallback {
    void onSuccess(String requestId, List<AdPlacement.AdUnit> hbSuccessList);

    void onFailed(String requestId, List<AdPlacement.AdUnit> hbFailedList);

    void onFinished(String requestId);
}

/*
 * Runs a client bidding round with no network call. Units whose provider the platform supports are
 * reported as successful; the rest get an error message and are reported as failed. It then marks
 * the round finished and calls onBiddingFinished. onTimeout only tags units with an error message
 * if the round has not finished.
 */
package com.ralbetec.jalnoren.ad.strategy.c2s;

import com.ralbetec.jalnoren.ad.core.BBAdPlatform;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户端竞价：只有 provider 在包里的广告源才能出价（出价为广告源配置的价格），其余竞价失败。
 */
public class C2SHeadBiddingHandler {
    private final HeadBiddingRequest mRequest;
    private volatile boolean mFinished;

    public C2SHeadBiddingHandler(HeadBiddingRequest request) {
        mRequest = request;
    }

    public void startBidRequest(BiddingCallback callback) {
        List<AdPlacement.AdUnit> success = new ArrayList<>();
        List<AdPlacement.AdUnit> failed = new ArrayList<>();
        // Splits the units on one check: whether the platform supports the unit's provider type.
        for (AdPlacement.AdUnit unit : mRequest.hbList) {
            if (BBAdPlatform.getInstance().isSupportAdProvider(mRequest.context, unit.getAdProviderType())) {
                success.add(unit);
            } else {
                unit.setBiddingErrorMsg("provider not supported");
                failed.add(unit);
            }
        }
        // Empty groups are not reported, but onBiddingFinished is always called.
        if (!success.isEmpty()) {
            callback.onBiddingSuccess(success);
        }
        if (!failed.isEmpty()) {
            callback.onBiddingFailed(failed);
        }
        // Set before the finish callback, so a timeout after this leaves the error messages
        // untouched.
        mFinished = true;
        callback.onBiddingFinished();
    }

    public void onTimeout() {
        // Labels every unit with the timeout message; it reports nothing to any callback.
        if (!mFinished) {
            for (AdPlacement.AdUnit unit : mRequest.hbList) {
                unit.setBiddingErrorMsg("biddingResult timeout");
            }
        }
    }
}

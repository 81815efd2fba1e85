/*
 * Runs one head-bidding round. The constructor creates a C2SHeadBiddingHandler only when the
 * request carries a non-empty hb list, and startHeadBiddingRequest then starts two timers and that
 * handler. Bid results come in through handleResult and are buffered in the success and failed
 * lists. callbackResult hands them to the callback in batches once the waiting timer has fired.
 * When bidding finishes, checkToNotifyFinished cancels the timers, flushes what is left, calls
 * onFinished and drops the callback. The second timer only tells the bidding handler to time out.
 */
package com.ralbetec.jalnoren.ad.strategy.c2s;

import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HeadBiddingHandler {
    public static final String TAG = HeadBiddingHandler.class.getSimpleName();
    private IHeadBiddingCallback mResultCallback;
    private boolean mIsTimerUp;
    private boolean mIsWaitingTimerUp;
    private static long HBBidMaxTime = 5 * 1000;
    /**
     * Buffers between flushes. callbackResult copies them into fresh lists and clears them inside
     * one synchronized block, so a buffered unit is delivered in at most one batch.
     */
    private List<AdPlacement.AdUnit> processSuccessList = Collections.synchronizedList(new ArrayList<AdPlacement.AdUnit>());
    private List<AdPlacement.AdUnit> processFailedList = Collections.synchronizedList(new ArrayList<AdPlacement.AdUnit>());
    private Timer mTimer;
    private C2SHeadBiddingHandler mATC2SHeadBiddingHandler;
    private Timer waitingTimer;
    /**
     * Set to true in the constructor when there are no hb entries, so the round can finish
     * straight away; otherwise onBiddingFinished sets it.
     */
    private boolean isC2SFinish;
    private long mHBWaitingToReqeustTime; //头部竞价等待向服务器请求时间
    private String mRequestId;

    public HeadBiddingHandler(HeadBiddingRequest headBiddingRequest) {
        mRequestId = headBiddingRequest.requestId;
        mHBWaitingToReqeustTime = headBiddingRequest.hbWaitingToReqeustTime;

        //HeadBidding
        if (headBiddingRequest.hbList != null && headBiddingRequest.hbList.size() > 0) {
            mATC2SHeadBiddingHandler = new C2SHeadBiddingHandler(headBiddingRequest);
        } else {
            isC2SFinish = true;
        }
    }

    /**
     * Stores the callback and schedules both timers with the same delay. It then starts bidding,
     * or, with nothing to bid, finishes at once.
     */
    public void startHeadBiddingRequest(IHeadBiddingCallback shHeadBiddingCallback) {
        this.mResultCallback = shHeadBiddingCallback;

        //向服务器请求时间
        startWaitingTimer();

        //服务器超时计算时间
        HBBidMaxTime = getWaitingToRequestTime();
        // Both timers use getWaitingToRequestTime. For example, a configured time of 0 gives 5000
        // ms for each timer.
        startTimer(getWaitingToRequestTime());

        //C2S
        if (mATC2SHeadBiddingHandler != null) {
            mATC2SHeadBiddingHandler.startBidRequest(new BiddingCallback() {
                @Override
                public void onBiddingSuccess(List<AdPlacement.AdUnit> adUnitList) {
                    handleResult(true, adUnitList, false);
                }

                @Override
                public void onBiddingFailed(List<AdPlacement.AdUnit> adUnitList) {
                    handleResult(false, adUnitList, false);
                }

                @Override
                public void onBiddingFinished() {
                    isC2SFinish = true;
                    checkToNotifyFinished();
                }
            });
        } else {
            // Without a bidding handler, isC2SFinish is already true, so this cancels the timers,
            // flushes nothing and reports onFinished straight away.
            checkToNotifyFinished();
        }
    }

    /**
     * Until this fires, results are only buffered. After it fires, each handleResult call flushes
     * at once.
     */
    private void startWaitingTimer() {
        waitingTimer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mIsWaitingTimerUp = true;
                callbackResult();
            }
        };
        waitingTimer.schedule(timerTask, getWaitingToRequestTime());
    }

    /**
     * 回调结果
     */
    private void callbackResult() {
        synchronized (this) {
            int successSize = processSuccessList.size();
            int failedSize = processFailedList.size();
            // Returns without calling back when both buffers are empty, so an extra flush from a
            // timer or from finishing does nothing.
            if (successSize <= 0 && failedSize <= 0) {
                return;
            }

            List<AdPlacement.AdUnit> finalSuccessList = new ArrayList<>();
            List<AdPlacement.AdUnit> finalFailedList = new ArrayList<>();

            synchronized (this) {

                if (successSize > 0) {
                    finalSuccessList.addAll(processSuccessList);
                    processSuccessList.clear();
                }

                if (failedSize > 0) {
                    finalFailedList.addAll(processFailedList);
                    processFailedList.clear();
                }
            }

            if (mResultCallback == null) {
                return;
            }

            if (finalSuccessList.size() > 0) {
                // The sort uses AdUnit's own natural ordering, so the success order is whatever
                // its compareTo defines.
                Collections.sort(finalSuccessList);
                mResultCallback.onSuccess(mRequestId, finalSuccessList);
            }
            if (finalFailedList.size() > 0) {
                mResultCallback.onFailed(mRequestId, finalFailedList);
            }
        }
    }

    /**
     * Falls back to 5000 ms when the configured value is zero or negative.
     */
    private long getWaitingToRequestTime() {
        return mHBWaitingToReqeustTime > 0 ? mHBWaitingToReqeustTime : 5 * 1000;
    }

    /**
     * 处理头部竞价结果
     *
     * @param isSuccess      是否成功
     * @param adUnitList     广告列表
     * @param hasPayloadData 是否存在 payload
     */
    private void handleResult(boolean isSuccess, List<AdPlacement.AdUnit> adUnitList, boolean hasPayloadData) {
        synchronized (this) {
            if (isSuccess) {
                processSuccessList.addAll(adUnitList);
            } else {
                processFailedList.addAll(adUnitList);
            }
        }

        if (mIsWaitingTimerUp || hasPayloadData) {
            callbackResult();
        }
    }

    /**
     * Acts only while bidding is still running and a bidding handler exists.
     */
    protected void onTimerUp() {
        if (!isC2SFinish && mATC2SHeadBiddingHandler != null) {
            mATC2SHeadBiddingHandler.onTimeout();
        }
    }

    /**
     * Does nothing until isC2SFinish is true. Then it cancels both timers and flushes the
     * remaining results before onFinished. It releases references last, so results arriving later
     * find no callback.
     */
    private void checkToNotifyFinished() {
        if (isC2SFinish) {
            if (waitingTimer != null) {
                waitingTimer.cancel();
                waitingTimer = null;
            }

            cancelTimer();
            callbackResult();
            if (mResultCallback != null) {
                mResultCallback.onFinished(mRequestId);
            }

            release();
        }

    }

    /**
     * After this, callbackResult finds mResultCallback null and drops anything still buffered.
     */
    private void release() {
        if (mATC2SHeadBiddingHandler != null) {
            mATC2SHeadBiddingHandler = null;
        }
        mResultCallback = null;
    }

    protected void startTimer(long timeOut) {
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (this) {
                    // mIsTimerUp makes sure onTimerUp runs at most once per handler.
                    if (!mIsTimerUp) {
                        mIsTimerUp = true;
                        onTimerUp();
                    }
                }

            }
        };
        mTimer.schedule(timerTask, timeOut);
    }

    /**
     * Stops only the timeout timer. The waiting timer is cancelled separately, in
     * checkToNotifyFinished.
     */
    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    protected boolean isTimerUp() {
        return mIsTimerUp;
    }
}

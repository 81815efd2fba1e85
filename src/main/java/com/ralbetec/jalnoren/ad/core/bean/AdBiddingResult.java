/*
 * Bidding outcome fields, plus a helper that turns a loss code into a readable reason.
 */
package com.ralbetec.jalnoren.ad.core.bean;

/**
 * 竞价结果。lossReason 与 BaseAdLoadManager 上报的一致：2 超时，5 失败，6 低于底价。
 */
public class AdBiddingResult {
    public boolean isWin;
    public float winPrice;
    public int lossReason;

    public static String getLossReson(int reason) {
        switch (reason) {
            case 2:
                return "timeout";
            case 5:
                return "bidding failed";
            case 6:
                return "below floor price";
            default:
                // Unknown codes keep their number; for example, 3 yields "other(3)".
                return "other(" + reason + ")";
        }
    }
}

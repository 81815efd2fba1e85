/*
 * Holds app-statistics constants, namely the reasons a show failed.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

public class StatConst {
    /** 展示失败原因（应用统计） */
    public enum ShowFailReason {
        NOT_FILLED, LIMITED, NO_NET, IS_VIP, NOT_LOADED, OTHER_CALLER_FAULT, RENDER_FAIL
    }
}

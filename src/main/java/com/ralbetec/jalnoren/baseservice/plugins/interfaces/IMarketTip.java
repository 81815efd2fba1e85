package com.ralbetec.jalnoren.baseservice.plugins.interfaces;

/**
 * The store-jump guide module (MarketTip).
 */
public interface IMarketTip {
    boolean isShow(String appKey, String place);

    void show(String appKey, String appName, String place);
}

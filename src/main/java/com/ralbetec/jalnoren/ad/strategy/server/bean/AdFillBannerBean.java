/*
 * Plain holder that ConfigConverter fills from a banner configValue. The fields are public and
 * unchecked.
 */
package com.ralbetec.jalnoren.ad.strategy.server.bean;

/** banner 的 configValue：高/中价广告源的自动刷新秒数与价格线 */
public class AdFillBannerBean {
    public int highPriceAutoRefresh;
    public int midPriceAutoRefresh;
    public float highPrice;
    public float midPrice;
}

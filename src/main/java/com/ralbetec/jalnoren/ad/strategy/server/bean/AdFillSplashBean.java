/*
 * Holds showTime and isFullScreenClick, parsed from a splash configValue by ConfigConverter.
 * Values are unchecked.
 */
package com.ralbetec.jalnoren.ad.strategy.server.bean;

public class AdFillSplashBean {
    public int showTime;
    public int isFullScreenClick;
}

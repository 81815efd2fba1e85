/*
 * One public-field holder serves three ad formats through ConfigConverter. Values are unchecked.
 */
package com.ralbetec.jalnoren.ad.strategy.server.bean;

/** 激励视频、全屏视频、原生的 configValue */
public class AdFillCommonBean {
    public int showTime;
    public int isFullViewClick;
}

/*
 * ConfigConverter fills these public ints straight from JSON. No range checks apply.
 */
package com.ralbetec.jalnoren.ad.strategy.server.bean;

/** 插屏的 configValue：展示秒数、是否自动关闭（closeType 1）、全屏可点 */
public class AdFillInterstitialBean {
    public int showTime;
    public int closeType;
    public int isFullViewClick;
}

/*
 * Holds three hourly failure counters as public mutable ints, each starting at zero.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.bean;

/**
 * 当前小时内的请求失败 / 展示失败次数。
 */
public class FailBean {
    public int hourPlacementRequestCount;
    public int hourSourceRequestCount;
    public int hourSourceShowCount;
}

package com.ralbetec.jalnoren.wmrecommend.core.bean;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  one stats event sent to
 * AppPromote/Stats: an exposure (1) or a click (2) of an app on a place.
 */
public class ReportDataBean {
    private final String appKey;
    private final int places;
    private final int type;
    private final long time;

    public ReportDataBean(String appKey, int places, int type) {
        this.appKey = appKey;
        this.places = places;
        this.type = type;
        this.time = System.currentTimeMillis();
    }
}

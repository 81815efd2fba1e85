package com.ralbetec.jalnoren.wmrecommend.core.network.logic;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  one stats upload at a time.
 */
public final class ReportGate {
    public static final ReportGate INSTANCE = new ReportGate();
    public volatile boolean reporting;
}

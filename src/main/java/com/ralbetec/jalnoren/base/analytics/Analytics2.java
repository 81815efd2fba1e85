/*
 * Adds nothing to AnalyticsSupport; setKeyValue is reachable through this name too.
 */
package com.ralbetec.jalnoren.base.analytics;

public class Analytics2 extends AnalyticsSupport {
}

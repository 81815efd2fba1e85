/*
 * Empty subclass; AnalyticsSupport.setKeyValue can be called through this name.
 */
package com.ralbetec.jalnoren.base.analytics;

public class BaseAnalytics extends AnalyticsSupport {
}

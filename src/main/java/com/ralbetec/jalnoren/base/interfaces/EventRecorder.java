/*
 * Adds no methods to EventTracker; IAnalysis extends it.
 */
package com.ralbetec.jalnoren.base.interfaces;

public interface EventRecorder extends EventTracker {
}

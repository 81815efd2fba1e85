package com.ralbetec.jalnoren.base.interfaces;

/**
 * The Sharjah analytics module's interface.
 */
public interface IAnalysis extends EventRecorder {
}

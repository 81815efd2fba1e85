package com.ralbetec.jalnoren.analysis.sharjah;

/**
 * Build constants of the Sharjah analytics library.
 */
public final class BuildConfig {
    public static final int sdkVersionCode = 430;
}

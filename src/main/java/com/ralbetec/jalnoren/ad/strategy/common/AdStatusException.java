/*
 * Unchecked exception that carries an AdError for a blocked request, along with its message as the
 * reason.
 */
package com.ralbetec.jalnoren.ad.strategy.common;

import com.ralbetec.jalnoren.ad.core.AdError;

/**
 * 请求被频控、间隔等规则拦下时抛出。
 */
public class AdStatusException extends RuntimeException {
    public final AdError adError;
    public final String reason;

    public AdStatusException(AdError adError) {
        // A null error gives an empty message and reason instead of throwing.
        super(adError == null ? "" : adError.toString());
        this.adError = adError;
        this.reason = adError == null ? "" : adError.getMessage();
    }
}

/*
 * Shared failure callback for ad listeners; the default ignores errors.
 */
package com.ralbetec.jalnoren.ad.strategy.api;

import com.ralbetec.jalnoren.ad.core.AdError;

public interface BBaseListener {
    default void onFail(AdError error) {
    }
}

package com.ralbetec.jalnoren.baseservice.module.agreement;

/**
 * The caller's handle on an opened agreement page.
 */
public interface IAgreementResult {
}

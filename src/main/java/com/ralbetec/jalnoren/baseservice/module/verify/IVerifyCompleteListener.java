package com.ralbetec.jalnoren.baseservice.module.verify;

/**
 * The parent check is over, whatever its result.
 */
public interface IVerifyCompleteListener {
    void onVerifyComplete();
}

package com.ralbetec.jalnoren.baseservice.module.verify;

/**
 * The parent check passed; true when it passed without the check being shown.
 */
public interface IVerifySuccessListener {
    void onVerifySuccess(boolean isFree);
}

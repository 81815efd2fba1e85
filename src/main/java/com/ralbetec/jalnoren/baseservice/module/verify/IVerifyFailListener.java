package com.ralbetec.jalnoren.baseservice.module.verify;

/**
 * The parent check did not pass; true when the user cancelled it.
 */
public interface IVerifyFailListener {
    void onVerifyFail(boolean isCancel);
}

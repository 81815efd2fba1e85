/*
 * One callback, onComplete, signalling that work has finished; it carries no result.
 */
package com.ralbetec.android.account.base.interfaces.callback;

/**
 * 回调接口
 */

public interface CompletionListener {
    void onComplete();
}

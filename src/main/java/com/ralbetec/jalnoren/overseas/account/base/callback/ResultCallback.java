/*
 * One-method callback that receives a single result value.
 */
package com.ralbetec.jalnoren.overseas.account.base.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}

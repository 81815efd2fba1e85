/*
 * Result of a request: data on success, a message on failure, and an optional cancel.
 */
package com.ralbetec.jalnoren.overseas.account.base.callback;

public interface RequestCallback<T> {
    void onSuccess(T data);

    void onFail(String errorMsg);

    default void onCancel() {
    }
}

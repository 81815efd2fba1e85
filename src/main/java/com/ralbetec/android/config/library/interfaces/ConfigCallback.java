/*
 * Receives a config request's data, its error message, or the version text.
 */
package com.ralbetec.android.config.library.interfaces;

public interface ConfigCallback<T> {
    void onSuccess(T data);

    void onError(String message);

    void onVerData(String verData);
}

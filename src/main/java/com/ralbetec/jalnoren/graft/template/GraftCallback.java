/*
 * Single-method callback that receives one result of type T.
 */
package com.ralbetec.jalnoren.graft.template;

public interface GraftCallback<T> {
    void onResult(T result);
}

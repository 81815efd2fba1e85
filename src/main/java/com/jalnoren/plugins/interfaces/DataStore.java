/*
 * Declares key-based reads for strings, doubles, booleans and longs, key removal, and a boolean
 * read delivered through a callback.
 */
package com.jalnoren.plugins.interfaces;

public interface DataStore {
    String getString(String key);
    Double getDouble(String key);
    Boolean getBoolean(String key);
    Long getLong(String key);
    void remove(String key);
    void getBooleanAsync(String key, BooleanCallback callback);

    // 异步回调接口
    interface BooleanCallback {
        void onResult(boolean value);
    }
}

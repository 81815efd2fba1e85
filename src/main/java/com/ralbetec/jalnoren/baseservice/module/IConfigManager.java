/*
 * Lets callers register and remove listeners that are told whether a config request succeeded.
 */
package com.ralbetec.jalnoren.baseservice.module;

public interface IConfigManager {

    /**
     * Told when a config request ends.
     */
    interface RequestCallback {
        void onResult(boolean success);
    }

    void addRequestCallback(RequestCallback callback);

    void removeRequestCallback(RequestCallback callback);
}

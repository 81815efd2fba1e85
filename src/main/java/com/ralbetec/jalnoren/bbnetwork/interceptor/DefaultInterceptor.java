/*
 * Repeats a request whenever proceeding throws an IOException, up to the retry count read from
 * CacheClient.
 */
package com.ralbetec.jalnoren.bbnetwork.interceptor;

import com.ralbetec.jalnoren.network.CacheClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Retries a request that failed on the connection, up to the client's retry count.
 */
public class DefaultInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retries = Math.max(0, CacheClient.getInstance().getRetryCount());
        IOException last = null;
        // A count of 2 gives three attempts, and a negative count is clamped to one attempt. HTTP
        // error responses return normally and are not retried; after the last failure, the final
        // exception is rethrown.
        for (int i = 0; i <= retries; i++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }
}

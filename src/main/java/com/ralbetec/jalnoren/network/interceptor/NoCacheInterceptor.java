/*
 * Rewrites each response's Cache-Control to "no-store", replacing whatever the server sent, so the
 * OkHttp cache must not keep a copy.
 */
package com.ralbetec.jalnoren.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Marks every response as not to be stored.
 */
public class NoCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request()).newBuilder()
                .header("Cache-Control", "no-store")
                .build();
    }
}

package com.ralbetec.jalnoren.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Lets the HTTP cache store successful GET responses (when a max age is set), stale at once: each
 * request still asks the server, and only one that accepts stale data (FORCE_CACHE) reads the copy.
 */
public class HttpCacheInterceptor implements Interceptor {
    private final long maxAgeSeconds;

    public HttpCacheInterceptor(long maxAgeSeconds) {
        this.maxAgeSeconds = maxAgeSeconds;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!"GET".equals(chain.request().method()) || !response.isSuccessful() || maxAgeSeconds <= 0) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=0")
                .build();
    }
}

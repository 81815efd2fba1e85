package com.ralbetec.jalnoren.network.interceptor;

import com.ralbetec.jalnoren.network.CacheClient;
import com.ralbetec.jalnoren.network.cache.model.CacheModel;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The client's cache mode for clients without an HTTP cache: ONLYCACHE asks the cache only (and so
 * fails with 504 without one); every other mode goes to the network.
 */
public class CacheModeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        CacheControl control = CacheClient.getInstance().getCacheModel() == CacheModel.ONLYCACHE
                ? CacheControl.FORCE_CACHE : CacheControl.FORCE_NETWORK;
        return chain.proceed(request.newBuilder().cacheControl(control).build());
    }
}

package com.ralbetec.jalnoren.wmrecommend.core.network.base;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  logs each request and its
 * status (debug builds).
 */
public final class WMRLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        WMRLog.i("WMR_请求", chain.request().url() + " -> " + response.code());
        return response;
    }
}

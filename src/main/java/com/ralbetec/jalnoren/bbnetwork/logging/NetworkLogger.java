package com.ralbetec.jalnoren.bbnetwork.logging;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line and the response status and time (debug builds add it to the client).
 */
public class NetworkLogger implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        LogUtil.d("bbnetwork", "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        LogUtil.d("bbnetwork", "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}

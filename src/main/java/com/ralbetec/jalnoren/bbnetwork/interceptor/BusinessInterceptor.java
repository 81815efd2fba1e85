package com.ralbetec.jalnoren.bbnetwork.interceptor;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs platform answers that failed at HTTP level, with the start of their body.
 */
public class BusinessInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            LogUtil.w("bbnetwork", response.code() + " " + chain.request().url() + " " + response.peekBody(512).string());
        }
        return response;
    }
}

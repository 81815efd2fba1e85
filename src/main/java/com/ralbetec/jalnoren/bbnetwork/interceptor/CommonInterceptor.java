/*
 * Rewrites each request so that it carries Accept and Accept-Language headers.
 */
package com.ralbetec.jalnoren.bbnetwork.interceptor;

import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks for JSON in the user's language.
 */
public class CommonInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value the caller set; the language is read on every request, so a
        // change applies from the next call on.
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", LanguageUtil.getLanguage())
                .build());
    }
}

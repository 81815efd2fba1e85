/*
 * Runs for each request: it refuses while the network is restricted, picks the BaseHeader, strips
 * the selector header, adds the fixed headers and lets the BaseHeader add its encrypted info and
 * signature. It then proceeds and feeds ServerTime back into the app clock. Header objects chosen
 * by class name are cached in one static map shared by every instance and guarded by the class
 * lock.
 */
package com.ralbetec.jalnoren.network.interceptor;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.network.NetworkClientFactory;
import com.ralbetec.jalnoren.network.header.BaseHeader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the product header on every request: the header class named by a "dynamic-header" request
 * header, else the client's header (ApiClientConfig.setHeader). Fixed headers from the builder
 * are added as they are. While the network is restricted for privacy, requests fail. A response's
 * "ServerTime" (ms) syncs the app clock.
 */
public class CommonHeaderInterceptor implements Interceptor {
    public static final String DYNAMIC_HEADER = "dynamic-header";
    /**
     * One instance per class name, created on first use and then reused for the rest of the
     * process.
     */
    private static final Map<String, BaseHeader> HEADERS = new HashMap<>();
    private final Map<String, String> fixedHeaders;

    public CommonHeaderInterceptor() {
        this(new HashMap<>());
    }

    /**
     * The map is kept as given, not copied; the builder hands over its own map.
     */
    CommonHeaderInterceptor(Map<String, String> fixedHeaders) {
        this.fixedHeaders = fixedHeaders;
    }

    public static class CommonHeaderBuilder {
        private final Map<String, String> headers = new HashMap<>();

        public CommonHeaderBuilder addHeaders(Map<String, String> map) {
            if (map != null) headers.putAll(map);
            return this;
        }

        public CommonHeaderInterceptor build() {
            return new CommonHeaderInterceptor(headers);
        }
    }

    /**
     * Creates the header through its no-argument constructor. A class that cannot be loaded or
     * built is logged and not cached, so it is tried again on each request, and those requests go
     * out without a product header.
     */
    private static synchronized BaseHeader headerOf(String className) {
        BaseHeader header = HEADERS.get(className);
        if (header == null) {
            try {
                header = (BaseHeader) Class.forName(className).getDeclaredConstructor().newInstance();
                HEADERS.put(className, header);
            } catch (Exception e) {
                LogUtil.e("CommonHeaderInterceptor", "no header class " + className);
            }
        }
        return header;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (NetworkClientFactory.isPrivacyRestricted()) {
            throw new IOException("network restricted until privacy consent");
        }
        Request request = chain.request();
        String dynamic = request.header(DYNAMIC_HEADER);
        BaseHeader header = TextUtils.isEmpty(dynamic) ? NetworkClientFactory.getInstance().getHeader() : headerOf(dynamic);
        // The selector header is removed before sending, so it only steers this interceptor and
        // never reaches the server.
        Request.Builder builder = request.newBuilder().removeHeader(DYNAMIC_HEADER);
        // Fixed headers replace same-named headers on the request, and the product header added
        // afterwards may replace them again.
        for (Map.Entry<String, String> e : fixedHeaders.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        request = builder.build();
        if (header != null) {
            request = header.getHeaderStr(request);
        }
        Response response = chain.proceed(request);
        String serverTime = response.header("ServerTime");
        // A missing or non-numeric ServerTime leaves the clock as it is; the response is returned
        // unchanged either way.
        if (!TextUtils.isEmpty(serverTime)) {
            try {
                BBHelper.updateTimestamp(Long.parseLong(serverTime));
            } catch (NumberFormatException ignored) {
            }
        }
        return response;
    }
}

/*
 * Sends JSON POST requests to the ad server through one shared OkHttp client and checks the
 * server's result envelope. get() builds that client once. Each post joins the current base URL
 * with a path, serializes the body with Gson and returns the parsed envelope object, or throws
 * IOException. getAds turns the envelope's Data member into placements, while reportStat only
 * checks that the call succeeded.
 */
package com.ralbetec.jalnoren.ad.strategy.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.strategy.server.base.AdHeader;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 广告服务器接口：拉取广告位配置（Ad/GetAds）和上报广告统计（Ad/ReportStat）。
 * 每个请求都带 AdHeader 生成的 AES 加密头。返回平台信封 {"ResultCode":"0","ResultMessage":"","Data":...}，ResultCode 不为 "0" 视为失败。
 */
public class NetApi {
    public static final String secret_key = "jalnoren_ad_secret";
    public static final String aes_key = "JalnorenAdAesKey";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Volatile, so a base URL set on one thread is seen by later requests on any thread. Each post
     * reads it again.
     */
    private static volatile String sBaseUrl = "https://adapi.vendor.example/";
    /**
     * Volatile is required for the double-checked locking in get() to publish a fully built
     * instance.
     */
    private static volatile NetApi sInstance;
    private final OkHttpClient mClient;
    private final Gson mGson = new Gson();

    private NetApi() {
        // Connect timeout is 10 s and read timeout is 15 s. The interceptor builds a new AdHeader
        // for every request and sends the request it returns in place of the original.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(new AdHeader().getHeaderStr(chain.request())))
                .build();
    }

    public static NetApi get() {
        if (sInstance == null) {
            synchronized (NetApi.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating a client.
                if (sInstance == null) {
                    sInstance = new NetApi();
                }
            }
        }
        return sInstance;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /** 广告服务器地址（调试与测试时指向本机的替代服务器） */
    public static void setBaseUrl(String baseUrl) {
        // Adds a trailing slash when it is missing so that sBaseUrl + path joins cleanly: base
        // "host" with path "Ad/GetAds" becomes "host/Ad/GetAds". A null argument throws
        // NullPointerException.
        sBaseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    private JsonObject post(String path, Object body) throws IOException {
        Request request = new Request.Builder()
                .url(sBaseUrl + path)
                .post(RequestBody.create(JSON, mGson.toJson(body)))
                .build();
        // try-with-resources closes the response on every path, including both thrown
        // IOExceptions.
        try (Response response = mClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("http " + response.code());
            }
            // Reads the whole body at once. A body that is not a JSON object fails with Gson's
            // unchecked exceptions rather than IOException.
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // ResultCode is compared as text. A JSON number 0 also passes, because getAsString
            // turns it into "0", and a missing ResultCode fails.
            if (!json.has("ResultCode") || !"0".equals(json.get("ResultCode").getAsString())) {
                throw new IOException("ResultCode " + json.get("ResultCode") + " " + json.get("ResultMessage"));
            }
            return json;
        }
    }

    /** 拉取全部广告位配置 */
    public AdAllPlacement getAds(Map<String, Object> params) throws IOException {
        JsonObject json = post("Ad/GetAds", params);
        // If Data is absent, json.get returns null and Gson.fromJson returns null, so the caller
        // gets a null placement without an exception.
        return mGson.fromJson(json.get("Data"), AdAllPlacement.class);
    }

    /** 上报一批统计事件 */
    public void reportStat(List<Map<String, Object>> events) throws IOException {
        // The events are sent as an object whose only member "list" holds the array. Data in the
        // reply is not read.
        post("Ad/ReportStat", java.util.Collections.singletonMap("list", events));
    }
}

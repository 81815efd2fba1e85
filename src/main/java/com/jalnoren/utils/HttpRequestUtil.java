/*
 * Sends the game's HTTP requests asynchronously on one lazily built OkHttp client and reports each
 * outcome through CallbackInfo.onResult. Each public method builds a Request, adds headers parsed
 * from a JSON object text through withHeaders, and hands it to enqueue. get and post report an
 * unparseable URL at once as a "bad url" failure without sending anything; upload builds a
 * multipart form from a JSONObject. With a null callback, the outcome is dropped.
 */
package com.jalnoren.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jalnoren.utils.network.CallbackInfo;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClientByCloned;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain HTTP for the game (GET, JSON POST, multipart upload) on the shared client's settings;
 * answers go to the CallbackInfo. Headers come as a JSON object text.
 */
public class HttpRequestUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        // The client is built on first use and then reused. The method is synchronized so that
        // concurrent first calls share one client.
        if (client == null) client = OkHttpClientByCloned.getBuilder().build();
        return client;
    }

    private static Request.Builder withHeaders(Request.Builder builder, String headersJson) {
        if (!TextUtils.isEmpty(headersJson)) {
            // The JSON text is read as a flat name-to-value map. header(), unlike addHeader(),
            // replaces any value already set for that name.
            Map<String, String> headers = JsonUtil.fromJson(headersJson, new TypeToken<Map<String, String>>() { }.getType());
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) builder.header(h.getKey(), String.valueOf(h.getValue()));
            }
        }
        return builder;
    }

    private static void enqueue(Request request, final CallbackInfo callback) {
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls these methods on its own background thread, so onResult runs off
                // the main thread. On failure the exception message becomes the body; CallbackInfo
                // turns a null message into an empty string.
                if (callback != null) callback.onResult(false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whole into a string. A non-2xx status still delivers its body,
                // with isSuccessful false; for example, a 404 page arrives with success false.
                String body = response.body() == null ? "" : response.body().string();
                if (callback != null) callback.onResult(response.isSuccessful(), body);
            }
        });
    }

    public static void get(String url, Map<String, String> params, String headersJson, CallbackInfo callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            if (callback != null) callback.onResult(false, "bad url " + url);
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (params != null) {
            // addQueryParameter encodes each name and value and appends them after any query
            // already in the URL. For example, a?x=1 with y = "2 3" becomes a?x=1&y=2%203.
            for (Map.Entry<String, String> p : params.entrySet()) urlBuilder.addQueryParameter(p.getKey(), p.getValue());
        }
        enqueue(withHeaders(new Request.Builder().url(urlBuilder.build()), headersJson).build(), callback);
    }

    public static void post(String url, String headersJson, String body, CallbackInfo callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            if (callback != null) callback.onResult(false, "bad url " + url);
            return;
        }
        // A null body is sent as an empty JSON-typed body.
        RequestBody requestBody = RequestBody.create(JSON, body == null ? "" : body);
        enqueue(withHeaders(new Request.Builder().url(parsed).post(requestBody), headersJson).build(), callback);
    }

    /**
     * The params' "file" entry is sent as the file part (of contentType), the others as fields.
     */
    public static void upload(String url, String headersJson, JSONObject params, String contentType, CallbackInfo callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            String name = it.next();
            // Any entry whose value is a java.io.File becomes a file part. Every other value is
            // sent as text through String.valueOf; for example, 3 becomes "3".
            Object value = params.opt(name);
            if (value instanceof File) {
                File file = (File) value;
                // An empty contentType falls back to application/octet-stream, and the one type
                // applies to every file part.
                MediaType type = MediaType.parse(TextUtils.isEmpty(contentType) ? "application/octet-stream" : contentType);
                body.addFormDataPart(name, file.getName(), RequestBody.create(type, file));
            } else {
                body.addFormDataPart(name, String.valueOf(value));
            }
        }
        enqueue(withHeaders(new Request.Builder().url(url).post(body.build()), headersJson).build(), callback);
    }
}

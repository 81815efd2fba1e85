package com.jalnoren.utils.downloadutils;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a JSON request body from named fields, in the order they are added.
 */
public class RequestBodyBuilder {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public static RequestBodyBuilder builder() {
        return new RequestBodyBuilder();
    }

    public RequestBodyBuilder add(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public RequestBody build() {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(fields));
    }
}

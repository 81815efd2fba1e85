/*
 * Wraps one shared Gson for serialization, and its parse methods return null instead of throwing
 * on bad input.
 */
package com.ralbetec.jalnoren.ad.core.internal.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class JsonUtil {
    /**
     * Gson instances are thread-safe, so one static instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return object == null ? null : GSON.toJson(object);
    }

    /**
     * The Type form keeps generic type information, such as a List element type, that a plain
     * Class loses.
     */
    public static String toJson(Object object, Type type) {
        return object == null ? null : GSON.toJson(object, type);
    }

    /**
     * Returns null for null input and for any exception during parsing, after printing the stack
     * trace.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return json == null ? null : GSON.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return json == null ? null : GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 缩进后的 JSON，用于日志 */
    public static String getJsonFormatString(String json) {
        try {
            // Builds a pretty-printing Gson on each call. Invalid or null input falls through to
            // the catch and comes back unchanged.
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (Exception e) {
            return json;
        }
    }
}

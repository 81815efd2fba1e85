/*
 * Every static call forwards to one GsonModule built at class load, which holds a compact Gson and
 * a pretty-printing Gson; the parse methods turn any parse failure into null instead of throwing.
 */
package com.ralbetec.jalnoren.base.proxy;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralbetec.jalnoren.base.modules.JsonModule;

import java.lang.reflect.Type;

/**
 * Static JSON facade over a JsonModule; the default module is Gson.
 */
public class JsonUtil {
    private static final JsonModule module = new GsonModule();

    public static String toJson(Object object) {
        return module.toJson(object);
    }

    public static String toJsonFormatted(Object object) {
        return module.toJsonFormatted(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return module.fromJson(json, clazz);
    }

    /**
     * Takes a Type so that generic targets, such as a list of some class, keep their element type.
     */
    public static <T> T fromJson(String json, Type type) {
        return module.fromJsonType(json, type);
    }

    static final class GsonModule implements JsonModule {
        private final Gson gson = new Gson();
        /**
         * Gives the same output as gson, but indented over several lines, for toJsonFormatted.
         */
        private final Gson pretty = new GsonBuilder().setPrettyPrinting().create();

        @Override
        public String toJson(Object object) {
            return gson.toJson(object);
        }

        @Override
        public String toJsonFormatted(Object object) {
            return pretty.toJson(object);
        }

        /**
         * Null for empty or malformed JSON, like the other parse helpers.
         */
        @Override
        public <T> T fromJson(String json, Class<T> clazz) {
            try {
                // Gson returns null for empty input, and malformed text throws and is caught here,
                // so a null result can mean either case.
                return gson.fromJson(json, clazz);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public <T> T fromJsonType(String json, Type typeOfT) {
            try {
                return gson.fromJson(json, typeOfT);
            } catch (Exception e) {
                return null;
            }
        }
    }
}

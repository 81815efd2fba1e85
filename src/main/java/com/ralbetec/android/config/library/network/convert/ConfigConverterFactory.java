package com.ralbetec.android.config.library.network.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Headers;

/**
 * Reads the config service's encrypted answers: only for calls whose dynamic header is one of the
 * config library's (the shared client's other services keep their own converters).
 */
public final class ConfigConverterFactory extends Converter.Factory {
    private static final String CONFIG_HEADER = "dynamic-header:com.ralbetec.android.config.library.head.";
    private final Gson gson = new Gson();

    public static ConfigConverterFactory create() {
        return new ConfigConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Headers) {
                for (String header : ((Headers) annotation).value()) {
                    if (header.startsWith(CONFIG_HEADER)) {
                        return new ConfigGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
                    }
                }
            }
        }
        return null;
    }
}

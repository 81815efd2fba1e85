package com.ralbetec.jalnoren.wmrecommend.core.network.base;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  its Gson converter. It
 * reads and writes the SDK's own beans only, so the shared client's other services keep theirs.
 */
public final class WMRGsonConverter extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    public WMRGsonConverter(Gson gson) {
        this.gson = gson;
    }

    private static boolean isOwn(Type type) {
        if (type instanceof ParameterizedType) {
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (isOwn(arg)) return true;
            }
            return isOwn(((ParameterizedType) type).getRawType());
        }
        return type instanceof Class && ((Class<?>) type).getName().startsWith("com.ralbetec.jalnoren.wmrecommend.");
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!isOwn(type)) return null;
        return body -> {
            try (ResponseBody b = body) {
                return gson.fromJson(b.charStream(), type);
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!isOwn(type)) return null;
        return value -> RequestBody.create(JSON, gson.toJson(value, type));
    }
}

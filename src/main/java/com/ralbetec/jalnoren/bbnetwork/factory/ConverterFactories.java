package com.ralbetec.jalnoren.bbnetwork.factory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class ConverterFactories {

    /**
     * The platform's plain-text answers (pages, tokens): a String result is the body as is.
     * Other types are left to the JSON converter.
     */
    public static Converter.Factory create() {
        return new Converter.Factory() {
            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
            }
        };
    }
}

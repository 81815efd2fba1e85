/*
 * Supplies Retrofit converters only for service methods whose @Headers annotation has an entry
 * containing the AccountXXTeaHeader class name. Such methods get a Gson request converter and a
 * Gson response converter built from the adapter for the declared type. Every other method gets
 * null, which Retrofit treats as "not handled here".
 */
package com.ralbetec.android.account.base.newrok.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.account.base.header.AccountXXTeaHeader;
import com.ralbetec.jalnoren.network.converter.BaseConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Headers;

/**
 * Converter.Factory
 */
public final class AccountConverterFactory extends BaseConverterFactory {

    /**
     * One Gson instance is shared by every converter this factory creates.
     */
    private final Gson gson;

    public static AccountConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Rejects a null Gson immediately, so the converters never receive one.
     */
    public static AccountConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new AccountConverterFactory(gson);
    }

    private AccountConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Only method-level annotations are checked; a header on a parameter does not select this
        // converter.
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof Headers) {
                String[] headers = ((Headers) annotation).value();
                for (String header : headers) {
                    // Matching is a substring test, so any header value that contains the class
                    // name qualifies.
                    if (header.contains(AccountXXTeaHeader.class.getName())) {
                        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                        return new AccountGsonRequestBodyConverter<>(gson, adapter);

                    }
                }
            }
        }
        // Null lets Retrofit use the next converter factory for this type.
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // For responses, the method's annotations arrive in this array, so the same @Headers test
        // applies.
        for (Annotation annotation : annotations) {
            if (annotation instanceof Headers) {
                String[] headers = ((Headers) annotation).value();
                for (String header : headers) {
                    if (header.contains(AccountXXTeaHeader.class.getName())) {
                        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                        return new AccountGsonResponseBodyConverter<>(gson, adapter);
                    }
                }
            }
        }
        return null;
    }
}

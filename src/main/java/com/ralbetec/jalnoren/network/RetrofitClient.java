/*
 * The shared instance and each newInstance own separate Settings, while of copies the given
 * Settings and takes the Retrofit's base URL as the sign key. The add methods drop a factory whose
 * exact class is already present, even if it is configured differently. newBuilder assembles a
 * fresh builder under the instance lock on each call; buildRetrofit attaches an OkHttp client and
 * builds.
 */
package com.ralbetec.jalnoren.network;

import android.text.TextUtils;

import com.ralbetec.jalnoren.network.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit of a client: its converters in the order added, and Gson always last as the
 * catch-all (added Gson converters are not put before the others), its call adapters with RxJava2 last, on the global base URL (UrlUtil) or else the
 * client's sign key, which serves as its fallback base URL. Without either Retrofit refuses to
 * build (IllegalStateException).
 */
public class RetrofitClient {
    private static final RetrofitClient INSTANCE = new RetrofitClient(new Settings());
    private final Settings settings;

    public static class Settings {
        final List<Converter.Factory> converters = new ArrayList<>();
        final List<CallAdapter.Factory> callAdapters = new ArrayList<>();
        String signKey;

        /**
         * Copies the lists, not the factories in them, so a copy shares factory objects but not
         * later additions.
         */
        Settings copy() {
            Settings s = new Settings();
            s.converters.addAll(converters);
            s.callAdapters.addAll(callAdapters);
            s.signKey = signKey;
            return s;
        }
    }

    private RetrofitClient(Settings settings) {
        this.settings = settings;
    }

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    public static RetrofitClient newInstance() {
        return new RetrofitClient(new Settings());
    }

    public static RetrofitClient of(Retrofit retrofit, Settings settings) {
        Settings s = settings.copy();
        // This is only the copy's fallback base; a non-empty URL from UrlUtil still wins in
        // newBuilder.
        s.signKey = retrofit.baseUrl().toString();
        return new RetrofitClient(s);
    }

    public Settings getSettings() {
        return settings;
    }

    public synchronized void setSignKey(String signKey) {
        settings.signKey = signKey;
    }

    public synchronized void addConverterFactory(Converter.Factory factory) {
        if (factory == null) return;
        for (Converter.Factory f : settings.converters) {
            // Matches exact classes, so a subclass of an already added factory is still added.
            if (f.getClass() == factory.getClass()) return;
        }
        settings.converters.add(factory);
    }

    public synchronized void addCallAdapterFactory(CallAdapter.Factory factory) {
        if (factory == null) return;
        for (CallAdapter.Factory f : settings.callAdapters) {
            if (f.getClass() == factory.getClass()) return;
        }
        settings.callAdapters.add(factory);
    }

    public synchronized Retrofit.Builder newBuilder() {
        Retrofit.Builder builder = new Retrofit.Builder();
        String base = !TextUtils.isEmpty(UrlUtil.getBaseUrl()) ? UrlUtil.getBaseUrl() : settings.signKey;
        if (!TextUtils.isEmpty(base)) builder.baseUrl(base);
        for (Converter.Factory f : settings.converters) {
            if (!(f instanceof GsonConverterFactory)) builder.addConverterFactory(f);
        }
        // Retrofit asks converter factories in order, and Gson claims every type, so any factory
        // placed after it would never be asked.
        builder.addConverterFactory(GsonConverterFactory.create());
        for (CallAdapter.Factory f : settings.callAdapters) builder.addCallAdapterFactory(f);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder;
    }

    Retrofit buildRetrofit(OkHttpClient okHttpClient, HttpClientFactory httpClientFactory) {
        // A given OkHttp client is used as is; only when it is null is one built from the factory.
        return newBuilder().client(okHttpClient != null ? okHttpClient : httpClientFactory.build()).build();
    }
}

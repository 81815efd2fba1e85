package com.ralbetec.jalnoren.network;

import retrofit2.Retrofit;

/**
 * The entry to the shared network client: one BBNetworkImpl (ApiClientConfig) for the process,
 * reached as getInstance, getClient or getConfig, and its Retrofit. Until privacy consent the app
 * may restrict the network; requests then fail.
 */
public class NetworkClientFactory {
    private static volatile BBNetworkImpl instance;
    private static volatile boolean privacyRestricted;

    public static ApiClientConfig getInstance() {
        if (instance == null) {
            synchronized (NetworkClientFactory.class) {
                if (instance == null) {
                    instance = new BBNetworkImpl();
                }
            }
        }
        return instance;
    }

    public static ApiClientConfig getClient() {
        return getInstance();
    }

    public static ApiClientConfig getConfig() {
        return getInstance();
    }

    public static Retrofit getRetrofit() {
        return getInstance().getRetrofit();
    }

    static void setPrivacyRestricted(boolean restricted) {
        privacyRestricted = restricted;
    }

    public static boolean isPrivacyRestricted() {
        return privacyRestricted;
    }
}

package com.ralbetec.jalnoren.baseservice.net;

import com.ralbetec.android.account.base.AccountConstants;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import retrofit2.Retrofit;

/**
 * URL joining and the Retrofit of the account host.
 */
public class BBNetWorkHelper {

    /** Joins a host and a path with one slash between them. */
    public static String concat(String base, String path) {
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return path.startsWith("/") ? base + path : base + "/" + path;
    }

    public static Retrofit getAccountNetWorkManager() {
        return NetworkClientFactory.getInstance().getRetrofit(AccountConstants.udbHost);
    }
}

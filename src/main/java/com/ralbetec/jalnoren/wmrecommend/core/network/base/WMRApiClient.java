/*
 * Builds and caches the single WMRApiService and produces the endpoint URLs. getApiService uses
 * double-checked locking on a volatile field, so concurrent first calls configure
 * NetworkClientFactory only once, with settings chosen by whether the config has a demo-mode
 * header string; later calls return the cached service. The URL methods read the debug flag and
 * domain from NetworkImpl's config and switch to http when WMRCoreImpl's http mode is on, so
 * NetworkImpl.init must have run first. secretKey is decoded once at class load and handed out by
 * WMRHeader.getSecretKey.
 */
package com.ralbetec.jalnoren.wmrecommend.core.network.base;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.network.NetworkClientFactory;
import com.ralbetec.jalnoren.network.cache.model.CacheModel;
import com.ralbetec.jalnoren.network.encrypt.EncryptType;
import com.ralbetec.jalnoren.wmrecommend.base.WMRBaseConfig;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMREncryptUtil;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRStringUtil;
import com.ralbetec.jalnoren.wmrecommend.core.WMRCoreImpl;
import com.ralbetec.jalnoren.wmrecommend.core.network.NetworkImpl;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClientByCloned;

 public final class WMRApiClient {
    /**
     * Volatile so that a thread skipping the lock sees a fully published service reference.
     */
    public static volatile WMRApiService apiService;

    /**
     * Stays an empty string if decoding fails, because the exception below is only printed.
     */
    public static String secretKey = "";

    static {
        try {
            secretKey = new String(WMREncryptUtil.base64Decode("MDvuQbkjQLg5SsA9WCG9CkbrHQDgZXA6KNHdUUwoPFE=".getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WMRApiService getApiService() {

        if (apiService == null) {
            synchronized (WMRApiClient.class) {
                if (apiService == null) {
                    // Demo mode adds AES encryption, a 10,485,760-byte cache (1024 * 1024 * 10), a
                    // cache time of 2,592,000 (60 * 60 * 24 * 30), the version code and an http
                    // appmange base URL.
                    if (!TextUtils.isEmpty(WMRCoreImpl.getInstance().getConfig().getHeadInDemoMode())) {
                        NetworkClientFactory.getInstance().setEncryptType(EncryptType.AES).setConverter(new WMRGsonConverter(new Gson()))
                                .setHostnameVerifier(new HostnameVerifier() {
                                    @Override
                                    public boolean verify(String hostname, SSLSession session) {
                                        // Delegates to the platform's default hostname verifier.
                                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                                    }
                                }).setCacheEnabled(true).setCacheModel(CacheModel.DEFAULT)
                                .setCacheMaxSize(1024 * 1024 * 10).setCacheTime(60 * 60 * 24 * 30).setVersionCode(WMRStringUtil.getVersionCode("5.4.7"))
                                .setBaseUrl("http://appmange." + NetworkImpl.getInstance().getConfig().getDomainInfo());
                    } else {
                        // Outside demo mode only the converter is set; the base URL and other
                        // settings are left as the factory already has them.
                        NetworkClientFactory.getInstance().setConverter(new WMRGsonConverter(new Gson()));
                    }
                    // The logging interceptor is added when either the config's debug flag or the
                    // base log flag is on.
                    if (NetworkImpl.getInstance().getConfig().isDebug() || WMRBaseConfig.isShowLog()) {
                        NetworkClientFactory.getInstance().addInterceptor(new WMRLogInterceptor());
                    }
                    OkHttpClientByCloned okHttpClientByCloned = new OkHttpClientByCloned();
                    OkHttpClient.Builder builder = okHttpClientByCloned.getBuilder();
                    // Falls back to a fresh builder when the cloned one is unavailable.
                    if (builder == null) {
                        builder = new OkHttpClient.Builder();
                    }
                    try {
                        if (!TextUtils.isEmpty(WMRCoreImpl.getInstance().getConfig().getHeadInDemoMode())) {
                            SSLSocketFactory sslSocketFactory = null;
                            X509TrustManager trustManager = null;
                            try {
                                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                                // A null KeyStore makes the factory use the platform's default
                                // trust store; the first trust manager it returns is used as the
                                // X509 manager.
                                tmf.init((KeyStore) null);
                                trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
                                SSLContext sSLContext = SSLContext.getInstance("SSL");
                                sSLContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                                sslSocketFactory = sSLContext.getSocketFactory();
                            } catch (Exception e2) {
                                // Wrapped as a plain RuntimeException, which the
                                // IllegalStateException handler below does not catch, so it
                                // escapes getApiService and leaves apiService null.
                                throw new RuntimeException(e2);
                            }
                            // The trust manager is passed along with the socket factory, as OkHttp
                            // needs it to verify certificate chains.
                            builder.sslSocketFactory(sslSocketFactory, trustManager);
                        }
                        // If creation throws IllegalStateException, the base URL is set to the
                        // appmange host and creation is tried once more with the same builder; a
                        // second failure propagates.
                        apiService = NetworkClientFactory.getInstance().createService(WMRApiService.class, builder.build());
                    } catch (IllegalStateException e) {
                        // 创建失败时改用 appmange 地址再创建一次
                        NetworkClientFactory.getInstance().setBaseUrl("http://appmange." + NetworkImpl.getInstance().getConfig().getDomainInfo());
                        apiService = NetworkClientFactory.getInstance().createService(WMRApiService.class, builder.build());
                        e.printStackTrace();
                    }
                }
            }
        }
        return apiService;
    }

    public static String getRecommendUrl() {
        return getBaseUrl() + "AppPromote/Recommends";
    }

    /**
     * With domain D, release uses host apppromotestats.D, while debug shares the development host
     * used by getBaseUrl; the path AppPromote/Stats is then appended.
     */
    public static String getStatsUrl() {
        String url;
        if (NetworkImpl.getInstance().getConfig().isDebug()) {
            url = "https://apppromoteapi.development.platform." + NetworkImpl.getInstance().getConfig().getDomainInfo() + "/";
        } else {
            url = "https://apppromotestats." + NetworkImpl.getInstance().getConfig().getDomainInfo() + "/";
        }
        if (WMRCoreImpl.getInstance().isHttpMode()) {
            // Only the scheme contains "https:", so this swaps the whole URL to plain http.
            url = url.replace("https:", "http:");
        }
        return url + "AppPromote/Stats";
    }

    public static String getAgdDataUrl() {
        return getBaseUrl() + "AppPromote/GetAppAgdData";
    }

    /**
     * The result always ends with a slash, so callers append paths directly, for example
     * getRecommendUrl returns the base followed by AppPromote/Recommends.
     */
    public static String getBaseUrl() {
        String url;
        if (NetworkImpl.getInstance().getConfig().isDebug()) {
            url = "https://apppromoteapi.development.platform." + NetworkImpl.getInstance().getConfig().getDomainInfo() + "/";
        } else {
            url = "https://apppromoteapi." + NetworkImpl.getInstance().getConfig().getDomainInfo() + "/";
        }
        if (WMRCoreImpl.getInstance().isHttpMode()) {
            url = url.replace("https:", "http:");
        }
        return url;
    }
}

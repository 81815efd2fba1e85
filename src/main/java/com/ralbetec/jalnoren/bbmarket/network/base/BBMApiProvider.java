/*
 * Lazily creates one shared BBMProtocol through NetworkClientFactory's shared config, using
 * double-checked locking. When a demo-mode head is present, the config gets AES encryption,
 * mocking, caching, a timeout, an auth header and a base URL. Otherwise it gets only the Gson
 * converter factory, and debug builds add a log listener in both cases. An OkHttp builder is taken
 * from OkHttpClientByCloned, or a new one is made, and passed to getDefault, which gets one retry
 * with a base URL set. Separate helpers build two endpoint URLs from the provider's debug flag and
 * domain.
 */
package com.ralbetec.jalnoren.bbmarket.network.base;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.bbmarket.network.BBMNetworkConfig;
import com.ralbetec.jalnoren.bbmarket.util.BBMCoreUtil;
import com.ralbetec.jalnoren.bbmarket.util.BBMHeaderUtil;
import com.ralbetec.jalnoren.network.NetworkClientFactory;
import com.ralbetec.jalnoren.network.cache.model.CacheModel;
import com.ralbetec.jalnoren.network.encrypt.EncryptType;

import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClientByCloned;

/**
 * <p>Title: BBMApiProvider</p>
 * <p>Description: api 接口统一访问处</p>
 */
public final class BBMApiProvider {

    /**
     * Volatile, so a thread that passes the unlocked null check sees a fully assigned reference
     * under double-checked locking.
     */
    public static volatile BBMProtocol protocol;
    public static String decodedValue = "";

    static {
        // Runs once when the class loads. Any exception is caught and printed, so loading the
        // class does not fail.
        try {
            decodedValue = new String(Base64.decode("MDcwYjhiZTg4ZjA1NDM0YjkxMGVjYTU2YWFmODkxNTQ=".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return com.ralbetec.jalnoren.bbmarket.network.base.BBMProtocol
     * @description 用于提供网络请求
     */
    public static BBMProtocol getProtocol() {
        // The unlocked check is the fast path after setup. The second check inside the lock makes
        // sure only the first thread to get the lock builds the protocol.
        if (protocol == null) {
            synchronized (BBMApiProvider.class) {
                if (protocol == null) {
                    if (!TextUtils.isEmpty(BBMCoreUtil.getHeadInDemoMode())) {
                        // The cache size is 10 * 1024 * 1024 = 10485760 bytes. The read timeout,
                        // 30 * 24 * 60 * 60 = 2592000, is the number of seconds in 30 days.
                        NetworkClientFactory.getConfig().setEncryptType(EncryptType.AES)
                                .addGsonConverterFactory(new BBMGsonConverterFactory(new Gson()))
                                //主机名校验
                                .setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                                .setMock(true)
                                .setCacheModel(CacheModel.DEFAULT)
                                .setCacheSize(10 * 1024 * 1024)
                                .setReadTimeout(30 * 24 * 60 * 60L)
                                .setAuthHeader(BBMHeaderUtil.getHeader())
                                .setBaseUrl("https://appmange." + BBMNetworkConfig.INSTANCE.provider.getDomainInfo());
                    } else {
                        //获取网络请求配置对象
                        NetworkClientFactory.getConfig()
                                .addGsonConverterFactory(new BBMGsonConverterFactory(new Gson()));
                    }
                    // This check sits outside the branch above, so the log listener is added in
                    // both demo and normal mode.
                    if (BBMCoreUtil.isDebug()) {
                        NetworkClientFactory.getConfig().addLogListener(new BBMLogListener());
                    }
                    // The new instance is thrown away; only its constructor runs, before the
                    // static builder is read.
                    new OkHttpClientByCloned();
                    OkHttpClient.Builder builder = OkHttpClientByCloned.getBuilder();
                    if (builder == null){
                        builder = new OkHttpClient.Builder();
                    }
                    try {
                        // The first call that returns without an exception stores the protocol. If
                        // getDefault throws anything other than IllegalStateException, protocol
                        // stays null and the next call tries again.
                        protocol = NetworkClientFactory.getConfig().getDefault(BBMProtocol.class, builder.build());
                    } catch (IllegalStateException e) {
                        // The base URL is the same one the demo branch uses. The retry is not
                        // wrapped in a try, so a second failure propagates, and the trace is
                        // printed only after the retry succeeds.
                        NetworkClientFactory.getConfig().setBaseUrl("https://appmange." + BBMNetworkConfig.INSTANCE.provider.getDomainInfo());
                        protocol = NetworkClientFactory.getConfig().getDefault(BBMProtocol.class, builder.build());
                        e.printStackTrace();
                    }
                }
            }
        }
        return protocol;
    }

    public static String getAgdDataUrl() {
        BBMNetworkConfig config = BBMNetworkConfig.INSTANCE;
        String prefix = config.provider.isDebug() ? "https://apppromoteapi.development.platform." : "https://apppromoteapi.";
        return prefix + config.provider.getDomainInfo() + "/" + "AppPromote/GetAppAgdData";
    }

    public static String getAppDataUrl() {
        BBMNetworkConfig config = BBMNetworkConfig.INSTANCE;
        // Built like getAgdDataUrl: the provider's debug flag picks the host prefix, and the
        // domain and fixed path are appended.
        String prefix = config.provider.isDebug() ? "https://appdataconfig.development.platform." : "https://appdataconfig.";
        return prefix + config.provider.getDomainInfo() + "/" + "AppData/GetAppData";
    }


}

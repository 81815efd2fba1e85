/*
 * Fluent configuration contract for a Retrofit/OkHttp network task. Its setters return an INetwork
 * so calls can be chained, except setWebData, which returns nothing. create and createWithClient
 * turn a service interface into a usable implementation. NetworkImpl is the working
 * implementation, and NetworkManager hands out instances per task name.
 */
package com.ralbetec.jalnoren.bbnetwork;

import android.content.SharedPreferences;

import com.ralbetec.jalnoren.bbnetwork.logging.NetworkLogger;
import com.ralbetec.jalnoren.network.header.BaseHeader;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public interface INetwork {
    INetwork setPersistentCookies(boolean persistCookie, SharedPreferences cookieSpParams);

    /**
     * 不校验主机名
     */
    INetwork trustAllHostnames();

    /**
     * 设置{@link HostnameVerifier}
     *
     * @param hostnameVerifier hostNameVerifying
     */
    INetwork setHostnameVerifier(HostnameVerifier hostnameVerifier);

    /**
     * 添加Converter Factory,用来配置{@link retrofit2.Retrofit}
     *
     * @param f factory
     */

    INetwork addConverterFactory(Converter.Factory f);

    /**
     * 添加CallAdapter Factory,用来配置{@link retrofit2.Retrofit}
     *
     * @param f factory
     */
    INetwork addCallAdapterFactory(CallAdapter.Factory f);

    /**
     * 添加拦截器，用来配置{@link OkHttpClient}
     *
     * @param i interceptor
     */
    INetwork addInterceptor(Interceptor i);

    /**
     * 添加网络拦截器，用来配置{@link OkHttpClient}
     *
     * @param i interceptor
     */
    INetwork addNetworkInterceptor(Interceptor i);

    /**
     * 设置baseUrl
     *
     * @param baseUrl base url
     */
    INetwork setBaseUrl(String baseUrl);

    INetwork setHeader(BaseHeader allHeader);

    Map<String, String> getWebHeaders();

    void setWebData(WebData webData);

    INetwork setWriteTimeout(long timeout);

    INetwork setCacheSize(long cacheSize);

    INetwork setCacheMaxAge(long maxAge);

    INetwork setConnectTimeout(long connectTimeout);

    INetwork setMaxRequests(long maxRequests);

    INetwork setRetryCount(int retryCount);

    INetwork setRetryOnFailure(boolean isAddRetry);

    INetwork setLoggingEnabled(boolean isEnabled);

    INetwork setCacheEnabled(boolean isEnabled);

    INetwork build();

    boolean isDebug();

    INetwork setDebugMode(boolean isDebug);

    INetwork addDefaultInterceptor();

    INetwork addBusinessInterceptor();

    INetwork addCommonInterceptor();

    INetwork setCertificates(InputStream... certificates);

    INetwork setClientCertificate(InputStream bks, String password, InputStream... certificates);

    INetwork useSystemCertificates();

    NetworkLogger getLogger();

    File getCacheDirectory();

    /**
     * Reports whether a service interface, identified by its Class.getName() string, was created
     * through this instance; NetworkManager.getBaseUrl relies on it to find the task that owns a
     * service.
     */
    boolean hasRegisteredService(String interfaceName);

    INetwork setCacheDirectory(File file);

    HttpUrl getBaseUrl();

    Map<String, String> getHeadersByKeys(String[] keys);

    long getConnectTimeout();

    long getCacheSize();

    <T> T create(Class<T> service);

    <T> T createWithClient(Class<T> service, OkHttpClient tempClient);

    /**
     * Gives a timestamp in milliseconds; NetworkImpl prefers the server time and falls back to the
     * device clock.
     */
    long currentTimeMillis();

    INetwork setHeaders(Map<String, String> params);

    /**
     * Raw server time; NetworkImpl returns whatever TimeManager holds, and currentTimeMillis
     * treats 0 as unknown.
     */
    long getServerTime();

    /**
     * Chaining helper that just calls build(), so it returns whatever build returns.
     */
    default INetwork withDefaults() {
        return build();
    }

    /**
     * Shorthand that sets only the connect timeout; read and write timeouts are left untouched.
     */
    default INetwork setTimeout(long timeout) {
        return setConnectTimeout(timeout);
    }
}

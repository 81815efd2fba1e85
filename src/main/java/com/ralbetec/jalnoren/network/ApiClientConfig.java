/*
 * Declares the configuration surface of the network client: fluent setters for OkHttp settings
 * (timeouts, DNS, proxy, interceptors, certificates), Retrofit factories, caching, signing,
 * encryption and default request parameters, plus getters and create methods that turn a service
 * interface into a Retrofit implementation. Setters return the config so calls chain. The default
 * methods hold no state: most are aliases that forward to one abstract member, so their behaviour
 * is whatever the implementing class gives that member. Privacy restriction is the one default
 * that reaches outside the object, through a static call on NetworkClientFactory.
 */
package com.ralbetec.jalnoren.network;

import android.content.SharedPreferences;

import com.ralbetec.jalnoren.network.cache.converter.CacheConverter;
import com.ralbetec.jalnoren.network.cache.model.CacheModel;
import com.ralbetec.jalnoren.network.encrypt.EncryptType;
import com.ralbetec.jalnoren.network.header.BaseHeader;

import java.io.File;
import java.io.InputStream;
import java.net.Proxy;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.io.FileSystem;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.Converter;

public interface ApiClientConfig {
    ApiClientConfig setHostnameVerifier(HostnameVerifier hostnameVerifier);

    ApiClientConfig setDns(Dns dns);

    ApiClientConfig setEventListenerFactory(EventListener.Factory eventListenerFactory);


    ApiClientConfig setProxy(Proxy proxy);

    ApiClientConfig addInterceptor(Interceptor interceptor);
    ApiClientConfig addNetworkInterceptor(Interceptor networkInterceptor);
    ApiClientConfig addCallAdapterFactory(CallAdapter.Factory callAdapterFactory);
    ApiClientConfig addConverterFactory(Converter.Factory converterFactory);
    <T> T create(Class<T> serviceClass);
    <T> T createService(Class<T> serviceClass,OkHttpClient client);

    boolean isDebug();


    ApiClientConfig setEncryptor(EncryptType encryptKind);


    ApiClientConfig setWriteTimeout(long writeTimeout);

    ApiClientConfig setReadTimeout(long readTimeout);
    ApiClientConfig setTimeout(long timeout);

    ApiClientConfig setConnectTimeout(long connectTimeout);

    ApiClientConfig setMaxRequests(int maxRequests);
    ApiClientConfig setFileSystem(FileSystem fileSystem);
    ApiClientConfig setCertificates(InputStream crtPath, String password, InputStream... bksPath);
    ApiClientConfig setTrustedCertificates(InputStream... trustedCertificateAssets);


    ApiClientConfig setHost(String host);

    ApiClientConfig setBaseUrl(String baseUrl);
    ApiClientConfig setRetryOnFailure(boolean retryOnFailure);
    ApiClientConfig setRetryCount(int retryCount);
    ApiClientConfig setRetryInterval(long retryIntervalSeconds);

    ApiClientConfig setCacheEnabled(boolean cacheEnabled);

    long getCacheSize();

    /** In seconds, as setConnectTimeout takes it. */
    long getConnectTimeout();

    File getCacheDirectory();

    ApiClientConfig setCacheDirectory(File cacheDirectory);
    ApiClientConfig setCacheSize(long cacheSize);

    ApiClientConfig setPersistent(boolean isPersistent, SharedPreferences preferences);


    ApiClientConfig setDefaultParams(Map<String, String> params);

    ApiClientConfig setCachePolicy(CacheModel defaultCacheMode);


    ApiClientConfig setLogEnabled(boolean logPrintingEnabled);
    ApiClientConfig setSignEnabled(boolean signEnabled);
    ApiClientConfig setSslEnabled(boolean sslEnabled);

    ApiClientConfig setHeader(BaseHeader baseHeader);

    ApiClientConfig setCacheConverter(CacheConverter cacheConverter);

    ApiClientConfig setSignKey(String signKey);
    ApiClientConfig setRemoteDataEnabled(boolean remoteDataEnabled);

    /**
     * Ends a chain by applying the default SSL setup; the result is whatever useDefaultSsl
     * returns, so its behaviour follows that method's implementation.
     */
    default ApiClientConfig build2() {
        return useDefaultSsl();
    }

    BaseHeader getHeader() ;
    EncryptType getEncryptor();
    long getTimeout();

    ApiClientConfig useDefaultSsl();

    Retrofit getRetrofit();

    Retrofit getRetrofit(String baseUrl);

    /**
     * Until consent, every request of the shared client fails.
     */
    default ApiClientConfig setPrivacyRestricted(boolean restricted) {
        // The flag is handed to a static method, so it is not stored in this config object, and
        // the call still returns this for chaining.
        NetworkClientFactory.setPrivacyRestricted(restricted);
        return this;
    }

    /**
     * Pure alias of setEncryptor; like most default methods here it adds no logic, so changing
     * behaviour means changing the abstract member it calls.
     */
    default ApiClientConfig setEncryptType(EncryptType encryptType) {
        return setEncryptor(encryptType);
    }

    default EncryptType getEncryptHeader() {
        return getEncryptor();
    }

    default EncryptType getAppKey() {
        return getEncryptor();
    }

    /**
     * This, setConverterFactory and addGsonConverterFactory all go through addConverterFactory, so
     * a factory given here follows the same path as one added directly, and no check is made that
     * it is a Gson one.
     */
    default ApiClientConfig setConverter(Converter.Factory converterFactory) {
        return addConverterFactory(converterFactory);
    }

    default ApiClientConfig setConverterFactory(Converter.Factory converterFactory) {
        return addConverterFactory(converterFactory);
    }

    default ApiClientConfig addGsonConverterFactory(Converter.Factory converterFactory) {
        return addConverterFactory(converterFactory);
    }

    /**
     * Registers the given interceptor through addInterceptor, the same path as any other
     * interceptor, not through addNetworkInterceptor.
     */
    default ApiClientConfig addLogListener(Interceptor logInterceptor) {
        return addInterceptor(logInterceptor);
    }

    default ApiClientConfig setCacheModel(CacheModel cacheModel) {
        return setCachePolicy(cacheModel);
    }

    default ApiClientConfig setCacheMaxSize(long cacheSize) {
        return setCacheSize(cacheSize);
    }

    default ApiClientConfig setAuthHeader(BaseHeader header) {
        return setHeader(header);
    }

    default ApiClientConfig setBusinessTrackId(String trackId) {
        return setHost(trackId);
    }

    default ApiClientConfig setCacheTime(long maxAgeSeconds) {
        return setWriteTimeout(maxAgeSeconds);
    }

    default ApiClientConfig setVersionCode(int versionCode) {
        // Passes an immutable one-entry map keyed SdkVerID with the code in decimal, e.g. 42 gives
        // {SdkVerID=42}.
        return setDefaultParams(java.util.Collections.singletonMap("SdkVerID", String.valueOf(versionCode)));
    }

    /**
     * Demo mode asks for mock data; the replacement server answers every request, so there is no
     * separate mock transport.
     */
    default ApiClientConfig setMock(boolean mock) {
        return this;
    }

    default <T> T getDefault(Class<T> serviceClass, OkHttpClient client) {
        // Same as createService with the caller's client; no other client is chosen here.
        return createService(serviceClass, client);
    }
}

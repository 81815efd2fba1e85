/*
 * Fluent network setup that forwards each setter to one of three helpers. HttpClientFactory takes
 * OkHttp settings, RetrofitClient takes Retrofit factories and the signing key, and CacheClient
 * takes cache, some timeouts and the retry count. A few values (header, encryption type, log flag,
 * tag) live in this class's own fields. The no-arg constructor works on the objects each helper's
 * getInstance returns. The tag constructors take a cloned HTTP factory and their own
 * RetrofitClient but keep the shared CacheClient. Services come from createService, which
 * validates the interface, asks RetrofitClient for a Retrofit built with the chosen client and
 * this HTTP factory, and creates the proxy.
 */
package com.ralbetec.jalnoren.network;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.android.base.util.LogUtils;
import com.ralbetec.android.base.util.PreferenceStore;
import com.ralbetec.jalnoren.network.cache.converter.CacheConverter;
import com.ralbetec.jalnoren.network.cache.model.CacheModel;
import com.ralbetec.jalnoren.network.encrypt.EncryptType;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.interceptor.CommonHeaderInterceptor;
import com.ralbetec.jalnoren.network.persistentcookiejar.PersistentCookieJar;
import com.ralbetec.jalnoren.network.persistentcookiejar.cache.SetCookieCache;
import com.ralbetec.jalnoren.network.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.ralbetec.jalnoren.network.util.SignUtil;
import com.ralbetec.jalnoren.network.util.SslUtil;
import com.ralbetec.jalnoren.network.util.TrackIDGenerator;
import com.ralbetec.jalnoren.network.util.UrlUtil;

import java.io.File;
import java.io.InputStream;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.io.FileSystem;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class BBNetworkImpl implements ApiClientConfig {
    /**
     * Stored by setHeader and handed back by getHeader; this class does not apply it to requests
     * itself.
     */
    private BaseHeader baseHeader;
    /**
     * XXTEA until setEncryptor changes it; only stored here and reported through getEncryptor.
     */
    private EncryptType encryptType = EncryptType.XXTEA;
    /**
     * Gates the diagnostic checks in checkConverters and checkInterceptors; while false, both
     * return at once without logging.
     */
    private boolean showLog = false;
    /**
     * Name of this configuration: "default" for the no-arg constructor, otherwise the
     * constructor's string; read only by toString.
     */
    private String tag = "default";
    private CacheClient cacheClient;
    private HttpClientFactory httpClient; //Okhttpclient配置类
    private RetrofitClient retrofitClient;
    //构造函数，使用全局默认参数，建一个新的implement

    public BBNetworkImpl() {
        //默认使用同一个提供OKHttpClient 使用全局可设置，默认配置。
        httpClient = HttpClientFactory.getInstance();
        // Unlike the tagged constructors, all three helpers here are the getInstance objects, so
        // settings made through this instance land on those same objects.
        retrofitClient = RetrofitClient.getInstance();
        cacheClient = CacheClient.getInstance();
    }

    private Retrofit defaultRetrofit() {
        // A null client leaves the choice of OkHttpClient to RetrofitClient.buildRetrofit, which
        // also receives this instance's HTTP factory.
        return buildRetrofit(null);
    }

    private Retrofit buildRetrofit(OkHttpClient okHttpClient) {
        return retrofitClient.buildRetrofit(okHttpClient, httpClient);
    }

    private void checkConverters(Retrofit retrofit) {
        if (retrofit == null || !showLog) {
            return;
        }
        // Walks the factories in order by class name and logs the first duplicate found, then
        // stops scanning, so only the names before that duplicate are kept for the check below.
        List<Converter.Factory> factories = retrofit.converterFactories();
        List<String> converters = new ArrayList<>();
        for (Converter.Factory factory : factories) {
            String converterName = factory.getClass().getName();
            if (converters.contains(converterName)) {
                LogUtils.logVerbose("bbnetwork", "converter【" + converterName + "】已存在");
                break;
            }
            converters.add(converterName);
        }
        String gsonConverterFactoryName = "retrofit2.converter.gson.GsonConverterFactory";
        // Retrofit consults converter factories in order, so the catch-all Gson factory is
        // expected last; for example, [Gson, Custom] logs a warning, while [Custom, Gson] does
        // not.
        boolean isExist = gsonConverterFactoryName.equals(converters.get(converters.size() - 1));
        if (!isExist) {
            LogUtils.logVerbose("bbnetwork", "兜底converter【retrofit2.converter.gson.GsonConverterFactory】必须最后加！！！");
        }
    }

    private void checkInterceptors() {
        if (!showLog) {
            return;
        }
        // Builds a client only to read its application interceptors; the check passes silently
        // once any interceptor has CommonHeaderInterceptor's canonical name, which is what
        // setDefaultParams adds.
        List<Interceptor> interceptors = httpClient.build().interceptors();
        for (Interceptor interceptor : interceptors) {
            if (CommonHeaderInterceptor.class.getCanonicalName().equals(interceptor.getClass().getCanonicalName())) {
                return;
            }
        }
        LogUtils.logVerbose("bbnetwork", "必须添加CommonHeaderInterceptor拦截器");
    }

    /**
     * Validate a API interface.
     */
    private <T> void validateApi(Class<T> service) {
        if (service == null) {
            throw new IllegalArgumentException("API class can not be null.");
        }
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // For example, interface A extends B is rejected here even if B declares no methods.
        if (service.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
    }

    /*********************** 基础参数设置 ********************/
    @Override
    public ApiClientConfig setProxy(Proxy proxy) {
        httpClient.setProxy(proxy);
        return this;
    }

    @Override
    public ApiClientConfig setBaseUrl(String baseUrl) {
        // Null or empty input is ignored, leaving whatever base URL UrlUtil already holds.
        if (TextUtils.isEmpty(baseUrl)) {
            return this;
        }
        UrlUtil.setBaseUrl(baseUrl);
        return this;
    }

    @Override
    public ApiClientConfig setFileSystem(FileSystem fileSystem) {
        cacheClient.setFileSystem(fileSystem);
        return this;
    }

    @Override
    public ApiClientConfig useDefaultSsl() {
        // useDefaultSsl, setCertificates and setTrustedCertificates all pass an SslConfig's socket
        // factory and trust manager to httpClient.setSslSocketFactory.
        SslUtil.SslConfig sslConfig = SslUtil.createDefault();
        httpClient.setSslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager);
        return this;
    }

    public CacheModel getCacheConfig() {
        return cacheClient.getCacheModel();
    }


    @Override
    public ApiClientConfig setCacheDirectory(File cacheDirectory) {
        cacheClient.setCacheDirectory(cacheDirectory);
        return this;
    }

    @Override
    public ApiClientConfig setDefaultParams(Map<String, String> map) {
        // Headers go in as an application interceptor, the kind checkInterceptors looks for; each
        // call builds a new CommonHeaderInterceptor from the given map.
        httpClient.addInterceptor(new CommonHeaderInterceptor.CommonHeaderBuilder().addHeaders(map).build());
        return this;

    }

    @Override
    public ApiClientConfig setCertificates(InputStream bksFileInputStream, String password, InputStream... certificates) {
        SslUtil.SslConfig sslConfig;
        // Builds the SslConfig from a BKS key store stream, its password and extra certificate
        // streams; nothing here catches what SslUtil throws, so failures reach the caller.
        sslConfig = SslUtil.createWithKeyStore(bksFileInputStream, password, certificates);
        httpClient.setSslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager);
        return this;
    }

    @Override
    public ApiClientConfig addInterceptor(Interceptor interceptor) {
        httpClient.addNetworkInterceptor(interceptor);
        return this;
    }

    @Override
    public ApiClientConfig setRetryOnFailure(boolean isRetry) {
        httpClient.setRetryOnConnectionFailure(isRetry);
        return this;
    }

    @Override
    public <T> T create(Class<T> service) {
        // Passing a null client means RetrofitClient picks the OkHttpClient, as getRetrofit()
        // does.
        return createService(service, null);
    }


    @Override
    public ApiClientConfig setTimeout(long connectionTimeout) {
        httpClient.setWriteTimeout(connectionTimeout, TimeUnit.SECONDS);
        return this;
    }

    @Override
    public ApiClientConfig setReadTimeout(long connectionTimeout) {
        cacheClient.setReadTimeout(connectionTimeout);
        return this;
    }

    @Override
    public ApiClientConfig addCallAdapterFactory(CallAdapter.Factory callAdapterFactory) {
        retrofitClient.addCallAdapterFactory(callAdapterFactory);
        return this;
    }

    @Override
    public ApiClientConfig setLogEnabled(boolean isShowLog) {
        showLog = isShowLog;
        return this;
    }

    @Override
    public ApiClientConfig setTrustedCertificates(InputStream... certificates) {
        SslUtil.SslConfig sslConfig;
        sslConfig = SslUtil.createWithCertificates(certificates);
        httpClient.setSslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager);
        return this;
    }

    @Override
    public ApiClientConfig addNetworkInterceptor(Interceptor interceptor) {
        // Skips null and any interceptor whose exact class name is CommonHeaderInterceptor's; a
        // subclass has a different name and is accepted.
        if (interceptor != null && !interceptor.getClass().getName().equals(CommonHeaderInterceptor.class.getName())) {
            httpClient.addInterceptor(interceptor);
        }
        return this;
    }

    @Override
    public File getCacheDirectory() {
        return cacheClient.getCacheDirectory();
    }

    @Override
    public ApiClientConfig setRetryCount(int reTryCount) {
        cacheClient.setRetryCount(reTryCount);
        return this;
    }


    @Override
    public ApiClientConfig setCacheEnabled(boolean cacheEnabled) {
        // On, the HTTP cache policy (DEFAULT); off, none (NO_CACHE).
        cacheClient.setCacheModel(cacheEnabled ? CacheModel.DEFAULT : CacheModel.NO_CACHE);
        return this;
    }

    @Override
    public ApiClientConfig setCacheConverter(CacheConverter cacheConverter) {
        cacheClient.setCacheConverter(cacheConverter);
        return this;
    }

    @Override
    public ApiClientConfig setHeader(BaseHeader header) {
        baseHeader = header;
        return this;
    }

    @Override
    public ApiClientConfig setHost(String trackID) {
        TrackIDGenerator.setTrackId(trackID);
        return this;
    }

    @Override
    public ApiClientConfig setDns(Dns dns) {
        httpClient.setDns(dns);
        return this;
    }

    @Override
    public boolean isDebug() {
        // Reads an int flag from the "uid" preference store: any nonzero value counts as debug,
        // and a missing key reads as 0, so the result is false.
        return PreferenceStore.getInstance("uid").getInt("isDebug", 0) != 0;
    }

    @Override
    public <T> T createService(Class<T> service, OkHttpClient okHttpClient) {
        // Validation comes first so that a null, non-interface or inheriting class throws
        // IllegalArgumentException before any Retrofit is built.
        validateApi(service);
        Retrofit retrofit = buildRetrofit(okHttpClient);
        return retrofit.create(service);
    }

    @Override
    public ApiClientConfig setSignEnabled(boolean isSign) {
        SignUtil.setEnabled(isSign);
        return this;
    }

    @Override
    public ApiClientConfig setRemoteDataEnabled(boolean followRedirects) {
        httpClient.setFollowRedirects(followRedirects);
        return this;
    }

    @Override
    public ApiClientConfig setCachePolicy(CacheModel cacheModel) {
        // Takes any CacheModel directly, while setCacheEnabled only chooses between DEFAULT and
        // NO_CACHE.
        cacheClient.setCacheModel(cacheModel);
        return this;
    }

    @Override
    public BaseHeader getHeader() {
        return baseHeader;
    }

    @Override
    public ApiClientConfig setPersistent(boolean supportPersistentCookie, SharedPreferences sharedPreferences) {
        // Only true installs a cookie jar persisted in the given SharedPreferences; false does
        // nothing, so a jar set earlier stays in place.
        if (supportPersistentCookie) {
            httpClient.setCookieJar(new PersistentCookieJar(ModuleManager.getContext(), new SetCookieCache(), new SharedPrefsCookiePersistor(sharedPreferences)));
        }
        return this;
    }

    @Override
    public ApiClientConfig setSignKey(String signKey) {
        retrofitClient.setSignKey(signKey);
        return this;
    }

    @Override
    public ApiClientConfig setWriteTimeout(long writeTimeout) {
        cacheClient.setWriteTimeout(writeTimeout);
        return this;
    }


    @Override
    public ApiClientConfig setEventListenerFactory(EventListener.Factory mEventListenerFactory) {
        httpClient.setEventListenerFactory(mEventListenerFactory);
        return this;
    }

    @Override
    public ApiClientConfig setConnectTimeout(long timeout) {
        // Unit is seconds, matching getConnectTimeout, which divides OkHttp's millisecond value by
        // 1000.
        httpClient.setConnectTimeout(timeout, TimeUnit.SECONDS);
        return this;
    }

    @Override
    public ApiClientConfig setMaxRequests(int maxRequests) {
        httpClient.setMaxRequests(maxRequests);
        return this;
    }

    @Override
    public ApiClientConfig addConverterFactory(Converter.Factory converterFactory) {
        retrofitClient.addConverterFactory(converterFactory);
        return this;
    }

    @Override
    public ApiClientConfig setCacheSize(long maxSize) {
        cacheClient.setCacheSize(maxSize);
        return this;
    }

    @Override
    public ApiClientConfig setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        httpClient.setHostnameVerifier(hostnameVerifier);
        return this;
    }

    @Override
    public ApiClientConfig setRetryInterval(long retryInterval) {
        httpClient.setReadTimeout(retryInterval, TimeUnit.SECONDS);
        return this;
    }

    @Override
    public EncryptType getEncryptor() {
        return encryptType;
    }


    /**
     * Tagged variant with its own signing key: the HTTP factory comes from createFromCloned and
     * the RetrofitClient from newInstance, so signKey is set on that new instance. CacheClient is
     * still the getInstance one.
     */
    public BBNetworkImpl(String str, String signKey) {
        this.tag = str;
        this.httpClient = HttpClientFactory.createFromCloned();
        this.retrofitClient = RetrofitClient.newInstance();
        retrofitClient.setSignKey(signKey);
        this.cacheClient = CacheClient.getInstance();
    }

    @Override
    public ApiClientConfig setEncryptor(EncryptType encrypt) {
        this.encryptType = encrypt;
        return this;
    }

    @Override
    public ApiClientConfig setSslEnabled(boolean supportSsl) {
        if (supportSsl) {
            httpClient.setCookieJar(new PersistentCookieJar(ModuleManager.getContext(), new SetCookieCache(), new SharedPrefsCookiePersistor(ModuleManager.getContext())));
        }
        return this;
    }

    @Override
    public Retrofit getRetrofit() {
        return defaultRetrofit();
    }

    @Override
    public Retrofit getRetrofit(String baseUrl) {
        // Builds a one-off Retrofit for the given base URL on a client freshly built from the
        // factory, without going through buildRetrofit or UrlUtil's base URL.
        return retrofitClient.newBuilder().baseUrl(baseUrl).client(httpClient.build()).build();
    }

    public OkHttpClient getHttpClient() {
        return httpClient.build();
    }

    @Override
    public long getTimeout() {
        return cacheClient.getTimeout();
    }

    public BBNetworkImpl(String str) {
        this.tag = str;
        this.httpClient = HttpClientFactory.createFromCloned();
        // Starts from a Retrofit built from the global RetrofitClient's builder, plus that
        // client's settings, wrapped in a separate RetrofitClient; the signing-key constructor
        // uses newInstance instead.
        this.retrofitClient = RetrofitClient.of(RetrofitClient.getInstance().newBuilder().build(), RetrofitClient.getInstance().getSettings());
        this.cacheClient = CacheClient.getInstance();
    }

    @Override
    public long getCacheSize() {
        return cacheClient.getCacheSize();
    }

    @Override
    public long getConnectTimeout() {
        // Integer division drops the remainder, so a 15500 ms connect timeout reads as 15.
        return httpClient.build().connectTimeoutMillis() / 1000;
    }

    @Override
    public String toString() {
        return "BBNetworkImpl{" +
                "mEncrypt=" + encryptType +
                ", isShowLog=" + showLog +
                ", httpClient=" + httpClient +
                ", retrofitClient=" + retrofitClient +
                ", cacheClient=" + cacheClient +
                ", mTag='" + tag + '\'' +
                '}';
    }
}

/*
 * Implements INetwork by forwarding most setters to one ApiClientConfig from NetworkClientFactory
 * and returning this for chaining. Only the first instance constructed in the process runs
 * initialize(), because its guard flag is static; that pass adds interceptors, caching, retry,
 * timeout and concurrency settings, a base URL and certificates. create and createWithClient
 * record each service class name, which hasRegisteredService checks so NetworkManager.getBaseUrl
 * can map a service back to its task. The header helpers build a fresh AppBusinessXXTeaHeader on
 * each call.
 */
package com.ralbetec.jalnoren.bbnetwork;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader;
import com.ralbetec.jalnoren.bbnetwork.interceptor.BusinessInterceptor;
import com.ralbetec.jalnoren.bbnetwork.interceptor.CommonInterceptor;
import com.ralbetec.jalnoren.bbnetwork.interceptor.DefaultInterceptor;
import com.ralbetec.jalnoren.bbnetwork.logging.LoggerProvider;
import com.ralbetec.jalnoren.bbnetwork.logging.NetworkLogger;
import com.ralbetec.jalnoren.bbnetwork.manager.TimeManager;
import com.ralbetec.jalnoren.bbnetwork.util.CertificateUtils;
import com.ralbetec.jalnoren.network.ApiClientConfig;
import com.ralbetec.jalnoren.network.NetworkClientFactory;
import com.ralbetec.jalnoren.network.encrypt.EncryptType;
import com.ralbetec.jalnoren.network.header.BaseHeader;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

class NetworkImpl implements INetwork {

    private final ApiClientConfig client;
    /**
     * Fully qualified names of services created through this instance. Copy-on-write lets lookups
     * iterate while another thread adds a name, and a service created twice is simply listed
     * twice.
     */
    private final CopyOnWriteArrayList<String> registeredClassNames = new CopyOnWriteArrayList<>();

    private static boolean initialized = false;

    /**
     * Kept so addDefaultInterceptor can tell it already ran and does not add a second
     * DefaultInterceptor.
     */
    private DefaultInterceptor defaultInterceptor = null;

    /**
     * Set only by setBaseUrl; it stays null until then, and also when the string cannot be parsed.
     */
    private HttpUrl baseUrl;

    public NetworkImpl(String taskName) {
        client = NetworkClientFactory.getClient();
        initialize();
    }

    private void initialize() {
        if (initialized) return;
        initialized = true;

        client.setEncryptor(EncryptType.AES);
        // Interceptors are registered in the order default, business, common. After them come the
        // platform's default hostname verifier, caching into an HttpCache folder under the app
        // cache dir, a retry count from BBHelper.getGraftNewValue(), a connect timeout of 30 and
        // the concurrency cap.
        addDefaultInterceptor()
                .addBusinessInterceptor()
                .addCommonInterceptor()
                .setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .setCacheEnabled(true)
                .setCacheDirectory(new File(ModuleManager.getContext().getCacheDir(), "HttpCache"))
                .setCacheSize(100 * 1024 * 1024)
                .setCacheMaxAge(30 * 24 * 60 * 60)
                .setRetryCount(BBHelper.getGraftNewValue())
                .setConnectTimeout(30)
                //设置请求最大并发数：8
                .setMaxRequests(8);
        // The base URL is written straight to the client here, not through setBaseUrl, so the
        // baseUrl field and getBaseUrl stay null after initialization.
        client.setBaseUrl("https://www.123.com/");

        // A null result selects useSystemCertificates; any non-null array, even an empty one, goes
        // to setCertificates.
        InputStream[] inputStreams = CertificateUtils.getCertificates();
        if (inputStreams == null) {
            useSystemCertificates();
        } else {
            //设置证书
            setCertificates(inputStreams);
        }
        // The logging interceptor is added only when BBHelper.isDebugOrForced() is true, after all
        // the other defaults.
        if (BBHelper.isDebugOrForced()) {
            addInterceptor(LoggerProvider.getLogger());
        }
    }

    @Override
    public INetwork addCommonInterceptor() {
        addInterceptor(new CommonInterceptor());
        return this;
    }

    @Override
    public INetwork useSystemCertificates() {
        client.build2();
        return this;
    }

    @Override
    public INetwork setCacheDirectory(File file) {
        client.setCacheDirectory(file);
        return this;
    }

    @Override
    public INetwork setHeaders(Map<String, String> params) {
        client.setDefaultParams(params);
        return this;
    }

    @Override
    public INetwork setClientCertificate(InputStream bks, String password, InputStream... certificates) {
        client.setCertificates(bks, password, certificates);
        return this;
    }

    @Override
    public INetwork addNetworkInterceptor(Interceptor i) {
        client.addInterceptor(i);
        return this;
    }

    @Override
    public NetworkLogger getLogger() {
        return LoggerProvider.getLogger();
    }

    @Override
    public <T> T create(Class<T> service) {
        if (BBHelper.isDebugOrForced()) {
            addInterceptor(LoggerProvider.getLogger());
        }
        // Recording Class.getName() here is what later lets NetworkManager.getBaseUrl find this
        // task for the service.
        registeredClassNames.add(service.getName());
        return client.create(service);
    }

    @Override
    public long currentTimeMillis() {
        long serverTime = TimeManager.getServerTime();
        // TimeManager reports 0 when no server time is known, so 0 yields the device clock, while
        // any non-zero value such as 42 is returned unchanged.
        return serverTime == 0 ? System.currentTimeMillis() : serverTime;
    }

    @Override
    public INetwork setWriteTimeout(long writeTimeout) {
        client.setTimeout(writeTimeout);
        return this;
    }

    @Override
    public INetwork setCacheSize(long cacheSize) {
        client.setReadTimeout(cacheSize);
        return this;
    }

    @Override
    public INetwork addCallAdapterFactory(CallAdapter.Factory f) {
        client.addCallAdapterFactory(f);
        return this;
    }

    @Override
    public INetwork setDebugMode(boolean debug) {
        client.setLogEnabled(debug);
        return this;
    }

    @Override
    public INetwork setCertificates(InputStream... certificates) {
        client.setTrustedCertificates(certificates);
        return this;
    }

    @Override
    public INetwork addInterceptor(Interceptor i) {
        client.addNetworkInterceptor(i);
        return this;
    }

    @Override
    public File getCacheDirectory() {
        return client.getCacheDirectory();
    }

    @Override
    public INetwork setRetryCount(int retryCount) {
        client.setRetryCount(retryCount);
        return this;
    }

    @Override
    public INetwork setLoggingEnabled(boolean isEnabled) {
        client.setLogEnabled(isEnabled);
        return this;
    }

    @Override
    public void setWebData(WebData webData) {
        // Each call builds a new AppBusinessXXTeaHeader and hands it the data; nothing is kept on
        // this instance.
        new AppBusinessXXTeaHeader().initWebData(webData);
    }

    @Override
    public INetwork setHeader(BaseHeader allHeader) {
        client.setHeader(allHeader);
        return this;
    }

    @Override
    public Map<String, String> getWebHeaders() {
        return new AppBusinessXXTeaHeader().getWebHeaderMap();
    }

    @Override
    public INetwork addDefaultInterceptor() {
        // This guard makes repeated calls a no-op per instance, so neither initialize nor outside
        // callers can stack two DefaultInterceptors on one NetworkImpl.
        if (defaultInterceptor != null) return this;
        defaultInterceptor = new DefaultInterceptor();
        addInterceptor(defaultInterceptor);
        return this;
    }

    @Override
    public boolean isDebug() {
        return client.isDebug();
    }

    @Override
    public <T> T createWithClient(Class<T> service, OkHttpClient tempClient) {
        if (BBHelper.isDebugOrForced()) {
            addInterceptor(LoggerProvider.getLogger());
        }
        registeredClassNames.add(service.getName());
        return client.createService(service, tempClient);
    }

    @Override
    public INetwork setRetryOnFailure(boolean isAddRetry) {
        client.setRetryOnFailure(isAddRetry);
        return this;
    }

    @Override
    public boolean hasRegisteredService(String interfaceName) {
        // Null or empty names are rejected before the lookup. Matching is exact, so a nested
        // interface must be given in its Outer$Inner form, as Class.getName() produces.
        return !TextUtils.isEmpty(interfaceName) && registeredClassNames.contains(interfaceName);
    }

    @Override
    public long getServerTime() {
        return TimeManager.getServerTime();
    }

    @Override
    public INetwork addBusinessInterceptor() {
        addInterceptor(new BusinessInterceptor());
        return this;
    }

    @Override
    public INetwork setPersistentCookies(boolean persistCookie, SharedPreferences cookieSpParams) {
        client.setPersistent(persistCookie, cookieSpParams);
        return this;
    }

    @Override
    public INetwork setBaseUrl(String url) {
        // HttpUrl.parse returns null for a malformed URL, so a bad string clears the stored base
        // URL; the client's own base URL is not changed here.
        baseUrl = HttpUrl.parse(url);
        return this;
    }

    @Override
    public INetwork setCacheMaxAge(long maxAge) {
        client.setWriteTimeout(maxAge);
        return this;
    }

    @Deprecated
    @Override
    public INetwork build() {
        return this;
    }

    @Override
    public INetwork setMaxRequests(long maxRequests) {
        // Narrowing cast: values above Integer.MAX_VALUE wrap, so 2147483648 becomes -2147483648.
        client.setMaxRequests((int) maxRequests);
        return this;
    }

    @Override
    public INetwork addConverterFactory(Converter.Factory f) {
        client.addConverterFactory(f);
        return this;
    }

    @Override
    public INetwork trustAllHostnames() {
        setHostnameVerifier((s, sslSession) -> true);
        return this;
    }

    @Override
    public INetwork setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        client.setHostnameVerifier(hostnameVerifier);
        return this;
    }

    @Override
    public long getConnectTimeout() {
        return client.getConnectTimeout();
    }

    @Override
    public INetwork setConnectTimeout(long connectTimeout) {
        client.setConnectTimeout(connectTimeout);
        return this;
    }

    @Override
    public HttpUrl getBaseUrl() {
        return baseUrl;
    }

    @Override
    public INetwork setCacheEnabled(boolean isEnabled) {
        client.setCacheEnabled(isEnabled);
        return this;
    }

    @Override
    public Map<String, String> getHeadersByKeys(String[] keys) {
        // Starts from the merged header map and copies out only the requested keys.
        Map<String, String> multiWebHeader = new AppBusinessXXTeaHeader().getWebMergeHeaderMap();
        Map<String, String> specifyWebHeader = new HashMap<>(8);
        // A null keys array throws NullPointerException here; duplicate keys just overwrite the
        // same entry.
        for (String key : keys) {
            Object value = multiWebHeader.get(key);
            if (value == null) {
                continue;
            }
            // String.valueOf handles values that are not Strings. A key is dropped when its value
            // is null or converts to an empty string, so keys {a, b} with a→x and b→"" yield
            // {a=x}.
            String stringValue = String.valueOf(value);
            if (TextUtils.isEmpty(stringValue)) {
                continue;
            }
            specifyWebHeader.put(key, stringValue);
        }
        return specifyWebHeader;
    }

    @Override
    public long getCacheSize() {
        return client.getCacheSize();
    }
}

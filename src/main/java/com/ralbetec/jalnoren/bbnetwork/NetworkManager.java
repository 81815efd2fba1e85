/*
 * Static entry point that keeps one INetwork per task name in NetWorkTaskPool and creates a
 * NetworkImpl on first request. init() copies stored settings from NetworkConfig into
 * NetworkSettings, sets up the default task with RxJava call adapting and the project's
 * converters, then attaches the shared header. Most helpers target the default task name, but
 * getBaseUrl searches every pooled task for the one that created a given service.
 * getStringInstance returns a detached object whose setters return itself and whose getters return
 * defaults.
 */
package com.ralbetec.jalnoren.bbnetwork;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.bbnetwork.factory.ConverterFactories;
import com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader;
import com.ralbetec.jalnoren.bbnetwork.logging.NetworkLogger;
import com.ralbetec.jalnoren.bbnetwork.util.CertificateUtils;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkConfig;
import com.ralbetec.jalnoren.network.header.BaseHeader;
import com.ralbetec.jalnoren.network.util.NetworkSettings;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class NetworkManager {

    /**
     * Pool key of the default task used by init, create and the no-argument getInstance.
     */
    public static final String NETWORK_TASK_COMMON_RX_JSON = "platform";

    public static void addCustomHeader() {
        // Uses the header singleton rather than a new instance, unlike the per-call headers inside
        // NetworkImpl.
        getInstance(NETWORK_TASK_COMMON_RX_JSON).setHeader(AppBusinessXXTeaHeader.getInstance());
    }

    public static void init(String prefix, final InitCallback callback) {
        String newPrefix = NetworkConfig.getPrefix();
        // Empty or null prefixes are ignored, so neither store is overwritten with a blank value.
        if (!TextUtils.isEmpty(newPrefix)) {
            NetworkSettings.setPrefix(newPrefix);
        }
        if (!TextUtils.isEmpty(prefix)) {
            NetworkConfig.setPrefix(prefix);
        }
        int graftNewValue = NetworkConfig.getGraftNewValue();
        // Zero counts as unset for both the graft value and the timeout, and in that case
        // NetworkSettings is not written.
        if (graftNewValue != 0) {
            NetworkSettings.setGraftNewValue(graftNewValue);
        }
        int timeout = NetworkConfig.getTimeout();
        if (timeout != 0) {
            NetworkSettings.setTimeout(timeout);
        }
        // Set before the getInstance call below, because a NetworkImpl built there for the first
        // time calls CertificateUtils.getCertificates during initialization.
        CertificateUtils.setInitCallback(callback);
        // build() returns the same instance, so this chain only registers the RxJava call adapter
        // and the converter factories on the default task.
        getInstance(NETWORK_TASK_COMMON_RX_JSON)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ConverterFactories.create())
                .build();
        // The header goes on last, after the default task exists and its factories are registered.
        addCustomHeader();
    }

    @NonNull
    public static INetwork getInstance(String taskName) {
        // A pooled instance wins; only a miss constructs a NetworkImpl, and the new one is stored
        // under the same name for later calls.
        INetwork network = NetWorkTaskPool.getInstance().getTask(taskName);
        if (network != null) return network;
        // Only the first NetworkImpl in the process runs the defaults in initialize; instances
        // made later for other task names skip that setup.
        INetwork temp = new NetworkImpl(taskName);
        NetWorkTaskPool.getInstance().putTask(taskName, temp);
        return temp;
    }

    @NonNull
    public static INetwork getInstance() {
        return getInstance(NETWORK_TASK_COMMON_RX_JSON);
    }

    /**
     * Returns the stored base URL of the first pooled task, in the pool map's iteration order,
     * that created the named service. It returns null when no task did, or when that task's base
     * URL was never set.
     */
    public static HttpUrl getBaseUrl(String interfaceName) {
        Map<String, INetwork> networkMap = NetWorkTaskPool.getInstance().getTasks();
        for (INetwork object : networkMap.values()) {
            // Null entries are skipped rather than ending the search.
            if (object == null) {
                continue;
            }
            INetwork task = object;
            if (task.hasRegisteredService(interfaceName)) {
                return task.getBaseUrl();
            }
        }
        return null;
    }

    public static <T> T create(Class<T> service) {
        // Creates the service on the default task, which also records its name for getBaseUrl
        // lookups.
        return getInstance(NETWORK_TASK_COMMON_RX_JSON).create(service);
    }

    @Deprecated
    @NonNull
    public static INetwork getStringInstance() {
        // Each call builds a new object without state. Setters return it unchanged, getters give
        // null, 0 or false, and create returns null, so nothing reaches the pool or any client.
        return new INetwork() {
            @Override
            public INetwork setPersistentCookies(boolean persistCookie, SharedPreferences cookieSpParams) {
                return this;
            }

            @Override
            public INetwork trustAllHostnames() {
                return this;
            }

            @Override
            public INetwork setHostnameVerifier(HostnameVerifier hostnameVerifier) {
                return this;
            }

            @Override
            public INetwork addConverterFactory(Converter.Factory f) {
                return this;
            }

            @Override
            public INetwork addCallAdapterFactory(CallAdapter.Factory f) {
                return this;
            }

            @Override
            public INetwork addInterceptor(Interceptor i) {
                return this;
            }

            @Override
            public INetwork addNetworkInterceptor(Interceptor i) {
                return this;
            }

            @Override
            public INetwork setBaseUrl(String baseUrl) {
                return this;
            }

            @Override
            public INetwork setHeader(BaseHeader allHeader) {
                return this;
            }

            @Override
            public Map<String, String> getWebHeaders() {
                // Returns null, not an empty map, so callers must check before iterating.
                return null;
            }

            @Override
            public void setWebData(WebData webData) {

            }

            @Override
            public INetwork setWriteTimeout(long timeout) {
                return this;
            }

            @Override
            public INetwork setCacheSize(long cacheSize) {
                return this;
            }

            @Override
            public INetwork setCacheMaxAge(long maxAge) {
                return this;
            }

            @Override
            public INetwork setConnectTimeout(long connectTimeout) {
                return this;
            }

            @Override
            public INetwork setMaxRequests(long maxRequests) {
                return this;
            }

            @Override
            public INetwork setRetryCount(int retryCount) {
                return this;
            }

            @Override
            public INetwork setRetryOnFailure(boolean isAddRetry) {
                return this;
            }

            @Override
            public INetwork setLoggingEnabled(boolean isEnabled) {
                return this;
            }

            @Override
            public INetwork setCacheEnabled(boolean isEnabled) {
                return this;
            }

            @Override
            public INetwork build() {
                return this;
            }

            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public INetwork setDebugMode(boolean isDebug) {
                return this;
            }

            @Override
            public INetwork addDefaultInterceptor() {
                return this;
            }

            @Override
            public INetwork addBusinessInterceptor() {
                return this;
            }

            @Override
            public INetwork addCommonInterceptor() {
                return this;
            }

            @Override
            public INetwork setCertificates(InputStream... certificates) {
                return this;
            }

            @Override
            public INetwork setClientCertificate(InputStream bks, String password, InputStream... certificates) {
                return this;
            }

            @Override
            public INetwork useSystemCertificates() {
                return this;
            }

            @Override
            public NetworkLogger getLogger() {
                return null;
            }

            @Override
            public File getCacheDirectory() {
                return null;
            }

            @Override
            public boolean hasRegisteredService(String interfaceName) {
                return false;
            }

            @Override
            public INetwork setCacheDirectory(File file) {
                return this;
            }

            @Override
            public HttpUrl getBaseUrl() {
                return null;
            }

            @Override
            public Map<String, String> getHeadersByKeys(String[] keys) {
                return null;
            }

            @Override
            public long getConnectTimeout() {
                return 0;
            }

            @Override
            public long getCacheSize() {
                return 0;
            }

            @Override
            public <T> T create(Class<T> service) {
                // Returns null instead of a service object, so calls through this instance need a
                // null check.
                return null;
            }

            @Override
            public <T> T createWithClient(Class<T> service, OkHttpClient tempClient) {
                return null;
            }

            @Override
            public long currentTimeMillis() {
                return 0;
            }

            @Override
            public INetwork setHeaders(Map<String, String> params) {
                return this;
            }

            @Override
            public long getServerTime() {
                return 0;
            }
        };
    }

    public static int getVersion() {
        // Build-time constant, so the value is fixed for each compiled artifact.
        return BuildConfig.sdkVersionCode;
    }
}

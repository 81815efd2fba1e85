/*
 * Builds and caches OkHttp clients from one shared, mutable builder. Setters change that builder
 * and drop every cached client, so the next build call reflects them. build reads the current
 * cache model from CacheClient, turns it into a strategy number, and returns one client per
 * strategy, building it under the factory lock from a copy of the shared builder plus
 * strategy-specific interceptors and, for the default model, a disk cache. The process-wide
 * instance comes from getInstance; createFromCloned makes a separate factory with its own client
 * cache.
 */
package com.ralbetec.jalnoren.network;

import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.jalnoren.network.interceptor.CacheModeInterceptor;
import com.ralbetec.jalnoren.network.interceptor.CommonHeaderInterceptor;
import com.ralbetec.jalnoren.network.interceptor.HttpCacheInterceptor;
import com.ralbetec.jalnoren.network.interceptor.NoCacheInterceptor;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.OkHttpClientByCloned;
import okhttp3.internal.io.FileSystem;

class HttpClientFactory {
    private final OkHttpClient.Builder clientBuilder;
    /**
     * Keyed by the strategy number 0 to 3 that build derives from the cache model.
     */
    private final Map<Integer, okhttp3.OkHttpClient> clientCache;
    /**
     * These three defaults are applied only by the no-argument constructor behind getInstance.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 10;
    private static final int READ_TIMEOUT_SECONDS = 10;
    private static final int WRITE_TIMEOUT_SECONDS = 10;
    /**
     * Volatile so a thread that reads it outside the lock in getInstance sees a fully constructed
     * factory.
     */
    private static volatile HttpClientFactory instance = null;

    /**
     * Disk cache created lazily by build for strategy 1, then reused by later builds of that
     * strategy.
     */
    private Cache cache;

    /**
     * Drops every built client so the next build starts again from clientBuilder; clients already
     * handed out keep the settings they were built with.
     */
    private void clearClientCache() {
        clientCache.clear();
    }
    public static HttpClientFactory getInstance() {
        if (instance == null){
            synchronized (HttpClientFactory.class){
                if (instance == null){
                    instance = new HttpClientFactory();
                }
            }
        }
        return instance;
    }
    private HttpClientFactory() {
        this.clientBuilder = new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        this.clientCache = new ConcurrentHashMap<>();

    }
    /**
     * Works on the per-strategy copy of the builder. An interceptor is skipped when it is null,
     * already present as the same instance, or when any present interceptor has the same fully
     * qualified class name, so a second, differently configured instance of a class is dropped.
     */
    private void addInterceptorIfAbsent(okhttp3.OkHttpClient.Builder builder, okhttp3.Interceptor interceptor) {
        if (interceptor == null || builder.interceptors().contains(interceptor)) return;

        for (okhttp3.Interceptor existInterceptor : builder.interceptors()) {
            if (existInterceptor.getClass().getName().equals(interceptor.getClass().getName())) {
                return; // 只要发现类名相同的拦截器就直接返回，不添加
            }
        }

        // 如果没有发现重复的拦截器，才添加
        builder.addInterceptor(interceptor);
    }
    /**
     * Not the singleton: the new factory has its own client cache and disk-cache field, and it
     * keeps whatever timeouts the cloned builder carries instead of the 10-second defaults.
     */
    public static HttpClientFactory createFromCloned() {
        okhttp3.OkHttpClient.Builder builder = OkHttpClientByCloned.getBuilder();
        return new HttpClientFactory(builder);
    }
    private HttpClientFactory(okhttp3.OkHttpClient.Builder clientBuilder) {
        this.clientBuilder = clientBuilder;
        this.clientCache = new ConcurrentHashMap<>();
    }
    private void addNetworkInterceptorIfAbsent(okhttp3.OkHttpClient.Builder builder, okhttp3.Interceptor interceptor) {
        if (interceptor == null || builder.networkInterceptors().contains(interceptor)) return;

        for (okhttp3.Interceptor existInterceptor : builder.networkInterceptors()) {
            if (existInterceptor.getClass().getName().equals(interceptor.getClass().getName())) {
                return; // 只要发现类名相同的拦截器就直接返回，不添加
            }
        }

        // 如果没有发现重复的拦截器，才添加
        builder.addNetworkInterceptor(interceptor);
    }
    public HttpClientFactory setDns(okhttp3.Dns dns) {
        clientBuilder.dns(dns);
        clearClientCache();
        return this;
    }

    public HttpClientFactory setCache(Cache cache) {
        clientBuilder.cache(cache);
        clearClientCache();
        return this;
    }

    public HttpClientFactory setEventListenerFactory(okhttp3.EventListener.Factory eventListenerFactory) {
        // A null factory is ignored, leaving the earlier listener factory and the cached clients
        // in place.
        if (eventListenerFactory == null){
            return this;
        }
        clientBuilder.eventListenerFactory(eventListenerFactory);
        clearClientCache();
        return this;
    }

    public HttpClientFactory setFollowRedirects(boolean followRedirects) {

        clientBuilder.followRedirects(followRedirects);
        clearClientCache();
        return this;
    }

    public HttpClientFactory setFollowSslRedirects(boolean followSslRedirects) {

        clientBuilder.followSslRedirects(followSslRedirects);
        clearClientCache();
        return this;
    }

    public HttpClientFactory setRetryOnConnectionFailure(boolean retryOnConnectionFailure) {
        clientBuilder.retryOnConnectionFailure(retryOnConnectionFailure);
        clearClientCache();
        return this;
    }

    public HttpClientFactory setMaxRequests(int maxRequests) {
        // A fresh dispatcher each call replaces any set before, so after setMaxRequests(8) then
        // setMaxRequests(16) only one dispatcher remains, limited to 16.
        okhttp3.Dispatcher dispatcher = new okhttp3.Dispatcher();
        dispatcher.setMaxRequests(maxRequests);
        clientBuilder.dispatcher(dispatcher);
        clearClientCache();
        return this;
    }

    public HttpClientFactory setConnectTimeout(long timeout, TimeUnit unit) {
        clientBuilder.connectTimeout(timeout, unit);
        clearClientCache();
        return this;
    }
    /**
     * Same deduplication as addInterceptorIfAbsent, but on the shared builder and under the
     * factory lock that build also uses; the client cache is cleared only when an interceptor was
     * actually added.
     */
    public synchronized HttpClientFactory addInterceptor(okhttp3.Interceptor interceptor) {
        if (interceptor == null) return this;

        // 检查是否是同一个实例
        if (clientBuilder.interceptors().contains(interceptor)) {
            return this;
        }

        // 检查是否有同类的拦截器
        for (okhttp3.Interceptor existingInterceptor : clientBuilder.interceptors()) {
            if (existingInterceptor.getClass().getName().equals(interceptor.getClass().getName())) {
                return this;
            }
        }

        clientBuilder.addInterceptor(interceptor);
        clearClientCache();
        return this;
    }
    public HttpClientFactory setProxy(Proxy proxy) {
        clientBuilder.proxy(proxy);
        clearClientCache();
        return this;
    }

    public HttpClientFactory setReadTimeout(long timeout, TimeUnit unit) {
        clientBuilder.readTimeout(timeout, unit);
        clearClientCache();
        return this;
    }
    public synchronized HttpClientFactory addNetworkInterceptor(okhttp3.Interceptor interceptor) {
        if (interceptor == null) return this;

        // 检查是否是同一个实例
        if (clientBuilder.networkInterceptors().contains(interceptor)) {
            return this;
        }

        // 检查是否有同类的拦截器
        for (okhttp3.Interceptor existingInterceptor : clientBuilder.networkInterceptors()) {
            if (existingInterceptor.getClass().getName().equals(interceptor.getClass().getName())) {
                return this;
            }
        }

        clientBuilder.addNetworkInterceptor(interceptor);
        clearClientCache(); // 在添加新的拦截器后清除客户端缓存
        return this;
    }
    public HttpClientFactory setSslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
        clearClientCache();
        return this;
    }

    public HttpClientFactory setWriteTimeout(long timeout, TimeUnit unit) {
        clientBuilder.writeTimeout(timeout, unit);
        clearClientCache();
        return this;
    }

    public HttpClientFactory setCookieJar(okhttp3.CookieJar cookieJar) {
        clientBuilder.cookieJar(cookieJar);
        clearClientCache();
        return this;
    }
    /**
     * Clients are reused per strategy until a setter clears the cache, so two calls with the same
     * cache model and no setter in between return the same instance.
     */
    public OkHttpClient build() {
        // 选择缓存策略
        int strategy = 0;
        // DEFAULT gives 1 (disk HTTP cache), NO_CACHE gives 2 and the other listed models give 3;
        // a model not listed keeps 0, whose client gets only the common header interceptor.
        switch (CacheClient.getInstance().getCacheModel()) {
            case DEFAULT:
                strategy = 1;
                break;
            case NO_CACHE:
                strategy = 2;
                break;
            // 其他的CacheModel状态，使用第三种策略
            case SPECIALCACHE:
            case FIRSTCACHE:
            case ONLYREMOTE:
            case ONLYCACHE:
            case CACHEANDREMOTE:
            case FIRSTREMOTE:
            case FIRSTREMOTEWITHCACHECHECK:
            case CACHEANDREMOTEDISTINCT:
                strategy = 3;
                break;
        }

        // 尝试从缓存中获取客户端
        OkHttpClient client = clientCache.get(strategy);
        // Fast path without the lock; the concurrent map makes this read safe while another thread
        // writes.
        if (client != null) {
            return client;
        }

        // 为了避免并发问题，使用synchronized进行同步
        synchronized (HttpClientFactory.this) {
            // 再次检查缓存中是否有客户端
            client = clientCache.get(strategy);
            // Re-checked under the lock so two threads that miss the same strategy at once build
            // it only once.
            if (client == null) {
                // Builds from the shared builder and takes a new builder, so the strategy
                // interceptors below go on that copy and not into clientBuilder.
                okhttp3.OkHttpClient.Builder builder = clientBuilder.build().newBuilder();
                // 根据策略配置客户端
                switch (strategy) {
                    case 1:
                        // Created once per factory: clearClientCache does not reset this field, so
                        // a cache size or file system changed later does not reach an existing
                        // cache.
                        if (cache == null) {
                            File rpcHttpCacheData = new File(ModuleManager.getContext().getCacheDir(),
                                    "rxHttpCacheData");
                            if (!rpcHttpCacheData.exists()) {
                                rpcHttpCacheData.mkdirs();
                            }
                            FileSystem defaultFileSystem = CacheClient.getInstance().getFileSystem();
                            if (defaultFileSystem == null) {
                                // The size has a 5 MiB floor: a configured 1 MiB still gives
                                // 5,242,880 bytes, while 20 MiB is used as is.
                                cache = new Cache(rpcHttpCacheData, Math.max(1024 * 1024 * 5, NetworkClientFactory.getInstance().getCacheSize()));
                            } else {
                                // 带 FileSystem 参数的 Cache 构造器不可直接访问，通过反射调用
                                try {
                                    Constructor<Cache> constructor = Cache.class.getDeclaredConstructor(File.class, long.class, FileSystem.class);
                                    constructor.setAccessible(true);
                                    cache = constructor.newInstance(rpcHttpCacheData, Math.max(1024 * 1024 * 5, NetworkClientFactory.getInstance().getCacheSize()),
                                            defaultFileSystem);
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InstantiationException e) {
                                    e.printStackTrace();
                                } finally {
                                    // Any of the four caught exceptions only prints its trace;
                                    // this block then falls back to the plain two-argument cache
                                    // with the same directory and size, and after a successful
                                    // reflective call it does nothing.
                                    if (cache == null) {
                                        cache = new Cache(rpcHttpCacheData, Math.max(1024 * 1024 * 5, NetworkClientFactory.getInstance().getCacheSize()));
                                    }
                                }
                            }
                        }
                        // The option is read from CacheClient at build time; if the shared builder
                        // already carries an HttpCacheInterceptor, that one stays and this option
                        // is not applied.
                        addNetworkInterceptorIfAbsent(builder, new HttpCacheInterceptor(CacheClient.getInstance().getHttpCacheOption()));
                        // For strategy 1 the field's cache is installed on the copy, in place of
                        // any cache given to setCache.
                        builder.cache(cache);
                        break;
                    case 2:
                        addNetworkInterceptorIfAbsent(builder, new NoCacheInterceptor());
                        break;
                    case 3:
                        addNetworkInterceptorIfAbsent(builder, new NoCacheInterceptor());
                        // CacheModeInterceptor goes in as an application interceptor, beside the
                        // network-level NoCacheInterceptor.
                        addInterceptorIfAbsent(builder, new CacheModeInterceptor());
                        break;
                }
                // Added for every strategy, including 0, unless an interceptor of that class is
                // already present.
                addInterceptorIfAbsent(builder, new CommonHeaderInterceptor());
                // 构建并缓存客户端
                client = builder.build();
                // Stored under its strategy so later builds with the same cache model return it
                // until a setter clears the map.
                clientCache.put(strategy, client);
            }
            return client;
        }
    }


    public HttpClientFactory setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        clientBuilder.hostnameVerifier(hostnameVerifier);
        clearClientCache();
        return this;
    }
}

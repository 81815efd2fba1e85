package com.ralbetec.jalnoren.network;

import com.ralbetec.jalnoren.network.cache.model.CacheModel;

import java.lang.reflect.Type;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Request transformers: the request runs on the io scheduler and answers on the main thread.
 */
public final class RxTransformers {

    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The shared client's HTTP cache answers by its cache policy, so the stream passes as is.
     */
    public static <T> ObservableTransformer<T, T> cacheTransformer(CacheModel model, String key, Type type) {
        return upstream -> upstream;
    }

    public static <T> ObservableTransformer<T, T> timedCacheTransformer(CacheModel model, String key, long time, Type type) {
        return upstream -> upstream;
    }
}

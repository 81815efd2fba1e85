/*
 * Serves the in-app product bean to a callback, either from a single cached copy held in memory or
 * from a fresh network request. A cached copy is used only while it is non-null, less than ten
 * minutes have passed since the last successful non-null load, and the caller does not force a
 * reload. On a network call the callback runs on the Android main thread. It receives the new
 * data, or the existing cache if a successful response carried no data, or null on a request
 * error.
 */
package com.ralbetec.jalnoren.eshop.data.inapp;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.eshop.ShopManager;
import com.ralbetec.jalnoren.eshop.bean.InAppProductBean;
import com.ralbetec.jalnoren.eshop.network.EshopApi;
import com.ralbetec.jalnoren.eshop.network.EshopUrls;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;
import com.ralbetec.jalnoren.network.BaseObserver2;
import com.ralbetec.jalnoren.network.DefaultApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;

// NOTE: 支持缓存的内购数据仓库实现。
public class InAppDataRepository implements InAppDataSource {

    private static final String TAG = "InAppDataRepository";

    /**
     * Cache lifetime in milliseconds: 10 * 60 * 1000 = 600000, which is ten minutes.
     */
    private static final long CACHE_TIME = 10 * 60 * 1000;

    // NOTE: 最后一次成功加载的时间，单位：时间戳
    // NOTE: 注意一定是使用请求成功才缓存的，而不是不管请求的结果如何都进行的缓存
    private long lastSuccessTime = -1;

    /**
     * Volatile so that the double-checked locking in get() never hands out a partly constructed
     * instance.
     */
    private static volatile InAppDataRepository instance;

    /**
     * Lazily creates the shared repository. The second null check inside the lock stops two
     * threads from each creating one.
     */
    public static InAppDataRepository get() {
        if (instance == null) {
            synchronized (InAppDataRepository.class) {
                if (instance == null) {
                    instance = new InAppDataRepository();
                }
            }
        }

        return instance;
    }

    // NOTE: 为了简单处理，仅做一条数据的缓存
    private InAppProductBean dataSet;
    /**
     * Hands the product bean to fun exactly once per normal call. A forced call always goes to the
     * network, even when the cache is fresh.
     */
    @Override
    public void getInAppGoods(Function1<InAppProductBean, Void> fun, boolean force) {
        // NOTE: 1. 判断缓存时间，如果缓存有效且不强制加载，则直接返回缓存数据
        if (ShopManager.INSTANCE.getCallback().getCurrentTime() - lastSuccessTime < CACHE_TIME
                && dataSet != null && !force) {
            // On the first call dataSet is still null, so this branch is skipped whatever the time
            // difference is.
            EshopLogUtil.e(TAG, "有缓存数据，且数据在缓存时间内");
            fun.invoke(dataSet);
            return;
        }

        // Any exception thrown while building or subscribing the request is only logged, and fun
        // is not invoked in that case.
        try {
        EshopApi.EshopApiHolder.INSTANCE.getService()
                .getInAppProducts(EshopUrls.buildInAppGoodsUrl(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver2<DefaultApiResponse<InAppProductBean>>() {

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves dataSet and lastSuccessTime as they were, but
                        // the caller still gets null.
                        fun.invoke(null);
                    }

                    @Override
                    public void onNext(DefaultApiResponse<InAppProductBean> baseBean) {
                        EshopLogUtil.e(TAG, JsonUtil.toJson(baseBean));
                        if (baseBean.isSuccess()) {
                            // A successful response replaces the cache even when its data is null.
                            // The next call then misses the cache and requests again.
                            dataSet = baseBean.getData();
                            // NOTE: 判空再记录时间
                            if (dataSet != null) {
                                // The timestamp moves only for non-null data, so an empty success
                                // never extends the cache lifetime.
                                lastSuccessTime = System.currentTimeMillis();
                            }
                        }

                        // NOTE: 兼容请求失败或 data 字段为空的情况
                        fun.invoke(dataSet);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        } catch (Exception e) {
            EshopLogUtil.logException(e);
        }
    }
}

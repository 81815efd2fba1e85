package com.jalnoren.plugin.gamepay.manager

import com.jalnoren.bean.SkuDetailBean
import com.jalnoren.plugin.gamepay.bean.GetInAppGoodsBean
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.eshop.network.EshopUrls
import com.ralbetec.jalnoren.network.NetworkClientFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import rx.Observer

/**
 * The GamePay goods list: loads it from the server, then the store prices; when the server can't
 * answer, the goods saved from the last good answer are used.
 */
object InAppGoodsManager {

    private interface GoodsService {
        @GET
        fun getInAppGoods(
            @Url url: String,
            @Query("ReturnWhitespaceIfEmpty") returnWhitespaceIfEmpty: Boolean
        ): Observable<BBResponse<GetInAppGoodsBean>>
    }

    private val disposables = CompositeDisposable()
    private val goods = mutableListOf<SkuDetailBean>()
    /** Requests not yet ended; the last to end clears the disposables. */
    private var running = 0

    fun fetchSkuDetails(skuList: MutableList<String>?, observer: Observer<MutableList<SkuDetailBean>>?) {
        synchronized(this) { running++ }
        NetworkClientFactory.getInstance().getRetrofit(EshopUrls.eshopDomain.url)
            .create(GoodsService::class.java)
            .getInAppGoods(EshopUrls.buildInAppGoodsUrl(), true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(InAppGoodsObserver(observer, skuList ?: mutableListOf()))
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** A request has ended; once none is running, nothing is waiting for them any more. */
    @Synchronized
    fun dismissLoading() {
        if (--running <= 0) {
            running = 0
            disposables.clear()
        }
    }

    @Synchronized
    fun saveGoods(list: MutableList<SkuDetailBean>) {
        goods.clear()
        goods.addAll(list)
    }

    fun handleError(skuList: MutableList<String>, error: Any?, observer: Observer<MutableList<SkuDetailBean>>?) {
        fallback(skuList, Throwable(error?.toString() ?: "1"), observer)
    }

    fun handleFallback(skuList: MutableList<String>, e: Throwable, observer: Observer<MutableList<SkuDetailBean>>?) {
        fallback(skuList, e, observer)
    }

    /** Answers the failed request's own observer from the goods saved before. */
    @Synchronized
    private fun fallback(skuList: MutableList<String>, e: Throwable, observer: Observer<MutableList<SkuDetailBean>>?) {
        val known = goods.filter { skuList.isEmpty() || skuList.contains(it.sku) }.toMutableList()
        if (known.isEmpty()) {
            observer?.onError(e)
        } else {
            PurchaseManager.fetchSkuDetails(known, observer)
        }
    }
}

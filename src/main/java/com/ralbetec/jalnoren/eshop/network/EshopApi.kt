/*
 * Declares the shop service's Retrofit endpoints and a lazily built shared instance of them.
 * EshopApiHolder.getService builds the service once, from the NetworkClientFactory Retrofit for
 * the shop base URL, and returns that same instance afterwards. Both endpoints take a full @Url,
 * so the base URL only applies when that url is relative. Each call emits one DefaultApiResponse
 * as an RxJava Observable.
 */
package com.ralbetec.jalnoren.eshop.network

import com.ralbetec.jalnoren.eshop.bean.InAppProductBean
import com.ralbetec.jalnoren.eshop.bean.home.GoodsPageData
import com.ralbetec.jalnoren.network.DefaultApiResponse
import com.ralbetec.jalnoren.network.NetworkClientFactory
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface EshopApi {

    object EshopApiHolder {
        @Volatile
        private var serviceInstance: EshopApi? = null

        fun getService(): EshopApi {
            // This is double-checked locking. The unlocked check avoids locking once the service
            // exists, and the second check inside the lock stops two threads from both creating
            // it; @Volatile makes the finished instance visible to other threads.
            if (serviceInstance == null) {
                synchronized(EshopApi::class.java) {
                    if (serviceInstance == null) {
                        serviceInstance = NetworkClientFactory.getInstance()
                                .getRetrofit("https://eshop-api.example")
                                .create(EshopApi::class.java)
                    }
                }
            }
            return serviceInstance!!
        }
    }

    /**
     * 获取商城内购列表
     */
    @GET
    fun getInAppProducts(
            @Url url: String,
            @Query("ReturnWhitespaceIfEmpty") returnWhitespaceIfEmpty: Boolean
    ): Observable<DefaultApiResponse<InAppProductBean>>

    /**
     * 更新商品列表
     */
    @GET
    fun getGoodsPageData(
            @Url url: String,
            @Query("RouteCode") auth: String
    ): Observable<DefaultApiResponse<GoodsPageData>>
}

/*
 * Exposes one Retrofit service whose postVipFeedback sends a caller-built body to
 * FeedBack/SetFeedBack. SubscribeApiManager creates it on the first read of api, and later reads
 * reuse it.
 */
package com.jalnoren.plugin.shop.api

import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.subscribe.helper.SubscribeApiManager
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The shop's feedback service, on the app's feedback server.
 */
object ServiceProvider {

    interface ShopService {
        @POST("FeedBack/SetFeedBack")
        fun postVipFeedback(@Body body: RequestBody): Observable<BBListResponse<Any>>
    }

    val api: ShopService by lazy { SubscribeApiManager().create(ShopService::class.java) }
}

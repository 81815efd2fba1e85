/*
 * Calls three account endpoints on the host from AccountManager2 and builds the body for purchase
 * verification. Each public method appends a fixed path to udbHost, gets the Retrofit interface
 * through curService, and subscribes the caller's observer with the request on the RxJava IO
 * scheduler. getReceiptDataBody builds the body that googleVerifyAccountBind posts.
 */
package com.ralbetec.jalnoren.overseas.account.core.net

import com.google.gson.JsonObject
import com.ralbetec.android.account.base.AccountManager2
import com.ralbetec.android.account.base.bean.UserBean
import com.ralbetec.jalnoren.network.DefaultApiResponse
import com.ralbetec.jalnoren.network.NetworkClientFactory
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

object AccountApiPresenter {

    /**
     * A plain static field, so it can be set before first use; curService creates an instance only
     * while it is null.
     */
    @JvmField
    var service: IService? = null

    /**
     * Builds the service from NetworkClientFactory's Retrofit on first access and returns the
     * stored one afterwards.
     */
    private val curService: IService
        get() {
            if (service == null) {
                service = NetworkClientFactory.getRetrofit().create(IService::class.java)
            }
            return service!!
        }

    interface IService {
        @Headers("dynamic-header:com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader")
        @POST
        fun googleVerifyAccountBind(
            @Url url: String,
            @Body jsonObject: JsonObject
        ): Observable<DefaultApiResponse<Any>>

        @Headers("dynamic-header:com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader")
        @POST
        fun backInit(@Url url: String, @Body jsonObject: JsonObject): Observable<DefaultApiResponse<UserBean>>

        @Headers("dynamic-header:com.ralbetec.jalnoren.bbnetwork.header.AppBusinessXXTeaHeader")
        @GET
        fun loginRefresh(@Url url: String): Observable<DefaultApiResponse<UserBean>>
    }

    fun backInit(
        jsonObject: JsonObject,
        observer: Observer<DefaultApiResponse<UserBean>>
    ) {
        val url = AccountManager2.getInstance().udbHost + "OAuthApi/BackInitGoogle"
        // No observeOn follows, so the observer's callbacks also arrive on an IO thread, not the
        // main thread.
        curService.backInit(url, jsonObject)
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
    }

    /**
     * For tokens "a", "" and "b" with order IDs "1", "2" and "3", the body is VerifyToken "a,b"
     * plus ReceiptData. OrderID "1,2,3" is sent only when every token is empty. An empty list
     * gives OrderID "" and ReceiptData "[]".
     */
    fun getReceiptDataBody(receiptDataList: List<PurchasedBean>): JsonObject {
        val orderBuilder = StringBuilder()
        val verifyBuilder = StringBuilder()
        val receiptJsonArray = JSONArray()
        for (e in receiptDataList) {
            if ( e.purchaseToke.isNotEmpty()) {
                if (verifyBuilder.isNotEmpty()) {
                    verifyBuilder.append(",")
                }
                verifyBuilder.append(e.purchaseToke)
            }
            e.orderID?.let {
                if (it.isNotEmpty()) {
                    if (orderBuilder.isNotEmpty()) {
                        orderBuilder.append(",")
                    }
                    orderBuilder.append(e.orderID)
                }
            }
            if (e.receiptData.isNotEmpty()) {
                try {
                    // A receiptData that is not valid JSON is left out after its stack trace is
                    // printed, so one bad entry does not fail the whole body.
                    receiptJsonArray.put(JSONObject(e.receiptData))
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
        val receiptObj = JsonObject()
        val orderStr = if (verifyBuilder.isNotEmpty()) {
            verifyBuilder.toString() to "VerifyToken"
        } else {
            orderBuilder.toString() to "OrderID"
        }
        receiptObj.addProperty(orderStr.second, orderStr.first)
        // ReceiptData goes out as the array's string form, not as a nested JSON array.
        receiptObj.addProperty("ReceiptData", receiptJsonArray.toString())
        return receiptObj
    }

    fun googleVerifyAccountBind(
        receiptDataList: List<PurchasedBean>,
        observer: Observer<DefaultApiResponse<Any>>
    ) {
        val url = AccountManager2.getInstance().udbHost + "OAuthApi/GoogleVerifyAccountBind"
        // The body is built on the calling thread, before the request moves to the IO scheduler.
        curService.googleVerifyAccountBind(url, getReceiptDataBody(receiptDataList))
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
    }

    fun loginRefresh(observer: Observer<DefaultApiResponse<UserBean>>) {
        val url = AccountManager2.getInstance().udbHost + "OAuthApi/LoginRefresh"
        curService.loginRefresh(url)
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
    }
}

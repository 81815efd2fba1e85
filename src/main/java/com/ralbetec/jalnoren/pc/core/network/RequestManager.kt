/*
 * Runs a blocking OkHttp POST on the io scheduler with one lazily built client and delivers the
 * result on the main thread.
 */
package com.ralbetec.jalnoren.pc.core.network

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import retrofit2.Response

object RequestManager {
    private val client by lazy { OkHttpClient() }

    /** POSTs [json] to [url]; the observer gets the response with its body as text. */
    fun postRequest(url: String, json: String, observer: Observer<Response<String>>) {
        Observable.fromCallable {
            val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
            val raw = client.newCall(Request.Builder().url(url).post(body).build()).execute()
            val text = raw.body()?.string() ?: ""
            // An error status still arrives through onNext, as Response.error with the body text.
            // Exceptions from the call, such as network failures, reach onError. A missing body
            // becomes empty text.
            if (raw.isSuccessful) Response.success(text, raw)
            else Response.error(okhttp3.ResponseBody.create(null, text), raw)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }
}

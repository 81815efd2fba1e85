package com.ralbetec.jalnoren.pc.core.presenter

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.pc.core.network.BaseObserver
import com.ralbetec.jalnoren.pc.core.network.RequestInfo
import com.ralbetec.jalnoren.pc.core.network.RequestManager
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import retrofit2.Response

/**
 * Holds a nullable target and every request subscription. detached() releases both.
 */
abstract class BasePresenter<T1>( target: T1?) {

    protected var target: T1?

    private fun clearDisposables() {
        // Clearing disposes current requests but keeps the CompositeDisposable usable, so a request
        // started after a later attach() still runs.
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }

    fun detached() {
        target = null
        clearDisposables()
    }

    private val disposables = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun attach( target: T1?) {
        this.target = target
    }

    init {
        this.target = target
    }

    /**
     * post http 请求
     *
     * @param url      请求url
     * @param json json
     * @param request 响应处理参数
     */
    fun <T2 : Any> post(
        url: String,
        json: String,
        request: RequestInfo<T2>
    ) {
        // An empty url sends nothing, and request gets no onFail or onComplete.
        if (TextUtils.isEmpty(url)) return
        RequestManager.postRequest(url,json,object : Observer<Response<String>> {

            override fun onSubscribe(d: Disposable) {
                // Registered before forwarding, so detached() also cancels requests that are still
                // in flight.
                addDisposable(d)
                request.onSubscribe(d)
            }

            override fun onNext(response: Response<String>) {
                // Only a successful status with a non-empty body reaches onSuccess. A 200 with an
                // empty body goes to onFail.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null && body.isNotEmpty()) {
                        request.onSuccess(body)
                        return
                    }
                }
                // Failure goes through this observer's onError, so request.onFail handles both
                // HTTP and transport errors. The message comes from response.message().
                onError(Throwable(response.message()))
            }

            override fun onError(e: Throwable) {
                request.onFail(e)
            }

            override fun onComplete() {
                request.onComplete()
            }

        })
    }

    /**
     * url post
     *
     * @param url      url
     * @param jsonObject  json对象
     * @param observer http 响应处理
     */
    inline fun <reified T2 : Any> post(url: String, jsonObject: JSONObject?, observer: BaseObserver<T2>?) {
        // The reified TypeToken keeps generic arguments such as List<Foo> in the type passed to
        // RequestInfo.
        val type = object : TypeToken<T2>() {}.type
        val requestInfo = RequestInfo<T2>(type,observer)
        // A null jsonObject is sent as the text "null".
        post(url,jsonObject.toString(), requestInfo)
    }

    /**
     * url post
     *
     * @param url      url
     * @param json  json对象
     * @param observer http 响应处理
     */
    inline fun <reified T2 : Any> post(url: String, json: String, observer: BaseObserver<T2>?) {
        val type = object : TypeToken<T2>() {}.type
        post(url,json,RequestInfo<T2>(type,observer))
    }
}

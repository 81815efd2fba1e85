/*
 * Bridges raw body text to a typed observer; a null observer drops every event.
 */
package com.ralbetec.jalnoren.pc.core.network

import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type

/** Parses a response body as [type] for [observer]. */
class RequestInfo<T>(private val type: Type, private val observer: BaseObserver<T>?) {

    fun onSubscribe(d: Disposable) {
        observer?.onSubscribe(d)
    }

    fun onSuccess(body: String) {
        // A body that Gson can't parse goes to onFail, and onSuccess is skipped.
        val data = try {
            Gson().fromJson<T>(body, type)
        } catch (e: Exception) {
            onFail(e)
            return
        }
        observer?.onSuccess(data)
    }

    fun onFail(e: Throwable) {
        observer?.onFail(e)
    }

    fun onComplete() {
        observer?.onComplete()
    }
}

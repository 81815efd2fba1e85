/*
 * Request callbacks where only onSuccess must be implemented.
 */
package com.ralbetec.jalnoren.pc.core.network

import io.reactivex.disposables.Disposable

abstract class BaseObserver<T> {
    open fun onSubscribe(d: Disposable) {}

    abstract fun onSuccess(data: T)

    open fun onFail(e: Throwable) {}

    open fun onComplete() {}
}

package com.ralbetec.jalnoren.bbnetwork;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Observer of a request: the answer goes to onSuccess, an error to onFail (with the HTTP response
 * when there is one), the end to onCompleted.
 */
public abstract class BBResponseObserver<T> extends BBObserver<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable e) {
        Response<T> response = e instanceof HttpException ? (Response<T>) ((HttpException) e).response() : null;
        onFail(response, e);
        release();
    }

    @Override
    public void onComplete() {
        onCompleted();
        release();
    }

    public void onSuccess(T t) {
    }

    public void onSuccess(Response<T> response) {
    }

    public void onFail(Response<T> response, Throwable e) {
        onFail(e);
    }

    public void onFail(Throwable e) {
    }

    public void onCompleted() {
    }
}

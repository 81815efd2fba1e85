package com.ralbetec.jalnoren.bbnetwork;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Observer of a request whose answer T comes bare or inside a Retrofit Response: a successful HTTP
 * answer with a body goes to onSuccess(T), an error to onFail (with the HTTP response when there is
 * one), the end to onCompleted.
 */
public abstract class BBResponseObserver<T> extends BBObserver<Object> {

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object value) {
        if (value instanceof Response) {
            onSuccess((Response<T>) value);
        } else {
            onSuccess((T) value);
        }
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
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onFail(response, new HttpException(response));
        }
    }

    public void onFail(Response<T> response, Throwable e) {
        onFail(e);
    }

    public void onFail(Throwable e) {
    }

    public void onCompleted() {
    }
}

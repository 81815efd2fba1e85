package com.ralbetec.jalnoren.bbnetwork;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Observes an answer T, either bare or inside a Retrofit Response: a successful HTTP answer with a
 * body goes to onSuccess(T), anything else to onFail.
 */
public abstract class BBResponseObserver<T> implements Observer<Object> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object value) {
        if (value instanceof Response) {
            onSuccess((Response<T>) value);
        } else {
            onSuccess((T) value);
        }
    }

    public void onSuccess(Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onFail(response, new HttpException(response));
        }
    }

    public void onSuccess(T t) {
    }

    public void onFail(Response<T> response, Throwable e) {
        onFail(e);
    }

    public void onFail(Throwable e) {
    }

    @Override
    public void onError(Throwable e) {
        onFail(null, e);
    }

    @Override
    public void onComplete() {
        onCompleted();
    }

    public void onCompleted() {
    }
}

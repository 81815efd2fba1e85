package com.jalnoren.net.observer;

import rx.Observer;

/**
 * An observer whose callbacks default to nothing.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}

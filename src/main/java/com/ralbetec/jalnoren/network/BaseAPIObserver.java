package com.ralbetec.jalnoren.network;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * An observer whose subscription is kept so the page can release it.
 */
public abstract class BaseAPIObserver<T> implements Observer<T>, Releasable {
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onSubscribe(Disposable d) {
        compositeDisposable.add(d);
    }

    @Override
    public void release() {
        compositeDisposable.clear();
    }
}

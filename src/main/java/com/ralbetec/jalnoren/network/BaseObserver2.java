package com.ralbetec.jalnoren.network;

/**
 * Each observer owns its own compositeDisposable, created once per instance. onSubscribe passes
 * every subscription to it through add, and release() calls clear on that same object.
 */
public abstract class BaseObserver2<T> implements io.reactivex.Observer<T>, Releasable{

    protected final io.reactivex.disposables.CompositeDisposable compositeDisposable;


    public BaseObserver2() {
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
        compositeDisposable.add(d);
    }


    @Override
    public void release() {
        compositeDisposable.clear();
    }
}

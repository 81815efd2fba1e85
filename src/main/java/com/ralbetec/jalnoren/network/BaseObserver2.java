package com.ralbetec.jalnoren.network;

/**
 * Each observer owns its own compositeDisposable, created once per instance. onSubscribe passes
 * every subscription to it through new_, and release() calls case_ on that same object.
 */
public abstract class BaseObserver2<T> implements io.reactivex.Observer<T>, Releasable{

    protected final io.reactivex.disposables.b compositeDisposable;


    public BaseObserver2() {
        compositeDisposable = new io.reactivex.disposables.b();
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.f io.reactivex.disposables.c d) {
        compositeDisposable.new_(d);
    }


    @Override
    public void release() {
        compositeDisposable.case_();
    }
}

/*
 * Base RxJava observer that keeps every Disposable it is given in one CompositeDisposable, so a
 * single release() call can dispose all of them; the event callbacks do nothing, so subclasses
 * override only the ones they need.
 */
package com.ralbetec.jalnoren.bbnetwork;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BBObserver<T> implements Observer<T> {
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        compositeDisposable.add(d);
    }

    @Override
    public void onNext(@NonNull T t) {

    }

    @Override
    public void onError(@NonNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    public void release(){
        compositeDisposable.clear();
    }
}

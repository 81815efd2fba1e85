/*
 * Base presenter that ties network requests to a LifecycleOwner: the constructor registers it as
 * an observer of the owner's lifecycle, and each request helper records its BaseObserver2 before
 * subscribing it to the composed Observable. When the owner is destroyed, onDestroy releases every
 * recorded observer through cancelRequests and unregisters the presenter. The callback helpers
 * give subclasses one path to show or hide loading and report failure, and each does nothing when
 * the callback is null. The remaining lifecycle hooks only log.
 */
package com.ralbetec.android.account.base.mvp;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.interfaces.IPresenter;
import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;
import com.ralbetec.android.base.util.LogUtils;
import com.ralbetec.jalnoren.network.BaseObserver2;
import com.ralbetec.jalnoren.network.Releasable;
import com.ralbetec.jalnoren.network.RxTransformers;
import com.ralbetec.jalnoren.network.bean.ErrorBean;
import com.ralbetec.jalnoren.network.cache.model.CacheModel;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BasePresenter implements IPresenter {

    /**
     * Held weakly, so this reference alone does not keep the owner reachable; it stays null when
     * the constructor got a null owner.
     */
    private WeakReference<LifecycleOwner> lifecycleOwnerRef;
    /**
     * Every observer passed to a request helper is added here and stays until cancelRequests runs,
     * including ones whose request already finished.
     */
    private final List<Releasable> requests = new ArrayList<>();

    /**
     * With a null owner nothing is registered, so onDestroy is never called by the lifecycle and
     * the caller must call cancelRequests itself.
     */
    public BasePresenter(LifecycleOwner owner) {
        if (owner != null) {
            lifecycleOwnerRef = new WeakReference<>(owner);
            owner.getLifecycle().addObserver(this);
        }
    }

    /**
     * Ends a request's UI: hides the loading dialog first, then calls onAfter.
     */
    protected void finishCallback(BaseCallback callback) {
        if (callback != null) {
            hideLoading(callback);
            callback.onAfter();
        }
    }

    /**
     * Reports a failure only when both the callback and the error are present; a null error is
     * dropped.
     */
    protected void handleFailure(ErrorBean errorBean, BaseCallback callback) {
        if (callback != null && errorBean != null) {
            callback.fail(errorBean);
        }
    }

    protected void hideLoading(BaseCallback callback) {
        if (callback != null) {
            callback.hideLoadingDialog();
        }
    }

    protected void showLoading(BaseCallback callback) {
        if (callback != null) {
            callback.showLoadingDialog();
        }
    }

    /**
     * Releases each recorded observer and removes it through the iterator, so the list is empty
     * afterwards; calling it again does nothing.
     */
    public void cancelRequests() {
        if (requests != null) {
            for (Iterator<Releasable> it = requests.iterator(); it.hasNext(); ) {
                it.next().release();
                it.remove();
            }
        }
    }

    /**
     * The observer is recorded before subscribing, so a request can still be released if the
     * presenter is destroyed before it completes.
     */
    protected void request(Observable observable, BaseObserver2 baseObserver2) {
        requests.add(baseObserver2);
        observable
                .compose(RxTransformers.defaultTransformer())
                .subscribe(baseObserver2);
    }

    /**
     * The default transformer runs first, then the timed cache transformer with the given model,
     * key, time and type.
     */
    protected void requestWithCacheTimeout(Observable observable, BaseObserver2 baseObserver2,
                                           CacheModel model, String key, long time, Type type) {
        requests.add(baseObserver2);
        observable
                .compose(RxTransformers.defaultTransformer())
                .compose(RxTransformers.timedCacheTransformer(model, key, time, type))
                .subscribe(baseObserver2);
    }

    /**
     * Same as requestWithCacheTimeout but uses the cache transformer without a time argument.
     */
    protected void requestWithCache(Observable observable, BaseObserver2 baseObserver2,
                                    CacheModel cacheModel, String key, Type type) {
        requests.add(baseObserver2);
        observable
                .compose(RxTransformers.defaultTransformer())
                .compose(RxTransformers.cacheTransformer(cacheModel, key, type))
                .subscribe(baseObserver2);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        LogUtils.logVerbose("BasePresenter", "BasePresenter: onCreate");
    }

    /**
     * Overrides must call super, or pending requests are not released and the presenter stays
     * registered with the owner.
     */
    @Override
    @CallSuper
    public void onDestroy(LifecycleOwner owner) {
        LogUtils.logVerbose("BasePresenter", "BasePresenter: onDestroy");
        // 销毁后，停止请求
        cancelRequests();
        // The owner is re-read from the weak reference; if it was already collected, removal is
        // skipped.
        if (lifecycleOwnerRef != null && lifecycleOwnerRef.get() != null) {
            lifecycleOwnerRef.get().getLifecycle().removeObserver(this);
        }
    }

    /**
     * event.name() is called on the given event, so a null event throws here.
     */
    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
        LogUtils.logVerbose("BasePresenter", "BasePresenter: onLifecycleChanged event=" + event.name());
    }

    @Override
    public void onPause() {
        LogUtils.logVerbose("BasePresenter", "BasePresenter: onPause");
    }

    @Override
    public void onResume() {
        LogUtils.logVerbose("BasePresenter", "BasePresenter: onResume");
    }

    @Override
    public void onStart() {
        LogUtils.logVerbose("BasePresenter", "BasePresenter: onStart");
    }

    @Override
    public void onStop() {
        LogUtils.logVerbose("BasePresenter", "BasePresenter: onStop");
    }


}

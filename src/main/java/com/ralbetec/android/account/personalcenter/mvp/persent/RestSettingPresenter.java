/*
 * Loads and saves the rest-schedule settings by handing an observable from the model to request
 * along with a result observer. Both methods call showLoading on the callback first and call
 * finishCallback in the observer's onAfter hook. A response reaches onSuccess only when isSuccess
 * is true, and errors go to handleFailure.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.personalcenter.bean.RestSettingReq;
import com.ralbetec.android.account.personalcenter.bean.RestSettingResult;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.SuccessCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.GenericApi;
import com.ralbetec.android.account.personalcenter.mvp.model.RestSettingModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

/**
 * 用途：作息设置界面P层实现
 */
public class RestSettingPresenter extends BasePersonalCenterPresenter implements GenericApi<RestSettingResult> {
    /**
     * The model is created with the presenter and never replaced; both methods take their
     * observables from it.
     */
    private RestSettingModel model = new RestSettingModel();

    public RestSettingPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void fetchData(SuccessCallback<RestSettingResult> callback) {
        showLoading(callback);
        request(model.loadRestSettings(), new BaseResultObserver<RestSettingResult>() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse<RestSettingResult> result) {
                // A response that arrives with isSuccess false produces no success callback, so
                // the caller hears only the finishCallback made in onAfter.
                if (result.isSuccess()) {
                    callback.onSuccess(result.getData());
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);
            }
        });
    }

    @Override
    public void resetSettings(RestSettingReq req, SuccessCallback callback) {
        showLoading(callback);
        // The observer and the callback are raw types here, so the saved payload reaches onSuccess
        // without a generic type.
        request(model.saveRestSettings(req), new BaseResultObserver() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse result) {
                if (result.isSuccess()) {
                    callback.onSuccess(result.getData());
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);
            }
        });
    }
}

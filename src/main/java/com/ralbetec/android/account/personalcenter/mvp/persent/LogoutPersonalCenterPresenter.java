/*
 * Account-ending requests from LogoutModel, exposed as ProfileApi calls. Each sends a model
 * request through the inherited request helper, and an anonymous BaseResultObserver turns the
 * response into callback calls. checkNickname only reports a boolean and never calls showLoading
 * or finishCallback. saveProfile and getRealNameInfo call showLoading before their request and
 * finishCallback from onAfter, and on success clear the user held by PersonalManager before
 * notifying the callback. getRealNameInfo also clears that user when its request fails.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.personalcenter.PersonalManager;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.ProfileApi;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.LogoutCallback2;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ResultCallback2;
import com.ralbetec.android.account.personalcenter.mvp.model.LogoutModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

public class LogoutPersonalCenterPresenter extends BasePersonalCenterPresenter implements ProfileApi {
    /**
     * Builds the request objects for all three operations.
     */
    private LogoutModel model = new LogoutModel();

    public LogoutPersonalCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void checkNickname(String nickname, ResultCallback2 callback) {
        // A null or empty nickname short-circuits to onResult(false) without sending anything.
        if (!TextUtils.isEmpty(nickname)) {
            request(model.removeShareSignApp2(nickname),
                    new BaseResultObserver() {
                        @Override
                        public void onAfter() {

                        }

                        @Override
                        public void onData(DefaultApiResponse defaultJalnoRenApiResponse) {
                            // A null response and a non-success response both map to false, so the
                            // callback sees true only when the server reports success.
                            if (defaultJalnoRenApiResponse != null && defaultJalnoRenApiResponse.isSuccess()) {
                                if (callback != null) {
                                    callback.onResult(true);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorBean errorBean) {
                            // Every error collapses into false; the ErrorBean detail is not passed
                            // on to this callback type.
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }

                    });
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    @Override
    public void saveProfile(String scene, LogoutCallback2 callback) {
        // An empty scene is reported through handleFailure as 3001 before showLoading, so no
        // loading state is started for it.
        if (!TextUtils.isEmpty(scene)) {
            // Loading is started only on the path that issues a request; the matching
            // finishCallback runs from onAfter.
            showLoading(callback);
            request(model.deleteAccount2(scene),
                    new BaseResultObserver() {
                        @Override
                        public void onAfter() {
                            finishCallback(callback);
                        }

                        @Override
                        public void onData(DefaultApiResponse defaultJalnoRenApiResponse) {
                            if (defaultJalnoRenApiResponse.isSuccess()) {
                                // The stored user is cleared before deleteAccountSuccess, so the
                                // callback already observes the logged-out state.
                                PersonalManager.getInstance().setUser(null);
                                if (callback != null) {
                                    callback.deleteAccountSuccess();
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorBean errorBean) {
                            handleFailure(errorBean, callback);
                        }
                    });
        } else {
            handleFailure(new ErrorBean("3001",
                    "参数不能为空，请检查", ""), callback);
        }
    }

    @Override
    public void getRealNameInfo(LogoutCallback2 callback) {
        showLoading(callback);
        request(model.logout2(),
                new BaseResultObserver() {
                    @Override
                    public void onAfter() {
                        finishCallback(callback);
                    }

                    @Override
                    public void onData(DefaultApiResponse defaultJalnoRenApiResponse) {
                        if (defaultJalnoRenApiResponse.isSuccess()) {
                            // The same ordering as account deletion: clear the stored user first,
                            // then call logoutSuccess.
                            PersonalManager.getInstance().setUser(null);
                            if (callback != null) {
                                callback.logoutSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorBean errorBean) {
                        // The user is also cleared on error, so the local session ends whether or
                        // not the server accepted the request.
                        PersonalManager.getInstance().setUser(null);
                        handleFailure(errorBean, callback);
                    }
                });
    }
}

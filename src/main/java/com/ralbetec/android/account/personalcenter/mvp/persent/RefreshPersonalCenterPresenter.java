/*
 * Reloads the current user with LoginRefreshModel's loginRefresh2 request, exposed as the
 * RestrictionApi call. The request is bracketed by showLoading and finishCallback from onAfter. A
 * success response's UserBean replaces the user stored in PersonalManager and is then handed to
 * onUserInfo. Errors go to handleFailure and leave the stored user unchanged.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.personalcenter.PersonalManager;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.RestrictionApi;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.UserInfoCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.LoginRefreshModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

public class RefreshPersonalCenterPresenter extends BasePersonalCenterPresenter implements RestrictionApi {
    private LoginRefreshModel model = new LoginRefreshModel();

    public RefreshPersonalCenterPresenter(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void fetchRestrictions(UserInfoCallback callback) {
        // No input to validate, so loading starts unconditionally before the request.
        showLoading(callback);
        request(model.loginRefresh2(), new BaseResultObserver<UserBean>() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse<UserBean> userBeanDefaultApiResponse) {
                if (userBeanDefaultApiResponse.isSuccess()) {
                    // Whatever data the response carries, including null, replaces the stored
                    // user. The same object is passed to the callback, so both see one instance.
                    UserBean user = userBeanDefaultApiResponse.getData();
                    PersonalManager.getInstance().setUser(user);
                    if (callback != null) {
                        callback.onUserInfo(user);
                    }
                }
            }

            @Override
            public void onError(ErrorBean errorBean) {
                handleFailure(errorBean, callback);
            }
        });
    }
}

/*
 * Loads the user's in-app equity goods and passes their info list to a LoadCallback. validateToken
 * shows loading, requests data from the equity model, calls finishCallback in onAfter, and sends
 * errors to handleFailure.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.InAppGoodsListBean;
import com.ralbetec.android.account.base.interfaces.callback.LoadCallback;
import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.TokenApi;
import com.ralbetec.android.account.personalcenter.mvp.model.InAppEquityModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

/**
 * 用途：用户权益信息
 */
public class UserEquityPresenter extends BasePersonalCenterPresenter implements TokenApi {
    /**
     * validateToken takes its one observable from this model instance.
     */
    private InAppEquityModel model = new InAppEquityModel();

    public UserEquityPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void validateToken(LoadCallback callback) {
        showLoading(callback);
        request(model.loadInAppUserEquity(), new BaseResultObserver<InAppGoodsListBean>() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse<InAppGoodsListBean> result) {
                // Both conditions are needed because getInAppGoodsInfoList is read from the data.
                // If either fails, the caller hears only the finishCallback made in onAfter.
                if (result.isSuccess() && result.getData() != null) {
                    callback.onGetInAppGoodsSuccess(result.getData().getInAppGoodsInfoList());
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);
            }
        });
    }
}

/*
 * Lists the devices logged into the account and removes one of them, both through DeviceInfoModel.
 * fetchConfig shows loading, passes the device list to a ConfigCallback, and ends with
 * finishCallback. uploadAvatar removes the device given by identifier and key and signals a
 * StaticCallback; it skips showLoading and has an empty onAfter hook.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.LoginDeviceInfoList;
import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.ConfigApi;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ConfigCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.StaticCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.DeviceInfoModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

public class LoginDevicePresenter extends BasePersonalCenterPresenter implements ConfigApi {
    /**
     * Created once in the constructor and shared by both requests.
     */
    private DeviceInfoModel model;
    public LoginDevicePresenter(LifecycleOwner owner) {
        super(owner);
        model=new DeviceInfoModel();
    }

    @Override
    public void fetchConfig(final ConfigCallback callback) {
        showLoading(callback);
        request(model.getDeviceInfo2(), new BaseResultObserver<LoginDeviceInfoList>() {
            @Override
            public void onData(DefaultApiResponse<LoginDeviceInfoList> response) {
                // Requires both success and data, so a successful response without data never
                // calls onSuccess. The callback is used without a null check, so it must not be
                // null.
                if(response.isSuccess()&&response.getData()!=null){
                    callback.onSuccess(response.getData().getDeviceList());
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }

    /**
     * identifier and key go to removeDeviceInfo2 in that order. The handler checks the response,
     * its success flag and the callback before calling onStaticLoad, and errors still go to
     * handleFailure.
     */
    @Override
    public void uploadAvatar(long identifier, String key, final StaticCallback callback) {
        request(model.removeDeviceInfo2(identifier,key), new BaseResultObserver() {
            @Override
            public void onData(DefaultApiResponse response) {
                if(null!=response&&response.isSuccess()&&null!=callback){
                    callback.onStaticLoad();
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
            }
        });
    }
}

/*
 * Sends a keyword to the server through KeyWordModel.checkKeyWord and notifies an ExtendCallback
 * when the server accepts it. A null or empty keyword is rejected locally with error "3001" before
 * any loading is shown. Otherwise showLoading runs, and the untyped BaseResultObserver forwards
 * errors to handleFailure and its onAfter hook to finishCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.VerifyApi;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ExtendCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.KeyWordModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

public class CheckPersonalCenterPresenter extends BasePersonalCenterPresenter implements VerifyApi {
    private KeyWordModel model;
    public CheckPersonalCenterPresenter(LifecycleOwner owner) {
        super(owner);
        model=new KeyWordModel();
    }

    @Override
    public void sendVerifyCode(String keyword, final ExtendCallback callback){
        if(TextUtils.isEmpty(keyword)){
            handleFailure(new ErrorBean("3001","\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",""),callback);
            return;
        }
        showLoading(callback);
        request(model.checkKeyWord(keyword), new BaseResultObserver() {
            @Override
            public void onData(DefaultApiResponse response) {
                // Requires both a successful response and a non-null callback. An unsuccessful
                // response produces no call from this handler.
                if(response.isSuccess()&&null!=callback){
                    callback.onExtended();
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


}

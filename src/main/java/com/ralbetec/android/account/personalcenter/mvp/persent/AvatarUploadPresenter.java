/*
 * Uploads an avatar image from a local path through AvatarUploadModel and reports the resulting
 * avatar URL and avatar status to an ErrorCallback. Both methods follow the same sequence:
 * showLoading first, then request with a BaseResultObserver. That observer forwards data to
 * callback.onFailure, errors to handleFailure, and its onAfter hook to finishCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.base.mvp.BasePresenter;
import com.ralbetec.android.account.personalcenter.bean.AvatarInfo;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.PhoneApi;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.AvatarUploadModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

public class AvatarUploadPresenter extends BasePresenter implements PhoneApi {
    /**
     * Created once in the constructor and reused for every upload; it supplies the request sources
     * passed to request.
     */
    private AvatarUploadModel model;
    public AvatarUploadPresenter(LifecycleOwner owner) {
        super(owner);
        model=new AvatarUploadModel();
    }

    /**
     * Requests model.uploadAvatar(path). The data handler reads URL and status from
     * response.getData() without a null check, so it expects the response to carry data.
     */
    @Override
    public void requestCode(String path, @NonNull final ErrorCallback callback) {
        showLoading(callback);
        request(model.uploadAvatar(path), new BaseResultObserver<AvatarInfo>() {
            @Override
            public void onData(DefaultApiResponse<AvatarInfo> response) {
                callback.onFailure(response.getData().getAvatarUrl(), response.getData().getAvatarStatus());
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }

    /**
     * Same flow as requestCode, except that the request source comes from
     * model.uploadBabyAvatar2(path).
     */
    @Override
    public void switchAccount(String path, @NonNull final ErrorCallback callback) {
        showLoading(callback);
        request(model.uploadBabyAvatar2(path), new BaseResultObserver<AvatarInfo>() {
            @Override
            public void onData(DefaultApiResponse<AvatarInfo> response) {
                callback.onFailure(response.getData().getAvatarUrl(),response.getData().getAvatarStatus());
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }
}

/*
 * Registration flows behind SettingApi, all built by one RegisterModel. saveSetting forwards to
 * deleteSetting with a null gameCode, and deleteSetting performs email registration. updateSetting
 * registers by phone and also broadcasts an Intent to CheckOnlyDeviceReceiver. Both flows store
 * the returned UserBean in PersonalManager before registerSuccess. loadSetting sends a game code
 * and has its own error branch that chooses between toasts and hideActivityEnter before reporting
 * getActivityFail and fullErrorInfo.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.base.util.ValidateUtils;
import com.ralbetec.android.account.personalcenter.CheckOnlyDeviceReceiver;
import com.ralbetec.android.account.personalcenter.PersonalManager;
import com.ralbetec.android.account.personalcenter.R;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.SettingApi;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.RegisterCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.RegisterModel;
import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.android.util.NetworkUtils;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;
import com.ralbetec.jalnoren.network.encrypt.EncryptUtils;

public class RegisterPersonalCenterPresenter extends BasePersonalCenterPresenter implements SettingApi {
    private RegisterModel model = new RegisterModel();

    public RegisterPersonalCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void saveSetting(String phone, String code, RegisterCallback callback) {
        // The phone argument becomes deleteSetting's email parameter, so it must pass the email
        // format check, and gameCode is null.
        deleteSetting(phone, code, null, callback);
    }

    @Override
    public void loadSetting(String gameCode, RegisterCallback callback) {
        if (!TextUtils.isEmpty(gameCode)) {
            showLoading(callback);
            request(model.registerActivity2(gameCode),
                    new BaseResultObserver<String>() {
                        @Override
                        public void onAfter() {
                            finishCallback(callback);
                        }

                        @Override
                        public void onData(DefaultApiResponse<String> stringJalnoRenApiResponse) {
                            if (stringJalnoRenApiResponse.isSuccess()) {
                                if (callback != null) {
                                    // On success the activity entry is hidden first, then
                                    // getActivitySuccess is reported.
                                    callback.hideActivityEnter();
                                    callback.getActivitySuccess();
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorBean errorBean) {
                            // With no callback there is nothing to report, so the error is
                            // dropped.
                            if (callback == null) {
                                return;
                            }
                            // Messages that are empty or contain "网络" get network handling.
                            // Offline, the no-network string is shown; online, a non-empty message
                            // is toasted and an empty one shows nothing. Any other message only
                            // hides the activity entry.
                            if (TextUtils.isEmpty(errorBean.message) || errorBean.message.contains("网络")) {
                                if (!NetworkUtils.isConnected(ModuleManager.getContext())) {
                                    callback.showToast(ModuleManager.getContext().getString(R.string.account_center_no_net_tip));
                                } else if (!TextUtils.isEmpty(errorBean.message)) {
                                    callback.showToast(errorBean.message);
                                }
                            } else {
                                if (callback != null) {
                                    callback.hideActivityEnter();
                                }
                            }
                            // Once a callback exists, both failure notifications run on every
                            // error branch after the toast or hide step.
                            callback.getActivityFail();
                            callback.fullErrorInfo(errorBean);
                        }

                    });
        } else {
            handleFailure(new ErrorBean("3001",
                    "参数不能为空，请检查", ""), callback);
        }
    }

    @Override
    public void updateSetting(String phone, String code, String scene, RegisterCallback callback) {
        // Phone, code and scene are all required; an empty one fails with 3001.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) &&
                !TextUtils.isEmpty(scene)) {
            showLoading(callback);
            request(model.registerPhone2(phone, code, scene),
                    new BaseResultObserver<UserBean>() {
                        @Override
                        public void onAfter() {
                            finishCallback(callback);
                        }

                        @Override
                        public void onData(DefaultApiResponse<UserBean> userBeanJalnoRenApiResponse) {
                            if (userBeanJalnoRenApiResponse.isSuccess()) {
                                // The broadcast is sent before the user is stored and before
                                // registerSuccess, and only on this phone path.
                                Intent intent = new Intent(ModuleManager.getContext(), CheckOnlyDeviceReceiver.class);
                                ModuleManager.getContext().sendBroadcast(intent);
                                PersonalManager.getInstance().setUser(userBeanJalnoRenApiResponse.getData());
                                if (callback != null) {
                                    callback.registerSuccess();
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorBean errorBean) {
                            handleFailure(errorBean, callback);
                        }
                    });
        } else {
            // Unlike most empty-argument errors here, this 3001 carries "注册失败" as its third field.
            handleFailure(new ErrorBean("3001",
                    "参数不能为空，请检查",
                    "注册失败"), callback);
        }

    }

    @Override
    public void deleteSetting(String scene, String code, String gameCode, RegisterCallback callback) {
        // scene holds the email here. A value ValidateUtils rejects gives 3003 through
        // callback.fail, with no loading and no handleFailure.
        if (!ValidateUtils.isEmail(scene)) {
            if (callback != null) {
                callback.fail(new ErrorBean("3003",
                        "请检查邮箱是否正常", ""));
            }
            return;
        }
        // After the format check, code must still be non-empty for the request to be sent.
        if (!TextUtils.isEmpty(scene) && !TextUtils.isEmpty(code)) {
            showLoading(callback);
            // code is encrypted before sending, and gameCode may be null when the call comes from
            // saveSetting.
            request(model.registerEmail2(scene, EncryptUtils.encrypt(code), gameCode),
                    new BaseResultObserver<UserBean>() {
                        @Override
                        public void onAfter() {
                            finishCallback(callback);
                        }

                        @Override
                        public void onData(DefaultApiResponse<UserBean> userBeanJalnoRenApiResponse) {
                            if (userBeanJalnoRenApiResponse.isSuccess()) {
                                // The returned user replaces the stored one before
                                // registerSuccess, just as on the phone path but without the
                                // broadcast.
                                PersonalManager.getInstance().setUser(userBeanJalnoRenApiResponse.getData());
                                if (callback != null) {
                                    callback.registerSuccess();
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
                    "参数不能为空，请检查",
                    "注册失败"), callback);
        }
    }
}

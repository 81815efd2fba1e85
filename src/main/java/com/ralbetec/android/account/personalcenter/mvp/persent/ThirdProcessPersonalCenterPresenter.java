/*
 * Links and unlinks third-party logins for the account and reads the current link state, reporting
 * through ConfigCallback2. Each method shows loading, hands one observable from the third-party
 * login model to request, and finishes the callback in onAfter, while errors go to handleFailure.
 * Successful bind calls report through onCodeMessage with a fixed number per call, or with the
 * login type itself for the generic bind, and the caller can tell from that number which link
 * changed. Only sendMessage also writes to the user held by PersonalManager.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.personalcenter.PersonalManager;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ConfigCallback2;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.SocialApi;
import com.ralbetec.android.account.personalcenter.mvp.model.ThirdLoginModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

import java.util.List;
import java.util.Map;

/**
 * 用途：用于管理与第三方相关的操作，如登录、绑定等。
 */
public class ThirdProcessPersonalCenterPresenter extends BasePersonalCenterPresenter implements SocialApi {
    /**
     * Every bind, unbind and query observable in this class comes from this one model instance.
     */
    private ThirdLoginModel model = new ThirdLoginModel();

    public ThirdProcessPersonalCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Fetches the linked login types as a list of integers.
     */
    @Override
    public void loadFriends(ConfigCallback2 callback) {
        showLoading(callback);
        request(model.loadBindLoginInfo(), new BaseResultObserver<List<Integer>>() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse<List<Integer>> result) {
                // The data is forwarded to onSwitchList whatever isSuccess returns; only a null
                // callback skips it.
                if (callback != null) {
                    callback.onSwitchList(result.getData());
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);
            }
        });
    }

    @Override
    public void followUser(String userCode, ConfigCallback2 callback) {
        showLoading(callback);
        // Binds using userCode alone; success reports code 32 with an empty message.
        request(model.bindLenovoLogin(userCode), new BaseResultObserver<DefaultApiResponse>() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse response) {
                if (response.isSuccess()) {
                    if (callback != null) {
                        callback.onCodeMessage(32, "");
                    }
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);
            }
        });
    }

    @Override
    public void reportUser(String userCode, String clientid, String userid, String accessToken, ConfigCallback2 configCallback) {
        showLoading(configCallback);
        // Binds using four values from the third-party sign-in; success reports code 11.
        request(model.bindMiLogin(userCode, clientid, userid, accessToken), new BaseResultObserver<DefaultApiResponse>() {
            @Override
            public void onAfter() {
                finishCallback(configCallback);
            }

            @Override
            public void onData(DefaultApiResponse response) {
                if (response.isSuccess()) {
                    if (configCallback != null) {
                        configCallback.onCodeMessage(11, "");
                    }
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, configCallback);
            }
        });
    }

    @Override
    public void importContacts(String secret, String timeStamp, String openId, String accessTokenOld, String idToken, ConfigCallback2 callback) {
        showLoading(callback);
        // Binds using five token values; success reports code 33.
        request(model.bindHonorLogin(secret, timeStamp, openId, accessTokenOld, idToken), new BaseResultObserver<DefaultApiResponse>() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse response) {
                if (response.isSuccess()) {
                    if (callback != null) {
                        callback.onCodeMessage(33, "");
                    }
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);
            }
        });
    }

    @Override
    public void loadPage(int appType, ConfigCallback2 callback) {
        showLoading(callback);
        // Unbinds the login given by appType, using a raw observer.
        request(model.unbindLogin(appType), new BaseResultObserver() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse response) {
                if (response.isSuccess()) {
                    if (callback != null) {
                        // The success callback echoes appType through onCount, so the caller knows
                        // which link was removed.
                        callback.onCount(appType);
                    }
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);
            }
        });
    }

    @Override
    public void loadBlacklist(ConfigCallback2 callback) {
        showLoading(callback);
        // Loads link details as a string-to-string map.
        request(model.loadLoginDetailInfo(), new BaseResultObserver<Map<String, String>>() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse<Map<String, String>> result) {
                // As in loadFriends, the map goes to onConfigMap without any isSuccess check.
                if (callback != null) {
                    callback.onConfigMap(result.getData());
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);
            }
        });
    }

    @Override
    public void blockUser(String accountCode, String appId, String accessToken, ConfigCallback2 callback) {
        showLoading(callback);
        // Binds using three values; success reports code 34.
        request(model.bindVivoLogin(accountCode, appId, accessToken), new BaseResultObserver<DefaultApiResponse>() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse response) {
                if (response.isSuccess()) {
                    if (callback != null) {
                        callback.onCodeMessage(34, "");
                    }
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);
            }
        });
    }

    @Override
    public void transferAccount(String accountCode, String openId, String phone, String smsCode, String session, ConfigCallback2 callback) {
        showLoading(callback);
        // Binds using a phone number, an SMS code and a session together with the ids.
        request(model.bindHmsLogin(accountCode, openId, phone, smsCode, session), new BaseResultObserver<DefaultApiResponse>() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse response) {
                if (response.isSuccess()) {
                    if (callback != null) {
                        // Success reports code 7 and passes openId in the message slot rather than
                        // an empty string.
                        callback.onCodeMessage(7, openId);
                    }
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);
            }
        });
    }

    @Override
    public void sendMessage(int loginType, String openId, String accessToken, long expires_in, String refreshToken, String unionid, ConfigCallback2 callback) {
        showLoading(callback);
        // The generic bind sends loginType, openId, accessToken, expires_in and refreshToken;
        // unionid is not sent and is used only in the local update below.
        request(model.bindThirdLogin(loginType, openId, accessToken, expires_in, refreshToken), new BaseResultObserver<DefaultApiResponse>() {

            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse response) {
                if (response.isSuccess()) {
                    if (callback != null) {
                        // The stored-user update sits inside the callback null check, so with a
                        // null callback the user is left unchanged even on success.
                        UserBean userBean = PersonalManager.getInstance().getUser();
                        // Only for loginType 3 with a stored user: unionid is stored as the union
                        // id and accessToken as the user code, and the user is written back
                        // through setUser.
                        if (userBean != null && loginType == 3) {
                            userBean.setUnionID(unionid);
                            userBean.setUserCode(accessToken);
                            PersonalManager.getInstance().setUser(userBean);
                        }
                        // The login type itself is the code reported here, so it takes the place
                        // of the fixed numbers used by the other bind methods.
                        callback.onCodeMessage(loginType, "");
                    }
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);
            }
        });
    }
}

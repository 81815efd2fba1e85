package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import androidx.annotation.NonNull;

import com.ralbetec.android.account.personalcenter.bean.LoginReq;
import com.ralbetec.android.account.personalcenter.bean.ThirdLoginReq;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.AccountCallback2;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.CourseUserCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.LoginQRCodeCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ShareSignCallback;

/**
 * AccountCallback2 is the type that BasePersonalCenterPresenter.handleFailure routes extra
 * failures to, such as unRegister, onImportAccount and onNewAccount. Methods taking other callback
 * types do not get those hooks.
 */
public interface LoginApi {

    /**
     * userId and callback must not be null.
     */
    void verifyCaptcha(@NonNull String userId, int appId, int signature, String code, String account, @NonNull LoginQRCodeCallback callback);

    /**
     * <p>手机号密码注册接口</p>
     *
     * @param countryCode 地区代号
     * @param phone       手机号
     * @param pwd         密码
     * @param gameCode    gameCode 游戏代号
     */
    void registerWithPassWord(String countryCode, String phone, String pwd, String gameCode, String apName, AccountCallback2 accountCallback);

    void loginWithPassWord(String countryCode, String phone, String pwd, String gameCode, AccountCallback2 accountCallback);

    /**
     * 第三方登录
     */
    void loginWithOauth(ThirdLoginReq req, AccountCallback2 accountCallback);

    /**
     * 第三方注册
     */
    void registerWithOauth(String countryCode, String phone, String apName, String pwd, String gameCode, AccountCallback2 accountCallback);

    /**
     * <p>注销</p>
     */
    void logout(@NonNull LoginQRCodeCallback logoutCallback);

    /**
     * <p>获取用户信息接口</p>
     *
     * @param token           token
     */
    void getUserInfo(String token, AccountCallback2 accountCallback);

    /**
     * Both the account and the callback are required to be non-null.
     */
    void queryAccount(@NonNull String account, @NonNull AccountCallback2 accountCallback);

    /**
     * 申请注销
     *
     * @param token           token
     */
    void applyDelete(String token, AccountCallback2 accountCallback);

    void loginWithToken(ShareSignCallback callback);

    /**
     * 发送短信
     */
    void sendSmsCode(String region, int phoneno, String autoLogin, AccountCallback2 callback);

    /**
     * 验证码登录
     */
    void verifySmsCode(String region, String phone, String smsCode, AccountCallback2 accountCallback);

    void updateAccount(String region, String account, String code, AccountCallback2 accountCallback);

    void getCourseUser(String countryCode, String account, String gameCode, int type, String token, CourseUserCallback callback);

    void loginWithRequest(LoginReq request, AccountCallback2 accountCallback);

    /**
     * 忘记密码
     */
    void resetPassword(String region, String account, AccountCallback2 accountCallback);

    /**
     * 修改密码
     */
    void updatePassword(String oldPassword, String newPassword, String redirect, AccountCallback2 accountCallback);

    /**
     * 绑定手机号
     */
    void bindPhoneNumber(String region, String account, String code, AccountCallback2 accountCallback);

    void deleteAccount(AccountCallback2 accountCallback);

}

/*
 * Declares the login, registration, session and account-management operations. Every method
 * returns void, and outcomes reach the caller only through the callback argument. Most methods
 * take an AccountCallback2, the callback type whose extra hooks BasePersonalCenterPresenter's
 * failure handling invokes for Register, RedirectDomain, ApplyDelete, ServiceDeleting and
 * unregistered-account errors. A few methods use other callback types instead.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import androidx.annotation.NonNull;

import com.ralbetec.android.account.personalcenter.bean.LoginReq;
import com.ralbetec.android.account.personalcenter.bean.ThirdLoginReq;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.AccountCallback2;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.CourseUserCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.LoginQRCodeCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ShareSignCallback;

public interface LoginApi {

    /**
     * Both userId and the callback are declared non-null. Results go to a LoginQRCodeCallback
     * rather than an AccountCallback2.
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


    /**
     * 第三方登录
     */

    /**
     * 第三方注册
     */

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
     * 申请注销
     *
     * @param token           token
     */
    void applyDelete(String token, AccountCallback2 accountCallback);

    /**
     * Takes only a ShareSignCallback, with no credentials passed in.
     */
    void loginWithToken(ShareSignCallback callback);

    /**
     * 发送短信
     */
    void sendSmsCode(String region, int phoneno, String autoLogin, AccountCallback2 callback);

    /**
     * 验证码登录
     */
    void verifySmsCode(String region, String phone, String smsCode, AccountCallback2 accountCallback);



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

    void deleteAccount(AccountCallback2 accountCallback);

    /**
     * extraMsg is passed alongside the phone and password.
     */
    void loginWithPassword(String phone, String password,String extraMsg, AccountCallback2 accountCallback);

    void loginWithPhone(String phone,String countryCode, String code,AccountCallback2 callback);

    /**
     * Both the token and the callback are declared non-null.
     */
    void loginWithEmail(@NonNull String token, @NonNull AccountCallback2 accountCallback);

    void loginByThirdParty(ThirdLoginReq thirdLoginReq, AccountCallback2 accountCallback);

    /**
     * The String parameter named callback is a plain argument, separate from the AccountCallback2
     * that receives the result.
     */
    void registerByThirdParty(String openId, String openToken, String unionId, String loginFrom,String callback, AccountCallback2 accountCallback);

    /**
     * This registration method reports through a CourseUserCallback, unlike the other register
     * methods.
     */
    void registerByEmail(String deviceIdSign, String deviceIdMask, String hardWareCode, int brand,String callback, CourseUserCallback courseUserCallback);

    void registerByPhone(String openId, String adorToken, String type, String callback,AccountCallback2 accountCallback);

    void bindPhoneNumber(String accessToken, String code, String userId, String userName, String avatarUrl, AccountCallback2 accountCallback);
}

/*
 * Sends password, phone-binding and nickname changes for the account. Each public method builds a
 * Gson JsonObject, appends an OAuthApi path to getAppSecret() and calls the matching method of the
 * nested PasswordApi Retrofit proxy kept in api. Setting, changing and phone-based reset run their
 * passwords through EncryptUtils.encrypt before they enter the body, while the email reset adds
 * its password as given. Phone changes return the raw DefaultApiResponse, password operations a
 * ModifyPwdBean, and the nickname change a NicknameInfo.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.NicknameInfo;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.personalcenter.bean.ModifyPwdBean;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;
import com.ralbetec.jalnoren.network.encrypt.EncryptUtils;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class PasswordModel extends NetworkConfig {

    /**
     * Created for each instance from the NetworkClientFactory singleton.
     */
    private PasswordApi api = NetworkClientFactory.getInstance().create(PasswordApi.class);

    /**
     * 保存密码
     */
    public Observable<DefaultApiResponse<ModifyPwdBean>> setPassword2(String pwd) {
        JsonObject req = new JsonObject();
        // Only the output of EncryptUtils.encrypt(pwd) goes into the body; the plain string is not
        // added.
        req.addProperty("Password", EncryptUtils.encrypt(pwd));
        return api.setPassword(getAppSecret() + "OAuthApi/SetPassword", req);
    }

    /**
     * 更新密码
     */
    public Observable<DefaultApiResponse<ModifyPwdBean>> changePassword2(String oldPwd, String newPwd) {
        JsonObject req = new JsonObject();
        // Each password is encrypted by its own EncryptUtils.encrypt call and sent under its own
        // key.
        req.addProperty("OldPassword", EncryptUtils.encrypt(oldPwd));
        req.addProperty("NewPassword", EncryptUtils.encrypt(newPwd));
        return api.changePassword(getAppSecret() + "OAuthApi/ChangePassword", req);
    }


    /**
     * 更换绑定手机号
     */
    public Observable<DefaultApiResponse> changePhone2(String phone, String captcha) {

        JsonObject req = new JsonObject();
        // Sends the new phone and one captcha; changeAccountPhone2 also sends OldCaptchaNo.
        req.addProperty("Phone", phone);
        req.addProperty("CaptchaNo", captcha);
        return api.changePhone(getAppSecret() + "OAuthApi/ChangePhone", req);
    }


    /**
     * 忘记密码
     */
    public Observable<DefaultApiResponse<ModifyPwdBean>> forgetPassword2(String phone, String newPwd, String captchaNo) {
        JsonObject req = new JsonObject();
        // The keys here are lower camel case (phone, password, captchaNo), unlike the capitalised
        // keys elsewhere in this class; they are JSON field names and must keep this spelling.
        req.addProperty("phone", phone);
        req.addProperty("password", EncryptUtils.encrypt(newPwd));
        req.addProperty("captchaNo", captchaNo);
        return api.forgetPassword(getAppSecret() + "OAuthApi/forgetPassword", req);
    }


    /**
     * 修改昵称
     */
    public Observable<DefaultApiResponse<NicknameInfo>> changeNickName2(String userName) {

        JsonObject req = new JsonObject();
        // The name goes under NickName, and the reply is parsed as NicknameInfo.
        req.addProperty("NickName", userName);
        return api.changeNickName(getAppSecret() + "OAuthApi/ChangeNickName", req);
    }

    /**
     * 利用邮箱重置密码
     */
    public Observable<DefaultApiResponse<ModifyPwdBean>> forgetPasswordByEmail2(String email, String pwd, String captchaNo) {
        JsonObject req = new JsonObject();
        req.addProperty("Email", email);
        // pwd is added with no EncryptUtils call, whereas forgetPassword2 encrypts its password.
        req.addProperty("Password", pwd);
        req.addProperty("CaptchaNo", captchaNo);
        return api.forgetPasswordByEmail(getAppSecret() + "OAuthApi/ForgetPasswordByEmail", req);
    }


    /**
     * 更换绑定手机号（需要使用老号原短信上）
     */
    public Observable<DefaultApiResponse> changeAccountPhone2(String phone, String oldCaptch, String captch) {

        JsonObject req = new JsonObject();
        // Takes two captchas, sent as OldCaptchaNo and CaptchaNo, along with the new phone.
        req.addProperty("Phone", phone);
        req.addProperty("OldCaptchaNo", oldCaptch);
        req.addProperty("CaptchaNo", captch);
        return api.changeAccountPhone(getAppSecret() + "OAuthApi/ChangeAccountPhone", req);
    }


    public interface PasswordApi {
        /**
         * 保存密码
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<ModifyPwdBean>> setPassword(@Url String url, @Body JsonObject req);

        /**
         * 更新密码
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<ModifyPwdBean>> changePassword(@Url String url, @Body JsonObject req);


        /**
         * 更换绑定手机号
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse> changePhone(@Url String url, @Body JsonObject phone);


        /**
         * 忘记密码
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<ModifyPwdBean>> forgetPassword(@Url String url, @Body JsonObject req);


        /**
         * 修改昵称
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<NicknameInfo>> changeNickName(@Url String url, @Body JsonObject req);

        /**
         * 利用邮箱重置密码
         *
         * @param user 登录信息
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<ModifyPwdBean>> forgetPasswordByEmail(@Url String url, @Body JsonObject user);

        /**
         * 更换绑定手机号 （需要使用老号原短信上）
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse> changeAccountPhone(@Url String url, @Body JsonObject phone);


    }
}

/*
 * Sends email, phone and activity-ID registration requests through the nested RegisterApi Retrofit
 * proxy, each to a path appended to getAppSecret(). Email registration builds a JsonObject, phone
 * registration fills a LoginReq bean with an encrypted password, and activity registration returns
 * a plain String payload.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.personalcenter.bean.LoginReq;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;
import com.ralbetec.jalnoren.network.encrypt.EncryptUtils;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RegisterModel extends NetworkConfig {

    /**
     * Created for each instance from the NetworkClientFactory singleton.
     */
    private RegisterApi api = NetworkClientFactory.getInstance().create(RegisterApi.class);


    /**
     * 注册用户邮箱
     */
    public Observable<DefaultApiResponse<UserBean>> registerEmail2(String email, String pwd, String captcha) {
        JsonObject req = new JsonObject();
        req.addProperty("Email", email);
        // pwd is added as passed in, with no EncryptUtils call, whereas registerPhone2 encrypts
        // its password.
        req.addProperty("Password", pwd);
        // A null captcha leaves CaptchaNo out of the body entirely, while an empty string is still
        // added.
        if (captcha != null) {
            req.addProperty("CaptchaNo", captcha);

        }
        return api.registerEmail(getAppSecret() + "OAuthApi/RegisterEmail", req);
    }


    public Observable<DefaultApiResponse<UserBean>> registerPhone2(String phone, String pwd, String captcha) {

        LoginReq req = new LoginReq();
        req.setPhone(phone);
        // The password is encrypted before it goes into LoginReq, while phone and captcha are set
        // as given.
        req.setPassword(EncryptUtils.encrypt(pwd));
        req.setCaptchaNo(captcha);
        return api.registerPhone(getAppSecret() + "OAuthApi/registerPhone", req);
    }


    /**
     * 注册/活动ID
     */
    public Observable<DefaultApiResponse<String>> registerActivity2(String activityID) {
        JsonObject req = new JsonObject();
        // The activity ID is the only field, and the reply's data is a String rather than a bean.
        req.addProperty("ActivityID", activityID);
        return api.registerActivity(getAppSecret() + "OAuthApi/RegisterActivity", req);
    }


    public interface RegisterApi {

        /**
         * 注册用户邮箱
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> registerEmail(@Url String url, @Body JsonObject user);


        /**
         * 注册用户手机
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> registerPhone(@Url String url, @Body LoginReq req);

        /**
         * 注册活动ID
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<String>> registerActivity(@Url String url, @Body JsonObject req);
    }
}

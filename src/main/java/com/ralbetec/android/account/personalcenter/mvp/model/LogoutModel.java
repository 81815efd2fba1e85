/*
 * Sends sign-out, share-sign app removal and account deletion requests. Each public method builds
 * a full URL from getAppSecret() plus an OAuthApi path, packs a small Gson JsonObject body where
 * one is needed, and calls the matching method of the nested LogoutApi Retrofit proxy. Responses
 * use the raw DefaultApiResponse type, so no payload bean is parsed.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class LogoutModel extends NetworkConfig {

    /**
     * One proxy per LogoutModel instance, taken from the NetworkClientFactory singleton.
     */
    private LogoutApi api = NetworkClientFactory.getInstance().create(LogoutApi.class);


    /**
     * 注销
     */
    public Observable<DefaultApiResponse> logout2() {
        // A GET carrying nothing but the URL, on the path spelled Loginout.
        return api.logout(getAppSecret() + "OAuthApi/Loginout");
    }

    /**
     * 移除共享秘钥应用
     */
    public Observable<DefaultApiResponse> removeShareSignApp2(String packageName) {

        JsonObject req = new JsonObject();
        // The package name is the only field, under the key PackageName.
        req.addProperty("PackageName", packageName);
        return api.removeShareSignApp(getAppSecret() + "OAuthApi/RemoveShareSignApp", req);
    }


    /**
     * 注销账户（需要验证码）
     */
    public Observable<DefaultApiResponse> deleteAccount2(String captchaNo) {
        JsonObject req = new JsonObject();
        // The body holds only the captcha, under CaptchaNo; nothing else in it identifies the
        // account.
        req.addProperty("CaptchaNo", captchaNo);
        return api.deleteAccount(getAppSecret() + "OAuthApi/DeleteAccount", req);
    }


    /**
     * The raw DefaultApiResponse return types mean callers get the wrapper with no typed data.
     */
    public interface LogoutApi {
        /**
         * 退出登录
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @GET
        Observable<DefaultApiResponse> logout(@Url String url);

        /**
         * 移除共享秘钥应用
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse> removeShareSignApp(@Url String url, @Body JsonObject req);

        /**
         * 注销账户
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse> deleteAccount(@Url String url, @Body JsonObject req);

    }
}

/*
 * Builds and sends account captcha requests. Each public method assembles a small Gson JsonObject
 * from its arguments, joins the inherited getAppSecret() value with an OAuthApi endpoint path to
 * form the request URL, and hands both to the matching method of the Retrofit interface
 * CaptchaApi. The model keeps no state beyond the proxy it creates when constructed, so calls need
 * no particular order. Each call returns the Observable that Retrofit gives for that one request.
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

public class AccountCaptchaModel extends NetworkConfig {
    /**
     * Created once per model instance through NetworkClientFactory.getInstance(), and every
     * wrapper below sends its request through this proxy.
     */
    private CaptchaApi captchaApi = NetworkClientFactory.getInstance().create(CaptchaApi.class);
    public interface CaptchaApi{

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> SendSmsCaptcha(@Url String url, @Body JsonObject body);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> CheckAccountUseCaptcha(@Url String url, @Body JsonObject body);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> sendEmailCaptcha(@Url String url, @Body JsonObject body);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> sendAccountEmailCaptcha(@Url String url);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> checkAccountCaptcha(@Url String url, @Body JsonObject body);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> forgetPasswordEmailCaptcha(@Url String url, @Body JsonObject body);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> sendUpdatePhoneCaptcha(@Url String url, @Body JsonObject body);

        /**
         * The only GET here; like sendAccountEmailCaptcha it takes nothing but the URL.
         */
        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse> sendAccountCaptcha(@Url String url);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> sendVoiceCaptcha(@Url String url, @Body JsonObject body);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> sendRegisterEmailCaptcha(@Url String url, @Body JsonObject body);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> applyDeleteAccountEmailCaptcha(@Url String url, @Body JsonObject body);
    }

    /**
     * Takes no arguments, so no email address is sent from the client.
     */
    public Observable<DefaultApiResponse> requestAccountEmailCaptcha() {
        String url = getAppSecret()+"OAuthApi/SendAccountEmailCaptcha";
        return captchaApi.sendAccountEmailCaptcha(url);
    }

    /**
     * Sends the entered code as CaptchaNo; for example, code "123456" gives the body
     * {"CaptchaNo":"123456"}.
     */
    public Observable<DefaultApiResponse> checkAccountCaptcha2(String code) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CaptchaNo", code);
        String url = getAppSecret()+"OAuthApi/CheckAccountCaptcha";
        return captchaApi.checkAccountCaptcha(url,jsonObject);
    }

    /**
     * The email senders share this body shape: Email, plus CaptchaCount filled from cacheMode
     * unchanged. For example, email e and cacheMode 1 become {"Email": e, "CaptchaCount": 1}.
     */
    public Observable<DefaultApiResponse> sendEmailCaptcha2(String email,int cacheMode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Email", email);
        jsonObject.addProperty("CaptchaCount", cacheMode);
        String url = getAppSecret()+"OAuthApi/SendEmailCaptcha";
        return captchaApi.sendEmailCaptcha(url,jsonObject);
    }

    public Observable<DefaultApiResponse> sendLoginEmailCaptcha(String email,int cacheMode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Email", email);
        jsonObject.addProperty("CaptchaCount", cacheMode);
        String url = getAppSecret()+"OAuthApi/SendLoginEmailCaptcha";
        return captchaApi.sendEmailCaptcha(url,jsonObject);
    }

    /**
     * Same body as sendEmailCaptcha2, sent through its own interface method to the register path.
     */
    public Observable<DefaultApiResponse> sendRegisterEmailCaptcha2(String email,int cacheMode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Email", email);
        jsonObject.addProperty("CaptchaCount", cacheMode);
        String url = getAppSecret()+"OAuthApi/SendRegisterEmailCaptcha";
        return captchaApi.sendRegisterEmailCaptcha(url,jsonObject);
    }

    /**
     * Same CaptchaNo body as checkAccountCaptcha2, but posted to CheckAccountUseCaptcha through a
     * separate interface method.
     */
    public Observable<DefaultApiResponse> checkAccountUseCaptcha(String code) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("CaptchaNo", code);
        String url = getAppSecret()+"OAuthApi/CheckAccountUseCaptcha";
        return captchaApi.CheckAccountUseCaptcha(url,jsonObject);
    }

    /**
     * Phone plus CaptchaCount, with cacheMode copied into CaptchaCount as in the email senders.
     */
    public Observable<DefaultApiResponse> sendSmsCaptcha(String phone,int cacheMode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Phone", phone);
        jsonObject.addProperty("CaptchaCount", cacheMode);
        String url = getAppSecret()+"OAuthApi/SendSmsCaptcha";
        return captchaApi.SendSmsCaptcha(url,jsonObject);
    }

    /**
     * Builds the URL before the body, and the order of these steps has no effect on the request.
     */
    public Observable<DefaultApiResponse> sendForgetPasswordEmailCaptcha(String email,int cacheMode) {
        String url = getAppSecret()+"OAuthApi/ForgetPasswordEmailCaptcha";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Email", email);
        jsonObject.addProperty("CaptchaCount", cacheMode);
        return captchaApi.forgetPasswordEmailCaptcha(url,jsonObject);
    }

    /**
     * Sends only the phone number; unlike sendSmsCaptcha, the body has no CaptchaCount field.
     */
    public Observable<DefaultApiResponse> sendUpdatePhoneCaptcha2(String phone) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Phone", phone);
        String url = getAppSecret()+"OAuthApi/SendUpdatePhoneCaptcha";
        return captchaApi.sendUpdatePhoneCaptcha(url,jsonObject);
    }

    /**
     * No body: the GET request carries nothing but the URL.
     */
    public Observable<DefaultApiResponse> sendAccountCaptcha2() {
        String url = getAppSecret()+"OAuthApi/SendAccountCaptcha";
        return captchaApi.sendAccountCaptcha(url);
    }

    public Observable<DefaultApiResponse> sendVoiceCaptcha2(String phone) {
        String url = getAppSecret()+"/OAuthApi/SendVoiceCaptcha";
        // The body holds only Phone, with no CaptchaCount.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Phone",phone);
        return captchaApi.sendVoiceCaptcha(url,jsonObject);
    }

    /**
     * Here the count arrives as captchaCount and goes straight into CaptchaCount; otherwise the
     * body matches the other email senders.
     */
    public Observable<DefaultApiResponse> applyDeleteAccountEmailCaptcha2(String email,int captchaCount) {
        String url = getAppSecret()+"/OAuthApi/ApplyDeleteAccountEmailCaptcha";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Email",email);
        jsonObject.addProperty("CaptchaCount",captchaCount);
        return captchaApi.applyDeleteAccountEmailCaptcha(url,jsonObject);
    }
}

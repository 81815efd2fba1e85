/*
 * Builds login, third-party login, QR-code and share-sign requests for the account service, and
 * returns each one as an RxJava Observable of a DefaultApiResponse. Each public method of
 * LoginModel packs its arguments into a Gson JsonObject or a request bean. It appends an endpoint
 * path to getAppSecret(), or to a caller-given base URL in loginOrUpdateUser2, and hands both to
 * the matching method of the nested LoginApi Retrofit interface through the api field. That
 * interface takes the full URL through @Url, so each call names its own endpoint. No state other
 * than the api proxy is kept between calls.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.CourseUserBean;
import com.ralbetec.android.account.base.bean.LoginH5QRCodeBean;
import com.ralbetec.android.account.base.bean.LoginQRCodeBean;
import com.ralbetec.android.account.base.bean.ShareSignAppInfo;
import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.personalcenter.bean.LoginReq;
import com.ralbetec.android.account.personalcenter.bean.QRLoginReq;
import com.ralbetec.android.account.personalcenter.bean.ThirdLoginReq;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * getAppSecret() is called unqualified and comes from NetworkConfig; every endpoint URL in this
 * class except loginOrUpdateUser2's begins with its value.
 */
public class LoginModel extends NetworkConfig {


    /**
     * Built once when the LoginModel is constructed, from the client that
     * NetworkClientFactory.getInstance() supplies; every request this instance makes goes through
     * this one proxy.
     */
    private LoginApi api = NetworkClientFactory.getInstance().create(LoginApi.class);


    /**
     * 自动登录
     */
    public Observable<DefaultApiResponse<UserBean>> autoLogin() {
        // Sent as a GET with only the URL and the declared header, and nothing goes out until the
        // returned Observable is subscribed.
        return api.loginAuto(getAppSecret() + "OAuthApi/LoginAuto");
    }


    /**
     * 获取扫码登录二维码
     */
    public Observable<DefaultApiResponse<LoginQRCodeBean>> getLoginQrCode() {
        // Uses the getQRCode overload that has no @Body, so the POST goes out empty;
        // getQrCodeWithParams hits the same path with a JSON body.
        return api.getQRCode(getAppSecret() + "/OAuthApi/GetLoginQrCode");
    }


    /**
     * 利用邮箱登录
     */
    public Observable<DefaultApiResponse<UserBean>> loginByEmail2(String email, String pwd, String captchaNo) {
        // The body is built by hand with the keys Email, Password and CaptchaNo, and pwd is added
        // as passed in, with no EncryptUtils call in this method.
        JsonObject req = new JsonObject();
        req.addProperty("Email", email);
        req.addProperty("Password", pwd);
        req.addProperty("CaptchaNo", captchaNo);
        return api.loginByEmail(getAppSecret() + "OAuthApi/LoginEmail", req);
    }


    /**
     * 华为快应用登录
     */
    public Observable<DefaultApiResponse<UserBean>> loginHms(int authProvider, String userCode, String userName, String headUrl, String accessToken, String unionId) {
        // Uses the ThirdLoginReq bean instead of a JsonObject, so the body's field names depend on
        // how that bean is serialized; authProvider is passed through unchanged.
        ThirdLoginReq req = new ThirdLoginReq();
        req.setOAuthProvider(authProvider);
        req.setUserCode(userCode);
        req.setDisPlayName(userName);
        req.setPhotoUrl(headUrl);
        req.setAccessToken(accessToken);
        req.setUnionId(unionId);
        return api.openLoginHms(getAppSecret() + "OAuthApi/OpenLoginHms", req);
    }

    /**
     * 荣耀快应用登录
     */
    public Observable<DefaultApiResponse<UserBean>> loginHonor(String userCode, String userName, String photoUrl, String accessToken, String unionId) {

        // Carries the same data as loginHms minus the provider, but the keys UserCode,
        // DisPlayName, PhotoUrl, AccessToken and UnionId are spelled here and must keep that exact
        // form.
        JsonObject req = new JsonObject();
        req.addProperty("UserCode", userCode);
        req.addProperty("DisPlayName", userName);
        req.addProperty("PhotoUrl", photoUrl);
        req.addProperty("AccessToken", accessToken);
        req.addProperty("UnionId", unionId);
        return api.openLoginHonor(getAppSecret() + "OAuthApi/OpenLoginHonor", req);
    }


    /**
     * 获取二维码，传入参数。需要指定wxEnv
     */
    public Observable<DefaultApiResponse<LoginQRCodeBean>> getQrCodeWithParams(String page, int serviceId, int wxEnv, @Nullable String isDebug, String clientParam) {
        // Page, ServiceID, WxEnv and ClientParam are always added, and the two int arguments go in
        // as JSON numbers.
        JsonObject req = new JsonObject();
        req.addProperty("Page", page);
        req.addProperty("ServiceID", serviceId);
        req.addProperty("WxEnv", wxEnv);
        req.addProperty("ClientParam", clientParam);
        // IsDebug is optional. Null or "" leaves it out, "1" sends IsDebug as the number 1, and
        // text that does not parse, such as "yes", is dropped by the empty catch, so the request
        // still goes out without it.
        if (!TextUtils.isEmpty(isDebug)) {
            try {
                req.addProperty("IsDebug", Integer.parseInt(isDebug));
            } catch (Exception e) {
            }
        }

        // Same endpoint as getLoginQrCode, but through the getQRCode overload that takes a @Body.
        return api.getQRCode(getAppSecret() + "/OAuthApi/GetLoginQrCode", req);
    }

    /**
     * 联想三方登录
     */
    public Observable<DefaultApiResponse<UserBean>> loginLenovo(String accessToken) {
        // The body holds a single key, AccessToken.
        JsonObject req = new JsonObject();
        req.addProperty("AccessToken", accessToken);
        return api.openloginLenovo(getAppSecret() + "OAuthApi/OpenLoginLenovo", req);
    }


    /**
     * 扫码登录结果获取
     */
    public Observable<DefaultApiResponse<UserBean>> getQrCodeLoginResult(String id) {
        // The id is wrapped in a QRLoginReq through setID rather than put in a JsonObject, so its
        // JSON key depends on that bean.
        QRLoginReq req = new QRLoginReq();
        req.setID(id);
        return api.getQRCodeLoginResult(getAppSecret() + "/OAuthApi/QrCodeLoginResult", req);
    }


    /**
     * 利用tokensign登录
     */
    public Observable<DefaultApiResponse<UserBean>> loginByTokenSign2(String tokenSign) {
        JsonObject req = new JsonObject();
        // The tokenSign argument is sent under the key Token.
        req.addProperty("Token", tokenSign);
        return api.loginByTokenSign(getAppSecret() + "OAuthApi/LoginTokenSign", req);
    }

    /**
     * vivo 登陆
     */
    public Observable<DefaultApiResponse<UserBean>> loginVivo(String accessTokena, String uid, String userName) {
        JsonObject req = new JsonObject();
        // The accessTokena argument goes out as AccessToken, uid as UserCode and userName as
        // UserName; loginHonor uses DisPlayName for the name instead.
        req.addProperty("AccessToken", accessTokena);
        req.addProperty("UserCode", uid);
        req.addProperty("UserName", userName);
        return api.openLoginVivo(getAppSecret() + "OAuthApi/OpenLoginVivo", req);
    }

    /**
     * 游客登录（设备登录）
     */
    public Observable<DefaultApiResponse<Object>> loginOnlyDevice2() {
        // Typed as DefaultApiResponse<Object>, so any payload stays untyped for the caller to
        // interpret.
        return api.loginOnlyDevice(getAppSecret() + "OAuthApi/LoginOnlyDevice");
    }

    /**
     * 创建或更新用户
     */
    public Observable<DefaultApiResponse<CourseUserBean>> loginOrUpdateUser2(String baseUrl, String userName, String headUrl, int sex, String phoneNum) {
        // The URL is built from the caller's baseUrl instead of getAppSecret(), the keys are lower
        // camel case (nickName, avatarUrl, sex, phone), and the reply is a CourseUserBean rather
        // than a UserBean.
        JsonObject req = new JsonObject();
        req.addProperty("nickName", userName);
        req.addProperty("avatarUrl", headUrl);
        req.addProperty("sex", sex);
        req.addProperty("phone", phoneNum);
        return api.loginOrUpdateUser(baseUrl + "user/Login", req);
    }


    /**
     * 注册/登录/绑定用户属性
     */
    public Observable<DefaultApiResponse<UserBean>> loginShareSign2(String accountId, String type, String tokenSign) {
        JsonObject req = new JsonObject();
        // AccountID becomes "0" whenever type is "token": accountId "123" with type "token" sends
        // "0", and "0" stays "0". For any other type, including null, accountId passes through
        // unchanged.
        req.addProperty("AccountID", "token".equals(type) && !"0".equals(accountId) ? "0" : accountId);
        req.addProperty("SignType", type);
        req.addProperty("Sign", tokenSign);
        return api.loginShareSign(getAppSecret() + "OAuthApi/LoginShareSign", req);
    }

    /**
     * Fills ThirdLoginReq through other setters (uid, sessionId, nickName, headImg) than loginHms,
     * so the two methods share the bean but populate different fields.
     */
    public Observable<DefaultApiResponse<UserBean>> loginMi(String uid, String sessionId, String nickName, String headImg) {
        ThirdLoginReq req = new ThirdLoginReq();
        req.setUid(uid);
        req.setSessionId(sessionId);
        req.setNickName(nickName);
        req.setHeadImg(headImg);
        return api.openLoginMi(getAppSecret() + "OAuthApi/OpenLoginMIConn", req);
    }

    public Observable<DefaultApiResponse<UserBean>> loginOne235(String token, int authType, String phone) {
        JsonObject req = new JsonObject();
        req.addProperty("Token", token);
        // The authType argument goes out as OAuthProvider and phone as UserCode.
        req.addProperty("OAuthProvider", authType);
        req.addProperty("UserCode", phone);
        return api.openOne235Login(getAppSecret() + "OAuthApi/OpenOne235Login", req);
    }

    /**
     * 获取共享秘钥登录地址
     */
    public Observable<DefaultApiResponse<ShareSignAppInfo>> getShareSignApp2() {
        // A GET with no body, whose payload is parsed as ShareSignAppInfo.
        return api.getShareSignApp(getAppSecret() + "OAuthApi/GetShareSignApp");
    }


    public Observable<DefaultApiResponse<UserBean>> loginByPhone(LoginReq req) {
        // The caller's LoginReq is sent as built; no field of it is changed here.
        return api.phoneLogin(getAppSecret() + "OAuthApi/LoginPhone", req);
    }

    public Observable<DefaultApiResponse<UserBean>> registerAndLoginByPhone(LoginReq req) {
        // Sends the same LoginReq body as loginByPhone, but to the PhoneLoginRegister path.
        return api.loginByPhoneAutoRegister(getAppSecret() + "OAuthApi/PhoneLoginRegister", req);
    }

    /**
     * 登录获取QrCode
     */
    public Observable<DefaultApiResponse<LoginH5QRCodeBean>> getH5QrCode(String returnUrl, String extraInfo) {
        // A GET that sends extraInfo as the clientParam query parameter. Retrofit omits any @Query
        // whose value is null, so either argument may be null to leave that parameter out.
        return api.getH5QRCode(getAppSecret() + "/OAuthApi/GetH5LoginQrCode", returnUrl, extraInfo);
    }

    public Observable<DefaultApiResponse<UserBean>> loginByThird(ThirdLoginReq req) {
        // Sends the caller's ThirdLoginReq unchanged to the OpenLogin path.
        return api.loginByThirdAutoRegister(getAppSecret() + "OAuthApi/OpenLogin", req);
    }

    public interface LoginApi {
        /**
         * 自动登录
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @GET
        Observable<DefaultApiResponse<UserBean>> loginAuto(@Url String url);


        /**
         * 获取扫码登录二维码
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<LoginQRCodeBean>> getQRCode(@Url String url);


        /**
         * 获取扫码登录二维码
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<LoginQRCodeBean>> getQRCode(@Url String url, @Body JsonObject req);

        /**
         * 获取H5登录二维码
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @GET
        Observable<DefaultApiResponse<LoginH5QRCodeBean>> getH5QRCode(@Url String url, @Query("returnUrl") String returnUrl, @Query("clientParam") String clientParam);


        /**
         * 扫码登录
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> getQRCodeLoginResult(@Url String url, @Body QRLoginReq req);


        /**
         * 利用邮箱登录
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> loginByEmail(@Url String url, @Body JsonObject user);

        /**
         * tokensign自动注册登录
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> loginByTokenSign(@Url String url, @Body JsonObject tokenSign);

        /**
         * 游客登录（设备登录）
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<Object>> loginOnlyDevice(@Url String url);

        /**
         * hms快应用登录
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> openLoginHms(@Url String url, @Body ThirdLoginReq token);

        /**
         * 荣耀快应用登录
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> openLoginHonor(@Url String url, @Body JsonObject token);

        /**
         * 联想 第三方登录
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> openloginLenovo(@Url String url, @Body JsonObject token);

        /**
         * 登录（创建或更新用户）
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<CourseUserBean>> loginOrUpdateUser(@Url String url, @Body JsonObject req);

        /**
         * 注册/登录/绑定用户属性
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> loginShareSign(@Url String url, @Body JsonObject req);

        /**
         * 小米快应用登录
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> openLoginMi(@Url String url, @Body ThirdLoginReq req);

        /**
         * One235 登录
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> openOne235Login(@Url String url, @Body JsonObject req);

        /**
         * vivo 登录
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> openLoginVivo(@Url String url, @Body JsonObject req);

        /**
         * 获取共享秘钥登录地址
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @GET
        Observable<DefaultApiResponse<ShareSignAppInfo>> getShareSignApp(@Url String url);


        /**
         * 手机号登陆
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> phoneLogin(@Url String url, @Body LoginReq req);

        /**
         * 手机号登陆 自动注册
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> loginByPhoneAutoRegister(@Url String url, @Body LoginReq req);

        /**
         * Backs loginByThird and posts the ThirdLoginReq it is given.
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @POST
        Observable<DefaultApiResponse<UserBean>> loginByThirdAutoRegister(@Url String url, @Body ThirdLoginReq req);
    }

}

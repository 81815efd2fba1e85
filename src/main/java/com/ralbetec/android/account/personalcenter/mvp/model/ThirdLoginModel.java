/*
 * Links and unlinks third-party sign-in accounts and reads which links exist. Each bind method
 * fills a ThirdLoginReq with the provider's values, appends a provider-specific OAuthApi path to
 * the inherited getAppSecret() value, and posts the bean as the JSON body through the
 * ThirdLoginApi proxy. Unbinding posts only a provider number, and the two load methods are plain
 * GETs. Which bean fields get filled differs by provider, so the same setter can carry different
 * inputs from one method to the next. No state is held between calls.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.personalcenter.bean.ThirdLoginReq;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class ThirdLoginModel extends NetworkConfig {
    /**
     * Built once per model instance through NetworkClientFactory.getInstance(), and all calls
     * below go through it.
     */
    private ThirdLoginApi thirdLoginApi = NetworkClientFactory.getInstance().create(ThirdLoginApi.class);
    public interface ThirdLoginApi	{

        /**
         * Each POST here takes a ThirdLoginReq that the converter serializes to JSON, except
         * removeBindLogin, which takes a hand-built JsonObject.
         */
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> bindOpenLogin(@Url String url, @Body ThirdLoginReq reqBean);

        /**
         * The response payload is a list of integers, read from the JSON array in the response.
         */
        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<List<Integer>>> bindLoginInfo(@Url String url);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> removeBindLogin(@Url String url, @Body JsonObject jsonObject);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> bindOpenLoginMi(@Url String url, @Body ThirdLoginReq reqBean);

        /**
         * The payload is a string-to-string map decoded from a JSON object.
         */
        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<Map<String,String>>> bindLoginDetailInfo(@Url String url);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> bindOpenLoginHonor(@Url String url, @Body ThirdLoginReq reqBean);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> bindOpenLoginVivo(@Url String url, @Body ThirdLoginReq reqBean);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> bindOpenLoginHms(@Url String url, @Body ThirdLoginReq reqBean);

        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> bindOpenLoginLenovo(@Url String url, @Body ThirdLoginReq thirdLoginReq);
    }

    /**
     * Generic binding: the caller supplies the provider number and every token field, each copied
     * one to one into the bean; expiresIn is a boxed Long, so it may be null.
     */
    public Observable<DefaultApiResponse> bindThirdLogin(int oAuthProvider, String accessToken, String userCode, Long expiresIn, String refreshToken) {
        ThirdLoginReq NetworkBean = new ThirdLoginReq();
        NetworkBean.setOAuthProvider(oAuthProvider);
        NetworkBean.setAccessToken(accessToken);
        NetworkBean.setUserCode(userCode);
        NetworkBean.setExpiresIn(expiresIn);
        NetworkBean.setRefreshToken(refreshToken);
        String url = getAppSecret()+"OAuthApi/BindOpenLogin";
        return thirdLoginApi.bindOpenLogin(url, NetworkBean);
    }

    public Observable<DefaultApiResponse<List<Integer>>> loadBindLoginInfo() {
        String url = getAppSecret()+"OAuthApi/BindLoginInfo";
        return thirdLoginApi.bindLoginInfo(url);
    }

    /**
     * The body is only the provider number; for example, provider 7 sends {"OAuthProvider":7}.
     */
    public Observable<DefaultApiResponse> unbindLogin(int provider) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("OAuthProvider",provider);
        String url = getAppSecret()+"OAuthApi/RemoveBindLogin";
        return thirdLoginApi.removeBindLogin(url,jsonObject);
    }

    /**
     * Sends uid, session id, nick name and head image, and leaves the provider number and token
     * fields unset on the bean.
     */
    public Observable<DefaultApiResponse> bindMiLogin(String uid, String sessionid, String nickName, String headImg) {
        ThirdLoginReq miLoginReq = new ThirdLoginReq();
        miLoginReq.setUid(uid);
        miLoginReq.setSessionId(sessionid);
        miLoginReq.setNickName(nickName);
        miLoginReq.setHeadImg(headImg);
        String url = getAppSecret()+"OAuthApi/BindOpenLoginMIConn";
        return thirdLoginApi.bindOpenLoginMi(url, miLoginReq);
    }

    public Observable<DefaultApiResponse<Map<String, String>>> loadLoginDetailInfo() {
        String url = getAppSecret()+"OAuthApi/BindLoginDetailInfo";
        return thirdLoginApi.bindLoginDetailInfo(url);
    }

    /**
     * Maps its arguments into the bean: userId goes to UserCode, userName to Email, avataUrl to
     * PhotoUrl, authToken to AccessToken and unionCode to UnionId.
     */
    public Observable<DefaultApiResponse> bindHonorLogin(String userId, String userName, String avataUrl, String authToken, String unionCode) {
        ThirdLoginReq honorLoginReq = new ThirdLoginReq();
        honorLoginReq.setUserCode(userId);
        honorLoginReq.setEmail(userName);
        honorLoginReq.setPhotoUrl(avataUrl);
        honorLoginReq.setAccessToken(authToken);
        honorLoginReq.setUnionId(unionCode);
        String url = getAppSecret()+"OAuthApi/BindOpenLoginHonor";
        return thirdLoginApi.bindOpenLoginHonor(url,honorLoginReq);
    }

    public Observable<DefaultApiResponse> bindVivoLogin(String openId, String userId, String authToken) {
        ThirdLoginReq vivoLoginReq = new ThirdLoginReq();
        vivoLoginReq.setAccessToken(openId);
        vivoLoginReq.setUserCode(userId);
        vivoLoginReq.setUserName(authToken);
        String url = getAppSecret()+"OAuthApi/BindOpenLoginVivo";
        return thirdLoginApi.bindOpenLoginVivo(url,vivoLoginReq);
    }

    /**
     * Unlike bindThirdLogin, this method fixes the provider number at 7 instead of taking it as an
     * argument; the first argument, it, becomes UserCode and userName becomes DisPlayName.
     */
    public Observable<DefaultApiResponse> bindHmsLogin(String it, String userName, String avatarUrl, String accessToken,String union){
        ThirdLoginReq hmsLoginReq = new ThirdLoginReq();
        hmsLoginReq.setOAuthProvider(7);
        hmsLoginReq.setUserCode(it);
        hmsLoginReq.setDisPlayName(userName);
        hmsLoginReq.setPhotoUrl(avatarUrl);
        hmsLoginReq.setAccessToken(accessToken);
        hmsLoginReq.setUnionId(union);

        String url = getAppSecret()+"OAuthApi/BindOpenLoginHms";
        return thirdLoginApi.bindOpenLoginHms(url,hmsLoginReq);
    }

    public Observable<DefaultApiResponse> bindLenovoLogin(String token){
        // Only AccessToken is filled; every other bean field is left unset.
        ThirdLoginReq thirdLoginReq=new ThirdLoginReq();
        thirdLoginReq.setAccessToken(token);
        String url = getAppSecret()+"OAuthApi/BindOpenLoginLenovo";
        return thirdLoginApi.bindOpenLoginHonor(url,thirdLoginReq);
    }
}

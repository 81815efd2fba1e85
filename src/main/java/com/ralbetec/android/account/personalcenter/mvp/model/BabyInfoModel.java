/*
 * Wraps four baby-info endpoints: fetching the list, and updating, adding or adding more baby
 * records. Each public method joins getAppSecret() with an endpoint path, builds a Gson JsonObject
 * body where needed, and hands both to the Retrofit BabyInfoApi, returning the cold Observable of
 * a DefaultApiResponse. Every request names the AccountXXTeaHeader dynamic header and is sent only
 * once the caller subscribes.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.personalcenter.bean.BabyInfoList;
import com.ralbetec.android.account.personalcenter.bean.BabyInfoModify;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 宝宝信息网络请求
 */
public class BabyInfoModel extends NetworkConfig {
    /**
     * Retrofit proxy created once in the constructor and used by every public method.
     */
    private BabyInfoApi api;

    public BabyInfoModel() {
        api = NetworkClientFactory.getRetrofit().create(BabyInfoApi.class);
    }

    /**
     * 获取宝宝信息列表
     */
    public Observable<DefaultApiResponse<BabyInfoList>> getBabyInfoList2() {
        String url = getAppSecret() + "BabyInfo/GetBabyInfoList";
        // A GET with no query parameters; only the URL and the header are sent.
        return api.getBabyInfoList(url);
    }

    /**
     * 修改宝宝信息
     */
    public Observable<DefaultApiResponse<BabyInfoModify>> modifyBabyInfo2(long id, long birthday, String nickName, int sex, String avatarUrl) {
        String url = getAppSecret() + "BabyInfo/UpdateBabyInfo";
        JsonObject jsonObject = new JsonObject();
        // The update body uses the keys babyID, birthday, nickName and sex but a capitalised
        // AvatarUrl; keep each key exactly as written when editing.
        jsonObject.addProperty("babyID", id);
        // birthday is sent as a plain long in whatever unit the caller supplies; no conversion
        // happens here.
        jsonObject.addProperty("birthday", birthday);
        // Gson stores a null String as JSON null, so a null nickName is sent as null rather than
        // left out.
        jsonObject.addProperty("nickName", nickName);
        jsonObject.addProperty("sex", sex);
        jsonObject.addProperty("AvatarUrl", avatarUrl);
        return api.modifyBabyInfo(url, jsonObject);
    }

    /**
     * 添加一个新宝宝
     */
    public Observable<DefaultApiResponse<BabyInfoModify>> addBabyInfo2(long birthday, String nickName, int sex, String avatarUrl) {
        // No id is sent when adding, unlike the update body.
        String url = getAppSecret() + "BabyInfo/AddBabyInfo";
        JsonObject jsonObject = new JsonObject();
        // The add body uses capitalised keys Birthday, NickName, Sex and AvatarUrl, unlike the
        // camel-case update body.
        jsonObject.addProperty("Birthday", birthday);
        jsonObject.addProperty("NickName", nickName);
        jsonObject.addProperty("Sex", sex);
        jsonObject.addProperty("AvatarUrl", avatarUrl);
        return api.addBabyInfo(url, jsonObject);
    }

    /**
     * 加更多宝宝信息
     */
    public Observable<DefaultApiResponse<BabyInfoModify>> addMoreBabyInfo2(long birthday, String nickName, int sex, String avatarUrl) {
        // Same body shape as addBabyInfo2; only the endpoint path differs.
        String url = getAppSecret() + "BabyInfo/AddMoreBabyInfo";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Birthday", birthday);
        jsonObject.addProperty("NickName", nickName);
        jsonObject.addProperty("Sex", sex);
        jsonObject.addProperty("AvatarUrl", avatarUrl);
        return api.addMoreBabyInfo(url, jsonObject);
    }

    public interface BabyInfoApi {
        //获取宝宝信息列表
        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<BabyInfoList>> getBabyInfoList(@Url String url);

        //修改宝宝信息
        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<BabyInfoModify>> modifyBabyInfo(@Url String url, @Body JsonObject jsonObject);

        //添加一个新宝宝
        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<BabyInfoModify>> addBabyInfo(@Url String url, @Body JsonObject jsonObject);

        //加更多宝宝信息
        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<BabyInfoModify>> addMoreBabyInfo(@Url String url, @Body JsonObject jsonObject);
    }
}

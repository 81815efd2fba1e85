/*
 * Lists the account's login devices and removes one of them through two Retrofit endpoints. Each
 * method joins getAppSecret() with an OAuthApi path and returns an unsubscribed Observable. The
 * removal call posts a JSON body carrying the device id and a captcha number, and both calls name
 * the AccountXXTeaHeader dynamic header.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.LoginDeviceInfoList;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 设备信息网络请求
 */
public class DeviceInfoModel extends NetworkConfig {
    /**
     * Retrofit proxy created once in the constructor and shared by both methods.
     */
    private DeviceInfoApi api;

    public DeviceInfoModel() {
        api = NetworkClientFactory.getRetrofit().create(DeviceInfoApi.class);
    }

    /**
     * 获取设备信息列表
     */
    public Observable<DefaultApiResponse<LoginDeviceInfoList>> getDeviceInfo2() {
        String url = getAppSecret() + "OAuthApi/GetDeviceInfo";
        // A GET with no parameters; the payload is parsed as LoginDeviceInfoList.
        return api.getDeviceInfo(url);
    }

    /**
     * 移除设备信息
     *
     * @param id 设备id
     */
    public Observable<DefaultApiResponse> removeDeviceInfo2(long id, String captchaNo) {
        String url = getAppSecret() + "OAuthApi/RemoveDeviceInfo";
        JsonObject json = new JsonObject();
        // Keys are ID and CaptchaNo; a null captchaNo becomes JSON null in the body.
        json.addProperty("ID", id);
        json.addProperty("CaptchaNo", captchaNo);
        // The raw DefaultApiResponse type is used here, so no typed payload is parsed for a
        // removal.
        return api.removeDeviceInfo(url, json);
    }

    public interface DeviceInfoApi {
        //获取设备信息列表
        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<LoginDeviceInfoList>> getDeviceInfo(@Url String url);

        //移除设备信息
        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse> removeDeviceInfo(@Url String url, @Body JsonObject body);
    }
}

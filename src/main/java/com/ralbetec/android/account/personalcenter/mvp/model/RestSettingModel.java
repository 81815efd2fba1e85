/*
 * Reads and writes rest settings over two endpoints: loadRestSettings issues a GET whose payload
 * is mapped into RestSettingResult, and saveRestSettings posts a RestSettingReq serialized as the
 * JSON body. Both build their URL by appending a RestSettings path to the inherited getAppSecret()
 * value, and both share one Retrofit proxy created per instance. No state is kept between calls,
 * so neither call has to come first.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.personalcenter.bean.RestSettingReq;
import com.ralbetec.android.account.personalcenter.bean.RestSettingResult;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RestSettingModel extends NetworkConfig {
    private RestSettingApi api = NetworkClientFactory.getInstance().create(RestSettingApi.class);
    public interface RestSettingApi{
        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<RestSettingResult>> getRestSettings(@Url String url);

        /**
         * The save response is a raw DefaultApiResponse with no type argument, so no typed payload
         * comes back.
         */
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> setRestSettings(@Url String url, @Body RestSettingReq req);
    }

    public Observable<DefaultApiResponse> saveRestSettings(RestSettingReq req) {
        String url = getAppSecret()+"RestSettings/SetRestSettings";
        return api.setRestSettings(url,req);
    }

    public Observable<DefaultApiResponse<RestSettingResult>> loadRestSettings() {
        String url = getAppSecret()+"RestSettings/GetRestSettings";
        return api.getRestSettings(url);
    }
}

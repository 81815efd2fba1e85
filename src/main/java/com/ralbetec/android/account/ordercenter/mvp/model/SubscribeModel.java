/*
 * Unsubscribes from a package and queries its subscription order through two VipApi endpoints
 * under the getAppSecret() prefix. Both methods post {"PackageID": packageId} and differ only in
 * path and response type.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class SubscribeModel extends NetworkConfig {

    private SubscribeService2 subscribeService = NetworkClientFactory.getRetrofit().create(SubscribeService2.class);

    /**
     * Returns the bare envelope with no payload type.
     */
    public Observable<DefaultApiResponse> unsubscribe(int packageId) {
        JsonObject params = new JsonObject();
        params.addProperty("PackageID", packageId);
        String url = getAppSecret() + "VipApi/UnSubscribe";
        return subscribeService.unSubscribe(url, params);
    }

    /**
     * Same body as unsubscribe; the reply is decoded as OrderStatusBean.
     */
    public Observable<DefaultApiResponse<OrderStatusBean>> searchSubscribeOrder2(int packageId) {
        JsonObject params = new JsonObject();
        params.addProperty("PackageID", packageId);
        String url = getAppSecret() + "VipApi/SubscribeQuery";
        return subscribeService.searchSubscribeOrder(url, params);
    }

    public interface SubscribeService2 {
        //VipApi/UnSubscribe
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> unSubscribe(@Url String url, @Body JsonObject requestJson);

        //VipApi/SubscribeQuery
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<OrderStatusBean>> searchSubscribeOrder(@Url String url, @Body JsonObject requestJson);

    }
}

/*
 * Builds requests for three order endpoints: listing pay channels, looking up an order and
 * creating an order. Each public method appends a fixed path to the prefix from getAppKey(), packs
 * any arguments into a Gson JsonObject body, and returns the Observable from the matching
 * AppOrderService method. No state is shared between calls beyond the service proxy, so they can
 * be made in any order.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class AppOrderModel extends NetworkConfig {

    /**
     * Proxy built once per model instance; every public method here routes its request through it.
     */
    private AppOrderService appOrderService = NetworkClientFactory.getRetrofit().create(AppOrderService.class);

    public Observable<DefaultApiResponse<PayChannelBean>> getPayChannelList4() {
        String url = getAppKey() + "v1/user/GetPayChannel";
        return appOrderService.getPayChannelList(url);
    }

    /**
     * The argument travels under the key tradeNo, e.g. searchOrder3("A1") posts {"tradeNo":"A1"}.
     */
    public Observable<DefaultApiResponse<OrderStatusBean>> searchOrder3(String orderId) {
        JsonObject params = new JsonObject();
        params.addProperty("tradeNo", orderId);
        String url = getAppKey() + "v1/user/SearchOrder";
        return appOrderService.searchOrder(url, params);
    }

    public Observable<DefaultApiResponse<OrderBean>> createAppOrder3(int packageId, int payChannel, int extPackageId) {
        JsonObject params = new JsonObject();
        params.addProperty("packageID", packageId);
        params.addProperty("channelID", payChannel);
        // stageID is only sent for positive values: createAppOrder3(5, 2, 0) posts
        // {"packageID":5,"channelID":2}, while an extPackageId of 7 adds "stageID":7.
        if (extPackageId > 0) {
            params.addProperty("stageID", extPackageId);
        }
        String url = getAppKey() + "v1/user/CreateAppOrder";
        return appOrderService.createAppOrder(url, params);
    }

    public interface AppOrderService {
        //v1/user/GetPayChannel
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @GET
        Observable<DefaultApiResponse<PayChannelBean>> getPayChannelList(@Url String url);

        //v1/user/SearchOrder
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<OrderStatusBean>> searchOrder(@Url String url, @Body JsonObject requestJson);

        //v1/user/CreateAppOrder
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<OrderBean>> createAppOrder(@Url String url, @Body JsonObject requestJson);

    }
}

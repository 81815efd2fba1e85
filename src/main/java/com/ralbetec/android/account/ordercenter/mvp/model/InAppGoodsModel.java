/*
 * Fetches the in-app goods list and creates an in-app goods order through two endpoints under the
 * getAppSecret() prefix. Each method builds the full URL, adds a Gson body where one is needed,
 * and returns the Observable from InAppGoodsService.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.InAppGoodsListBean;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class InAppGoodsModel extends NetworkConfig {

    private InAppGoodsService inAppGoodsService = NetworkClientFactory.getRetrofit().create(InAppGoodsService.class);

    /**
     * Issues a POST with no body; the URL is the only input.
     */
    public Observable<DefaultApiResponse<InAppGoodsListBean>> getInAppGoods2() {
        String url = getAppSecret() + "InAppApi/GetInAppGoods";
        return inAppGoodsService.getInAppGoods(url);
    }

    public Observable<DefaultApiResponse<OrderBean>> createInAppOrder(int productId, int channelId, String bdAppCode) {
        JsonObject params = new JsonObject();
        params.addProperty("GoodsID", productId);
        params.addProperty("ChannelID", channelId);
        // bdAppCode is sent as the string NativeChannelID, while the product and channel IDs go as
        // JSON numbers.
        params.addProperty("NativeChannelID", bdAppCode);
        String url = getAppSecret() + "InAppApi/CreateInAppGoodsOrder";
        return inAppGoodsService.createInAppPurchaseOrder(url, params);
    }

    public interface InAppGoodsService {
        //InAppApi/GetInAppGoods
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<InAppGoodsListBean>> getInAppGoods(@Url String url);

        //InAppApi/CreateInAppGoodsOrder
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<OrderBean>> createInAppPurchaseOrder(@Url String url, @Body JsonObject requestJson);

    }
}

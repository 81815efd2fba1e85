/*
 * Wraps the general Pay endpoints as Retrofit calls that return RxJava Observables of
 * DefaultApiResponse. The constructor builds the OrderApi service once from the
 * NetworkClientFactory singleton. Each public method joins getAppKey() with a Pay/ path and, for
 * POSTs, a Gson JsonObject body. The methods share only that service, so they can be called in any
 * order.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.android.account.ordercenter.bean.UserMediaPayServerListBean;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class PayModel extends NetworkConfig
{
    private final OrderApi api;

    public PayModel()
    {
        api = NetworkClientFactory.getInstance().create( OrderApi.class );
    }


    public Observable<DefaultApiResponse<OrderBean>> createOrder2(int orderType, int packageId, int priceId, int useVipPrice, int channelId, int objectSource) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty( "orderType", orderType );
        // packageId goes out under the key objectID, not packageID, alongside orderType, priceID,
        // useVipPrice and channelID.
        jsonObject.addProperty( "objectID", packageId );
        jsonObject.addProperty( "priceID", priceId );
        jsonObject.addProperty( "useVipPrice", useVipPrice );
        jsonObject.addProperty( "channelID", channelId );
        // objectSource is added only when it is positive, so createOrder2(1, 10, 3, 0, 2, 0) posts
        // {"orderType":1,"objectID":10,"priceID":3,"useVipPrice":0,"channelID":2} with no
        // objectSource key; a negative value is dropped the same way.
        if(objectSource > 0){
            jsonObject.addProperty( "objectSource", objectSource);
        }
        String url = getAppKey() + "Pay/CreateOrder";
        return api.createOrder( url, jsonObject );
    }



    public Observable<DefaultApiResponse<UserMediaPayServerListBean>> getUserPayList2() {
        String url = getAppKey() + "Pay/GetMyPayIDList";
        return api.getUserPayList( url );
    }

    public Observable<DefaultApiResponse<PayChannelBean>> getPayChannelList2() {
        String url = getAppKey() + "Pay/GetPayChannelList";
        return api.getPayChannelList( url );
    }

    public Observable<DefaultApiResponse<OrderStatusBean>> queryOrderStatus( String tradeNo ) {
        JsonObject orderJson = new JsonObject();
        // Posts {"tradeNo": tradeNo} to Pay/GetOrderStatus; the key is lower-case, unlike
        // CourseModel's TradeNo.
        orderJson.addProperty( "tradeNo", tradeNo );
        String url = getAppKey() + "Pay/GetOrderStatus";
        return api.getOrderStatus( url, orderJson );
    }


    public interface OrderApi
    {
        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<UserMediaPayServerListBean>> getUserPayList(@Url String url);

        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<PayChannelBean>> getPayChannelList(@Url String url);

        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<OrderBean>> createOrder(@Url String url, @Body JsonObject reqBean);

        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<OrderStatusBean>> getOrderStatus(@Url String url, @Body JsonObject reqBean);
    }
}

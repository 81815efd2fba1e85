/*
 * Wraps the user/ order endpoints as Retrofit calls returning RxJava Observables of
 * DefaultApiResponse. The constructor builds the AppOrderApi service once from the
 * NetworkClientFactory singleton. Each public method prefixes its path with getAppKey() and, for
 * POSTs, fills a Gson JsonObject body. Both create methods add stageID only for a positive stage,
 * while the search method posts just the trade number.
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

public class PayOrderModel extends NetworkConfig {
    /**
     * Created once in the constructor and shared by all requests of this model.
     */
    private final AppOrderApi api;

    public PayOrderModel() {
        api = NetworkClientFactory.getInstance().create( AppOrderApi.class );
    }

    public Observable<DefaultApiResponse<PayChannelBean>> getPayChannelList3() {
        String url = getAppKey() + "user/GetPayChannel";
        return api.getPayChannelList( url );
    }

    public Observable<DefaultApiResponse<OrderBean>> createCourseOrder2(int priceId, int packageId, int channelId, int stageId, String userVoucherId, int isNativePay) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty( "priceID", priceId );
        jsonObject.addProperty( "packageID", packageId );
        jsonObject.addProperty( "channelID", channelId );
        // userVoucherId is the only String field and goes out as a JSON string; priceID,
        // packageID, channelID and isNativePay are always sent as numbers.
        jsonObject.addProperty( "userVoucherID", userVoucherId );
        jsonObject.addProperty( "isNativePay", isNativePay );
        // A stage of 0 or below leaves stageID out, so createCourseOrder2(4, 9, 2, 0, "v1", 1)
        // posts {"priceID":4,"packageID":9,"channelID":2,"userVoucherID":"v1","isNativePay":1}.
        if (stageId > 0) {
            jsonObject.addProperty( "stageID", stageId );
        }
        String url = getAppKey() + "user/CreateCourseOrder";
        return api.createCourseOrder( url, jsonObject );
    }

    public Observable<DefaultApiResponse<OrderStatusBean>> searchOrder2( String tradeNo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty( "tradeNo",tradeNo );
        String url = getAppKey() +  "user/SearchOrder";
        return api.searchOrder( url, jsonObject );
    }

    public Observable<DefaultApiResponse<OrderBean>> createAppOrder2(int packageId, int channelId, int stageId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty( "packageID", packageId );
        jsonObject.addProperty( "channelID", channelId );
        // The same rule as the course order: createAppOrder2(9, 2, 3) posts
        // {"packageID":9,"channelID":2,"stageID":3}, while stage 0 drops the stageID key.
        if (stageId > 0) {
            jsonObject.addProperty( "stageID", stageId );
        }
        String url = getAppKey() + "user/CreateAppOrder";
        return api.createAppOrder( url, jsonObject );
    }


    public interface AppOrderApi {
        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<PayChannelBean>> getPayChannelList(@Url String url);

        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<OrderBean>> createCourseOrder(@Url String url, @Body JsonObject reqBean);

        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<OrderStatusBean>> searchOrder(@Url String url, @Body JsonObject reqBean);

        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<OrderBean>> createAppOrder(@Url String url, @Body JsonObject reqBean);
    }
}

/*
 * Wraps four course-center endpoints as Retrofit calls returning RxJava Observables of
 * DefaultApiResponse. The constructor builds the CourseApi service once from the
 * NetworkClientFactory singleton. Each public method appends a CourseCenter/ path to getAppKey()
 * from NetworkConfig, adds a Gson JsonObject body for POSTs, and passes both to the matching
 * CourseApi method. Only that service is shared, so the methods can be called in any order.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.ordercenter.bean.HaveBuyCoursePackage;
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

public class CourseModel extends NetworkConfig
{
    private final CourseApi api;

    public CourseModel()
    {
        api = NetworkClientFactory.getInstance().create( CourseApi.class );
    }

    public Observable<DefaultApiResponse<PayChannelBean>> getCoursePayChannelList2() {
        String url = getAppKey() + "CourseCenter/GetPayChannelData";
        return api.getCoursePayChannelList( url );
    }

    public Observable<DefaultApiResponse<OrderStatusBean>> searchCourseOrder2(String tradeNo) {
        JsonObject jsonObject = new JsonObject();
        // Gson keeps key case as written, so this body is {"TradeNo": tradeNo} with a capital T,
        // unlike the tradeNo key in PayModel and PayOrderModel.
        jsonObject.addProperty( "TradeNo", tradeNo );
        String url = getAppKey() + "CourseCenter/SearchOrder";
        return api.searchCourseOrder( url, jsonObject );
    }


    public Observable<DefaultApiResponse<HaveBuyCoursePackage>> queryHaveBuyPackage(String packageId) {
        JsonObject jsonObject = new JsonObject();
        // The id is a String here, so "42" is sent as the JSON string "42", while
        // createPackageOrder sends packageID as a number.
        jsonObject.addProperty( "packageID", packageId );
        String url = getAppKey() + "CourseCenter/HaveBuyCoursePackage";
        return api.haveBuyCoursePackage( url, jsonObject );
    }



    public Observable<DefaultApiResponse<OrderBean>> createPackageOrder(int packageId, int channelId) {
        JsonObject jsonObject = new JsonObject();
        // Both ids go out as JSON numbers, so createPackageOrder(7, 3) posts
        // {"packageID":7,"channelID":3} to CourseCenter/CreateOrder.
        jsonObject.addProperty( "packageID", packageId );
        jsonObject.addProperty( "channelID", channelId );
        String url = getAppKey() + "CourseCenter/CreateOrder";
        return api.createOrder( url, jsonObject );
    }

    public interface CourseApi
    {
        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<PayChannelBean>> getCoursePayChannelList(@Url String url);

        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<OrderStatusBean>> searchCourseOrder(@Url String url, @Body JsonObject reqBean);

        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<HaveBuyCoursePackage>> haveBuyCoursePackage(@Url String url, @Body JsonObject reqBean);

        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<OrderBean>> createOrder(@Url String url, @Body JsonObject reqBean);
    }
}

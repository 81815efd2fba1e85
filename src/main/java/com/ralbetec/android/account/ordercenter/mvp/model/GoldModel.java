/*
 * Wraps the gold endpoints as Retrofit calls returning RxJava Observables of DefaultApiResponse.
 * The constructor creates the GoldApi service once from the NetworkClientFactory singleton, and
 * every public method reuses it. Each URL is getAppSecret() followed by a GoldApi/ path, unlike
 * the getAppKey() prefix the other models use. POST methods also build a Gson JsonObject body.
 * Nothing is stored between calls, so no call order is required here.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.ordercenter.bean.GoldInfo;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class GoldModel extends NetworkConfig
{
    /**
     * Built once in the constructor; the Retrofit service object is reused for every request of
     * this model.
     */
    private final GoldApi api;

    public GoldModel()
    {
        api = NetworkClientFactory.getInstance().create( GoldApi.class );
    }

    /**
     * packageId is a long, so ids past the int range still go out as JSON numbers: 5000000000 with
     * channel 2 gives {"packageID":5000000000,"channelID":2}.
     */
    public Observable<DefaultApiResponse<OrderBean>> createGoldPackageOrder(long packageId, int channelId) {
        JsonObject object = new JsonObject();
        object.addProperty("packageID", packageId);
        object.addProperty("channelID", channelId);
        String url = getAppSecret() + "GoldApi/CreatePackageOrder";
        return api.createPackageOrder(url, object);
    }

    public Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getGoldPackageAndPayChannel2() {
        String url = getAppSecret() + "GoldApi/GetPackageAndPayChannel";
        return api.getGoldPackageAndPayChannel(url);
    }

    public Observable<DefaultApiResponse<GoldInfo>> getGoldInfo2() {
        String url = getAppSecret() + "GoldApi/GoldInfo";
        return api.getGoldInfo(url);
    }

    public Observable<DefaultApiResponse<OrderBean>> payGoldOrder2(String sign) {
        JsonObject object = new JsonObject();
        // Posts the caller's sign string under the capitalised key Sign; Gson keeps key case as
        // written.
        object.addProperty("Sign", sign);
        String url = getAppSecret() + "GoldApi/PayGoldOrder";
        return api.payGoldOrder(url, object);
    }

    public Observable<DefaultApiResponse<OrderStatusBean>> queryGoldOrderStatus(String orderNo, String merchantNo) {
        JsonObject object = new JsonObject();
        // The order number goes out under tradeNo together with merchantNo, so
        // queryGoldOrderStatus("T1", "M1") posts {"tradeNo":"T1","merchantNo":"M1"}.
        object.addProperty("tradeNo", orderNo);
        object.addProperty("merchantNo", merchantNo);
        String url = getAppSecret() + "GoldApi/SearchOrder";
        return api.getGoldOrderStatus(url, object);
    }



    public interface GoldApi {

        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getGoldPackageAndPayChannel(@Url String url);

        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<GoldInfo>> getGoldInfo(@Url String url);

        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<PayChannelBean>> getPayChannelList(@Url String url);

        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<OrderBean>> createPackageOrder(@Url String url, @Body JsonObject reqBean);

        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<OrderBean>> payGoldOrder(@Url String url, @Body JsonObject reqBean);

        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<OrderStatusBean>> getGoldOrderStatus(@Url String url, @Body JsonObject reqBean);

    }
}

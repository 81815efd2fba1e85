/*
 * Drives VIP package purchase through the VipApi endpoints under the getAppSecret() prefix:
 * loading packages, rights and pay channels, creating plain, voucher and contract orders, listing
 * app orders and searching an order. Each public method builds the full URL, fills a Gson
 * JsonObject when the endpoint takes a body, and returns the Observable from the matching
 * VipPackageService method. Every endpoint without a body is declared as GET and every one with a
 * body as POST. Nothing is cached and no state is kept beyond the service proxy.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.ordercenter.bean.OrderInfoList;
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

public class VipPackageModel extends NetworkConfig {

    /**
     * Proxy built once per model instance and used by all public methods.
     */
    private VipPackageService vipPackageService = NetworkClientFactory.getRetrofit().create(VipPackageService.class);

    public Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getVipPackageAndPayChannel2() {
        JsonObject params = new JsonObject();
        // PaySdkVer is sent as the string "1.0", the same literal used by the rights and pay
        // channel queries below.
        params.addProperty("PaySdkVer", "1.0");
        String url = getAppSecret() + "VipApi/GetVipPackageAndPayChannel";
        return vipPackageService.getVipPackageAndPayChannel(url, params);
    }

    public Observable<DefaultApiResponse<OrderBean>> createVipPackageOrder2(int packageId, int payChannelId) {
        JsonObject params = new JsonObject();
        // Both IDs are sent as JSON numbers, e.g. (4, 2) posts {"PackageID":4,"ChannelID":2}.
        params.addProperty("PackageID", packageId);
        params.addProperty("ChannelID", payChannelId);
        String url = getAppSecret() + "VipApi/CreateVipPackageOrder";
        return vipPackageService.createVipPackageOrder(url, params);
    }

    /**
     * Shares the GetVipPackageAndRightsInfo path with getVipPackageAndRightsInfoWithVoucher; this
     * one leaves out IsIncludeVoucher.
     */
    public Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getVipPackageAndRightsInfo2() {
        JsonObject params = new JsonObject();
        params.addProperty("PaySdkVer", "1.0");
        String url = getAppSecret() + "VipApi/GetVipPackageAndRightsInfo";
        return vipPackageService.getVipPackageAndRightsInfo(url, params);
    }

    public Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getVipPackageAndRightsInfoWithVoucher() {
        JsonObject params = new JsonObject();
        params.addProperty("PaySdkVer", "1.0");
        // IsIncludeVoucher is sent as the string "1", not a number, and is the only difference
        // from getVipPackageAndRightsInfo2.
        params.addProperty("IsIncludeVoucher", "1");
        String url = getAppSecret() + "VipApi/GetVipPackageAndRightsInfo";
        return vipPackageService.getVipPackageAndRightsInfo(url, params);
    }

    /**
     * Posts only PaySdkVer and decodes the reply as PayChannelBean.
     */
    public Observable<DefaultApiResponse<PayChannelBean>> getVipPayChannel2() {
        JsonObject params = new JsonObject();
        params.addProperty("PaySdkVer", "1.0");
        String url = getAppSecret() + "VipApi/GetVipPayChannel";
        return vipPackageService.getVipPayChannel(url, params);
    }

    /**
     * Extends the createVipPackageOrder2 body with two string fields; productId is sent under
     * PackageID.
     */
    public Observable<DefaultApiResponse<OrderBean>> createVipPackageOrderVoucher2(int productId,
                                                                           int payChannelId,
                                                                           String userVoucherId,
                                                                           String nativeChannelId) {
        JsonObject params = new JsonObject();
        params.addProperty("PackageID", productId);
        params.addProperty("ChannelID", payChannelId);
        // Gson's addProperty stores a null userVoucherId as a JSON null member rather than leaving
        // the key out; the same holds for nativeChannelId.
        params.addProperty("UserVoucherID", userVoucherId);
        params.addProperty("NativeChannelID", nativeChannelId);
        String url = getAppSecret() + "VipApi/CreateVipPackageOrderVoucher";
        return vipPackageService.createVipPackageOrderVoucher(url, params);
    }

    /**
     * GET with only the URL; the reply is decoded into the same VipPackageAndPayChannelListBean as
     * the POST package queries.
     */
    public Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getVipProductPackage2() {
        String url = getAppSecret() + "VipApi/GetVipProductPackage";
        return vipPackageService.getVipProductPackage(url);
    }

    /**
     * GET with only the URL; the reply is decoded as OrderInfoList.
     */
    public Observable<DefaultApiResponse<OrderInfoList>> getAppVipOrderList2() {
        String url = getAppSecret() + "VipApi/getVipAppOrderList";
        return vipPackageService.getAppVipOrderList(url);
    }

    /**
     * This method, the two after it and getVipProductPackage2 differ only in path; all are GETs
     * decoded into VipPackageAndPayChannelListBean.
     */
    public Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getVipSuperAndProductPackage2() {
        String url = getAppSecret() + "VipApi/GetVipSuperAndProductPackage";
        return vipPackageService.getVipSuperAndProductPackage(url);
    }

    public Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getVipMatrixSuperPackage2() {
        String url = getAppSecret() + "VipApi/GetVipMatrixSuperPackage";
        return vipPackageService.getVipMatrixSuperPackage(url);
    }

    public Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getVipSuperPackage2() {
        String url = getAppSecret() + "VipApi/GetVipSuperPackage";
        return vipPackageService.getVipSuperPackage(url);
    }

    /**
     * Sends the voucher ID like createVipPackageOrderVoucher2 but adds IsQrCode and has no
     * NativeChannelID.
     */
    public Observable<DefaultApiResponse<OrderBean>> createVipPackageContractOrder2(int packageId,
            int channelId, String userVoucherId, boolean isTokenBusiness) {
        JsonObject params = new JsonObject();
        params.addProperty("PackageID", packageId);
        params.addProperty("ChannelID", channelId);
        params.addProperty("UserVoucherID", userVoucherId);
        // The boolean is flattened to an int: true gives "IsQrCode":1, false gives 0.
        params.addProperty("IsQrCode", isTokenBusiness ? 1 : 0);
        String url = getAppSecret() + "VipApi/CreateVipPackageContractOrder";
        return vipPackageService.createVipPackageContractOrder(url, params);
    }

    /**
     * Both identifiers are sent as strings, e.g. ("T1", "M9") posts
     * {"TradeNo":"T1","MerchantNo":"M9"}.
     */
    public Observable<DefaultApiResponse<OrderStatusBean>> searchVipOrder2(String tradeNo, String merchantNo) {
        JsonObject params = new JsonObject();
        params.addProperty("TradeNo", tradeNo);
        params.addProperty("MerchantNo", merchantNo);
        String url = getAppSecret() + "VipApi/SearchVipOrder";
        return vipPackageService.searchVipOrder(url, params);
    }

    public interface VipPackageService {
        //VipApi/GetVipPackageAndRightsInfo
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getVipPackageAndRightsInfo(@Url String url,
                                                                                           @Body JsonObject requestJson);

        //VipApi/GetVipProductPackage
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @GET
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getVipProductPackage(@Url String url);

        //VipApi/GetVipSuperAndProductPackage
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @GET
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getVipSuperAndProductPackage(@Url String url);

        //VipApi/GetVipSuperPackage
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @GET
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getVipSuperPackage(@Url String url);

        //VipApi/GetVipMatrixSuperPackage
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @GET
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getVipMatrixSuperPackage(@Url String url);

        //VipApi/GetVipPackageAndPayChannel
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> getVipPackageAndPayChannel(@Url String url,
                                                                                           @Body JsonObject requestJson);

        //VipApi/CreateVipPackageOrder
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<OrderBean>> createVipPackageOrder(@Url String url,
                                                                        @Body JsonObject requestJson);

        //VipApi/GetVipPayChannel
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<PayChannelBean>> getVipPayChannel(@Url String url,
                                                                        @Body JsonObject requestJson);

        //VipApi/SearchVipOrder
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<OrderStatusBean>> searchVipOrder(@Url String url,
                                                                       @Body JsonObject requestJson);

        //VipApi/CreateVipPackageOrderVoucher
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<OrderBean>> createVipPackageOrderVoucher(@Url String url,
                                                                               @Body JsonObject requestJson);

        //VipApi/getVipAppOrderList
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @GET
        Observable<DefaultApiResponse<OrderInfoList>> getAppVipOrderList(@Url String url);

        //VipApi/CreateVipPackageContractOrder
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<OrderBean>> createVipPackageContractOrder(@Url String url,
                                                                        @Body JsonObject requestJson);

    }
}

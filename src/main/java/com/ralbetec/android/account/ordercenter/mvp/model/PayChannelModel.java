/*
 * Wraps the PayClient endpoints under the getChannelId() prefix: a union scan result lookup,
 * in-app receipt upload, order search, contract unsigning, account product contract lookup and
 * three variants of the pay channel list. Each public method builds the full URL, puts its
 * arguments into a Gson JsonObject under the server's field names, and returns the Observable from
 * the matching PayChannelService method. The three pay channel list methods differ only in path,
 * sharing one service method and one response type.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.android.account.ordercenter.bean.AccountProductContractList;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class PayChannelModel extends NetworkConfig {

    /**
     * Proxy built once per model instance and shared by every method below.
     */
    private PayChannelService payChannelService = NetworkClientFactory.getRetrofit().create(PayChannelService.class);

    /**
     * Unlike the other calls this one is a GET; tradeNo travels as the TradeNo query parameter
     * rather than in a body.
     */
    public Observable<DefaultApiResponse<Object>> getUnionScanResult2(String tradeNo) {
        String url = getChannelId() + "PayClient/UnionScanResult";
        return payChannelService.getUnionScanResult(url, tradeNo);
    }

    /**
     * Each of the eight arguments maps to one body field: message becomes ReceiptData and
     * productId the Product_ID string, while productType and payChannel are sent as numbers.
     */
    public Observable<DefaultApiResponse<Object>> createInAppReceiptData2(String tradeNo, String merchantNo, String message, String packageName, String productId, int productType, String sign, int payChannel) {
        JsonObject params = new JsonObject();
        params.addProperty("TradeNo", tradeNo);
        params.addProperty("MerchantNo", merchantNo);
        params.addProperty("ReceiptData", message);
        params.addProperty("PackageName", packageName);
        params.addProperty("Product_ID", productId);
        params.addProperty("ProductType", productType);
        params.addProperty("Sign", sign);
        params.addProperty("ChannelID", payChannel);
        String url = getChannelId() + "PayClient/CreateInAppReceiptData";
        return payChannelService.createInAppReceiptData(url, params);
    }

    /**
     * Posts {"tradeNo": orderId} and decodes the reply as OrderStatusBean.
     */
    public Observable<DefaultApiResponse<OrderStatusBean>> searchOrder(String orderId) {
        JsonObject params = new JsonObject();
        params.addProperty("tradeNo", orderId);
        String url = getChannelId() + "PayClient/SearchOrder";
        return payChannelService.searchVipOrder(url, params);
    }

    /**
     * The response type names no payload class, so callers get only the generic envelope.
     */
    public Observable<DefaultApiResponse> subscribeContractUnsign(String accountProductContractCode) {
        JsonObject params = new JsonObject();
        params.addProperty("ContractCode", accountProductContractCode);
        String url = getChannelId() + "PayClient/SubscribeContractUnsign";
        return payChannelService.subscribeContractUnSign(url, params);
    }

    /**
     * isDefault is sent as the int field isLoadProduct, e.g. (3, 8, 1) posts
     * {"commodityID":3,"subscribeGroupID":8,"isLoadProduct":1}.
     */
    public Observable<DefaultApiResponse<AccountProductContractList>> getAccountProductContract2(int packageId, int subPackageId, int isDefault) {
        JsonObject params = new JsonObject();
        params.addProperty("commodityID", packageId);
        params.addProperty("subscribeGroupID", subPackageId);
        params.addProperty("isLoadProduct", isDefault);
        String url = getChannelId() + "PayClient/GetAccountProductContract";
        return payChannelService.getAccountProductContract(url, params);
    }

    /**
     * This and the next two methods post the same {"commodityID": packageId} body and reuse
     * getVipPayChannel; only the path differs.
     */
    public Observable<DefaultApiResponse<PayChannelBean>> getMatrixPayChannelList(int packageId) {
        JsonObject params = new JsonObject();
        params.addProperty("commodityID", packageId);
        String url = getChannelId() + "PayClient/GetMatrixPayChannelList";
        return payChannelService.getVipPayChannel(url, params);
    }

    public Observable<DefaultApiResponse<PayChannelBean>> getPayChannelList(int packageId) {
        JsonObject params = new JsonObject();
        params.addProperty("commodityID", packageId);
        String url = getChannelId() + "PayClient/GetPayChannelList";
        return payChannelService.getVipPayChannel(url, params);
    }

    public Observable<DefaultApiResponse<PayChannelBean>> getAppPayChannelList(int packageId) {
        JsonObject params = new JsonObject();
        params.addProperty("commodityID", packageId);
        String url = getChannelId() + "PayClient/AppGetPayChannelList";
        return payChannelService.getVipPayChannel(url, params);
    }

    public interface PayChannelService {
        //PayClient/UnionScanResult
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @GET
        Observable<DefaultApiResponse<Object>> getUnionScanResult(@Url String url,
                                                                    @Query("TradeNo") String tradeNo);

        //PayClient/CreateInAppReceiptData
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<Object>> createInAppReceiptData(@Url String url,
                                                                      @Body JsonObject requestJson);

        //PayClient/SearchOrder
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<OrderStatusBean>> searchVipOrder(@Url String url, @Body JsonObject requestJson);

        //PayClient/SubscribeContractUnsign
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse> subscribeContractUnSign(@Url String url, @Body JsonObject requestJson);

        //PayClient/GetAccountProductContract
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<AccountProductContractList>> getAccountProductContract(@Url String url,
                                                                                     @Body JsonObject requestJson);

        //PayClient/GetPayChannelList
        //PayClient/GetMatrixPayChannelList
        //PayClient/AppGetPayChannelList
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<PayChannelBean>> getVipPayChannel(@Url String url,
                                                                            @Body JsonObject requestJson);

    }
}

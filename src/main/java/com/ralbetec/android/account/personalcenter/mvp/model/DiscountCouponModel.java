/*
 * Wraps the voucher endpoints: claiming one or several vouchers, listing product, VIP and super
 * VIP card vouchers, looking vouchers up by id, and redeeming an exchange code. Each public method
 * joins getAppSecret() with a VoucherApi path, wraps its arguments in a Gson JsonObject for POST
 * calls, and forwards to the matching DiscountCouponApi method, which names the AccountXXTeaHeader
 * dynamic header. Most calls parse the payload as DiscountCouponBean; the product list yields a
 * list of DiscountCouponResultBean and the batch claim an untyped response. Nothing is sent until
 * the returned Observable is subscribed.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.bean.DiscountCouponBean;
import com.ralbetec.android.account.base.bean.DiscountCouponResultBean;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 优惠券网络请求
 */
public final class DiscountCouponModel extends NetworkConfig {

    /**
     * Created once in the constructor from the shared Retrofit and never reassigned.
     */
    private DiscountCouponApi api;

    public DiscountCouponModel() {
        api = NetworkClientFactory.getRetrofit().create(DiscountCouponApi.class);
    }

    /**
     * 领取优惠券
     */
    public Observable<DefaultApiResponse<DiscountCouponBean>> getVoucher2(long voucherId) {
        String url = getAppSecret() + "VoucherApi/GetVoucher";
        JsonObject jsonObject = new JsonObject();
        // VoucherID is sent as a JSON number here.
        jsonObject.addProperty("VoucherID", voucherId);
        return api.getVoucher(url, jsonObject);
    }

    /**
     * 商品优惠券
     */
    public Observable<DefaultApiResponse<List<DiscountCouponResultBean>>> getProductVoucherList2(String voucherTypeValues
    ) {
        // Returns a list payload, unlike the other voucher lookups, which each return one
        // DiscountCouponBean.
        String url = getAppSecret() + "VoucherApi/ProductVoucherList";
        JsonObject jsonObject = new JsonObject();
        // VoucherTypeValues is passed through as one string; this method neither splits nor
        // validates it.
        jsonObject.addProperty("VoucherTypeValues", voucherTypeValues);
        return api.getProductVoucherList(url, jsonObject);
    }

    /**
     * 获取优惠券结果列表
     */
    public Observable<DefaultApiResponse<DiscountCouponBean>> getVoucherResultList2() {
        // A GET with no body; nothing but the URL and the header is sent.
        String url = getAppSecret() + "VoucherApi/GetVoucherResultList";
        return api.getVoucherResultList(url);
    }

    /**
     * 批量领取优惠券
     */
    public Observable<DefaultApiResponse> getVouchers2(String voucherId) {
        // Returns the untyped DefaultApiResponse, so callers get no parsed payload from a batch
        // claim.
        String url = getAppSecret() + "VoucherApi/GetVouchers";
        JsonObject jsonObject = new JsonObject();
        // Reuses the VoucherID key but with a String value, so it goes out as a JSON string rather
        // than the number getVoucher2 sends; its format is up to the caller.
        jsonObject.addProperty("VoucherID", voucherId);
        return api.getVouchers(url, jsonObject);
    }

    /**
     * VIP会员优惠券
     */
    public Observable<DefaultApiResponse<DiscountCouponBean>> vipVoucherList2(long packageID, int isBase) {
        String url = getAppSecret() + "VoucherApi/VIPVoucherList";
        JsonObject jsonObject = new JsonObject();
        // PackageID goes out as a number and IsBase as an int; neither is range-checked here.
        jsonObject.addProperty("PackageID", packageID);
        jsonObject.addProperty("IsBase", isBase);
        return api.vipVoucherList(url,jsonObject);
    }

    /**
     * 超级玩学卡优惠券
     */
    public Observable<DefaultApiResponse<DiscountCouponBean>> getSuperVIPGoodsVoucherList2() {
        // Takes no arguments and shares its response type with getSuperVIPVoucherList2, so the
        // endpoint path is the only difference between the two.
        String url = getAppSecret() + "VoucherApi/GetSuperVIPGoodsVoucherList";
        return api.getSuperVIPGoodsVoucherList(url);
    }

    /**
     * 获取超级玩学卡的优惠券列表
     */
    public Observable<DefaultApiResponse<DiscountCouponBean>> getSuperVIPVoucherList2() {
        // A GET with no body, like the goods variant above.
        String url = getAppSecret() + "VoucherApi/GetSuperVIPVoucherList";
        return api.getSuperVIPVoucherList(url);
    }

    /**
     * 获取指定优惠券ID对应的优惠券详情
     */
    public Observable<DefaultApiResponse<DiscountCouponBean>> getUserVoucherInfoList2(String packageId) {
        String url = getAppSecret() + "VoucherApi/GetUserVoucherInfoList";
        JsonObject jsonObject = new JsonObject();
        // The packageId argument is sent under the VoucherIDs key, as a single string value.
        jsonObject.addProperty("VoucherIDs", packageId);
        return api.getUserVoucherInfoList(url, jsonObject);
    }

    /**
     * 兑换码兑换
     */
    public Observable<DefaultApiResponse<DiscountCouponBean>> exchangeVoucher2(String code) {
        String url = getAppSecret() + "VoucherApi/ExchangeVoucher";
        JsonObject jsonObject = new JsonObject();
        // The code is sent unchanged under the Code key, with no trimming or case change.
        jsonObject.addProperty("Code", code);
        return api.exchangeVoucher(url, jsonObject);
    }

    /**
     * The argument-free lookups use GET, and every other method POSTs a JsonObject body built by
     * the model.
     */
    public interface DiscountCouponApi {
        //领取优惠券
        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<DiscountCouponBean>> getVoucher(@Url String url, @Body JsonObject jsonObject);

        //商品优惠券
        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<List<DiscountCouponResultBean>>> getProductVoucherList(@Url String url, @Body JsonObject jsonObject);

        //优惠券结果列表
        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<DiscountCouponBean>> getVoucherResultList(@Url String url);

        //批量领取优惠券
        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse> getVouchers(@Url String url, @Body JsonObject jsonObject);

        //VIP会员优惠券
        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<DiscountCouponBean>> vipVoucherList(@Url String url, @Body JsonObject jsonObject);

        //超级玩学卡优惠券
        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<DiscountCouponBean>> getSuperVIPGoodsVoucherList(@Url String url);

        //获取超级玩学卡的优惠券列表
        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<DiscountCouponBean>> getSuperVIPVoucherList(@Url String url);

        //获取指定优惠券ID对应的优惠券详情
        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<DiscountCouponBean>> getUserVoucherInfoList(@Url String url, @Body JsonObject mBody);

        //兑换码兑换
        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<DiscountCouponBean>> exchangeVoucher(@Url String url, @Body JsonObject jsonObject);
    }

}

/*
 * Fetches the in-app equity list: loadInAppUserEquity joins the inherited getAppSecret() value
 * with the InAppApi path and issues a GET through the Retrofit proxy, and the response is mapped
 * into a DefaultApiResponse wrapping an InAppGoodsListBean.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.bean.InAppGoodsListBean;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public class InAppEquityModel extends NetworkConfig {
    /**
     * Proxy built once per model instance through NetworkClientFactory.getInstance().
     */
    private InAppApi inAppApi = NetworkClientFactory.getInstance().create(InAppApi.class);
    public interface InAppApi {
        @GET
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse<InAppGoodsListBean>> getInAppUserEquity(@Url String url);
    }

    public Observable<DefaultApiResponse<InAppGoodsListBean>> loadInAppUserEquity() {
        String url = getAppSecret()+"InAppApi/GetInAppUserEquity";
        return inAppApi.getInAppUserEquity(url);
    }
}

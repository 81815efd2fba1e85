/*
 * Fetches refreshed user information. loginRefresh2 appends OAuthApi/LoginRefresh to
 * getAppSecret() and sends it as a GET through the LoginRefreshApi Retrofit proxy kept in api,
 * returning an Observable of a DefaultApiResponse carrying a UserBean.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.bean.UserBean;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public class LoginRefreshModel extends NetworkConfig {
    /**
     * Created for each instance from the NetworkClientFactory singleton.
     */
    private LoginRefreshApi api = NetworkClientFactory.getInstance().create(LoginRefreshApi.class);


    /**
     * 刷新信息
     */
    public Observable<DefaultApiResponse<UserBean>> loginRefresh2() {

        return api.loginRefresh(getAppSecret() + "OAuthApi/LoginRefresh");
    }

    public interface LoginRefreshApi {
        /**
         * 刷新用户信息
         */
        @Headers({"dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader"})
        @GET
        Observable<DefaultApiResponse<UserBean>> loginRefresh(@Url String url);
    }

}

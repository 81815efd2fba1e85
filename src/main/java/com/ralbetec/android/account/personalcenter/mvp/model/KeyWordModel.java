/*
 * Sends a keyword to the server for a sensitive-word check and returns the untyped response
 * Observable. The body is a JSON object with a single KeyWord field, posted to an OAuthApi path
 * joined onto getAppSecret(), with the AccountXXTeaHeader dynamic header named on the request.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.NetworkConfig;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 关键字模型
 */
public class KeyWordModel extends NetworkConfig {
    /**
     * Retrofit proxy created once in the constructor.
     */
    private KeyWordApi api;

    public KeyWordModel() {
        api = NetworkClientFactory.getRetrofit().create(KeyWordApi.class);
    }

    /**
     * 敏感词检测
     */
    public Observable<DefaultApiResponse> checkKeyWord(String keyWord) {
        JsonObject json = new JsonObject();
        // Gson stores a null String as JSON null, so a null keyWord still produces a request.
        json.addProperty("KeyWord", keyWord);
        String url = getAppSecret() + "OAuthApi/CheckKeyWordRight";
        // Sent through loginRefresh, the interface's only method, with the CheckKeyWordRight URL
        // built above.
        return api.loginRefresh(url, json);
    }

    /**
     * Single POST endpoint whose response is the raw DefaultApiResponse, so no typed payload is
     * parsed.
     */
    public interface KeyWordApi {
        //敏感词检测
        @POST
        @Headers("dynamic-header:com.ralbetec.android.account.base.header.AccountXXTeaHeader")
        Observable<DefaultApiResponse> loginRefresh(@Url String url, @Body JsonObject jsonObject);
    }
}

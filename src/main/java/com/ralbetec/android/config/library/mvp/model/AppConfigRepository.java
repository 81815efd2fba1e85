/*
 * Builds a Retrofit service for config requests from the network client factory, after registering
 * a converter that decrypts responses. Each public method appends a fixed path to the caller's
 * base url and returns an Observable of the server data. The page-data methods send GET requests
 * with query parameters, replacing null type and share values with empty strings, while
 * fetchNewConfig POSTs a JSON body to the startup config path. Every API method sets a
 * dynamic-header whose value names a header class, and the engine variant names a different class
 * from the others.
 */
package com.ralbetec.android.config.library.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.config.library.bean.ServerData;
import com.ralbetec.android.config.library.network.convert.ConfigConverterFactory;
import com.ralbetec.jalnoren.network.ApiClientConfig;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class AppConfigRepository {
    //外置配置
    private AppConfigApi api;

    //外置配置接口
    final static public String CONFIG_PATH = "AppConfig/GetConfig";
    //前台配置接口
    public final static String CONFIG_PAGE_DATA_PATH = "AppConfig/GetConfigPageData";

    /**
     * 使用自定义的转换器解密数据
     */
    public AppConfigRepository() {
        // The converter is registered before create, so the service built on the next line can use
        // it to decrypt bodies.
        NetworkClientFactory.getInstance().addConverterFactory(ConfigConverterFactory.create());
        api = NetworkClientFactory.getInstance().create(AppConfigApi.class);
    }

    /**
     * 前台配置接口
     * 请求server端V2版本的配置信息接口
     *
     * @param url             url
     * @param type            配置类型
     * @param readShareConfig 是否允许从共用库读取信息
     */
    public Observable<DefaultApiResponse<ServerData>> fetchConfigPageData(String url, String type, String readShareConfig) {
        // The url is plain string concatenation, so the base must end with a slash, for example
        // "base/" giving "base/AppConfig/GetConfigPageData". Null type or readShareConfig is sent
        // as an empty query value.
        return api.fetchV2AppConfig(url + CONFIG_PAGE_DATA_PATH, readShareConfig == null ? "" : readShareConfig, type == null ? "" : type);
    }


    /**
     * 前台配置接口
     * 请求server端V2版本的配置信息接口
     *
     * @param url                  url
     * @param type                 配置类型
     * @param readShareConfig      是否允许从共用库读取信息
     * @param enginePackageInfo 引擎包信息
     */
    public Observable<DefaultApiResponse<ServerData>> fetchConfig(String url, String type,
                                                                           String readShareConfig,
                                                                           String enginePackageInfo) {
        // enginePackageInfo is passed unchanged; Retrofit leaves a null @Query value out of the
        // request.
        return api.fetchV2AppConfig(url + CONFIG_PAGE_DATA_PATH, readShareConfig == null ? "" : readShareConfig, type == null ? "" : type, enginePackageInfo);
    }

    /**
     * 外置配置接口
     * 请求server端拉取启动的云配置
     */
    public Observable<DefaultApiResponse<ServerData>> fetchNewConfig(String url, String packageCodes) {
        JsonObject jsonObject = new JsonObject();
        // The caller's package codes are sent under the property name ReadShareConfig.
        jsonObject.addProperty("ReadShareConfig", packageCodes);
        return api.getNewAppConfig(url + AppConfigRepository.CONFIG_PATH, jsonObject);
    }

    public AppConfigRepository(ApiClientConfig client) {
        if (client == null) {
            // A null client falls back to the shared factory instance, matching the no-argument
            // constructor.
            client = NetworkClientFactory.getInstance();
        }
        client.addConverterFactory(ConfigConverterFactory.create());
        api = client.create(AppConfigApi.class);
    }

    public interface AppConfigApi {

        /**
         * 启动配置接口
         *
         * @param jsonObject requestJson
         */
        @Headers("dynamic-header:com.ralbetec.android.config.library.head.ConfigXXTeaHeader")
        @POST
        Observable<DefaultApiResponse<ServerData>> getNewAppConfig(@Url String url, @Body JsonObject jsonObject);


        /**
         * 前台配置Api
         */
        @GET
        @Headers("dynamic-header:com.ralbetec.android.config.library.head.ConfigXXTeaHeader")
        Observable<DefaultApiResponse<ServerData>> fetchV2AppConfig(@Url String url, @Query("ReadShareConfig") String packages,
                                                                            @Query("CategoryCode") String type);

        /**
         * 前台配置Api
         * 引擎接入的配置,所以有单独的通路
         */
        @GET
        @Headers("dynamic-header:com.ralbetec.android.config.library.head.ConfigNestedProjuctXXTeaHeader")
        Observable<DefaultApiResponse<ServerData>> fetchV2AppConfig(@Url String url, @Query("ReadShareConfig") String packages,
                                                                            @Query("CategoryCode") String type,
                                                                            @Query("EnginePackageInfo") String info);

    }

}

/*
 * Sends feedback as a form-encoded POST to a URL the caller passes, through a Retrofit service
 * created from the shared NetworkClientFactory client. One lazily created instance holds the
 * service; postFeedback maps its arguments in order onto the form fields and turns the time into
 * text.
 */
package com.jalnoren.plugin.rate.dl;

import com.jalnoren.bean.BaseRespBean;
import com.ralbetec.jalnoren.network.NetworkClientFactory;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The feedback request of the rating module.
 */
public class RateApi {
    private static RateApi instance;
    private final Service service = NetworkClientFactory.getRetrofit().create(Service.class);

    interface Service {
        /**
         * Each argument becomes the form field named in its annotation, and the Url argument
         * replaces the whole request address.
         */
        @FormUrlEncoded
        @POST
        Observable<BaseRespBean<Object>> postFeedback(@Url String url, @Field("DeviceInfo") String deviceInfo,
                @Field("Contact") String contact, @Field("AppVersion") String appVersion,
                @Field("Email") String email, @Field("FeedbackType") String type,
                @Field("Content") String content, @Field("AppName") String appName,
                @Field("ChannelCode") String channelId, @Field("Language") String language,
                @Field("Time") String time);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build an instance.
     */
    public static synchronized RateApi getInstance() {
        if (instance == null) {
            instance = new RateApi();
        }
        return instance;
    }

    public Observable<BaseRespBean<Object>> postFeedback(String url, String deviceInfo, String contact, String appVersion,
            String email, String type, String content, String appName, String channelId, String language, Object time) {
        // String.valueOf accepts any time object; a null time is sent as the text null.
        return service.postFeedback(url, deviceInfo, contact, appVersion, email, type, content, appName, channelId,
                language, String.valueOf(time));
    }
}

/*
 * Declares a Retrofit form POST for feedback. The empty @POST path means the full address comes
 * from the url argument, the three strings are sent as form fields, and the raw HTTP response
 * arrives through an RxJava Observable.
 */
package com.ralbetec.jalnoren.pc.fragment.feedback.api;

import com.ralbetec.jalnoren.bbnetwork.BBResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FeedbackApi {
    /**
     * 提交反馈信息
     */
    @FormUrlEncoded
    @POST()
    Observable<Response<BBResponse<Object>>> submitFeedback(
            @Url String url,
            @Field("feedbackType") String feedbackType,
            @Field("contract") String contract,
            @Field("content") String content);
}

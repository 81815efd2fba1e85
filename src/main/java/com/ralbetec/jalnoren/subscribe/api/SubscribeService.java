/*
 * Retrofit API that posts a feedback request body to FeedBack/SetFeedBack and emits the full HTTP
 * Response wrapping a BBListResponse.
 */
package com.ralbetec.jalnoren.subscribe.api;

import com.ralbetec.jalnoren.bbnetwork.BBListResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SubscribeService {
    @POST("FeedBack/SetFeedBack")
    Observable<Response<BBListResponse<Object>>> postFeedback(
            @Body RequestBody validateInfo
    );
}

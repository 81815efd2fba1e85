package com.ralbetec.jalnoren.wmrecommend.core.network.base;

import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.ReportDataBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.blockrecommend.RequestBlockRecommendDataResultBean;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.BlockRecommendRequestBean;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.RequestBean;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.WMRResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  the SDK's requests, each
 * signed with the app's WMRHeader (named to the client's header interceptor).
 */
public interface WMRApiService {
    String HEADER = "dynamic-header: " + WMRHeader.CLASS_NAME;

    @Headers(HEADER)
    @POST
    Call<WMRResponse<Object>> reportData(@Url String url, @Body List<ReportDataBean> list);

    @Headers(HEADER)
    @POST
    Call<WMRResponse<List<RecommendsBean>>> requestData(@Url String url, @Body RequestBean requestBean);

    @Headers(HEADER)
    @POST
    Call<RequestBlockRecommendDataResultBean> requestBlockRecommendData(@Url String url, @Body BlockRecommendRequestBean requestBean);
}

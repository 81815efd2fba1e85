package com.ralbetec.jalnoren.wmrecommend.core.network;

import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestCallback;
import com.ralbetec.jalnoren.wmrecommend.core.network.base.BaseRequestCallback;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.WMRResponse;

import java.util.List;

import retrofit2.Response;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  hands AppPromote/Recommends's
 * apps to the request's callback.
 */
public final class RecommendCallback extends BaseRequestCallback<WMRResponse<List<RecommendsBean>>> {
    private final IRequestCallback callback;

    public RecommendCallback(IRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String errorMessage) {
        callback.fail(code + "_" + errorMessage);
    }

    @Override
    public void onResponse(Response<WMRResponse<List<RecommendsBean>>> response) {
        WMRResponse<List<RecommendsBean>> body = response.body();
        if (response.isSuccessful() && body != null && body.isSuccess()) {
            callback.success(body.getData());
        } else {
            onFail(response.code(), body == null ? response.message() : body.getResultMessage());
        }
    }
}

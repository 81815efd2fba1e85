package com.ralbetec.jalnoren.wmrecommend.core.network.logic;

import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestCallback;
import com.ralbetec.jalnoren.wmrecommend.core.network.base.BaseRequestCallback;
import com.ralbetec.jalnoren.wmrecommend.core.network.bean.WMRResponse;

import retrofit2.Response;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  ends a stats upload (opens
 * ReportGate again) and tells the uploader whether the server took it.
 */
public final class ReportCallback extends BaseRequestCallback<WMRResponse<Object>> {
    private final IRequestCallback callback;

    public ReportCallback(IRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(int code, String errorMessage) {
        ReportGate.INSTANCE.reporting = false;
        callback.fail(code + "_" + errorMessage);
    }

    @Override
    public void onResponse(Response<WMRResponse<Object>> response) {
        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
            ReportGate.INSTANCE.reporting = false;
            callback.success(null);
        } else {
            onFail(response.code(), response.message());
        }
    }
}

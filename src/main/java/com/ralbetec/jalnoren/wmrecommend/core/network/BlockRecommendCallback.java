/*
 * Turns the Retrofit response of the block recommend request into exactly one success or fail call
 * on the wrapped IRequestBlockRecommendCallback.
 */
package com.ralbetec.jalnoren.wmrecommend.core.network;

import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.blockrecommend.RequestBlockRecommendDataResultBean;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRequestBlockRecommendCallback;
import com.ralbetec.jalnoren.wmrecommend.core.network.base.BaseRequestCallback;

import retrofit2.Response;

/**
 * 推荐车请求回调处理
 */
public final class BlockRecommendCallback extends BaseRequestCallback<RequestBlockRecommendDataResultBean> {
    public final IRequestBlockRecommendCallback callback;

    public BlockRecommendCallback(IRequestBlockRecommendCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFail(int code, String errorMessage) {
        // The failure text is the code and message joined by an underscore, so code 404 with
        // message "timeout" gives "404_timeout".
        callback.fail(code + "_" + errorMessage);
        WMRLog.i("WMR_请求", "onFail:" + code + "_" + errorMessage);
    }

    @Override
    public final void onResponse(Response<RequestBlockRecommendDataResultBean> response) {
        WMRLog.e("WMR_请求", "触发彩虹小屋车请求 ：" + response.isSuccessful() + " ，数据有 ：" + WMRGsonUtil.getGson().toJson(response.body()));
        // Three outcomes: an HTTP success whose body reports success delivers getData; a body
        // reporting failure delivers resultCode_resultMessage; otherwise the HTTP code is joined
        // with the body serialized to JSON.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().isSuccess()) {
                callback.success(response.body().getData());
            } else {
                callback.fail(response.body().getResultCode() + "_" + response.body().getResultMessage());
            }
        } else {
            callback.fail(response.code() + "_" + WMRGsonUtil.getGson().toJson(response.body()));
        }
    }
}

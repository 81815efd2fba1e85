package com.ralbetec.jalnoren.wmrecommend.core.network.base;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  a Retrofit callback as the
 * SDK's request callbacks take it: the response, or a failure with a code (-1 when no response
 * came).
 */
public abstract class BaseRequestCallback<T> implements Callback<T> {
    public abstract void onFail(int code, String errorMessage);

    public abstract void onResponse(Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onResponse(response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(-1, String.valueOf(t.getMessage()));
    }
}

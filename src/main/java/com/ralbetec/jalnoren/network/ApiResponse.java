/*
 * Describes a response envelope: result code, message, detail code, payload and sign, plus a flag
 * telling whether the data came from cache.
 */
package com.ralbetec.jalnoren.network;

public interface ApiResponse<T> {
    String getCode();// 业务code，与resultCode是一样的
    T getData();// 实体数据

    boolean isSuccess();

    String getResultMessage();

    void setResultMessage(String resultMessage);

    void setCacheData(boolean cacheData);

    void setDetailCode(String detailCode);

    void setData(T data);

    String getDetailCode();

    void setResultCode(String resultCode);

    void setSign(String sign);

    boolean isCacheData();

    String getSign();
}

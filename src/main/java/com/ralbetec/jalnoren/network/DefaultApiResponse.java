/*
 * Gson-mapped envelope that implements ApiResponse through public fields and plain getters and
 * setters. Each annotated field accepts several JSON key spellings, and success is decided from
 * the result code alone.
 */
package com.ralbetec.jalnoren.network;

import com.google.gson.annotations.SerializedName;

public class DefaultApiResponse<T> implements ApiResponse<T> {
    /**
     * Gson fills this from "Data", "data" or "result"; the declared name "Data" is the key used
     * when writing.
     */
    @SerializedName(value = "Data", alternate = {"data", "result"})
    public T data;

    /**
     * Read from "ResultCode", "resultCode" or "code"; isSuccess tests only this field.
     */
    @SerializedName(value = "ResultCode", alternate = {"resultCode", "code"})
    public String resultCode;

    @SerializedName(value = "ResultMessage", alternate = {"resultMessage", "message", "msg"})
    public String resultMessage;

    @SerializedName(value = "DetailCode", alternate = {"detailCode"})
    public String detailCode;

    /**
     * Stored under the JSON key "__Cache__", the same text isSuccess accepts as a result code.
     */
    @SerializedName(value = "__Cache__")
    public String sign;

    @Override
    public String getSign() {
        return sign;
    }

    /**
     * Has no annotation, so Gson maps it by its field name.
     */
    public boolean cacheData;

    @Override
    public boolean isCacheData() {
        return cacheData;
    }

    @Override
    public String getDetailCode() {
        return detailCode;
    }

    @Override
    public String getResultMessage() {
        return resultMessage;
    }

    @Override
    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String getCode() {
        return resultCode;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        // Literal-first equals makes a null code count as failure instead of throwing; e.g. "0" or
        // "__RemoteDataNotChange__" pass, while "1" or null do not.
        return "0".equals(resultCode) || "__Cache__".equals(resultCode) || "__RemoteDataNotChange__".equals(resultCode);
    }

    @Override
    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    @Override
    public void setCacheData(boolean cacheData) {
        this.cacheData = cacheData;
    }

    @Override
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        return "resp{" +
                "status='" + resultCode + '\'' +
                "detailCode='" + detailCode + '\'' +
                ", sign='" + sign + '\'' +
                ", message='" + resultMessage + '\'' +
                ", isCacheData='" + cacheData + '\'' +
                ", data=" + data +
                '}';
    }
}

package com.ralbetec.jalnoren.bbnetwork;

import com.google.gson.annotations.SerializedName;

/**
 * The platform's answer envelope {ResultCode, ResultMessage, Data}; ResultCode "0" is success.
 */
public class BBResponse<T> {
    @SerializedName(value = "Data", alternate = {"data"})
    public T data;

    @SerializedName(value = "ResultCode", alternate = {"resultCode"})
    public String resultCode;

    @SerializedName(value = "ResultMessage", alternate = {"resultMessage"})
    public String message;

    public boolean isSuccess() {
        return "0".equals(resultCode);
    }

    public String getMessage() {
        return message;
    }

    /** The failure as code and message, or null on success. */
    public String getError() {
        return isSuccess() ? null : resultCode + ":" + message;
    }
}

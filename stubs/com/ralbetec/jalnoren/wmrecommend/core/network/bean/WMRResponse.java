package com.ralbetec.jalnoren.wmrecommend.core.network.bean;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  the server's response
 * envelope (ResultCode "0" is success).
 */
public class WMRResponse<T> {
    private String ResultCode;
    private String ResultMessage;
    private T Data;

    public boolean isSuccess() {
        return "0".equals(ResultCode);
    }

    public String getResultCode() {
        return ResultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public T getData() {
        return Data;
    }
}

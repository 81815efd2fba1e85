package com.ralbetec.jalnoren.network.bean;

/**
 * A failed request as observers see it: code ("1000" no network, "1001" server/parse error,
 * "1002" no data, or the business code), the message for the user, and the technical reason.
 */
public class ErrorBean {
    private final String code;
    private final String message;
    private final String reason;

    public ErrorBean(String code, String message, String reason) {
        this.code = code;
        this.message = message;
        this.reason = reason;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "ErrorBean{code=" + code + ", message=" + message + ", reason=" + reason + "}";
    }
}

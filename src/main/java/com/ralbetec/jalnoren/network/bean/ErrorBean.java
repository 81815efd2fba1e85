package com.ralbetec.jalnoren.network.bean;

/**
 * A failed request as observers see it: code ("1000" no network, "1001" server/parse error,
 * "1002" no data, or the business code), the message for the user, and the technical reason.
 * The account library reads the same values as fields, under its own names.
 */
public class ErrorBean {
    public final String code;
    public final String message;
    public final String reason;
    public final String type, errorCode, resultCode;
    public final String data, detail, body, description, detailMessage, defaultMessage;
    public final String resultMessage, errorMessage, fallbackMessage;

    public ErrorBean(String code, String message) {
        this(code, message, null);
    }

    public ErrorBean(String code, String message, String reason) {
        this.code = type = errorCode = resultCode = code;
        this.message = resultMessage = errorMessage = message;
        this.reason = data = detail = body = description = detailMessage = defaultMessage = fallbackMessage = reason;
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

/*
 * Carries one ad error as three strings fixed at construction: SDK code, platform code and
 * message. It also has two flags that callers set afterwards, and toString joins the three strings
 * into one line.
 */
package com.ralbetec.jalnoren.ad.core;

import androidx.annotation.NonNull;

/**
 * 广告错误：SDK 错误码、平台错误码与描述。
 */
public class AdError {
    private final String code;
    private final String platformCode;
    private final String message;
    /**
     * Both flags start false and change only through their setters; the constructor never sets
     * them.
     */
    private boolean renderError;
    private boolean memoryLimitError;

    public AdError(String code, String platformCode, String message) {
        this.code = code;
        this.platformCode = platformCode;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the same message string as getMessage.
     */
    public String getDesc() {
        return message;
    }

    public boolean isRenderError() {
        return renderError;
    }

    public void setRenderError(boolean renderError) {
        this.renderError = renderError;
    }

    public boolean isMemoryLimitError() {
        return memoryLimitError;
    }

    public void setMemoryLimitError(boolean memoryLimitError) {
        this.memoryLimitError = memoryLimitError;
    }

    /**
     * Returns the toString text and prints nothing, unlike Throwable.printStackTrace.
     */
    public String printStackTrace() {
        return toString();
    }

    @NonNull
    @Override
    public String toString() {
        return "AdError{code=" + code + ", platformCode=" + platformCode + ", message=" + message + "}";
    }
}

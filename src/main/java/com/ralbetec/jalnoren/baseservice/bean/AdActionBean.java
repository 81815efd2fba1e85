/*
 * Holds one optional message for a native ad event, null until set.
 */
package com.ralbetec.jalnoren.baseservice.bean;

/**
 * 原生广告事件附带的信息（失败原因）。
 */
public class AdActionBean {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

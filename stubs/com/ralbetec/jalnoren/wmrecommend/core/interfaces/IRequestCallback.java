package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  the result of a
 * recommendation or stats request (the response's data).
 */
public interface IRequestCallback {
    void success(Object data);

    void fail(String msg);
}

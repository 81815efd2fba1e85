package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

/**
 * Stand-in for the WeMedia recommend SDK (wmrecommend, not in the sources):  the app's answer to a
 * click's action: go on with it or drop it.
 */
public interface IRecommendsAppCallback {
    void next();

    void cancel();
}

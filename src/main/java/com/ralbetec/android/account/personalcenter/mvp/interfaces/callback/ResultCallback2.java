package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

/**
 * 用于一些基础的操作后的结果监听
 */
public interface ResultCallback2 {
    // 返回结果
    void onResult(boolean result);
}

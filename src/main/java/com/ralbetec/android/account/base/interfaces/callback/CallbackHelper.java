package com.ralbetec.android.account.base.interfaces.callback;

import com.ralbetec.jalnoren.network.bean.ErrorBean;

/**
 * BaseCallback类callback接口的调用区分
 */
public final class CallbackHelper {

    /**
     * 空实现，不做任何处理
     *
     * @param callback 原始回调接口
     * @param bean     结果数据
     */
    public static void dispatchResult(BaseCallback callback, ErrorBean bean) {
    }
}

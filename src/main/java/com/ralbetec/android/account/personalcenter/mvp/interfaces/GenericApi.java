/*
 * Generic fetch contract whose callback is typed by T. resetSettings takes a raw SuccessCallback,
 * so its result type goes unchecked.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.bean.RestSettingReq;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.SuccessCallback;

public interface GenericApi<T> {
    /**
     * 通用请求
     */
    void fetchData(SuccessCallback<T> callback);

    void resetSettings(RestSettingReq req, SuccessCallback callback);
}

/*
 * Delivers a list of login device info records to a listener that also keeps the inherited
 * BaseCallback contract.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.LoginDeviceInfoBean;
import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

import java.util.List;

/**
 * 登录设备信息回调
 */
public interface ConfigCallback extends BaseCallback {
    void onSuccess(List<LoginDeviceInfoBean> loginDeviceInfoList);
}

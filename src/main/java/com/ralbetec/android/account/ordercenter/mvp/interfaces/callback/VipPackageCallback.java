/*
 * Callback adding one success report, which receives the VIP packages and pay channels together in
 * a single holder.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;

import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;

public interface VipPackageCallback extends BaseCallback {
    void getVipPackageAndPayChannel(VipPackageAndPayChannelListBean bean);
}

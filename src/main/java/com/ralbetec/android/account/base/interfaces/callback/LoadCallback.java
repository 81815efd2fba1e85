/*
 * Callback for loading in-app goods: BaseCallback's reports plus a success report that receives
 * the goods list.
 */
package com.ralbetec.android.account.base.interfaces.callback;

import com.ralbetec.android.account.base.bean.InAppGoodsInfo;

import java.util.List;

public interface LoadCallback extends BaseCallback {
    void onGetInAppGoodsSuccess(List<InAppGoodsInfo> inAppGoodsInfoList);
}

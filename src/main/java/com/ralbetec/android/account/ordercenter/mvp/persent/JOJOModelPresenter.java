/*
 * Presenter that drives orders through one AppOrderModel: it loads pay channels, creates package
 * orders and polls order status, each through a BaseOrderCenterPresenter helper. Only the status
 * query needs setup, resetting the inherited retryCount and showing loading before polling.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.OrderCountView;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.AppOrderModel;

public class JOJOModelPresenter
  extends BaseOrderCenterPresenter
  implements OrderCountView {
  private AppOrderModel appOrderModel;

  public JOJOModelPresenter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
    appOrderModel = new AppOrderModel();
  }

  @Override
  public void reportError(ErrorCallback callback) {
    // Requests the pay-channel list (getPayChannelList4); results and errors go through
    // loadPayChannels.
    loadPayChannels(appOrderModel.getPayChannelList4(), callback);
  }

  @Override
  //查询订单状态
  public void queryAppOrderStatus(String tradeNo, OrderStatusCallback callback) {
    // A fresh status query must start with retryCount at zero, since the counter is inherited and
    // shared across queries.
    retryCount = 0;
    showLoading(callback);
    queryOrderStatus(
      tradeNo,
      "",
      appOrderModel.searchOrder3(tradeNo),
      callback
    );
  }

  @Override
  public void createPackageOrder(
    int channelPayType,
    int orderType,
    int fromType,
    CreateOrderCallback callback
  ) {
    // The order comes from createAppOrder3, built from channel type, order type and source type.
    createOrder(
      appOrderModel.createAppOrder3(channelPayType, orderType, fromType),
      callback
    );
  }

}

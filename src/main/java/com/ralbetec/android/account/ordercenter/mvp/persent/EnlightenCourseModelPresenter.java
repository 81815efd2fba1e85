/*
 * Presenter that places and tracks orders through one PayOrderModel. Two creation methods build
 * different order requests, and both go through the base class's createOrder. reportError fetches
 * pay channels, and queryAppOrderStatus resets retryCount before handing the status query to
 * queryOrderStatus.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.AppOrderView;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.PayOrderModel;

public class EnlightenCourseModelPresenter
  extends BaseOrderCenterPresenter
  implements AppOrderView {
  private PayOrderModel enlightenCourseModel;

  public EnlightenCourseModelPresenter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
    enlightenCourseModel = new PayOrderModel();
  }

  @Override
  public void createAppOrder(
    int orderProductID,
    int productID,
    int channelPayType,
    int paymentID,
    String moduleCode,
    int orderType,
    CreateOrderCallback callback
  ) {
    createOrder(
      enlightenCourseModel.createCourseOrder2(
        orderProductID,
        productID,
        channelPayType,
        paymentID,
        moduleCode,
        orderType
      ),
      callback
    );
  }

  @Override
  public void reportError(ErrorCallback callback) {
    // Only loads the pay-channel list (getPayChannelList3); the base loadPayChannels handles
    // results and errors.
    loadPayChannels(enlightenCourseModel.getPayChannelList3(), callback);
  }

  @Override
  //查询订单状态
  public void queryAppOrderStatus(String tradeNo, OrderStatusCallback callback) {
    // Zeroes the inherited retry counter so polling for this trade number starts from the first
    // attempt; no merchant number is used here.
    retryCount = 0;
    showLoading(callback);
    queryOrderStatus(
      tradeNo,
      "",
      enlightenCourseModel.searchOrder2(tradeNo),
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
    // Unlike createAppOrder, this takes no product or payment IDs, only channel type, order type
    // and source type.
    createOrder(
      enlightenCourseModel.createAppOrder2(channelPayType, orderType, fromType),
      callback
    );
  }
}

/*
 * Presenter for the gold purchase screen, with every request going through one GoldModel. It loads
 * packages with pay channels, creates package orders, verifies payment, queries order status and
 * reads the current gold balance through loadOrderCount. Most paths send errors to the base
 * class's handleFailure. Payment verification first passes errors through handleOrderError, which
 * sends three activity-related codes straight to the callback. Each request this class runs itself
 * is bracketed by showLoading and finishCallback.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.ordercenter.bean.GoldInfo;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.GoldView;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderCountCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.TradeResultCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.VipPackageCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.GoldModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

/**
 * Description：金豆购买界面P层
 */
public class GoldModelPresenter
  extends BaseOrderCenterPresenter
  implements GoldView {
  private GoldModel goldModel;

  public GoldModelPresenter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
    goldModel = new GoldModel();
  }

  /**
   * Does nothing when either the callback or the error is null. Codes "Join_Activity",
   * "Activity_Use" and "Help_Low" go to onPayFailed with the raw message and code, so the screen
   * can react to each one; any other code takes the generic handleFailure route.
   */
  private void handleOrderError(ErrorBean error, TradeResultCallback callback) {
    if (callback != null && error != null) {
      String errorCode = error.errorCode;
      if (
        "Join_Activity".equals(errorCode) ||
        "Activity_Use".equals(errorCode) ||
        "Help_Low".equals(errorCode)
      ) {
        callback.onPayFailed(error.errorMessage, error.errorCode);
      } else {
        super.handleFailure(error, callback);
      }
    }
  }

  @Override
  public void loadGoldInfo(VipPackageCallback callback) {
    showLoading(callback);
    request(
      goldModel.getGoldPackageAndPayChannel2(),
      new BaseResultObserver<VipPackageAndPayChannelListBean>() {
        @Override
        public void onData(
          DefaultApiResponse<VipPackageAndPayChannelListBean> response
        ) {
          // A non-success response reaches no callback method here, only finishCallback in
          // onAfter; getData() is passed on unchecked and may be null.
          if (response.isSuccess() && callback != null) {
            callback.getVipPackageAndPayChannel(response.getData());
          }
        }

        @Override
        public void onError(ErrorBean error) {
          handleFailure(error, callback);
        }

        @Override
        public void onAfter() {
          finishCallback(callback);
        }
      }
    );
  }

  @Override
  public void createGoldPackageOrder(
    long packageId,
    int channelId,
    CreateOrderCallback callback
  ) {
    createOrder(
      goldModel.createGoldPackageOrder(packageId, channelId),
      callback
    );
  }

  @Override
  public void queryGoldOrderStatus(
    String tradeNo,
    String merchantNo,
    OrderStatusCallback callback
  ) {
    // Unlike the other presenters' status queries, this one sends both the trade number and the
    // merchant number to the model and to queryOrderStatus.
    retryCount = 0;
    showLoading(callback);
    queryOrderStatus(
      tradeNo,
      merchantNo,
      goldModel.queryGoldOrderStatus(tradeNo, merchantNo),
      callback
    );
  }

  @Override
  public void verifyPayResult(String userTradeNo, TradeResultCallback callback) {
    showLoading(callback);
    request(
      goldModel.payGoldOrder2(userTradeNo),
      new BaseResultObserver<OrderBean>() {
        @Override
        public void onData(DefaultApiResponse<OrderBean> response) {
          if (response.isSuccess() && callback != null) {
            // The trade and merchant numbers passed on are the ones in the response body, not the
            // userTradeNo that was sent.
            OrderBean orderBean = response.getData();
            callback.onPaySuccess(
              orderBean.getTradeNo(),
              orderBean.getMerchantNo()
            );
          }
        }

        @Override
        public void onError(ErrorBean errorBean) {
          // Verification errors go through handleOrderError rather than straight to handleFailure.
          handleOrderError(errorBean, callback);
        }

        @Override
        public void onAfter() {
          finishCallback(callback);
        }
      }
    );
  }

  @Override
  public void loadOrderCount(OrderCountCallback callback) {
    showLoading(callback);
    request(
      goldModel.getGoldInfo2(),
      new BaseResultObserver<GoldInfo>() {
        @Override
        public void onData(DefaultApiResponse<GoldInfo> response) {
          if (response.isSuccess() && callback != null) {
            // Delivers only the gold figure from GoldInfo through onCountLoaded.
            callback.onCountLoaded(response.getData().getGold());
          }
        }

        @Override
        public void onError(ErrorBean error) {
          handleFailure(error, callback);
        }

        @Override
        public void onAfter() {
          finishCallback(callback);
        }

      }
    );
  }
}

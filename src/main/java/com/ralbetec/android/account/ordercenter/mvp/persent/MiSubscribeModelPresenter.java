/*
 * Presenter for a subscription package that looks up the order for a package ID and can
 * unsubscribe a user. loadGoldOrders starts the lookup: it resets the inherited retryCount and
 * shows loading, then calls querySubscribeOrder. querySubscribeOrder sends the request and reports
 * through onGoldStatus or onGoldError, each carrying the current retryCount. notifyEmpty sends the
 * unsubscribe request and calls onEmpty on success.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.ordercenter.R;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.OrderListView;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.EmptyCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.GoldPayCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.SubscribeModel;
import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

public class MiSubscribeModelPresenter
  extends BaseOrderCenterPresenter
  implements OrderListView {
  private SubscribeModel miSubscribeModel;

  public MiSubscribeModelPresenter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
    miSubscribeModel = new SubscribeModel();
  }

  /**
   * Sends the request without resetting retryCount or showing loading, so the caller does both.
   * Every outcome reaches the callback with the package ID and retryCount.
   */
  private void querySubscribeOrder(int subscribePackageId, GoldPayCallback callback) {
    request(
      miSubscribeModel.searchSubscribeOrder2(subscribePackageId),
      new BaseResultObserver<OrderStatusBean>() {
        @Override
        public void onData(DefaultApiResponse<OrderStatusBean> response) {
          if (response.isSuccess()) {
            OrderStatusBean orderStatusBean = response.getData();
            if (orderStatusBean != null) {
              if (callback != null) {
                // The requested package ID is written onto the bean before delivery, so the
                // callback sees it alongside the status.
                orderStatusBean.setSubscribePackageID(subscribePackageId);
                callback.onGoldStatus(orderStatusBean, retryCount);
              }
            } else if (callback != null) {
              String errorMessage = "";
              if (!TextUtils.isEmpty(response.getResultMessage())) {
                errorMessage = response.getResultMessage();
              }
              callback.onGoldError(subscribePackageId, errorMessage, retryCount);
            }
          } else if (callback != null) {
            String errorMessage = "";
            if (!TextUtils.isEmpty(response.getResultMessage())) {
              errorMessage = response.getResultMessage();
            }
            callback.onGoldError(subscribePackageId, errorMessage, retryCount);
          }
        }

        @Override
        public void onError(ErrorBean error) {
          if (callback != null) {
            // The message is chosen in this order: errorMessage, then fallbackMessage, then the
            // order_center_search_order_tip string resource. For example, an empty errorMessage
            // with fallbackMessage "x" sends "x".
            String errorMessage =
              ModuleManager.getContext()
                .getString(R.string.order_center_search_order_tip);
            if (!TextUtils.isEmpty(error.errorMessage)) {
              errorMessage = error.errorMessage;
            } else if (!TextUtils.isEmpty(error.fallbackMessage)) {
              errorMessage = error.fallbackMessage;
            }
            callback.onGoldError(subscribePackageId, errorMessage, retryCount);
          }
        }

        @Override
        public void onAfter() {
          finishCallback(callback);
        }
      }
    );
  }

  @Override
  public void loadGoldOrders(int subscribePackageId, GoldPayCallback callback) {
    retryCount = 0;
    showLoading(callback);
    querySubscribeOrder(subscribePackageId, callback);
  }

  @Override
  public void notifyEmpty(int userId, EmptyCallback callback) {
    showLoading(callback);
    // Calls unsubscribe with the user ID. The response body is not read, only its success flag.
    request(
      miSubscribeModel.unsubscribe(userId),
      new BaseResultObserver() {
        @Override
        public void onData(DefaultApiResponse response) {
          if (response.isSuccess() && callback != null) {
            callback.onEmpty();
          }
        }

        @Override
        public void onError(ErrorBean error) {
          // Failures use the shared handleFailure rather than a dedicated callback method.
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

/*
 * Presenter for the single-item purchase dialog, using one InAppGoodsModel. submitPayRequest
 * builds an in-app order from product IDs and a module code and hands it to the base class's
 * createOrder. loadPackageList fetches the goods list and passes the inner item list to the
 * callback. Loading display and error handling come from the base class helpers.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.InAppGoodsListBean;
import com.ralbetec.android.account.base.interfaces.callback.LoadCallback;
import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.OrderStatusView;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.InAppGoodsModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

/**
 * Description：单品购买弹窗P层
 */
public class InAppPurchaseModelPresenter
  extends BaseOrderCenterPresenter
  implements OrderStatusView {
  private InAppGoodsModel inAppGoodsModel;

  public InAppPurchaseModelPresenter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
    inAppGoodsModel = new InAppGoodsModel();
  }

  @Override
  public void submitPayRequest(
    int orderProductID,
    int productID,
    String moduleCode,
    CreateOrderCallback callback
  ) {
    // The base createOrder delivers the order result and any error to the callback.
    createOrder(
      inAppGoodsModel.createInAppOrder(
        orderProductID,
        productID,
        moduleCode
      ),
      callback
    );
  }

  @Override
  public void loadPackageList(LoadCallback callback) {
    showLoading(callback);
    request(
      inAppGoodsModel.getInAppGoods2(),
      new BaseResultObserver<InAppGoodsListBean>() {
        @Override
        public void onData(DefaultApiResponse<InAppGoodsListBean> response) {
          // Both conditions are needed: without the null check, a successful response with no body
          // would throw when getInAppGoodsInfoList is read.
          if (
            response.isSuccess() &&
            response.getData() != null
          ) {
            // Only the inner goods-info list is forwarded, not the wrapper bean.
            callback.onGetInAppGoodsSuccess(
              response.getData().getInAppGoodsInfoList()
            );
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

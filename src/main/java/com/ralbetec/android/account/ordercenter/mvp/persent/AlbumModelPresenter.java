/*
 * Presenter for album media purchases. Each public method picks a PayModel request and hands it,
 * with the caller's callback, to a BaseOrderCenterPresenter helper such as createOrder,
 * loadPayChannels, queryOrderStatus or request. The one override of handleOrderStatus changes how
 * status-query results are read, so album status polling acts on the pay status carried by the
 * returned order bean. Loading the purchased-media list uses its own observer, bracketed by
 * showLoading and finishCallback.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.UserMediaPayServerListBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.PayView;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.MediaPayListCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.PayModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

import io.reactivex.Observable;

/**
 * Description：相册媒体购买界面P层
 */
public class AlbumModelPresenter extends BaseOrderCenterPresenter implements PayView {
  /**
   * Created once in the constructor and used by every request this presenter sends.
   */
  private PayModel albumModel;

  public AlbumModelPresenter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
    albumModel = new PayModel();
  }

  /**
   * Ignores the payStatus argument and forwards bean.getPayStatus() instead, so the base class
   * acts on the status inside the order bean; a null bean throws NullPointerException here.
   */
  @Override
  protected void handleOrderStatus(
    OrderStatusBean bean,
    int payStatus,
    String tradeNo,
    String merchantNo,
    Observable observable,
    OrderStatusCallback callback
  ) {
    // 使用订单自身的支付状态
    super.handleOrderStatus(
      bean,
      bean.getPayStatus(),
      tradeNo,
      merchantNo,
      observable,
      callback
    );
  }

  @Override
  public void createAlbumOrder(
    int orderProductID,
    int productID,
    int channelPayType,
    int paymentID,
    int orderType,
    int fromType,
    CreateOrderCallback createOrderCallback
  ) {
    createOrder(
      albumModel.createOrder2(
        orderProductID,
        productID,
        channelPayType,
        paymentID,
        orderType,
        fromType
      ),
      createOrderCallback
    );
  }

  @Override
  public void cancelOrder(ErrorCallback callback) {
    // Requests the album pay-channel list (getPayChannelList2) and leaves delivery and error
    // handling to the base class's loadPayChannels.
    loadPayChannels(albumModel.getPayChannelList2(), callback);
  }

  @Override
  //获取用户已购买的媒体列表
  public void loadUserMediaPayList(MediaPayListCallback callback) {
    showLoading(callback);
    request(
      albumModel.getUserPayList2(),
      new BaseResultObserver<UserMediaPayServerListBean>() {
        @Override
        public void onData(DefaultApiResponse<UserMediaPayServerListBean> response) {
          // A response that is not successful gets no onMediaPayLoaded call at all; only
          // finishCallback in onAfter runs.
          if (response.isSuccess()) {
            // A null body, a null list and an empty list are all reported the same way, as
            // onMediaPayLoaded(null), so callers need one null check for "nothing bought".
            if (
              response.getData() == null ||
              response.getData().getList() == null ||
              response.getData().getList().isEmpty()
            ) {
              //未获取到用户已购的作品
              if (callback != null) {
                callback.onMediaPayLoaded(null);
              }
            } else if (callback != null) {
              callback.onMediaPayLoaded(response.getData().getList());
            }
          }
        }

        @Override
        public void onError(ErrorBean error) {
          // Network errors are not passed to handleFailure; to the caller they look like an empty
          // purchase list.
          if (callback != null) {
            callback.onMediaPayLoaded(null);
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
  //查询订单状态
  public void queryAlbumOrderStatus(String tradeNo, OrderStatusCallback callback) {
    // retryCount is inherited state; zeroing it before the first query starts a fresh retry count
    // for this trade number. The album query has no merchant number, so an empty string is passed.
    retryCount = 0;
    showLoading(callback);
    queryOrderStatus(
      tradeNo,
      "",
      albumModel.queryOrderStatus(tradeNo),
      callback
    );
  }
}

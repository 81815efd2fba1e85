/*
 * Presenter for course package orders, backed by one CourseModel. Order creation, pay-channel
 * loading and status polling are delegated to BaseOrderCenterPresenter helpers. queryVoucher runs
 * its own request and turns the server's numeric flags into two booleans. Status queries reset the
 * inherited retryCount and show loading before polling starts.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.ordercenter.bean.HaveBuyCoursePackage;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.CourseView;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.VoucherCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.CourseModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.NetworkObserver;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

/**
 * 课程订单模块P层
 */
public class CourseModelPresenter
  extends BaseOrderCenterPresenter
  implements CourseView {
  private CourseModel courseModel;

  public CourseModelPresenter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
    courseModel = new CourseModel();
  }

  @Override
  public void queryCourseOrderStatus(
    String tradeNo,
    OrderStatusCallback callback
  ) {
    // Resets the shared retry counter so a new query does not inherit a count from an earlier one.
    retryCount = 0;
    showLoading(callback);
    queryOrderStatus(
      tradeNo,
      "",
      courseModel.searchCourseOrder2(tradeNo),
      callback
    );
  }

  @Override
  public void createCourseOrder(
    int channelPayType,
    int orderType,
    CreateOrderCallback callback
  ) {
    createOrder(
      courseModel.createPackageOrder(channelPayType, orderType),
      callback
    );
  }

  @Override
  public void queryVoucher(String accountId, VoucherCallback callback) {
    showLoading(callback);
    request(
      courseModel.queryHaveBuyPackage(accountId),
      new NetworkObserver<HaveBuyCoursePackage>() {
        @Override
        public void onData(
          DefaultApiResponse<HaveBuyCoursePackage> response
        ) {
          if (response.isSuccess()) {
            HaveBuyCoursePackage haveBuyPackages = response.getData();
            if (haveBuyPackages != null && callback != null) {
              // Only the value 1 counts as true. For example, isBuy=1 and needBuy=0 yield
              // onResult(true, false), while any other number, such as 2, reads as false.
              callback.onResult(
                haveBuyPackages.getIsBuy() == 1,
                haveBuyPackages.getNeedBuy() == 1
              );
            } else if (callback != null) {
              callback.onResult(false, true);
            }
          } else {
            // A non-success response is turned into an ErrorBean with code "1001", the server's
            // result message and a fixed fallback text, so it takes the same handleFailure path as
            // a network error.
            handleFailure(
              new ErrorBean(
                "1001",
                response.getResultMessage(),
                "状态码返回异常"
              ),
              callback
            );
          }
        }

        @Override
        public void onError(ErrorBean error) {
          handleFailure(error, callback);
        }

        @Override
        public void onAfter() {
          // Runs after both the data and error paths, pairing with the showLoading call above.
          finishCallback(callback);
        }
      }
    );
  }

  @Override
  public void loadCoursePayChannels(ErrorCallback callback) {
    loadPayChannels(courseModel.getCoursePayChannelList2(), callback);
  }
}

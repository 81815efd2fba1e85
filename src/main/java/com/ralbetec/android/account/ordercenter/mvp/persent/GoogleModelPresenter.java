/*
 * Presenter for three Google-related order steps, each sent through a GoogleOrderModel request and
 * wrapped in showLoading and finishCallback. Each method turns a successful response into one
 * callback call. The product check treats error code "No_Account" as a normal outcome rather than
 * a failure, and the sync check does the same for "SyncOrder". loadPayOptions has no such case and
 * sends every error to handleFailure.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.ordercenter.bean.SyncTradeResultBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.ProductView;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ActionCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.GoogleSyncOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.PayOptionCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.GoogleOrderModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

import java.util.List;

public class GoogleModelPresenter
  extends BaseOrderCenterPresenter
  implements ProductView {
  /**
   * Final and set once in the constructor; shared by all three requests.
   */
  private final GoogleOrderModel googleModel;

  public GoogleModelPresenter(LifecycleOwner lifecycleOwner) {
    super(lifecycleOwner);
    googleModel = new GoogleOrderModel();
  }

  @Override
  public void loadAccountProducts(List<String> skuList, List<String> subIdList, List<String> consumeIdList,ActionCallback callback) {
    showLoading(callback);
    // The three ID lists are forwarded unchanged to backInitGoogle. The response body is ignored
    // and only its success flag matters.
    request(googleModel.backInitGoogle(skuList,subIdList,consumeIdList), new BaseResultObserver<Object>() {
      @Override
      public void onData(DefaultApiResponse response) {
          // A successful response triggers onRetry; a non-success one leaves the callback without
          // a result call.
          if(response.isSuccess()){
            callback.onRetry();
          }
      }

      @Override
      public void onError(ErrorBean error) {
        // A "No_Account" error is treated as completion, not failure, so the caller gets
        // onComplete and no error handling runs.
        if (TextUtils.equals(error.errorCode,"No_Account")) {
          callback.onComplete();
        }else {
          handleFailure(error, callback);
        }
      }

      @Override
      public void onAfter() {
        finishCallback(callback);
      }
    });
  }

  @Override
  public void loadProductDetails(
    List<String> queryList,
    String orderId,
    GoogleSyncOrderCallback callback) {
    showLoading(callback);
    request(googleModel.createCheckSyncOrder(queryList,orderId), new BaseResultObserver<Object>() {
      @Override
      public void onData(DefaultApiResponse response) {
        if(response.isSuccess()){
          callback.onResult(true);
        }
      }

      @Override
      public void onError(ErrorBean error) {
        // "SyncOrder" is treated as a negative answer: the caller gets onResult(false), and
        // loading is hidden at once, before onAfter runs finishCallback.
        if (TextUtils.equals("SyncOrder",error.errorCode)) {
          callback.onResult(false);
          hideLoading(callback);
        }else {
          handleFailure(error, callback);
        }
      }

      @Override
      public void onAfter() {
        finishCallback(callback);
      }
    });
  }

  @Override
  public void loadPayOptions(List<String> queryList, String orderUUId,
    PayOptionCallback callback){
    showLoading(callback);
    request(googleModel.createSyncOrder(queryList,orderUUId), new BaseResultObserver<List<SyncTradeResultBean>>() {
      @Override
      public void onData(DefaultApiResponse<List<SyncTradeResultBean>> response) {
          if(response.isSuccess()){
            // Reads the public data field directly and passes the list of SyncTradeResultBean to
            // syncSuccess as it is.
            callback.syncSuccess(response.data);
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
    });
  }
}

/*
 * Presenter that turns pay-related view calls into network requests built by a PayChannelModel and
 * run through the inherited request helper. Each request method follows the same sequence:
 * showLoading on the callback, build the Observable from the model, then pass an observer whose
 * onData reports only successful responses, whose onError hands the ErrorBean to handleFailure,
 * and whose onAfter calls finishCallback. The three pay-channel methods skip this sequence and
 * pass a model Observable to the inherited loadPayChannels instead. One model instance is created
 * with the presenter and used by all of its calls.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.ordercenter.bean.AccountProductContractList;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.AccountPayView;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CouponCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.EmptyCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ProductListCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.PayChannelModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

import io.reactivex.Observable;

public class PayCommonModelPresenter extends BaseOrderCenterPresenter implements AccountPayView {

    private PayChannelModel model = new PayChannelModel();

    public PayCommonModelPresenter(LifecycleOwner owner) {
        super(owner);
    }


    @Override
    public void cancelOrder(int paySourceId, final ErrorCallback callback) {
        // Requests the pay-channel list for paySourceId and hands the Observable and callback to
        // the inherited loadPayChannels.
        loadPayChannels(model.getPayChannelList(paySourceId), callback);
    }

    @Override
    public void submitCouponOrder(String productPackageIds, String merchantCode, String currencyCode,
            String totalAmount, String platformTransactionId, int transactionTime, String channelId, int businessId,
            final CouponCallback callback) {
        showLoading(callback);
        Observable<DefaultApiResponse<Object>> observable = model
                .createInAppReceiptData2(productPackageIds, merchantCode, currencyCode,
                        totalAmount, platformTransactionId, transactionTime, channelId, businessId);
        request(observable, new BaseResultObserver<Object>() {
            @Override
            public void onData(DefaultApiResponse response) {
                // A response that arrives but is not successful triggers neither submitSuccess nor
                // handleFailure here; a null callback only skips the notification.
                if (response.isSuccess() && callback != null) {
                    callback.submitSuccess();
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error, callback);

            }

            @Override
            public void onAfter() {
                // Pairs with the showLoading call at the start of the method.
                finishCallback(callback);
            }
        });
    }

    @Override
    public void queryOrderStatus(String tradeNo, OrderStatusCallback callback) {
        // retryCount is inherited state shared by every status query on this presenter, so it is
        // set to zero before each new query starts.
        retryCount = 0;
        showLoading(callback);
        // Delegates to the inherited four-argument queryOrderStatus with an empty string for the
        // business id, because searchOrder takes only the trade number.
        queryOrderStatus(tradeNo, "", model.searchOrder(tradeNo), callback);
    }

    @Override
    public void loadProductsForPage(int packageType, int pageIndex, final ProductListCallback callback) {
        showLoading(callback);
        // A goodsType of 0 is fixed here; for example packageType 2 and pageIndex 1 send (2, 1,
        // 0), which is the only difference from loadProductsByCategory.
        Observable<DefaultApiResponse<AccountProductContractList>> observable = model
                .getAccountProductContract2(packageType, pageIndex, 0);
        request(observable, new BaseResultObserver<AccountProductContractList>() {
            @Override
            public void onData(DefaultApiResponse<AccountProductContractList> response) {
                if (response.isSuccess() && null != callback) {
                    // Only the subscribe list from the response data reaches the callback; the
                    // other fields of AccountProductContractList are not passed on.
                    callback.onProductsLoaded(response.getData().getSubscribeList());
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

    @Override
    public void loadProductsByCategory(int packageType, int pageIndex, int goodsType, final ProductListCallback callback) {
        showLoading(callback);
        // Same flow as loadProductsForPage, except that the caller's goodsType is forwarded
        // instead of 0.
        Observable<DefaultApiResponse<AccountProductContractList>> observable = model
                .getAccountProductContract2(packageType, pageIndex, goodsType);
        request(observable, new BaseResultObserver<AccountProductContractList>() {
            @Override
            public void onData(DefaultApiResponse<AccountProductContractList> response) {
                if (response.isSuccess() && null != callback) {
                    callback.onProductsLoaded(response.getData().getSubscribeList());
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

    @Override
    public void checkEmptyOrder(String packageId, final EmptyCallback callback) {
        showLoading(callback);
        // The unsign request uses a raw DefaultApiResponse, so its payload is ignored and success
        // alone triggers onEmpty.
        Observable<DefaultApiResponse> observable = model.subscribeContractUnsign(packageId);
        request(observable, new BaseResultObserver() {
            @Override
            public void onData(DefaultApiResponse response) {
                if (response.isSuccess() && callback != null) {
                    callback.onEmpty();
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

    @Override
    public void reportError(int sourceOfPayChannel, ErrorCallback callback) {
        // Same path as the other pay-channel methods, but with the matrix pay-channel list for the
        // given source.
        loadPayChannels(model.getMatrixPayChannelList(sourceOfPayChannel), callback);
    }

    @Override
    public void cancelPendingOrder(int sourceOfPayChannel, ErrorCallback callback) {
        // Same path again, with the app pay-channel list for the given source.
        loadPayChannels(model.getAppPayChannelList(sourceOfPayChannel), callback);
    }

}

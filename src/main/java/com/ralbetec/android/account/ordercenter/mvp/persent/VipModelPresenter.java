/*
 * Presenter for VIP packages and orders that turns each view request into a VipPackageModel
 * Observable and passes it to inherited helpers. Seven loaders fetch a
 * VipPackageAndPayChannelListBean and differ only in the model call. They share requestVipPackage,
 * which shows loading, forwards successful data to getVipPackageAndPayChannel, routes errors to
 * handleFailure and ends with finishCallback. Order creation goes through the inherited
 * createOrder, and pay channels go through loadPayChannels. The status methods set the inherited
 * retryCount to zero and show loading before they start the inherited status query or poll.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.ordercenter.bean.OrderInfoList;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.OrderView;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderListCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.VipPackageCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.VipPackageModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

import io.reactivex.Observable;

public class VipModelPresenter extends BaseOrderCenterPresenter implements OrderView {

    private VipPackageModel model = new VipPackageModel();

    public VipModelPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    @Override
    public void showError(ErrorCallback callback) {
        // Loads the VIP pay-channel list through the inherited loadPayChannels and passes the
        // ErrorCallback on unchanged.
        loadPayChannels(model.getVipPayChannel2(), callback);
    }

    @Override
    public void loadOrderInfo(VipPackageCallback callback) {
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> observable = model
                .getVipPackageAndPayChannel2();
        requestVipPackage(observable, callback);
    }

    @Override
    public void loadOrderDetail(VipPackageCallback callback) {
        // Differs from loadOrderInfo only in requesting package and rights info that includes
        // voucher data.
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> observable = model
                .getVipPackageAndRightsInfoWithVoucher();
        requestVipPackage(observable, callback);
    }

    @Override
    public void refreshOrderList(VipPackageCallback callback) {
        // Requests the product package variant through the same shared helper.
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> observable= model.getVipProductPackage2();
        requestVipPackage(observable, callback);

    }

    @Override
    public void payPackage(int packageId, int payChannel, CreateOrderCallback callback) {
        // Plain package order with no coupon, voucher or contract; payCoupon and payProduct build
        // the other variants.
        createOrder(model.createVipPackageOrder2(packageId, payChannel), callback);
    }

    @Override
    public void payWithVoucher(int packageId, int payChannel, String voucherId,
            CreateOrderCallback callback) {
        // The voucherId is forwarded in payProduct's contractId slot with isFirstPayment false, so
        // the request is built by createVipPackageContractOrder2.
        payProduct(packageId, payChannel, voucherId, false, callback);
    }

    @Override
    public void queryPayStatus(String tradeNo, String businessId, OrderStatusCallback callback) {
        retryCount = 0;
        showLoading(callback);
        // Unlike checkOrderStatus, the caller supplies businessId directly, and the inherited
        // queryOrderStatus is used rather than pollOrderStatus.
        queryOrderStatus(tradeNo, businessId, model.searchVipOrder2(tradeNo, businessId), callback);
    }

    @Override
    public void payProduct(int packageId, int payChannel, String contractId,
            boolean isFirstPayment, CreateOrderCallback callback) {
        // Contract order: contractId and isFirstPayment go to the model, and the resulting
        // Observable goes to the inherited createOrder.
        createOrder(model.createVipPackageContractOrder2(packageId, payChannel, contractId, isFirstPayment),
                callback);
    }

    @Override
    public void loadOrderHistory(VipPackageCallback callback) {
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> observable = model
                .getVipSuperPackage2();
        requestVipPackage(observable, callback);
    }


    @Override
    public void loadUserOrders(VipPackageCallback callback) {
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> observable = model
                .getVipSuperAndProductPackage2();
        requestVipPackage(observable, callback);
    }

    @Override
    public void payCoupon(int packageId, int payChannel, String couponId, String voucherId,
            CreateOrderCallback callback) {
        // The coupon and voucher ids are passed together to createVipPackageOrderVoucher2, and the
        // result goes to the inherited createOrder.
        createOrder(model.createVipPackageOrderVoucher2(packageId, payChannel, couponId, voucherId), callback);
    }

    @Override
    public void checkOrderStatus(@NonNull OrderStatusBean orderStatusBean, OrderStatusCallback orderStatusCallback) {
        retryCount = 0;
        showLoading(orderStatusCallback);
        // The bean's merchant number fills the businessId parameter of searchVipOrder2, and the
        // whole bean is handed to pollOrderStatus along with the Observable; both getters are
        // called on it at once, hence the NonNull contract.
        pollOrderStatus(orderStatusBean, model.searchVipOrder2(orderStatusBean.getTradeNo(), orderStatusBean.getMerchantNo()), orderStatusCallback);
    }

    @Override
    public void loadOrderList(OrderListCallback callback) {
        // Uses the same loading, error and finish handling as requestVipPackage, but passes only
        // the order list to onOrdersLoaded.
        showLoading(callback);
        Observable<DefaultApiResponse<OrderInfoList>> observable = model.getAppVipOrderList2();
        request(observable, new BaseResultObserver<OrderInfoList>() {
            @Override
            public void onData(DefaultApiResponse<OrderInfoList> response) {
                if (response.isSuccess() && null != callback) {
                    callback.onOrdersLoaded(response.getData().getOrderList());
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
    public void loadOrderSummary(VipPackageCallback callback) {
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> observable = model
                .getVipPackageAndRightsInfo2();
        requestVipPackage(observable, callback);
    }

    @Override
    public void loadUserPayInfo(VipPackageCallback callback) {
        Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> observable = model
                .getVipMatrixSuperPackage2();
        requestVipPackage(observable, callback);
    }

    /**
     * Shared body of the seven package loaders; the whole response data, not a sub-list, goes to
     * the callback, and a null callback only skips the success notification.
     */
    private void requestVipPackage(Observable<DefaultApiResponse<VipPackageAndPayChannelListBean>> observable,
            VipPackageCallback callback) {
        // Loading is shown here, so the loaders that call this helper do not call showLoading
        // themselves.
        showLoading(callback);
        request(observable, new BaseResultObserver<VipPackageAndPayChannelListBean>() {
            @Override
            public void onData(
                    DefaultApiResponse<VipPackageAndPayChannelListBean> response) {
                if (response.isSuccess() && null != callback) {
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
        });
    }
}

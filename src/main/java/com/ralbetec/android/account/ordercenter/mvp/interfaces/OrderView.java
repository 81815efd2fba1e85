/*
 * Declares the VIP order operations: seven loaders answering through VipPackageCallback and
 * loadOrderList through OrderListCallback. Four pay methods answer through CreateOrderCallback,
 * and two status checks answer through OrderStatusCallback.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import androidx.annotation.NonNull;

import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderListCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.VipPackageCallback;

public interface OrderView
{
    void loadOrderInfo( VipPackageCallback callback );






    /**
     * Mixes int ids for the package and the voucher with a String transaction id.
     */
    void payWithVoucher(int packageId, int voucherId,
                        String transactionId, CreateOrderCallback callback);


    void payProduct(int stageNum, int payMethod, String productId,
                    boolean isPreview, CreateOrderCallback callback);

    void loadOrderHistory(VipPackageCallback callback);

    void loadUserOrders(VipPackageCallback callback);

    void payCoupon(int isAutoRenew, int payMethod,
                   String path, String imageUrl, CreateOrderCallback callback);

    void checkOrderStatus(@NonNull OrderStatusBean orderStatus, OrderStatusCallback callback);


    void loadOrderList(OrderListCallback callback);

    void loadOrderSummary(VipPackageCallback callback);

    void loadUserPayInfo(VipPackageCallback callback);


    void showError(ErrorCallback callback);

    void loadOrderDetail(VipPackageCallback callback);

    void refreshOrderList(VipPackageCallback callback);

    void payPackage(int packageId, int payChannel, CreateOrderCallback callback);

    /**
     * Needs both a trade number and a business id to identify the payment.
     */
    void queryPayStatus(String tradeNo, String businessId, OrderStatusCallback callback);
}

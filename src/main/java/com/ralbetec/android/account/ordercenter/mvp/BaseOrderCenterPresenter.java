/*
 * Runs a payment order flow against the server: it creates an order and decodes its
 * provider-specific payment data, loads the available pay channels, and polls an order's status
 * until it reports paid or a retry limit is reached. Every network step goes through the inherited
 * request with a BaseResultObserver whose onAfter passes the callback to finishCallback;
 * createOrder and loadPayChannels also call showLoading first. Polling is a loop of callbacks.
 * queryOrderStatus builds a request bean and calls pollOrderStatus, which delays the given
 * observable and, on a non-paid status, a failed response or an error, calls queryOrderStatus
 * again. The retryCount field and the cancelled flag are shared by all rounds on one presenter
 * instance.
 */
package com.ralbetec.android.account.ordercenter.mvp;

import com.ralbetec.android.account.base.interfaces.PayData;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.pay.AliGeniePayDataBean;
import com.ralbetec.android.account.base.bean.pay.AliPayDataBean;
import com.ralbetec.android.account.base.bean.pay.BankUnionPayDataBean;
import com.ralbetec.android.account.base.bean.pay.DangBeiPayDataBean;
import com.ralbetec.android.account.base.bean.pay.HisenseTVPayDataBean;
import com.ralbetec.android.account.base.bean.pay.HuaWeiPay5DataBean;
import com.ralbetec.android.account.base.bean.pay.HuaWeiPayDataBean;
import com.ralbetec.android.account.base.bean.pay.LenovoPayDataBean;
import com.ralbetec.android.account.base.bean.pay.LenovoSDKPayDataBean;
import com.ralbetec.android.account.base.bean.pay.MergeQrCodePayDataBean;
import com.ralbetec.android.account.base.bean.pay.MiPayDataBean;
import com.ralbetec.android.account.base.bean.pay.MiTVPayDataBean;
import com.ralbetec.android.account.base.bean.pay.OppoPayDataBean;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.bean.pay.QrCodePayDataBean;
import com.ralbetec.android.account.base.bean.pay.VivoPayDataBean;
import com.ralbetec.android.account.base.bean.pay.WXPayDataBean;
import com.ralbetec.android.account.base.interfaces.callback.BaseCallback;
import com.ralbetec.android.account.base.mvp.BasePresenter;
import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.ordercenter.R;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.CreateOrderCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ErrorCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.OrderStatusCallback;
import com.ralbetec.android.base.ModuleManager;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

import io.reactivex.Observable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses supply the concrete Observables for each call, so this class only decides how
 * responses are decoded, retried and routed to callbacks.
 */
public class BaseOrderCenterPresenter extends BasePresenter {
    /**
     * Text searched for inside a create-order error message; when found, handleCreateOrderError
     * reports alreadyPay instead of a generic failure.
     */
    private static final String alreadyPaidMarker = "已购买过";
    /**
     * Volatile because cancel may be called from a different thread than the one delivering poll
     * results; it is read only at the start of pollOrderStatus.
     */
    protected volatile boolean cancelled = false;
    /**
     * Upper bound on retries: the first query plus at most 30 retries gives at most 31 status
     * requests per presenter.
     */
    protected static final int MAX_RETRY_COUNT = 30;
    /**
     * Incremented before each retry and passed to the status callbacks; this class only ever
     * increases it, so it counts across every poll run on the same instance.
     */
    protected int retryCount;


    public BaseOrderCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    /**
     * Does not abort a delayed request already in flight; it only stops the next round, because
     * pollOrderStatus returns early once the flag is set.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * 创建订单
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected void createOrder(Observable observable, final CreateOrderCallback callback) {
        // Loading is shown before the request, and onAfter later hands the same callback to
        // finishCallback.
        showLoading(callback);
        request(observable, new BaseResultObserver<OrderBean>() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse<OrderBean> apiResponse) {
                // When the response is not a success, onData calls nothing, so the callback hears
                // only through onAfter.
                if (apiResponse.isSuccess()) {
                    OrderBean orderBean = apiResponse.getData();
                    if (orderBean != null) {
                        Object o = orderBean.getPayData();
                        if (o != null) {
                            String payCode = orderBean.getProviderCode();
                            if (!TextUtils.isEmpty(payCode)) {
                                // The pay data arrives as an untyped object, so it is serialised
                                // back to JSON and parsed again into the class that matches the
                                // provider code.
                                String result = GsonUtils.toJson(o);
                                PayData orderPayBean = null;
                                // An unknown provider code matches no case and leaves orderPayBean
                                // null, so the order still reaches createOrderSuccess without
                                // typed pay data.
                                switch (payCode) {
                                    case "Weixinpay":
                                        orderPayBean = GsonUtils.fromJson(result, WXPayDataBean.class);
                                        break;
                                    case "Alipay":
                                        // Only this Alipay case catches a parse failure, leaving
                                        // orderPayBean null and letting the success path continue.
                                        try {
                                            orderPayBean = GsonUtils.fromJson(result, AliPayDataBean.class);
                                        } catch (Exception e) {
                                            // 支付数据无法解析时忽略
                                        }
                                        break;
                                    case "MIpay":
                                        orderPayBean = GsonUtils.fromJson(result, MiPayDataBean.class);
                                        break;
                                    case "Hmspay":
                                        orderPayBean = GsonUtils.fromJson(result, HuaWeiPayDataBean.class);
                                        break;
                                    case "OPPOpay":
                                        orderPayBean = GsonUtils.fromJson(result, OppoPayDataBean.class);
                                        break;
                                    case "LenovoPay":
                                        orderPayBean = GsonUtils.fromJson(result, LenovoPayDataBean.class);
                                        break;
                                    case "LenovoSDKPay":
                                        orderPayBean = GsonUtils.fromJson(result, LenovoSDKPayDataBean.class);
                                        break;
                                    case "Vivopay":
                                        orderPayBean = GsonUtils.fromJson(result, VivoPayDataBean.class);
                                        break;
                                    case "AggregatePay":
                                        orderPayBean = GsonUtils.fromJson(result, MergeQrCodePayDataBean.class);
                                        break;
                                    case "AliGeniepay":
                                        orderPayBean = GsonUtils.fromJson(result, AliGeniePayDataBean.class);
                                        break;
                                    case "Hisensepay":
                                        orderPayBean = GsonUtils.fromJson(result, HisenseTVPayDataBean.class);
                                        break;
                                    case "HmsIAPpay":
                                        orderPayBean = GsonUtils.fromJson(result, HuaWeiPay5DataBean.class);
                                        break;
                                    case "UnionPay":
                                        orderPayBean = GsonUtils.fromJson(result, BankUnionPayDataBean.class);
                                        break;
                                    case "Dangbeipay":
                                        orderPayBean = GsonUtils.fromJson(result, DangBeiPayDataBean.class);
                                        break;
                                    case "Nativepay":
                                        orderPayBean = GsonUtils.fromJson(result, QrCodePayDataBean.class);
                                        break;
                                    case "MITVpay":
                                        orderPayBean = GsonUtils.fromJson(result, MiTVPayDataBean.class);
                                        break;
                                }
                                // Typed pay data is attached only when a case produced a bean, so
                                // callers must allow for getOrderPayData being unset.
                                if (orderPayBean != null) {
                                    orderBean.setOrderPayData(orderPayBean);
                                }
                            }
                        }
                    }
                    // Reached for every successful response, even when the data is null or has no
                    // pay data or provider code.
                    if (callback != null) {
                        callback.createOrderSuccess(orderBean);
                    }
                }
            }

            @Override
            public void onError(ErrorBean errorBean) {
                // Error handling is split out so subclasses can override the mapping of error
                // codes to callbacks.
                handleCreateOrderError(errorBean, callback);
            }
        });
    }

    /**
     * 查询订单状态
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected void queryOrderStatus(String tradeNo, String merchantNo, Observable observable, OrderStatusCallback callback) {
        // Only the trade and merchant numbers go into the fresh request bean, so any channel or
        // provider code held by an earlier bean is not carried into this round.
        OrderStatusBean orderStatusBean = new OrderStatusBean();
        orderStatusBean.setTradeNo(tradeNo);
        orderStatusBean.setMerchantNo(merchantNo);
        pollOrderStatus(orderStatusBean, observable, callback);
    }


    /**
     * 轮询订单状态
     *
     * @param orderStatusBean 请求体
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected void pollOrderStatus(@NonNull final OrderStatusBean orderStatusBean, final Observable observable, final OrderStatusCallback callback) {
        // Checked once per round; every retry passes through here again, so after cancel the chain
        // stops at the next round.
        if (cancelled){
            return;
        }
        // 首次查询延迟1秒，之后按随机斐波那契值延迟2~3秒
        int time = 1000;
        // The first round waits 1000 ms. Later rounds draw a random index below 10, or below
        // retryCount once it reaches 10, and map its Fibonacci value to a delay.
        if (retryCount == 0) {
            time = 1000;
        } else {
            int r;
            if (retryCount < 10) {
                r = new Random().nextInt(10);
            } else {
                r = new Random().nextInt(retryCount);
            }
            // Worked example for an early retry: the index is 0 to 9, giving 0, 1, 1, 2, 3, 5 or 8
            // (2000 ms), 13 (2500 ms), or 21 or 34 (3000 ms).
            r = fibonacci(r);
            // Values from 10 to 20 inclusive fall through to the 2500 ms branch.
            if (r < 10) {
                time = 2000;
            } else if (r > 20) {
                time = 3000;
            } else {
                time = 2500;
            }
        }
        // The same observable is wrapped in a new delay on each round, so the wait comes before
        // the request rather than after it.
        request(observable.delay(time, TimeUnit.MILLISECONDS), new BaseResultObserver<OrderStatusBean>() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse<OrderStatusBean> apiResponse) {
                if (apiResponse.isSuccess()) {
                    OrderStatusBean resultBean = apiResponse.getData();
                    if (resultBean != null) {
                        // Codes missing from the response are filled in from the request bean when
                        // it has them, so callers receive them even when the server omits them.
                        if (TextUtils.isEmpty(resultBean.getChannelCode()) && !TextUtils.isEmpty(orderStatusBean.getChannelCode())){
                            resultBean.setChannelCode(orderStatusBean.getChannelCode());
                        }
                        if (TextUtils.isEmpty(resultBean.getProviderCode()) && !TextUtils.isEmpty(orderStatusBean.getProviderCode())){
                            resultBean.setProviderCode(orderStatusBean.getProviderCode());
                        }
                        // The status result decides between retrying, reporting paid, or reporting
                        // an error.
                        handleOrderStatus(resultBean, resultBean.getTradeStatus(), orderStatusBean.getTradeNo(), orderStatusBean.getMerchantNo(), observable, callback);
                    }
                } else {
                    // A non-success response retries while the limit allows; at the limit nothing
                    // calls the callback except onAfter.
                    if (retryCount < MAX_RETRY_COUNT) {
                        retryCount++;
                        queryOrderStatus(orderStatusBean.getTradeNo(), orderStatusBean.getMerchantNo(), observable, callback);
                    }
                }
            }

            @Override
            public void onError(ErrorBean errorBean) {
                // Transport or server errors share the same retry budget as non-paid results.
                if (retryCount < MAX_RETRY_COUNT) {
                    retryCount++;
                    queryOrderStatus(orderStatusBean.getTradeNo(), orderStatusBean.getMerchantNo(), observable, callback);
                } else {
                    if (callback != null) {
                        // The message falls back from errorBean.message to detailMessage, and then
                        // to the localized search tip string.
                        String msg = ModuleManager.getContext().getString(R.string.order_center_search_order_tip);
                        if (!TextUtils.isEmpty(errorBean.message)) {
                            msg = errorBean.message;
                        } else if (!TextUtils.isEmpty(errorBean.detailMessage)) {
                            msg = errorBean.detailMessage;
                        }
                        callback.onOrderError(orderStatusBean.getTradeNo(), msg, retryCount);
                    }
                }
            }
        });
    }

    /**
     * Returns -1 for a negative input and otherwise the Fibonacci number for that index, built
     * bottom-up in an array, so fibonacci(7) is 13.
     */
    public int fibonacci(int number) {
        if (number < 0) {
            return -1;
        }
        if (number == 0) {
            return 0;
        } else {
            if (number == 1 || number == 2) {
                return 1;
            } else {
                // The array needs number + 1 slots so that index number exists; numbers 0 to 2
                // return before this point, so indices 0 to 2 are always valid here.
                int[] array = new int[number + 1];
                array[0] = 0;
                array[1] = 1;
                array[2] = 1;
                for (int i = 3; i <= number; i++) {
                    array[i] = array[i - 1] + array[i - 2];
                }
                return array[number];
            }
        }
    }

    /**
     * 获取可用的支付渠道
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected void loadPayChannels(Observable observable, final ErrorCallback callback) {
        // Same loading and finish pattern as createOrder, but results go to
        // ErrorCallback.payChannel.
        showLoading(callback);
        request(observable, new BaseResultObserver<PayChannelBean>() {
            @Override
            public void onAfter() {
                finishCallback(callback);
            }

            @Override
            public void onData(DefaultApiResponse<PayChannelBean> apiResponse) {
                if (apiResponse.isSuccess()) {
                    if (callback != null) {
                        // Passes the channel list straight through without filtering or sorting
                        // it.
                        callback.payChannel(apiResponse.getData().getPayChannelList());
                    }
                }
            }

            @Override
            public void onError(ErrorBean errorBean) {
                // Errors go directly to the inherited generic handler, with no code-specific
                // mapping.
                handleFailure(errorBean, callback);
            }
        });
    }


    protected void handleCreateOrderError(ErrorBean errorBean, CreateOrderCallback callback) {
        // Nothing happens when either the callback or the error is null.
        if (callback != null && errorBean != null) {
            String code = errorBean.errorCode;
            // These six server error codes are reported through createOrderFail along with the
            // code, so the caller can react to each one.
            if ("Join_Activity".equals(code)
                    || "Activity_Use".equals(code)
                    || "Help_Low".equals(code)
                    || "CreateFail".equals(code)
                    || "PlatFormError".equals(code)
                    || "OverlayError".equals(code)) {
                // Starts empty, so createOrderFail receives an empty string rather than null when
                // neither message field is set.
                String msg = "";
                if (!TextUtils.isEmpty(errorBean.message)) {
                    msg = errorBean.message;
                }
                else if (!TextUtils.isEmpty(errorBean.detailMessage)) {
                    msg = errorBean.detailMessage;
                }
                callback.createOrderFail(msg, code);
            } else {
                String message = errorBean.message;
                // Only message is searched for the marker, not detailMessage; a match reports
                // alreadyPay with the full message.
                if (message != null && message.contains(alreadyPaidMarker)) {
                    callback.alreadyPay(message);
                } else {
                    // Every other error uses the inherited generic handling.
                    super.handleFailure(errorBean, callback);
                }
            }
        }
    }


    @RestrictTo(RestrictTo.Scope.LIBRARY)
    protected void handleOrderStatus(OrderStatusBean orderStatusBean, int type, String tradeNo, String merchantNo, Observable observable, OrderStatusCallback callback) {
        if (orderStatusBean != null) {
            // A trade status of 1 is treated as paid; any other status retries until retryCount
            // reaches MAX_RETRY_COUNT.
            if (type != 1 && retryCount < MAX_RETRY_COUNT) {
                retryCount++;
                queryOrderStatus(tradeNo, merchantNo, observable, callback);
            } else {
                // Before the paid bean reaches the callback it receives the caller's trade number,
                // and the merchant number when one is non-empty.
                if (type == 1) {
                    if (callback != null) {
                        orderStatusBean.setTradeNo(tradeNo);
                        if (!TextUtils.isEmpty(merchantNo)) {
                            orderStatusBean.setMerchantNo(merchantNo);
                        }
                        callback.onOrderStatus(orderStatusBean, retryCount);
                    }
                } else {
                    if (callback != null) {
                        // Reached only when a non-paid status is still returned at the retry
                        // limit, and reports the localized search tip string.
                        callback.onOrderError(tradeNo, ModuleManager.getContext().getString(R.string.order_center_search_order_tip), retryCount);
                    }
                }
            }
        }
    }
}

/*
 * Loads and exchanges discount vouchers through DiscountCouponModel and hands each result to a
 * DiscountCouponCallback as a DiscountCouponBean. Most methods share one shape: request a model
 * source, pass successful data to onDiscountCoupon when the callback is non-null, send errors to
 * handleFailure, and call finishCallback in onAfter. None of them calls showLoading. checkPassword
 * and changePassword reject an empty code with error "3001" before any request. setPrivacy wraps a
 * bare list in a new bean, and jumpToPage reports through a separate CouponDetailCallback.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.DiscountCouponBean;
import com.ralbetec.android.account.base.bean.DiscountCouponResultBean;
import com.ralbetec.android.account.base.mvp.BaseResultObserver;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.PasswordApi;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.CouponDetailCallback;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.DiscountCouponCallback;
import com.ralbetec.android.account.personalcenter.mvp.model.DiscountCouponModel;
import com.ralbetec.jalnoren.network.DefaultApiResponse;
import com.ralbetec.jalnoren.network.bean.ErrorBean;

import java.util.List;

public class DiscountCouponPersonalCenterPresenter extends BasePersonalCenterPresenter implements PasswordApi {
    /**
     * Created once in the constructor; every method takes its request source from it.
     */
    private DiscountCouponModel model;
    public DiscountCouponPersonalCenterPresenter(LifecycleOwner owner) {
        super(owner);
        model=new DiscountCouponModel();
    }



    /**
     * Fetches from getSuperVIPVoucherList2 with no arguments and hands response.getData() to the
     * callback unchanged.
     */
    @Override
    public void loadSuperVipVoucherList(final DiscountCouponCallback callback) {
        request(model.getSuperVIPVoucherList2(), new BaseResultObserver<DiscountCouponBean>() {
            @Override
            public void onData(DefaultApiResponse<DiscountCouponBean> response) {
                // The null check lets this handler skip delivery when no callback was given.
                if(response.isSuccess()&&null!=callback){
                    callback.onDiscountCoupon(response.getData());
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }

    /**
     * Exchanges the given code through exchangeVoucher2. TextUtils.isEmpty treats null as empty,
     * so a null code is rejected here too.
     */
    @Override
    public void checkPassword(String code, final DiscountCouponCallback callback) {
        if(TextUtils.isEmpty(code)){
            handleFailure(new ErrorBean("3001","\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",""),callback);
            return;
        }
        request(model.exchangeVoucher2(code), new BaseResultObserver<DiscountCouponBean>() {
            @Override
            public void onData(DefaultApiResponse<DiscountCouponBean> response) {
                if(response.isSuccess()&&null!=callback){
                    callback.onDiscountCoupon(response.getData());
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }

    /**
     * Same validation as checkPassword, but the code is passed to getUserVoucherInfoList2.
     */
    @Override
    public void changePassword(String code, final DiscountCouponCallback callback) {
        if(TextUtils.isEmpty(code)){
            handleFailure(new ErrorBean("3001","\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5",""),callback);
            return;
        }
        request(model.getUserVoucherInfoList2(code), new BaseResultObserver<DiscountCouponBean>() {
            @Override
            public void onData(DefaultApiResponse<DiscountCouponBean> response) {
                if(response.isSuccess()&&null!=callback){
                    callback.onDiscountCoupon(response.getData());
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }

    /**
     * Errors go straight to callback.onError instead of handleFailure, and onAfter does nothing.
     * Success passes response.resultMessage rather than data. Both handlers call the callback
     * without a null check, so it must be non-null.
     */
    @Override
    public void jumpToPage(String code, final com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.CouponDetailCallback callback) {
        request(model.getVouchers2(code), new BaseResultObserver() {
            @Override
            public void onData(DefaultApiResponse response) {
                callback.success(response.resultMessage);
            }

            @Override
            public void onError(ErrorBean error) {
                callback.onError(error);
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * textSize and basicFrom are passed to vipVoucherList2 in that order, with no local checks.
     */
    @Override
    public void queryHistory(long textSize, int basicFrom, final DiscountCouponCallback callback) {
        request(model.vipVoucherList2(textSize,basicFrom), new BaseResultObserver<DiscountCouponBean>() {
            @Override
            public void onData(DefaultApiResponse<DiscountCouponBean> response) {
                if(response.isSuccess()&&null!=callback){
                    callback.onDiscountCoupon(response.getData());
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }

    /**
     * height is handed to getVoucher2 as its only argument, with no range check.
     */
    @Override
    public void loadDetail(long height, final DiscountCouponCallback callback) {
        request(model.getVoucher2(height), new BaseResultObserver<DiscountCouponBean>() {
            @Override
            public void onData(DefaultApiResponse<DiscountCouponBean> response) {
                if(response.isSuccess()&&null!=callback){
                    callback.onDiscountCoupon(response.getData());
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }

    /**
     * The server returns a bare list here, so a fresh DiscountCouponBean is built with only its
     * voucher list set. This lets the callback receive the same type as in every other method.
     */
    @Override
    public void setPrivacy(String items, final DiscountCouponCallback callback) {
        request(model.getProductVoucherList2(items), new BaseResultObserver<List<DiscountCouponResultBean>>() {
            @Override
            public void onData(DefaultApiResponse<List<DiscountCouponResultBean>> response) {
                if(response.isSuccess()&&null!=callback){
                    DiscountCouponBean bean=new DiscountCouponBean();
                    // response.data is passed as it is, so a response without data yields a bean
                    // built from that absent value.
                    bean.setVoucherList(response.data);
                    callback.onDiscountCoupon(bean);
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }

    /**
     * Requests getSuperVIPGoodsVoucherList2 and delivers its data the same way
     * loadSuperVipVoucherList does.
     */
    @Override
    public void cancelRequest(final DiscountCouponCallback callback) {
        request(model.getSuperVIPGoodsVoucherList2(), new BaseResultObserver<DiscountCouponBean>() {
            @Override
            public void onData(DefaultApiResponse<DiscountCouponBean> response) {
                if(response.isSuccess()&&null!=callback){
                    callback.onDiscountCoupon(response.getData());
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }

    /**
     * Requests getVoucherResultList2, whose result arrives as a DiscountCouponBean rather than the
     * bare list setPrivacy receives.
     */
    @Override
    public void loadSuperInfo(final DiscountCouponCallback callback) {
        request(model.getVoucherResultList2(), new BaseResultObserver<DiscountCouponBean>() {
            @Override
            public void onData(DefaultApiResponse<DiscountCouponBean> response) {
                if(response.isSuccess()&&null!=callback){
                    callback.onDiscountCoupon(response.getData());
                }
            }

            @Override
            public void onError(ErrorBean error) {
                handleFailure(error,callback);
            }

            @Override
            public void onAfter() {
                finishCallback(callback);
            }
        });
    }
}

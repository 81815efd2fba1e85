/*
 * Abstract purchase operations that a concrete account module implements. Receipts come back as
 * PurchasedBean lists, for the active set and the history set alike. Each list is either returned
 * directly or delivered through a RequestCallback. Account lookup reports through
 * CheckSyncOrderCallback's bind, not-bind, error, login and delete outcomes. syncOrder reports a
 * string, and the VIP goods refresh reports a Boolean flag.
 */
package com.ralbetec.jalnoren.overseas.account.base.base;

import android.content.Context;

import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean;
import com.ralbetec.jalnoren.overseas.account.base.callback.CheckSyncOrderCallback;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;
import com.ralbetec.jalnoren.overseas.account.base.callback.ResultCallback;

import java.util.List;

/**
 * Store receipts of this device and their binding to accounts.
 */
public abstract class BasePurchaseBusiness {
    public abstract void findAccount(Context context, CheckSyncOrderCallback callback);

    public abstract void findAccountSync(Context context, CheckSyncOrderCallback callback);

    public abstract void syncOrder(Context context, PurchasedBean purchasedBean, RequestCallback<String> callback);

    public abstract List<PurchasedBean> getActivityReceipts();

    public abstract List<PurchasedBean> getHistoryReceipts();

    public abstract void getActivityReceipts(RequestCallback<List<PurchasedBean>> callback);

    public abstract void getHistoryReceipts(RequestCallback<List<PurchasedBean>> callback);

    public abstract boolean isOrderBindOtherAccount();

    public abstract void getProductDetails(List<String> ids, RequestCallback<List<PurchasedBean>> callback);

    public abstract void updateVipGoodsList(Context context, ResultCallback<Boolean> callback);

    public abstract void onReceiptDataUpdate();
}

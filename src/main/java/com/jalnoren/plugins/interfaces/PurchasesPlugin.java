/*
 * Declares the store purchases API: entitlement checks for no ads, unlock all, Play Pass and VIP
 * subscription; current and history receipts, each through a BaseObserver and as a direct return;
 * product details for one SKU or a list; payment; purchase queries; and releasing the purchases
 * service.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.bean.PurchaseBean;
import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.managers.paymethod.PayMethodData;
import com.jalnoren.net.observer.BaseObserver;
import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean;

import java.util.List;

import rx.Observer;

/**
 * The store purchases module's API: entitlements, receipts, product details and payment.
 */
public interface PurchasesPlugin {
    boolean isNoAd();

    boolean isUnlockAll();

    boolean isPlayPassMember();

    boolean isSubscribeVip();

    void getActivityReceipts(BaseObserver<List<PurchasedBean>> observer);

    List<PurchasedBean> getActivityReceipts();

    void getHistoryReceipts(BaseObserver<List<PurchasedBean>> observer);

    List<PurchasedBean> getHistoryReceipts();

    void releasePurchasesService();

    SkuDetailBean getSkuDetails(String sku);

    void getSkuDetails(List<PurchaseBean> skuList, Observer<List<SkuDetailBean>> observer);

    void pay(PayMethodData data, Observer<String> observer);

    void pay(PayMethodData data, Observer<String> observer, boolean isAgainPayPass);

    /**
     * Takes no observer; the result is addressed by callbackType and callbackName.
     */
    void queryHistoryPurchasesAsync(String productType, String callbackType, String callbackName);

    List<OwnPurchaseBean> queryPurchases();

    void queryPurchasesAsync(Observer<List<OwnPurchaseBean>> observer);
}

/*
 * Declares game payment: build pay-method data from an ID, pay with a String-result Observer, read
 * owned purchases directly or asynchronously, and fetch details for SKUs.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.managers.paymethod.PayMethodData;

import java.util.List;

import rx.Observer;

/**
 * In-app payments for the game.
 */
public interface IPay {
    PayMethodData createPayMethodData(String id);

    void pay(PayMethodData data, Observer<String> observer);

    List<OwnPurchaseBean> queryPurchases();

    void queryPurchasesAsync(Observer<List<OwnPurchaseBean>> observer);

    void getSkuDetails(List<String> skuList, Observer<List<SkuDetailBean>> observer);
}

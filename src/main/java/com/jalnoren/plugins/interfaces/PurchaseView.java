package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.managers.paymethod.PayMethodData;

import rx.Observer;

/**
 * The "PurchaseView" module's API: lets the user choose between a reward video and buying.
 * The observer gets "1" (unlocked by the video), "5" (unlocked for a limited time) or the
 * purchase result; onError when nothing was unlocked.
 */
public interface PurchaseView {
    void showPurchaseView(PayMethodData data, SkuDetailBean skuDetail, Observer<String> observer);
}

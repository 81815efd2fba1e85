/*
 * Supplies purchase data as PurchasedBean lists: subscription history receipts, activity-tracked
 * receipts, and product details for given IDs. Both receipt kinds can be fetched two ways:
 * asynchronously through a RequestCallback, or directly, where the result may be null. Product
 * details can only be fetched asynchronously.
 */
package com.ralbetec.jalnoren.overseas.account.core.callback;

import com.ralbetec.jalnoren.overseas.account.base.bean.PurchasedBean;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PurchaseBusinessInitCallback {
    /**
     * 获取订阅历史订单
     *
     * @param callback 返回订阅历史订单集合
     */
    void getHistoryReceipts(@NotNull RequestCallback<List<PurchasedBean>> callback);

    /**
     * 获取订阅历史订单
     */
    @Nullable
    List<PurchasedBean> getHistoryReceipts();

    /**
     * 获取activity跟踪订单
     *
     * @param callback 返回activity跟踪订单集合
     */
    void getActivityReceipts(@NotNull RequestCallback<List<PurchasedBean>> callback);

    /**
     * 获取activity跟踪订单
     */
    @Nullable
    List<PurchasedBean> getActivityReceipts();

    /**
     * 获取产品详情
     *
     * @param productIds 商品id集合
     * @param callback 返回产品详情集合
     */
    void getProductDetails(@NotNull List<String> productIds, @NotNull RequestCallback<List<PurchasedBean>> callback);

}

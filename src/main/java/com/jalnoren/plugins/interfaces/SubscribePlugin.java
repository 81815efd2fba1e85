/*
 * Declares subscription actions: opening the subscribe page from an activity and a source route,
 * with an optional promo code, payment sources and prize flag; reporting entry exposure; and
 * restoring purchases.
 */
package com.jalnoren.plugins.interfaces;

import android.app.Activity;

import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public interface SubscribePlugin {

    // 进入订阅页
    void toSubscribe(@NotNull final Activity activity, @NotNull final SubscribeSourceRouteBean bean, @Nullable final String promoCode, @Nullable final ArrayList<String> allowPaymentSourceList, @Nullable final Boolean isPrize);
    void sendEntryExposureEvent(@NotNull final SubscribeSourceRouteBean sourceRouteBean);
    // 恢复用户购买
    void restorePurchases();
}

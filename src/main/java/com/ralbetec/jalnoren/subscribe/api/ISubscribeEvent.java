/*
 * Declares the sink for subscribe page events, from exposure and clicks through payment start to
 * success or failure; every callback receives a SubscribeEventBean.
 */
package com.ralbetec.jalnoren.subscribe.api;

import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean;

public interface ISubscribeEvent {
    void onSubscribeFail(SubscribeEventBean extra);

    void onSubscribeSuccess(SubscribeEventBean extra);

    void onProductExplore(SubscribeEventBean extra);

    void onProductClick(SubscribeEventBean extra);

    void onPageExposure(SubscribeEventBean extra);

    void onSubscribeClick(SubscribeEventBean extra);

    void onStartPay(SubscribeEventBean extra);
}

/*
 * Declares one place to supply the subscribe page's UI: a background value, beans for the welfare,
 * pay button, product, banner, theme and subscribed parts, and binders that attach error and
 * loading views to a root ViewGroup.
 */
package com.ralbetec.jalnoren.subscribe.api;

import android.view.ViewGroup;

import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerUiBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeConfirmUiBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductUiBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeSubscribedUiBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeThemeBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareUiBean;

/**
 * 订阅页面统一UI配置接口，默认配置见 {@link SubscribeUiFactory}
 */
public interface ISubscribeUi {

    /**
     * 背景
     */
    int background();

    SubscribeWelfareUiBean welfare();

    SubscribeConfirmUiBean payBtn();

    SubscribeProductUiBean product();

    SubscribeBannerUiBean banner();

    SubscribeThemeBean theme();

    SubscribeSubscribedUiBean subscribed();

    ISubscribeErrorView bindErrorView(ViewGroup rootView);

    ISubscribeLoadingView bindLoadingView(ViewGroup rootView);
}

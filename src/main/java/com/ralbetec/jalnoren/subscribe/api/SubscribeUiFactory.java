/*
 * Supplies the default UI parts for ISubscribeUi implementations. Most creators return a fresh
 * bean holding that bean's own field defaults. Only the subscribed bean gets drawables set, and
 * the parent background is a fixed drawable. The error view and loading view creators return null,
 * so anything that uses them as defaults gets no view and has to handle null.
 */
package com.ralbetec.jalnoren.subscribe.api;

import android.view.ViewGroup;

import com.ralbetec.jalnoren.subscribe.R;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerUiBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeConfirmUiBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductUiBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeSubscribedUiBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeThemeBean;
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareUiBean;

/**
 * 订阅页面统一UI的默认配置
 */
public final class SubscribeUiFactory {

    public static ISubscribeErrorView createErrorView(ISubscribeUi iSubscribeUi, ViewGroup viewGroup) {
        return null;
    }

    static public SubscribeWelfareUiBean createWelfare(ISubscribeUi subscribeUi) { return new SubscribeWelfareUiBean(); }

    static public SubscribeConfirmUiBean createConfirm(ISubscribeUi subscribeUi) {
        return new SubscribeConfirmUiBean();
    }

    static public SubscribeProductUiBean createProduct(ISubscribeUi subscribeUi) {
        return new SubscribeProductUiBean();
    }

    static public SubscribeBannerUiBean createBanner(ISubscribeUi subscribeUi) {
        return new SubscribeBannerUiBean();
    }

    static public SubscribeThemeBean createTheme(ISubscribeUi subscribeUi) {
        return new SubscribeThemeBean();
    }

    /**
     * Each call builds a new bean with both subscribed button drawables, the normal one and
     * buttonBgHigher, so a caller can change its copy without affecting another caller's.
     */
    static public SubscribeSubscribedUiBean createSubscribed(ISubscribeUi subscribeUi) {
        SubscribeSubscribedUiBean bean = new SubscribeSubscribedUiBean();
        bean.setButtonBg(R.drawable.subs_bg_subscribed);
        bean.setButtonBgHigher(R.drawable.subs_bg_subscribed_one);
        return bean;
    }

    static public int getParentBackground(ISubscribeUi subscribeUi) { return R.drawable.subs_bg_parent; }

    static public ISubscribeLoadingView createLoadingView(ISubscribeUi subscribeUi, ViewGroup viewGroup) {
        return null;
    }
}

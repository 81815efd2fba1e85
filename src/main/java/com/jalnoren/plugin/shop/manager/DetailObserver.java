/*
 * Receives the result of a billing SKU-detail query started by GoogleDetailManager and moves it to
 * the UI thread. A delivered list runs SuccessCallback and a failure runs ErrorCallback, and both
 * read the consumer and partly filled map held here.
 */
package com.jalnoren.plugin.shop.manager;

import androidx.core.util.Consumer;

import com.jalnoren.bean.SkuDetailBean;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.List;
import java.util.Map;

import rx.Observer;

class DetailObserver implements Observer<List<SkuDetailBean>> {
    final GoogleDetailManager outer;
    final Consumer consumer;
    final Map resultMap;

    DetailObserver(GoogleDetailManager googleDetailManager, Consumer consumer, Map map) {
        outer = googleDetailManager;
        this.consumer = consumer;
        resultMap = map;
    }

    /**
     * The body is empty, so a query that completes without delivering a list or an error never
     * reaches the consumer.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        HandlerUtil.runOnUiThread(new ErrorCallback(this));
    }

    @Override
    public void onNext(List<SkuDetailBean> skuDetailBeans) {

        HandlerUtil.runOnUiThread(new SuccessCallback(this, skuDetailBeans));

    }
}

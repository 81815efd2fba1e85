/*
 * Runs on the UI thread with the details a billing query returned, adding each as commodity-info
 * JSON to the observer's result map, which may already hold cached entries. Results are keyed by
 * the detail's id and the shared cache by its SKU, and then the consumer receives the map.
 */
package com.jalnoren.plugin.shop.manager;

import com.jalnoren.bean.SkuDetailBean;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.List;

class SuccessCallback implements Runnable {
    final DetailObserver outer;
    final List list;

    SuccessCallback(DetailObserver detailObserver, List list) {
        outer = detailObserver;
        this.list = list;
    }

    @Override
    public void run() {
        // Any exception, including one from the consumer, is printed, and the consumer may then
        // never be called.
        try {
            // 正常执行
            LogUtil.d("GoogleDetailManager", "谷歌返回的数据：" + JsonUtil.toJson(list));
            for (SkuDetailBean skuDetailBean : (List<SkuDetailBean>) list) {
                outer.resultMap.put(skuDetailBean.getId(), JsonUtil.toJson(GoogleDetailManager.toComInfo(skuDetailBean)));
                ShopGoodsManager.getInstance().putSku(skuDetailBean.getSku(), skuDetailBean);
            }
            outer.consumer.accept(outer.resultMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

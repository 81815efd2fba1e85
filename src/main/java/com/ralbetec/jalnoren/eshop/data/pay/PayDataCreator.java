package com.ralbetec.jalnoren.eshop.data.pay;

import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;

/**
 * Builds the pay data (price, sku, state) of one goods.
 */
public interface PayDataCreator {
    EshopPayDataBean getPayDataByGoodsId(String goodsId);
}

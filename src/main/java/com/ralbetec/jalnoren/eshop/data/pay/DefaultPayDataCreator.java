/*
 * Default channel builder that looks up a product by goods id in InAppGoodsRepository, creates its
 * bean through createPayData, and then sets the pay state. For single goods (type 0) the state
 * comes from whether the first module id is in the account's purchased list. A discount changes
 * the unpurchased state to 10. Bundles go through fillModulePurchases. Empty beans come back for
 * an empty id or an unknown product.
 */
package com.ralbetec.jalnoren.eshop.data.pay;

import android.text.TextUtils;

import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository;

import java.util.List;

import org.jetbrains.annotations.NotNull;

// NOTE: 默认数据实现
public class DefaultPayDataCreator extends BasePayDataCreator {

    /**
     * Volatile for the double-checked locking in getInstance().
     */
    public static volatile DefaultPayDataCreator instance;

    public static DefaultPayDataCreator getInstance() {
        if (instance == null) {
            synchronized (DefaultPayDataCreator.class) {
                if (instance == null) {
                    instance = new DefaultPayDataCreator();
                }
            }
        }
        return instance;
    }

    public DefaultPayDataCreator() {
        super();
    }

    @Override
    public EshopPayDataBean getPayDataByGoodsId(String goodsId) {
        // An empty or null id gives an empty bean without looking anything up.
        if (TextUtils.isEmpty(goodsId)) {
            return new EshopPayDataBean();
        }

        final ProductDetailBean detail =
                InAppGoodsRepository.instance.findProductById(goodsId);

        // NOTE: 数据为空没有办法，直接返回空数据吧
        if (detail == null) {
            return new EshopPayDataBean();
        }

        return buildPayData(detail);
    }

    @NotNull
    @Override
    public EshopPayDataBean buildPayData(ProductDetailBean detail) {
        if (detail == null) {
            return new EshopPayDataBean();
        }

        EshopPayDataBean payDataBean = createPayData(detail);

        try {
            // Guards the module list read, so a failure here still leaves the rest of the bean
            // usable.
            if (detail.getModuleIDList() != null && !detail.getModuleIDList().isEmpty()) {
                payDataBean.setModuleId(detail.getModuleIDList().get(0));
            }
        } catch (Exception e) {
        }

        // NOTE: 如果账户数据源为空，则直接返回原始值
        if (accountDataSource == null) {
            return payDataBean;
        }

        // NOTE: 从账户中取得已经购买的商品列表
        List<String> purchasedSkuList = accountDataSource.getPurchasedList();

        // NOTE: 单品计算完状态直接返回
        if (detail.getGoodsType() == 0) {
            // Example: the first module id is "m1". If the account list contains "m1", the state
            // is 3. Otherwise it stays 4, or becomes 10 when the discount type is not -1.
            int state = 4;
            if (detail.getModuleIDList() != null && detail.getModuleIDList().size() > 0) {
                if (purchasedSkuList.contains(detail.getModuleIDList().get(0))) {
                    state = 3;
                }
            }

            // NOTE: 如果状态不是已购买，并且有折扣，则设置为限时打折状态
            if (state != 3 && detail.getDiscountType() != -1) {
                state = 10;
                // Discount fields are copied only when the state becomes 10.
                payDataBean.setDiscountType(detail.getDiscountType());
                payDataBean.setDiscountGoodsId(detail.getDiscountGoodsId());
            }

            payDataBean.setPayState(state);

            return payDataBean;
        }

        // Every goods type other than 0 is handled as a bundle.
        return fillSinglePayData(payDataBean, detail);
    }

    /**
     * A null detail returns payData unchanged instead of reaching fillModulePurchases.
     */
    public final EshopPayDataBean fillSinglePayData(EshopPayDataBean payData, ProductDetailBean detail) {
        // NOTE: 防止传入空数据，不处理了
        if (detail == null) {
            return payData;
        }

        return fillModulePurchases(detail, payData);
    }
}

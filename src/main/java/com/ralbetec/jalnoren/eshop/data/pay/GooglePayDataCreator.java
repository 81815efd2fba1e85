/*
 * Google channel builder that reads purchased skus from EshopPayManager rather than from the
 * account. Owning the unlock-all sku, or a VIP account, sets state 2 before the goods type is even
 * checked. Single goods match the bean's sku, and the remove-ad sku unlocks as soon as anything at
 * all has been bought. A bundle counts as owned when its own sku or any multi-child tier sku was
 * bought, and then all of its modules are written back into EshopPayManager. Unowned bundles fall
 * through to fillModulePurchases.
 */
package com.ralbetec.jalnoren.eshop.data.pay;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.eshop.bean.EshopGoodsPriceInfo;
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.manager.EshopPayManager;
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

// NOTE: 负责把 Google 渠道的商品转成支付信息。
public class GooglePayDataCreator extends BasePayDataCreator {
    /**
     * Sku strings compared against the purchased list and the product's own sku.
     */
    public static final String REMOVE_AD_SKU = "remove_ad";
    public static final String LOG_TAG2 = "GoogleDataCreatorImp";
    public static final String UNLOCK_ALL_SKU = "unLockAll";

    public static volatile GooglePayDataCreator instance;

    public static GooglePayDataCreator getInstance() {
        if (instance == null) {
            synchronized (GooglePayDataCreator.class) {
                if (instance == null) {
                    instance = new GooglePayDataCreator();
                }
            }
        }
        return instance;
    }

    public GooglePayDataCreator() {
        super();
    }

    @Override
    public EshopPayDataBean getPayDataByGoodsId(String goodsId) {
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
            if (detail.getModuleIDList() != null && !detail.getModuleIDList().isEmpty()) {
                payDataBean.setModuleId(detail.getModuleIDList().get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null list is replaced by an empty one, so the contains checks below cannot fail on it.
        List<String> purchasedSkuList = EshopPayManager.getInstance().getPurchasedModules();
        if (purchasedSkuList == null) {
            purchasedSkuList = new ArrayList<>();
        }

        // State 2 takes precedence over every other result and is returned before any per-product
        // checks.
        if (purchasedSkuList.contains(UNLOCK_ALL_SKU)
                || accountDataSource.isVip()) {
            EshopLogUtil.e(LOG_TAG2, "已经购买了-解锁全部");
            payDataBean.setPayState(2);
            return payDataBean;
        }

        // NOTE: 单品直接返回了
        if (detail.getGoodsType() == 0) {
            // Example: the purchased list holds any one sku and this product's sku is "remove_ad",
            // so the state is 3 right away.
            if (TextUtils.equals(REMOVE_AD_SKU, payDataBean.getSku())) {
                if (!purchasedSkuList.isEmpty()) {
                    payDataBean.setPayState(3);
                    EshopLogUtil.e(LOG_TAG2, "已有购买项目，并且当前项是去广告，直接解锁去广告");
                    return payDataBean;
                }
            }

            // Single goods are matched by the in-app product sku, not by module id.
            int state = purchasedSkuList.contains(payDataBean.getSku())
                    ? 3
                    : 4;
            try {
                // NOTE: 注意如果知道了商品已经购买了，要把数据记录下来
                if (state == 3) {
                    // Records the first module as purchased so that later bundle checks through
                    // EshopPayManager see it. If this throws, the exception is swallowed and the
                    // state is still 3.
                    if (!payDataBean.getModuleIdList().isEmpty()) {
                        EshopPayManager.getInstance()
                                .addPurchasedModule(payDataBean.getModuleIdList().get(0));
                    }
                } else if (detail.getDiscountType() != -1) {
                    // NOTE: 添加支持限时打折的逻辑
                    state = 10;
                    payDataBean.setDiscountType(detail.getDiscountType());
                    payDataBean.setDiscountGoodsId(detail.getDiscountGoodsId());
                }
            } catch (Exception e) {
            }
            payDataBean.setPayState(state);
            return payDataBean;
        }

        return fillPayDataWithOwned(purchasedSkuList, payDataBean, detail);
    }

    /**
     * Sets state 3 or 4 for a bundle from its skus, then fills in the owned modules or passes the
     * bean to fillModulePurchases.
     */
    public final EshopPayDataBean fillPayDataWithOwned(List<String> purchasedSkuList,
                                                       EshopPayDataBean payDataBean, ProductDetailBean detail) {
        if (detail == null) {
            return payDataBean;
        }

        // NOTE: 套餐需要检查，当前的 sku 是不是有所购买
        final ArrayList<String> curSkuSet = new ArrayList<>(2);
        // NOTE: 添加多个子商品的价格档位 sku，最后添加商品本身的 sku
        if (detail.getPriceList() != null) {
            for (final EshopGoodsPriceInfo goodsPriceInfo : detail.getPriceList()) {
                // Single-child tiers are skipped. Example: tiers with amounts 1, 2 and 3 add the
                // skus of the 2 and 3 tiers, followed by the bundle's own sku.
                if (goodsPriceInfo.getChildGoodsAmount() != 1) {
                    curSkuSet.add(goodsPriceInfo.getInAppProductID());
                }
            }
        }
        curSkuSet.add(detail.getInAppProductID());

        // A match on any one collected sku marks the whole bundle as owned.
        int payDataState = 4;
        for (final String sku : curSkuSet) {
            if (purchasedSkuList.contains(sku)) {
                payDataState = 3;
                break;
            }
        }

        payDataBean.setPayState(payDataState);

        // When the bundle is owned, every module is looked up for the purchased list and
        // registered with EshopPayManager, and the bean is returned without repricing.
        if (payDataState == 3) {
            final ArrayList<ProductDetailBean> filledList = new ArrayList<>();
            if (detail.getModuleIDList() != null) {
                for (String e : detail.getModuleIDList()) {
                    final ProductDetailBean product =
                            InAppGoodsRepository.instance.findProduct(e, "");
                    filledList.add(product);
                    EshopPayManager.getInstance().addPurchasedModule(e);
                }
            }

            payDataBean.setPurchasedDataList(filledList);
            return payDataBean;
        }

        // Only an unowned bundle reaches this point, so fillModulePurchases decides between states
        // 3 and 4, a reprice, or a single-module bean.
        EshopLogUtil.e("转换成购买实体数据", JsonUtil.toJson(payDataBean));

        // NOTE: 以下为未购买的情况
        return fillModulePurchases(detail, payDataBean);
    }
}

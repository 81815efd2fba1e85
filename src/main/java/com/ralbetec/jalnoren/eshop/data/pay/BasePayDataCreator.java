/*
 * Shared base for the channel-specific builders that turn a ProductDetailBean into an
 * EshopPayDataBean. createPayData copies the product fields into a new bean that starts in the
 * locked state 4, and each subclass decides the final state in buildPayData. For bundles,
 * fillModulePurchases compares the bundle's module ids with the modules EshopPayManager reports as
 * purchased. It then marks the bundle as fully owned, reprices it for the modules still missing,
 * or replaces it with the single remaining module. The account data source is created once per
 * builder and read by the subclasses.
 */
package com.ralbetec.jalnoren.eshop.data.pay;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.eshop.bean.EshopGoodsPriceInfo;
import com.ralbetec.jalnoren.eshop.bean.EshopPayDataBean;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.data.account.AccountDataSource;
import com.ralbetec.jalnoren.eshop.data.factory.AccountDataFactory;
import com.ralbetec.jalnoren.eshop.freetry.FreeTryManager;
import com.ralbetec.jalnoren.eshop.manager.EshopPayManager;
import com.ralbetec.jalnoren.eshop.manager.InAppGoodsRepository;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import java.util.ArrayList;
import java.util.List;

// NOTE: 不同支付渠道创建支付数据的基础方法抽取。
public abstract class BasePayDataCreator implements PayDataCreator {

    public static final String LOG_TAG = "BaseDataCreator";

    /**
     * Created from the account factory when the builder is constructed. Subclasses use it for
     * purchase and VIP checks.
     */
    public final AccountDataSource accountDataSource;

    public BasePayDataCreator() {
        accountDataSource = AccountDataFactory.get().create();
    }

    /**
     * fillModulePurchases calls back into this when a bundle has one module left, so
     * implementations receive a product looked up by sku rather than by goods id.
     */
    public abstract EshopPayDataBean buildPayData(ProductDetailBean bean);

    /**
     * Returns either payDataBean after changing it, or a new bean for the last unpurchased module.
     * Any exception is swallowed, and payDataBean is returned as filled up to that point.
     */
    public EshopPayDataBean fillModulePurchases(ProductDetailBean detail,
                                                EshopPayDataBean payDataBean) {
        try {
            ArrayList<ProductDetailBean> filledList = new ArrayList<>();

            // NOTE: 从付费 Manager 中拿到已购买的单品的 sku 列表
            List<String> purchasedModulesSkuList = EshopPayManager.getInstance()
                    .getPurchasedModules();
            // A null list from the manager is treated as nothing purchased.
            if (purchasedModulesSkuList == null) {
                purchasedModulesSkuList = new ArrayList<>();
            }

            List<String> unPurchasedList = new ArrayList<>();
            if (detail.getModuleIDList() != null) {
                for (String e : detail.getModuleIDList()) {
                    if (!purchasedModulesSkuList.contains(e)) {
                        // NOTE: 遍历当前套餐的所有sku列表, 如果不在缓存的sku列表，说明是未被购买
                        unPurchasedList.add(e);
                    } else {
                        final ProductDetailBean product =
                                InAppGoodsRepository.instance.findProduct(e, "");
                        filledList.add(product);
                    }
                }
            }

            // NOTE: 填写已经购买的数据
            payDataBean.setPurchasedDataList(filledList);

            // This is also reached when the bundle has no module ids at all, so a null or empty
            // module list is marked as state 3.
            if (unPurchasedList.isEmpty()) {
                // NOTE: 所有商品都已经购买
                payDataBean.setPayState(3);
            } else {
                // NOTE: 记录当前需要购买的模块
                payDataBean.setModuleIdList(unPurchasedList);

                // NOTE: 如果还剩1个,直接返回变成这个单品信息
                payDataBean.setPayState(4);
                // The count is the number of modules still to buy, not the bundle size.
                payDataBean.setModuleCount(unPurchasedList.size());
                // Example: a bundle of three modules with two already bought leaves one sku. The
                // bundle is then offered as that single product.
                if (unPurchasedList.size() == 1) {
                    String skuId = unPurchasedList.get(0);
                    EshopPayDataBean singlePayDataBean = buildPayData(InAppGoodsRepository.instance.findProduct(skuId, ""));
                    // The single bean keeps the bundle's type, id, name and description, so it is
                    // still reported under the original bundle.
                    singlePayDataBean.setOriginGoodsType(detail.getGoodsType());
                    singlePayDataBean.setRxGoodsId(String.valueOf(detail.getGoodsID()));
                    singlePayDataBean.setGoodsName(detail.getGoodsName());
                    singlePayDataBean.setDescription(detail.getDescription());
                    singlePayDataBean.setPurchasedDataList(filledList);

                    // NOTE: 需要给 module 赋值
                    if (detail.getModuleIDList() != null && !detail.getModuleIDList().isEmpty()) {
                        // The module id is set to the first id in the bundle's module list.
                        singlePayDataBean.setModuleId(detail.getModuleIDList().get(0));
                    }

                    EshopLogUtil.e(LOG_TAG, "只剩下一个单品，数据是：" + JsonUtil.toJson(singlePayDataBean));
                    return singlePayDataBean;
                } else if (unPurchasedList.size() != detail.getModuleIDList().size()){
                    List<EshopGoodsPriceInfo> priceList = detail.getPriceList();
                    if (priceList != null) {
                        // Example: a bundle of five with two bought leaves three. The tier whose
                        // child amount is 3 supplies the sku and prices. If several tiers match,
                        // the last one wins.
                        for (EshopGoodsPriceInfo info : priceList) {
                            // 按剩余未购买的数量匹配价格档位
                            if (info.getChildGoodsAmount() == unPurchasedList.size()){
                                if (info.getChildGoodsAmount() != detail.getModuleIDList().size()) {
                                    payDataBean.setSku(info.getInAppProductID());
                                    payDataBean.setOriginPrice(info.getOriginalPrice());
                                    payDataBean.setPrice(info.getPrice());
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return payDataBean;
    }

    /**
     * 创建 PayData
     * @param detail ProductDetail
     * @return EshopPayDataBean
     */
    public EshopPayDataBean createPayData(ProductDetailBean detail) {
        // detail is not null-checked here. The callers in the subclasses check it before calling.
        EshopPayDataBean payDataBean = new EshopPayDataBean();
        payDataBean.setGoodsType(detail.getGoodsType());
        payDataBean.setGoodId(String.valueOf(detail.getGoodsID()));
        // NOTE: 默认是加锁，在已购买的情况下，会重新赋值
        payDataBean.setPayState(4);
        payDataBean.setPrice(detail.getPrice());
        payDataBean.setOriginPrice(detail.getOriginalPrice());
        payDataBean.setSku(detail.getInAppProductID());
        payDataBean.setDescription(detail.getDescription());
        payDataBean.setGoodsName(detail.getGoodsName());
        payDataBean.setModuleIdList(detail.getModuleIDList());
        // NOTE: 默认等于1
        payDataBean.setModuleCount(1);
        payDataBean.setUserType(detail.getUserType());
        // NOTE: 设置免费配置
        payDataBean.setFreeConfig(detail.getGoodsFreeConfig());
        // The locally stored free-trial config is looked up by the goods id as a string.
        payDataBean.setLocalFreeConfig(
                FreeTryManager.getInstance().findConfig(String.valueOf(detail.getGoodsID())));
        payDataBean.setRxGoodsId(String.valueOf(detail.getGoodsID()));
        payDataBean.setOriginGoodsType(detail.getGoodsType());

        // Coin goods switch the buy type to 2 and carry the coin price. Other goods keep the
        // bean's default buy type.
        if (detail.isCoinBuyGood()) {
            payDataBean.setBuyType(2);
            payDataBean.setCoin(detail.getCoinPrice());
        }

        payDataBean.setEndDate(detail.getEndDate());
        return payDataBean;
    }
}

/*
 * Keeps the shop's product list from the in-app data source and a thread-safe cache of store SKU
 * details enriched with that product data, and works out the user's owned purchases from both.
 * refreshGoods loads products and, through loadSkuDetails, queries the billing client and fills
 * the cache, which GoogleDetailManager and SuccessCallback also read and add to. Construction
 * registers an account callback, so each login change forces a product fetch and a shop redraw.
 * getOwnPurchases combines purchased SKU ids with module purchases and, when the product list is
 * still unknown, starts loading it for later calls.
 */
package com.jalnoren.plugin.shop.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbetec.jalnoren.eshop.bean.home.GoodsFreeConfigBean;
import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.helper.BBPayHelper;
import com.jalnoren.managers.ModulePurchaseManager;
import com.jalnoren.plugin.shop.PluginShop;
import com.jalnoren.plugins.pao.BillingClientHolder;
import com.ralbetec.jalnoren.base.log.Loggable;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.eshop.bean.EshopGoodsPriceInfo;
import com.ralbetec.jalnoren.eshop.bean.InAppProductBean;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.data.factory.AccountDataFactory;
import com.ralbetec.jalnoren.eshop.data.factory.InAppDataFactory;
import com.ralbetec.jalnoren.eshop.data.inapp.InAppDataSource;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.overseas.account.base.callback.AccountCallback;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import rx.Observer;

/**
 * 商品管理
 */
public class ShopGoodsManager {

    private static volatile ShopGoodsManager instance;
    private static final String TAG = "ShopGoodsManager";
    private InAppDataSource inAppDataSource;
    private AccountCallback accountCallback;
    /**
     * Written only from data-source callbacks in refreshGoods and getOwnPurchases, and null until
     * one of them stores a list. getOwnPurchases needs it to turn purchased SKUs into module ids.
     */
    private List<ProductDetailBean> productList;
    private Map<String, SkuDetailBean> skuCache; // 缓存sku

    private ShopGoodsManager() {
        inAppDataSource = InAppDataFactory.get().create();
        // ConcurrentHashMap rejects null keys and values, so caching a detail with a null SKU id,
        // or putSku with a null argument, throws.
        skuCache = new ConcurrentHashMap<>();
        register();
    }

    public static ShopGoodsManager getInstance() {
        if (instance == null) {
            synchronized (ShopGoodsManager.class) {
                if (instance == null) {
                    instance = new ShopGoodsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 商品列表转成sku的列表，异步
     */
    private void loadSkuDetails(@Nullable InAppProductBean inAppProductBean, @Nullable Function1<List<SkuDetailBean>, Void> callback) {
        // Null input, or a product list that is null or empty, gives the callback an empty list at
        // once. Otherwise the callback runs only from onNext, with just the details that match a
        // product; a billing error, or a completion without data, never calls it.
        if (inAppProductBean == null) {
            if (callback != null) {
                callback.invoke(new ArrayList<>());
            }

        } else if (inAppProductBean.getInAppGoodsInfoList() != null && !inAppProductBean.getInAppGoodsInfoList().isEmpty()) {
            final List<String> skus = new ArrayList<>();
            final List<SkuDetailBean> result = new ArrayList<>();
            // Maps each store product id to its product so returned details can be joined back to
            // it. A repeated id keeps the last product.
            final Map<String, ProductDetailBean> productMap = new HashMap<>(4);
            for (ProductDetailBean bean : inAppProductBean.getInAppGoodsInfoList()) {
                skus.add(bean.getInAppProductID());
                productMap.put(bean.getInAppProductID(), bean);
            }

            if (!skus.isEmpty()) {
                BillingClientHolder.INSTANCE.querySkuDetails(skus, new Observer<List<SkuDetailBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<SkuDetailBean> skuDetailBeans) {
                        for (SkuDetailBean skuDetailBean : skuDetailBeans) {
                            // Details for SKUs missing from the server product list are neither
                            // returned nor cached.
                            final ProductDetailBean productDetailBean = productMap.get(skuDetailBean.getSku());
                            if (productDetailBean != null) {
                                skuDetailBean.setCornerDesc(productDetailBean.getCornerMark()); // 角标
                                skuDetailBean.setGoodsType(productDetailBean.getGoodsType()); // 商品类型 1:模块
                                skuDetailBean.setRecommend(productDetailBean.isRecommend()); // 是否推荐
                                skuDetailBean.setDefault(productDetailBean.isDefault()); //  是否默认
                                skuDetailBean.setUserType(String.valueOf(productDetailBean.getUserType())); //  用户类型
                                skuDetailBean.setGoodsId(String.valueOf(productDetailBean.getGoodsID())); //  商品ID
                                skuDetailBean.setOriginalPrice(productDetailBean.getFormatOriginPrice(skuDetailBean.getPriceAmountMicros())); // 原价格
                                // The free-time fields are copied into a new bean, and limitFree
                                // is computed once here, so it reflects the moment of this query
                                // rather than any later read.
                                if (productDetailBean.getGoodsFreeConfig() != null) {
                                    final GoodsFreeConfigBean goodsFreeConfigBean = new GoodsFreeConfigBean();
                                    goodsFreeConfigBean.setEndDate(productDetailBean.getGoodsFreeConfig().getEndDate());
                                    goodsFreeConfigBean.setStartDate(productDetailBean.getGoodsFreeConfig().getStartDate());
                                    goodsFreeConfigBean.setUserTag(productDetailBean.getGoodsFreeConfig().getUserTag());
                                    goodsFreeConfigBean.setFreeType(productDetailBean.getGoodsFreeConfig().getFreeType());
                                    goodsFreeConfigBean.setFreeConfig(productDetailBean.getGoodsFreeConfig().getFreeConfig());
                                    skuDetailBean.setLimitFree(isFreeNow(productDetailBean.getGoodsFreeConfig())); // 是否限时免费
                                    skuDetailBean.setGoodsFreeConfig(goodsFreeConfigBean); // 限时免费配置
                                }
                                skuDetailBean.setModuleIDList(productDetailBean.getModuleIDList()); // 模块列表

                                result.add(skuDetailBean);
                                skuCache.put(skuDetailBean.getSku(), skuDetailBean);
                            }
                        }
                        if (callback != null) {
                            callback.invoke(result);
                        }
                    }
                });
            }

        } else if (callback != null) {
            callback.invoke(new ArrayList<>());
        }

    }

    /**
     * Free only when freeType is 0 and System.currentTimeMillis lies within the inclusive
     * start..end window, and then by userTag: 0 means everyone, 1 non-members, 2 members, and any
     * other value nobody. For example, start 1000, end 2000, now 2000 and tag 1 for a non-member
     * gives true.
     */
    private boolean isFreeNow(com.ralbetec.jalnoren.eshop.bean.home.GoodsFreeConfigBean goodsFreeConfigBean) {
        if (goodsFreeConfigBean == null) {
            return false;
        }
        // 限时免费
        if (goodsFreeConfigBean.getFreeType() != 0) {
            return false;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        final long startDate = goodsFreeConfigBean.getStartDate();
        final long endDate = goodsFreeConfigBean.getEndDate();
        if (currentTimeMillis >= startDate && currentTimeMillis <= endDate) {
            // 在时间范围内，看看是什么人能免费
            // 用户属性 0:全部用户，1: 非VIP用户，2:VIP用户
            switch (goodsFreeConfigBean.getUserTag()) {
                case 0:
                    return true;
                case 1:
                    return !BBPayHelper.isMembers();
                case 2:
                    return BBPayHelper.isMembers();

                default:
                    return false;

            }
        }
        return false;
    }

    /**
     * True if any id in the first list also appears in the second. A null list on either side
     * gives false, and each check is a linear contains, so the cost is the product of both
     * lengths.
     */
    private boolean containsAny(List<String> purchaseSkuIds, List<String> pseudoSkuIds) {
        if (purchaseSkuIds != null && pseudoSkuIds != null) {
            for (String pseudoSkuId : purchaseSkuIds) {
                if (pseudoSkuIds.contains(pseudoSkuId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Object detailLog(List list) {
        return "getAllSkuInDetail：" + JsonUtil.toJson(list);
    }

    private static Object resultLog(List list) {
        return "结果数据：" + JsonUtil.toJson(list);
    }

    private static Object purchasedModulesLog(List list) {
        return "已购买模块列表：" + JsonUtil.toJson(list);
    }

    private static Object purchasedGoodsLog(ProductDetailBean bean) {
        return "已购买的商品是：" + JsonUtil.toJson(bean);
    }

    @NonNull
    private List<String> collectProductIds(ProductDetailBean productDetailBean) {
        // Gathers the product's own store id plus the store id of each price option, so a product
        // with two price entries gives three ids. Null input gives an empty list, and an exception
        // partway keeps the ids gathered so far.
        final ArrayList<String> allSkuInDetail = new ArrayList<>();
        if (productDetailBean == null) {
            return allSkuInDetail;
        }
        try {
            allSkuInDetail.add(productDetailBean.getInAppProductID());
            List<EshopGoodsPriceInfo> priceList = productDetailBean.getPriceList();
            if (priceList != null && !priceList.isEmpty()) {
                for (EshopGoodsPriceInfo eshopGoodsPriceInfo : priceList) {
                    allSkuInDetail.add(eshopGoodsPriceInfo.getInAppProductID());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        LogUtil.e(TAG, (Loggable) () -> detailLog(allSkuInDetail));
        return allSkuInDetail;
    }

    /*==========================================外部用的===================================================*/

    public void register() {
        // One callback object is created and reused, so unregister removes the same instance that
        // was added.
        if (accountCallback == null) {
            accountCallback = new AccountCallback() {

                @Override
                public void onLoginStateChange(boolean isLogin) {
                    refreshGoods(true, null);
                    PluginShop.refresh("TAG_REFRESH_ALL_ITEM");
                }

                @Override
                public void onChangeUserData() {
                }

                @Override
                public void onChangeInAppOrder() {
                }
            };
        }
        AccountManager.addAccountCallback(accountCallback);
    }

    public void unregister() {
        if (accountCallback != null) {
            try {
                AccountManager.removeAccountCallback(accountCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * 获取已购列表
     */
    @NonNull
    public List<OwnPurchaseBean> getOwnPurchases() {

        // There are three outcomes. With purchased SKU ids and a loaded product list, it returns
        // one entry holding the module ids of every purchased module product, followed by the
        // module purchases. With purchased ids but no product list, it returns one entry holding
        // the raw SKU ids while the list loads in the background. With no purchased ids, it
        // returns the module purchases, or an empty list if there are none.
        final ArrayList<OwnPurchaseBean> purchaseLists = new ArrayList<>();
        // 已购列表SKUid
        final List<String> purchasedList = AccountDataFactory.get().create().getPurchasedList();
        // 已购的Store SKU
        List<OwnPurchaseBean> purchasedModules = ModulePurchaseManager.INSTANCE.getPurchasedModules(true);

        if (purchasedModules != null && !purchasedModules.isEmpty()) {
            final Iterator<OwnPurchaseBean> iterator = purchasedModules.iterator();
            while (iterator.hasNext()) {
                final OwnPurchaseBean next = iterator.next();
                // Keeps only module purchases (product type 1) by removing the rest from the list
                // ModulePurchaseManager returned.
                if (next.getProductType() != 1) {
                    // 不是模块，移除
                    iterator.remove();
                }
            }

        }
        LogUtil.e(TAG, "谷歌已购买模块列表：" + JsonUtil.toJson(purchasedList));
        if (purchasedList != null && !purchasedList.isEmpty()) {
            if (productList != null && !productList.isEmpty()) {
                // 根据是谷歌商品列表，和内容下载所用的模块列表，生成真正的模块列表

                try {
                    ArrayList<String> realModuleList = new ArrayList<>();
                    for (ProductDetailBean bean : productList) {
                        // goodsType 1 marks a module product. It counts as bought if its main
                        // store id or any price option id is in the purchased list, so buying
                        // through just one price option still brings in all its modules.
                        if (bean.getGoodsType() == 1) {
                            List<String> allSkuInDetail = collectProductIds(bean);
                            // 是模块,且在已购列表
                            if (containsAny(allSkuInDetail, purchasedList) && bean.getModuleIDList() != null) {
                                LogUtil.e(TAG, (Loggable) () -> purchasedGoodsLog(bean));
                                realModuleList.addAll(bean.getModuleIDList());
                            }
                        }

                    }
                    LogUtil.e(TAG, (Loggable) () -> purchasedModulesLog(realModuleList));
                    // All purchased modules are merged into a single bean with an empty id, and
                    // ids repeated across products are kept.
                    purchaseLists.add(new OwnPurchaseBean("", realModuleList));
                    if (purchasedModules != null) {
                        purchaseLists.addAll(purchasedModules);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If the loop throws, the list returned may be empty or lack the module purchases.
                return purchaseLists;
            }

            // 商品列表还没有，先异步拉取，这次直接返回谷歌已购列表
            inAppDataSource.getInAppGoods(new Function1<InAppProductBean, Void>() {
                @Override
                public Void invoke(InAppProductBean inAppProductBean) {
                    if (inAppProductBean != null) {
                        productList = inAppProductBean.getInAppGoodsInfoList();
                    }
                    return null;
                }
            }, false);
            purchaseLists.add(new OwnPurchaseBean("", purchasedList));
            LogUtil.e(TAG, (Loggable) () -> resultLog(purchaseLists));
            return purchaseLists;
        }

        if (purchasedModules == null) {
            return new ArrayList<>(0);
        }

        return purchasedModules;
    }

    public void putSku(String sku, SkuDetailBean skuDetailBean) {
        skuCache.put(sku, skuDetailBean);
    }

    /**
     * force is passed to the data source unchanged. The product list and SKU cache are updated
     * only when both the returned bean and callback are non-null, and the callback then fires from
     * loadSkuDetails.
     */
    public void refreshGoods(boolean force, @Nullable Function1<List<SkuDetailBean>, Void> callback) {

        // Recreates the data source when the factory earlier returned null.
        if (inAppDataSource == null) {
            inAppDataSource = InAppDataFactory.get().create();
        }
        inAppDataSource.getInAppGoods(new Function1<InAppProductBean, Void>() {
            @Override
            public Void invoke(InAppProductBean inAppProductBean) {
                if (inAppProductBean != null && callback != null) {
                    productList = inAppProductBean.getInAppGoodsInfoList();
                    loadSkuDetails(inAppProductBean, callback);
                }

                return null;
            }
        }, force);
    }

    /**
     * Returns "" for an empty or null SKU or one not in the cache yet. A name is available only
     * after a detail query has cached that SKU.
     */
    public String getSkuName(String sku) {
        if (TextUtils.isEmpty(sku)) {
            return "";
        }
        SkuDetailBean skuDetailBean = skuCache.get(sku);
        if (skuDetailBean != null) {
            return skuDetailBean.getName();
        }
        return "";
    }

    /**
     * Returns the live cache itself, which GoogleDetailManager reads to decide whether a billing
     * query is needed.
     */
    @NonNull
    public Map<String, SkuDetailBean> getSkuMap() {
        return skuCache;
    }
}

/*
 * Lazily loads shop configuration beans from ConfigManager by key and caches each in a field of
 * the single shared instance. When nothing is available, callers get a newly built empty bean, so
 * most getters do not return null. A null load result is not cached, so the next call asks
 * ConfigManager again. The eshop config is not loaded at all; it is only stored through
 * setEshopConfig. The navigation and goods style getters pick an entry from a style list by index
 * and fall back to the first entry.
 */
package com.ralbetec.jalnoren.eshop.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.eshop.bean.EshopConfigBean;
import com.ralbetec.jalnoren.eshop.bean.config.CommonConfigBean;
import com.ralbetec.jalnoren.eshop.bean.config.EshopGiftConfigBean;
import com.ralbetec.jalnoren.eshop.bean.config.EshopVipConfigBean;
import com.ralbetec.jalnoren.eshop.bean.config.GoodsStyleConfigBean;
import com.ralbetec.jalnoren.eshop.bean.config.NavigationConfigBean;
import com.ralbetec.jalnoren.eshop.bean.config.SubscribeNavigationBean;
import com.ralbetec.jalnoren.eshop.utils.EshopLogUtil;

import java.util.List;

public class ConfigRepository {
    /**
     * Each key is passed to ConfigManager.getConfig with a null second argument and the matching
     * bean class.
     */
    public static final String COMMON_CONFIG_KEY = "matrix_InAppShop_CommonV3";//通用配置
    public static final String NAVIGATION_CONFIG_KEY = "matrix_InAppShop_Navigation";//导航装修配置key
    public static final String GOODS_LIST_CONFIG_KEY = "matrix_InAppShop_GoodsList";//商品列表装修配置key
    public static final String VIP_CONFIG_KEY = "matrix_InAppShop_VipLinkV3";//会员链接装修列表
    public static final String GIFT_CONFIG_KEY = "matrix_InAppShop_Gift";//权益领取配置
    public static final String SUBSCRIBE_NAVIGATION_KEY = "subscribeNavigation";//报刊码底部导航配置

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ConfigRepository instance;

    private CommonConfigBean commonConfig;
    private EshopConfigBean eshopConfig;
    private NavigationConfigBean navigationConfig;
    private GoodsStyleConfigBean goodsStyleConfig;
    private EshopVipConfigBean vipConfig;
    private EshopGiftConfigBean giftConfig;
    private SubscribeNavigationBean subscribeNavigation;

    /**
     * Tab index read by getCurrentNavigationStyle; it starts at 0 and changes only through
     * setNavigationIndex.
     */
    private int navigationIndex = 0;

    public static ConfigRepository getInstance() {
        if (instance == null) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    instance = new ConfigRepository();
                }
            }
        }
        return instance;
    }


    @NonNull
    public CommonConfigBean getCommonConfig() {
        // Only this getter catches load exceptions: it logs the message and falls through to the
        // empty default, leaving the field null so the next call retries.
        try {
            if (commonConfig == null) {
                commonConfig = ConfigManager.getInstance().getConfig(COMMON_CONFIG_KEY, null, CommonConfigBean.class);
            }
        } catch (Exception e) {
            EshopLogUtil.test(e.getMessage());
        }
        return commonConfig != null ? commonConfig : new CommonConfigBean();
    }

    /**
     * Not loaded from ConfigManager; it stays null until setEshopConfig is called.
     */
    @Nullable
    public EshopConfigBean getEshopConfig() {
        return eshopConfig;
    }

    public void setEshopConfig(EshopConfigBean eshopConfig) {
        this.eshopConfig = eshopConfig;
    }

    @NonNull
    public EshopGiftConfigBean getGiftConfig() {
        if (giftConfig == null) {
            giftConfig = ConfigManager.getInstance().getConfig(GIFT_CONFIG_KEY, null, EshopGiftConfigBean.class);
        }
        return giftConfig != null ? giftConfig : new EshopGiftConfigBean();
    }

    @NonNull
    public NavigationConfigBean.ConfigBean getNavigationStyle(int navIndex) {
        if (navigationConfig == null) {
            navigationConfig = ConfigManager.getInstance().getConfig(NAVIGATION_CONFIG_KEY, null, NavigationConfigBean.class);
        }
        // An index past the end falls back to entry 0, so with three styles navIndex 5 returns the
        // first one; navIndex must not be negative, since only the upper bound is checked.
        if (navigationConfig != null && !navigationConfig.getStyleList().isEmpty()) {
            if (navIndex < navigationConfig.getStyleList().size()) {
                return (NavigationConfigBean.ConfigBean) navigationConfig.getStyleList().get(navIndex);
            }
            return (NavigationConfigBean.ConfigBean) navigationConfig.getStyleList().get(0);
        }
        return new NavigationConfigBean.ConfigBean();
    }

    public NavigationConfigBean.ConfigBean getCurrentNavigationStyle() {
        return getNavigationStyle(navigationIndex);
    }

    public void setNavigationIndex(int navigationIndex) {
        this.navigationIndex = navigationIndex;
    }

    @NonNull
    public GoodsStyleConfigBean.ConfigBean getGoodsStyle(int index) {
        if (goodsStyleConfig == null) {
            goodsStyleConfig = ConfigManager.getInstance().getConfig(GOODS_LIST_CONFIG_KEY, null, GoodsStyleConfigBean.class);
        }
        if (goodsStyleConfig != null) {
            List<GoodsStyleConfigBean.ConfigBean> styleList = goodsStyleConfig.getStyleList();
            if (styleList != null && !styleList.isEmpty()) {
                // Unlike navigation, a null style list is handled here; with two styles, index 2
                // or more returns the first.
                if (index >= styleList.size()) return styleList.get(0);
                return styleList.get(index);
            }
        }
        return new GoodsStyleConfigBean.ConfigBean();
    }

    @NonNull
    public EshopVipConfigBean.VipConfigBean getIndexVipConfig() {
        // All three VIP getters share the vipConfig cache, so whichever runs first loads it for
        // the others; each then falls back to an empty bean when its own section is null.
        if (vipConfig == null) {
            vipConfig = ConfigManager.getInstance().getConfig(VIP_CONFIG_KEY, null, EshopVipConfigBean.class);
        }
        if (vipConfig != null) {
            EshopVipConfigBean.VipConfigBean indexVip = vipConfig.getIndexVip();
            if (indexVip != null) return indexVip;
        }
        return new EshopVipConfigBean.VipConfigBean();
    }

    @NonNull
    public EshopVipConfigBean.TopVipConfigBean getIndexTopVipConfig() {
        if (vipConfig == null) {
            vipConfig = ConfigManager.getInstance().getConfig(VIP_CONFIG_KEY, null, EshopVipConfigBean.class);
        }
        if (vipConfig != null) {
            EshopVipConfigBean.TopVipConfigBean indexTopVip = vipConfig.getIndexTopVip();
            if (indexTopVip != null) return indexTopVip;
        }
        return new EshopVipConfigBean.TopVipConfigBean();
    }

    @NonNull
    public EshopVipConfigBean.VipConfigBean getDetailVipConfig() {
        if (vipConfig == null) {
            vipConfig = ConfigManager.getInstance().getConfig(VIP_CONFIG_KEY, null, EshopVipConfigBean.class);
        }
        if (vipConfig != null) {
            EshopVipConfigBean.VipConfigBean detailVip = vipConfig.getDetailVip();
            if (detailVip != null) return detailVip;
        }
        return new EshopVipConfigBean.VipConfigBean();
    }

    @NonNull
    public CommonConfigBean.DetailConfigBean getGoodsDetailConfig2() {
        // Caches the detail section taken from getCommonConfig; if that section is null, nothing
        // is cached, a new empty DetailConfigBean is returned, and the next call tries again.
        if (goodsDetailConfig == null) {
            goodsDetailConfig = getCommonConfig().getGoodsDetailConfig();
        }
        return goodsDetailConfig != null ? goodsDetailConfig : new CommonConfigBean.DetailConfigBean();
    }

    private CommonConfigBean.DetailConfigBean goodsDetailConfig;

    // 获取底部导航的tabs
    public SubscribeNavigationBean getSubscribeNavigation() {
        if (subscribeNavigation == null) {
            subscribeNavigation = ConfigManager.getInstance().getConfig(SUBSCRIBE_NAVIGATION_KEY, null, SubscribeNavigationBean.class);
        }
        // Unlike the other loaders, this one returns null when the key yields nothing, so callers
        // must check.
        return subscribeNavigation != null ? subscribeNavigation : null;
    }


}
